package jalvazo.cropcapture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Touch front end of the game screen. Every hit test works on fractions of the canvas size, so
 * regions scale with the screen. Handlers only set flags, timers and the drag anchor, and hand
 * navigation to m_MainActivity.
 */
public class Game extends SurfaceView implements SurfaceHolder.Callback {

	public int g_AnswerQuestion0;
	public int g_AnswerQuestion1;
	public int g_AnswerQuestion2;
	public int g_AnswerQuestion3;
	public int g_AnswerQuestion4;
	public int g_AnswerQuestionType;

	private long m_MoveToAboutTime;
	private long m_MoveToChatTime;
	private long m_MoveToGalleryTime;
	private long m_MoveToInviteTime;
	private long m_MoveToLeaderboardTime;
	private long m_MoveToRegisterTime;
	private long m_MoveToStatisticsTime;
	private long m_MoveToWinTime;

	String m_landid;

	private int m_GodIter = 0;

	boolean m_bCongratsOpening = false;
	boolean m_bCongratsClosing = false;
	long m_TimeCongrats = 0L;
	private boolean m_bCongratsTouched = false;

	private boolean m_LikeTouched = false;
	private boolean m_LikeDone = false;

	private boolean m_bShowWeeklyPrizes = true;
	private boolean m_bWeeklyPrizesTouched = false;

	private boolean m_bShowDisagree = false;
	private boolean m_bDisagreeTouched = false;
	private boolean m_bShowDisagreeMessage = false;
	private boolean m_bShowDisagreeCancelTouched = false;
	private boolean m_bShowDisagreeSendTouched = false;
	private float m_DisagreeMessageTime = 0.0F;
	private long m_DisagreeMessageTimer = System.currentTimeMillis();
	String m_DisagreeId = "";
	int m_DisagreeType = 0;
	public Bitmap m_DisagreeImage = null;

	boolean m_bShowQuestion = false;
	private boolean m_bShowAnswer = false;
	private boolean m_bAnswerTouched = false;

	private boolean m_bChoosenNo = false;
	private boolean m_bChoosenYes = false;
	private boolean m_bChoosenMaybe = false;
	private boolean m_bChoosenQuestion4 = false;
	private float m_TimeChoosen = 0.0F;

	private boolean m_bMenuOpened = false;
	private long m_MenuOpenTimer = 0L;
	private boolean m_bMenuClose = false;
	private long m_MenuCloseTimer = 0L;

	private int m_MoveToGallery = 0;
	private int m_MoveToChat = 0;
	private int m_MoveToInvite = 0;
	private int m_MoveToWin = 0;
	private int m_MoveToStatistics = 0;
	private int m_MoveToLeaderboard = 0;
	private int m_MoveToRegister = 0;

	private int m_LoginTouched = 0;
	private int m_RegisterTouched = 0;

	private boolean m_bDragging = false;
	private float m_DraggingX = 0.0F;
	private float m_DraggingY = 0.0F;
	private float m_CurrentMouseX = 0.0F;
	private float m_CurrentMouseY = 0.0F;

	private boolean m_bNoTouched = false;
	private boolean m_bYesTouched = false;
	private boolean m_bMaybeTouched = false;
	private boolean m_bQuestion4Touched = false;

	private int canvasWidth = 200;
	private int canvasHeight = 400;

	boolean m_bAboutTouched = false;
	boolean m_bMusicTouched = false;
	boolean m_bLogoutTouched = false;
	boolean m_bGalleryTouched = false;
	boolean m_bPlaneTouched = false;
	boolean m_bPlaneTweetTouched = false;
	boolean m_bPlaneFBTouched = false;
	boolean m_bBalloonTouched = false;
	boolean m_bStatisticsTouched = false;
	boolean m_bLeaderboardTouched = false;

	public Bitmap m_CurrentBitmap = null;

	private int mActivePointerId = -1;

	private MainActivity m_MainActivity;

	private int m_AboutTouched;
	private int m_MoveToAbout;

	/**
	 * Tracks one pointer at a time. A press only arms a "touched" flag or records where a drag
	 * starts. The matching release is what commits an answer, opens a screen or shows a dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Touches are ignored while moving to another screen
		if (m_MoveToRegister != 0 || m_MoveToStatistics != 0 || m_MoveToLeaderboard != 0 || m_MoveToGallery != 0 || m_MoveToAbout != 0 || m_MoveToInvite != 0 || m_MoveToWin != 0 || m_MoveToChat != 0)
			return true;

		final int action = ev.getAction();
		// The action is compared without masking. A secondary pointer's down or up carries its
		// index bits, so it falls through to default.
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			if ((m_bChoosenYes == true) || (m_bChoosenNo == true) || (m_bChoosenMaybe == true) || (m_bChoosenQuestion4 == true) || (m_bDragging == true))
				return true;

			// A second press while a pointer is still tracked is dropped, so only one gesture
			// drives the state at a time.
			if (mActivePointerId != -1)
				return true;

			mActivePointerId = ev.getPointerId(0);

			final int pointerIndex = ev.findPointerIndex(mActivePointerId);

			final float mousex = ev.getX(pointerIndex);
			final float mousey = ev.getY(pointerIndex);

			// Touch position as a fraction of the canvas size
			float mousexa = (float)(mousex / (float)canvasWidth);
			float mouseya = (float)(mousey / (float)canvasHeight);

			if (m_bShowDisagreeMessage)
			{
				System.out.println("Touch down x: " + mousexa + " y: " + mouseya);

				// The disagree message uses only the top third of the screen: the left half is
				// cancel and the right half is send. Anywhere else disarms both.
				if (mousexa < 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeCancelTouched = true;
					m_bShowDisagreeSendTouched = false;
				}
				else if (mousexa >= 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeSendTouched = true;
					m_bShowDisagreeCancelTouched = false;
				}
				else
				{
					m_bShowDisagreeSendTouched = false;
					m_bShowDisagreeCancelTouched = false;
				}
				return true;
			}

			System.out.println("Touch down x: " + mousexa + " y: " + mouseya);

			// While the congratulations panel opens, it swallows every press. Only its central
			// box, x 0.2 to 0.8 and y 0.25 to 0.74, arms it.
			if (m_bCongratsOpening == true)
			{
				if (mousexa > 0.2f && mousexa < 0.8f && mouseya > 0.25f && mouseya < 0.74f)
					m_bCongratsTouched = true;

				return true;
			}

			// Bands are tested in order. The share rows sit at y 0.3 to 0.6, and the top right is
			// the balloon. Any other touch above 0.85 closes the menu, which leaves the icon row
			// to y of 0.85 and up. Exact x boundaries such as 0.2 or 0.5 hit no icon.
			if (m_bMenuOpened == true)
			{
				if (mouseya > 0.3f && mouseya < 0.4f)
				{
					m_bPlaneTouched = true;
				}
				else if (mouseya >= 0.4f && mouseya < 0.5f)
				{
					m_bPlaneTweetTouched = true;
				}
				else if (mouseya >= 0.5f && mouseya < 0.6f)
				{
					m_bPlaneFBTouched = true;
				}
				else if (mouseya < 0.3f && mousexa > 0.5f)
				{
					m_bBalloonTouched = true;
				}
				else if (mouseya < 0.85f)
				{
					// This guard keeps repeated taps from restarting the close timer or replaying
					// the click.
					if (m_bMenuClose == false)
					{
						m_bMenuClose = true;

						m_MenuCloseTimer = System.currentTimeMillis();

						m_MainActivity.playClick();
					}
				}
				else if (mousexa < 0.2f)
				{
					m_bLogoutTouched = true;
				}
				else if (mousexa > 0.2f && mousexa < 0.3f)
				{
					m_bStatisticsTouched = true;
				}
				else if (mousexa > 0.3f && mousexa < 0.5f)
				{
					m_bLeaderboardTouched = true;
				}
				else if (mousexa > 0.5f && mousexa < 0.65f)
				{
					m_bGalleryTouched = true;
				}
				else if (mousexa > 0.65f && mousexa < 0.83f)
				{
					m_bMusicTouched = true;
				}
				else if (mousexa > 0.83f)
				{
					m_bAboutTouched = true;
				}
			}
			else
			{
				// The right column, x over 0.8, is shared. The bottom opens the menu and the strip
				// at 0.75 to 0.85 is the like button. The top 0.15 goes to disagree, weekly prizes
				// or answer, in that priority, so only the first one showing gets the press.
				if (mousexa > 0.8f && mouseya > 0.85f)
				{
					m_MainActivity.playClick();

					m_bMenuOpened = true;

					m_MenuOpenTimer = System.currentTimeMillis();
				}
				else if (mousexa > 0.8f && mouseya > 0.75f && mouseya < 0.85f && m_LikeDone == false)
				{
					m_LikeTouched = true;
					m_MainActivity.playClick();
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowDisagree && m_bDisagreeTouched == false)
				{
					m_bDisagreeTouched = true;
					m_MainActivity.playClick();
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowWeeklyPrizes && m_bWeeklyPrizesTouched == false)
				{
					m_bWeeklyPrizesTouched = true;
					m_MainActivity.playClick();
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowAnswer && m_bAnswerTouched == false)
				{
					m_bAnswerTouched = true;
					m_MainActivity.playClick();
				}
				// The chat corner is handled when the touch is released
				else if (!(mousexa < 0.1f && mouseya > 0.9f))
				{
					// With a question showing, the layout is left edge No, right edge Yes, bottom
					// centre Maybe and top centre the fourth answer. Anywhere else starts a free
					// drag. Each branch sets the anchor and the current point to the same spot, so
					// the drag offset starts at zero.
					if (m_bShowQuestion == true)
					{
						if (mousexa < 0.2f && mouseya > 0.35f && mouseya < 0.64f)
						{
							m_MainActivity.playClick();

							m_bNoTouched = true;
							m_DraggingX = mousex;
							m_DraggingY = mousey;

							m_CurrentMouseX = mousex;
							m_CurrentMouseY = mousey;
						}
						else if (mousexa > 0.8f && mouseya > 0.35f && mouseya < 0.64f)
						{
							m_MainActivity.playClick();

							m_bYesTouched = true;
							m_DraggingX = mousex;
							m_DraggingY = mousey;

							m_CurrentMouseX = mousex;
							m_CurrentMouseY = mousey;
						}
						else if (mousexa < 0.65f && mousexa > 0.35f && mouseya > 0.75f)
						{
							m_MainActivity.playClick();

							m_bMaybeTouched = true;
							m_DraggingX = mousex;
							m_DraggingY = mousey;

							m_CurrentMouseX = mousex;
							m_CurrentMouseY = mousey;
						}
						else if (mousexa < 0.65f && mousexa > 0.35f && mouseya < 0.35f)
						{
							m_MainActivity.playClick();

							m_bQuestion4Touched = true;
							m_DraggingX = mousex;
							m_DraggingY = mousey;

							m_CurrentMouseX = mousex;
							m_CurrentMouseY = mousey;
						}
						else
						{
							m_MainActivity.playClick2();

							m_bDragging = true;
							m_DraggingX = mousex;
							m_DraggingY = mousey;

							m_CurrentMouseX = mousex;
							m_CurrentMouseY = mousey;
						}
					}
					else
					{
						// Without a question, nothing reacts until an image is loaded. Maybe
						// starts lower, at 0.85, and there is no fourth-answer region, so top
						// centre just starts a drag.
						if (mousexa < 0.2f && mouseya > 0.35f && mouseya < 0.64f)
						{
							if (m_CurrentBitmap != null)
							{
								m_MainActivity.playClick();

								m_bNoTouched = true;
								m_DraggingX = mousex;
								m_DraggingY = mousey;

								m_CurrentMouseX = mousex;
								m_CurrentMouseY = mousey;
							}
						}
						else if (mousexa > 0.8f && mouseya > 0.35f && mouseya < 0.64f)
						{
							if (m_CurrentBitmap != null)
							{
								m_MainActivity.playClick();
								m_bYesTouched = true;
								m_DraggingX = mousex;
								m_DraggingY = mousey;

								m_CurrentMouseX = mousex;
								m_CurrentMouseY = mousey;
							}
						}
						else if (mousexa < 0.65f && mousexa > 0.35f && mouseya > 0.85f)
						{
							if (m_CurrentBitmap != null)
							{
								m_MainActivity.playClick();

								m_bMaybeTouched = true;
								m_DraggingX = mousex;
								m_DraggingY = mousey;

								m_CurrentMouseX = mousex;
								m_CurrentMouseY = mousey;
							}
						}
						else
						{
							if (m_CurrentBitmap != null)
							{
								m_MainActivity.playClick2();

								m_bDragging = true;
								m_DraggingX = mousex;
								m_DraggingY = mousey;

								m_CurrentMouseX = mousex;
								m_CurrentMouseY = mousey;
							}
						}
					}
				}
			}

			return( true );
		}

		case MotionEvent.ACTION_MOVE: {
			// Once an answer is chosen, or while the congratulations panel opens, movement is
			// ignored until the state is cleared elsewhere.
			if ((m_bChoosenYes == true) || (m_bChoosenNo == true) || (m_bChoosenMaybe == true) || (m_bChoosenQuestion4 == true) || (m_bCongratsOpening == true))
				return true;
			if (mActivePointerId == -1)
				return true;

			if (m_bShowDisagreeMessage)
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);

				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = (float)(mousex / (float)canvasWidth);
				float mouseya = (float)(mousey / (float)canvasHeight);

				if (mousexa < 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeCancelTouched = true;
					m_bShowDisagreeSendTouched = false;
				}
				else if (mousexa >= 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeSendTouched = true;
					m_bShowDisagreeCancelTouched = false;
				}
				else
				{
					m_bShowDisagreeSendTouched = false;
					m_bShowDisagreeCancelTouched = false;
				}

				return true;
			}

			if ((m_bYesTouched == true) || (m_bNoTouched == true) || (m_bMaybeTouched == true) || (m_bQuestion4Touched == true))
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = (float)(mousex / (float)canvasWidth);
				float mouseya = (float)(mousey / (float)canvasHeight);

				m_DraggingX = mousex;
				m_DraggingY = mousey;

				float dragoffsetx = m_DraggingX - m_CurrentMouseX;

				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				float dragdistance = (float)Math.sqrt((dragoffsety*dragoffsety)+(dragoffsetx*dragoffsetx));

				// The distance is scaled to three times the canvas width. On a 1080-wide canvas,
				// 0.1 equals 36 px of movement.
				float procdistance = (dragdistance / (float)canvasWidth) * 3.0f;

				// A button touch that moves far enough turns into a drag
				if (procdistance > 0.1f)
				{
					m_bYesTouched = false;
					m_bNoTouched = false;
					m_bMaybeTouched = false;
					m_bQuestion4Touched = false;

					m_bDragging = true;
					m_DraggingX = mousex;
					m_DraggingY = mousey;
					m_CurrentMouseX = mousex;
					m_CurrentMouseY = mousey;
				}
			}

			if (m_bDragging == true)
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = (float)(mousex / (float)canvasWidth);
				float mouseya = (float)(mousey / (float)canvasHeight);

				m_DraggingX = mousex;
				m_DraggingY = mousey;

				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				// Without a question the image cannot be dragged upwards
				if ((m_bShowQuestion == false) && (dragoffsety < 0.0f))
				{
					m_CurrentMouseY = m_DraggingY;
				}
			}

			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP: {
			if (mActivePointerId == -1)
				return true;

			final int pointerIndex = ev.findPointerIndex(mActivePointerId);

			final float mousex = ev.getX(pointerIndex);
			final float mousey = ev.getY(pointerIndex);

			float mousexa = (float)(mousex / (float)canvasWidth);
			float mouseya = (float)(mousey / (float)canvasHeight);

			if (m_bShowDisagreeMessage)
			{
				if (mousexa < 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeMessage = false;
					m_bShowDisagreeCancelTouched = false;
					m_bShowDisagreeSendTouched = false;

					m_bShowDisagree = false;

					toNextImage();
				}
				else if (mousexa >= 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeMessage = false;
					m_bShowDisagreeSendTouched = false;
					m_bShowDisagreeCancelTouched = false;

					m_bShowDisagree = false;

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_MainActivity);

					alertDialogBuilder.setTitle("Thank You!");

					alertDialogBuilder.setMessage("We will get back to you shortly. You will gain +3 points if it turns out you were correct and you will lose -5 points if it turns out you were wrong.").setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					AlertDialog alertDialog = alertDialogBuilder.create();
					// Showing Alert Message
					alertDialog.show();

					m_MainActivity.sendDisagreement(m_DisagreeId, m_DisagreeType);

					toNextImage();
				}
				else
				{
					m_bShowDisagreeSendTouched = false;
					m_bShowDisagreeCancelTouched = false;
				}

				mActivePointerId = -1;

				return true;
			}

			// The pointer is freed before any branch below, so every return path leaves the view
			// ready for the next press.
			mActivePointerId = -1;

			// Repeated taps in the top right corner enable god mode
			if (mousexa > 0.9f && mouseya < 0.1f)
			{
				m_GodIter++;

				if (m_GodIter >= 20)
				{
					m_MainActivity.m_bGod = true;
				}
			}

			// A press inside the panel counts only if the release also lands inside it. The
			// current bitmap is recycled before the reference is dropped. Returning here skips the
			// flag reset at the end of the dispatch.
			if (m_bCongratsTouched == true)
			{
				if (mousexa > 0.2f && mousexa < 0.8f && mouseya > 0.25f && mouseya < 0.74f)
				{
					m_MainActivity.playClick();

					m_bCongratsOpening = false;

					m_bCongratsClosing = true;

					m_TimeCongrats = System.currentTimeMillis();

					m_bCongratsTouched = false;

					if (m_CurrentBitmap != null)
					{
						m_CurrentBitmap.recycle();
					}
					m_CurrentBitmap = null;
					m_MainActivity.setTextCongratsInvisible();

					m_LikeDone = false;

					return true;
				}
				else
				{
					m_bCongratsTouched = false;
				}
			}

			// All release handling is skipped while an answer is pending or the panel is opening.
			// That path returns without invalidating.
			if (m_bChoosenYes == false && m_bChoosenNo == false && m_bChoosenMaybe == false && m_bChoosenQuestion4 == false && m_bCongratsOpening == false)
			{
				// Menu actions follow where the finger is released, not which item was pressed.
				// About is the exception: it also needs m_bAboutTouched. A release elsewhere
				// leaves the menu open.
				if (m_bMenuOpened == true)
				{
					if (mouseya > 0.3f && mouseya < 0.4f)
					{
						m_MainActivity.playClick();

						m_MoveToInvite = 1;
						m_MoveToInviteTime = System.currentTimeMillis();

						m_MainActivity.setScoreInvisible();
						m_MainActivity.createInvite();

						m_MainActivity.hideTextCountry();
					}
					else if (mouseya >= 0.4f && mouseya < 0.5f)
					{
						m_MainActivity.playClick();

						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/intent/tweet?text=I%20am%20playing%20@ExampleGameApp%20to%20help%20science%20solve%20hunger!%20Check%20it%20out%20here!%20http://www.game-site.example/games/play/"));

						m_MainActivity.startActivity(browserIntent);
					}
					else if (mouseya >= 0.5f && mouseya < 0.6f)
					{
						m_MainActivity.playClick();

						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=game-site.example"));

						m_MainActivity.startActivity(browserIntent);
					}
					else if (mouseya < 0.3f && mousexa > 0.5f)
					{
						m_bBalloonTouched = false;
						m_MainActivity.playClick();

						m_MoveToWin = 1;
						m_MoveToWinTime = System.currentTimeMillis();

						m_MainActivity.setScoreInvisible();
						m_MainActivity.createWinFromGame();
						m_MainActivity.hideTextCountry();
					}
					else if (mouseya > 0.85f && m_MoveToRegister == 0 && m_MoveToStatistics == 0 && m_MoveToLeaderboard == 0 && m_MoveToGallery == 0 && m_MoveToAbout == 0 && m_MoveToInvite == 0 && m_MoveToWin == 0 && m_MoveToChat == 0)
					{
						if (mousexa < 0.2f)
						{
							m_MainActivity.playClick();

							m_MoveToRegister = 1;
							m_MoveToRegisterTime = System.currentTimeMillis();

							m_MainActivity.setScoreInvisible();
							m_MainActivity.createLoginFromGame();
							m_MainActivity.hideTextCountry();
						}
						else if (mousexa > 0.2f && mousexa < 0.3f)
						{
							m_MainActivity.playClick();

							m_MoveToStatistics = 1;
							m_MoveToStatisticsTime = System.currentTimeMillis();

							m_MainActivity.setScoreInvisible();
							m_MainActivity.createStatistics();
							m_MainActivity.hideTextCountry();
						}
						else if (mousexa > 0.3f && mousexa < 0.5f)
						{
							m_MainActivity.playClick();

							m_MoveToLeaderboard = 1;
							m_MoveToLeaderboardTime = System.currentTimeMillis();

							m_MainActivity.setScoreInvisible();
							m_MainActivity.createLeaderboardFromGame();
							m_MainActivity.hideTextCountry();
						}
						else if (mousexa > 0.5f && mousexa < 0.65f)
						{
							m_MainActivity.playClick();

							m_MoveToGallery = 1;
							m_MoveToGalleryTime = System.currentTimeMillis();

							m_MainActivity.setScoreInvisible();
							m_MainActivity.createGallery();
							m_MainActivity.hideTextCountry();
						}
						else if (mousexa > 0.65f && mousexa < 0.83f)
						{
							if (m_MainActivity.m_bSoundEnabled == true)
							{
								m_MainActivity.disableSound();
								m_MainActivity.playClick();
							}
							else
							{
								m_MainActivity.enableSound();
								m_MainActivity.playClick();
							}
						}
						else if (mousexa > 0.83f && m_bAboutTouched == true)
						{
							m_MainActivity.playClick();

							m_MoveToAbout = 1;
							m_MoveToAboutTime = System.currentTimeMillis();

							m_MainActivity.removeEditTexts();
							m_MainActivity.setScoreInvisible();
							m_MainActivity.createAboutFromGame();
							m_MainActivity.hideTextCountry();
						}
					}
				}
				else if (m_bNoTouched == true)
				{
					m_bChoosenNo = true;
					m_TimeChoosen = System.currentTimeMillis();
				}
				else if (m_bYesTouched == true)
				{
					m_bChoosenYes = true;
					m_TimeChoosen = System.currentTimeMillis();
				}
				else if (m_bMaybeTouched == true)
				{
					m_bChoosenMaybe = true;
					m_TimeChoosen = System.currentTimeMillis();
				}
				else if (m_bQuestion4Touched == true)
				{
					m_bChoosenQuestion4 = true;
					m_TimeChoosen = System.currentTimeMillis();
				}
				else if (mousexa < 0.1f && mouseya > 0.9f)
				{
					if (m_MoveToChat == 0)
					{
						m_MainActivity.playClick();

						m_MoveToChat = 1;
						m_MoveToChatTime = System.currentTimeMillis();

						m_MainActivity.setScoreInvisible();
						m_MainActivity.createChat();

						m_MainActivity.hideTextCountry();
					}
				}
				else if (mousexa > 0.8f && mouseya > 0.75f && mouseya < 0.85f && m_LikeDone == false && m_LikeTouched == true)
				{
					m_LikeDone = true;
					m_MainActivity.makeRating(m_landid);
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowDisagree && m_bDisagreeTouched == true)
				{
					m_bDisagreeTouched = false;

					m_bShowDisagree = false;

					if (m_CurrentBitmap != null)
					{
						m_CurrentBitmap.recycle();
					}

					m_CurrentBitmap = m_DisagreeImage;

					m_bShowDisagreeMessage = true;
					m_DisagreeMessageTime = 0.0f;
					m_DisagreeMessageTimer = System.currentTimeMillis();

					m_MainActivity.setScoreInvisible();
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowWeeklyPrizes && m_bWeeklyPrizesTouched == true)
				{
					m_bWeeklyPrizesTouched = false;

					m_MainActivity.playClapping();

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_MainActivity);

					alertDialogBuilder.setTitle("Weekly Prizes");

					alertDialogBuilder.setMessage("To thank you all for your great contributions to the game (and to scientific research!), we are adding a special treat during the last 5 weeks of the Cropland Capture Competition! During each of the remaining weeks, we will select one random answer and you will receive a prize! So the more you play, the higher your chances are to win the prize! We will announce the prizes at the beginning of each week. Again, thank you very much for helping us with Cropland Capture!").setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					AlertDialog alertDialog = alertDialogBuilder.create();
					// Showing Alert Message
					alertDialog.show();
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowAnswer && m_bAnswerTouched == true)
				{
					m_bAnswerTouched = false;

					m_bShowAnswer = false;

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_MainActivity);

					String title = "";
					String message = "";

					// Types 0 to 3 select the wording, and any other value shows an empty title
					// and message. For types 0 and 1, question 4 is the country named in the title
					// and appears last in the list. Types 2 and 3 use only question 0.
					if (g_AnswerQuestionType == 0)
					{
						title = m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion4) + " is the smallest country";
						message = m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion1) + " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion1) + " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion2) + " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion2) + " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion3)+ " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion3) + " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion4)+ " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion4) + " km\u00AC\u2264)";
					}
					else if (g_AnswerQuestionType == 1)
					{
						title = m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion4) + " is the biggest country";
						message = m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion1) + " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion1) + " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion2) + " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion2)+ " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion3)+ " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion3) + " km\u00AC\u2264), " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion4)+ " (" + m_MainActivity.m_Countries.g_CountrySizes.get(g_AnswerQuestion4)+ " km\u00AC\u2264)";
					}
					else if (g_AnswerQuestionType == 2)
					{
						title = "The capital of " + m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion0) + " is...";
						message = m_MainActivity.m_Countries.g_CountryCapitals.get(g_AnswerQuestion0);
					}
					else if (g_AnswerQuestionType == 3)
					{
						title = m_MainActivity.m_Countries.g_CountryCapitals.get(g_AnswerQuestion0) + " is the capital of...";
						message = m_MainActivity.m_Countries.g_CountryNames.get(g_AnswerQuestion0);
					}

					alertDialogBuilder.setTitle(title);

					alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					AlertDialog alertDialog = alertDialogBuilder.create();
					// Showing Alert Message
					alertDialog.show();
				}
				else if (m_bDragging == true)
				{
					float dragoffsetx = m_DraggingX - m_CurrentMouseX;
					float dragoffsety = m_DraggingY - m_CurrentMouseY;
					// An upward drag selects the fourth answer
					boolean bQuestion4 = false;
					// The vertical offset is folded to its size so it compares directly with the
					// horizontal one. bQuestion4 keeps the direction.
					if (dragoffsety < 0)
					{
						dragoffsety *= -1;
						bQuestion4 = true;
					}

					float dragdistance = (float)Math.sqrt((dragoffsety*dragoffsety)+(dragoffsetx*dragoffsetx));

					float procdistance = (dragdistance / (float)canvasWidth) * 3.0f;

					if (m_bShowQuestion == true)
					{
						if (procdistance > 0.2f)
						{
							if (dragoffsetx < 0.0f)
							{
								// Horizontal wins only when strictly larger. Example: 100 px left
								// and 20 px down picks No, while an equal diagonal goes to the
								// vertical answer.
								if (dragoffsetx * -1.0f > dragoffsety)
								{
									m_bChoosenNo = true;
									m_TimeChoosen = System.currentTimeMillis();

									// Each committing branch returns before the flag reset below,
									// so m_bDragging stays set while the choice is pending.
									m_DraggingX = -20 * canvasWidth;
									return true;
								}

								if (bQuestion4)
								{
									m_bChoosenQuestion4 = true;

									m_TimeChoosen = System.currentTimeMillis();
									m_DraggingY = -20 * canvasWidth;
								}
								else
								{
									m_bChoosenMaybe = true;
									m_TimeChoosen = System.currentTimeMillis();
									m_DraggingY = 20 * canvasWidth;
								}
								return true;
							}

							if (dragoffsetx > dragoffsety)
							{
								m_bChoosenYes = true;

								m_TimeChoosen = System.currentTimeMillis();

								m_DraggingX = 20 * canvasWidth;
								return true;
							}

							if (bQuestion4)
							{
								m_bChoosenQuestion4 = true;

								m_TimeChoosen = System.currentTimeMillis();

								m_DraggingY = -20 * canvasWidth;
							}
							else
							{
								m_bChoosenMaybe = true;

								m_TimeChoosen = System.currentTimeMillis();
								m_DraggingY = 20 * canvasWidth;
							}
							return true;
						}
					}
					else if (procdistance > 0.2f)
					{
						if (dragoffsetx < 0.0f)
						{
							if (dragoffsetx * -1.0f > dragoffsety)
							{
								m_bChoosenNo = true;
								m_TimeChoosen = System.currentTimeMillis();

								m_DraggingX = -20 * canvasWidth;
								return true;
							}

							m_bChoosenMaybe = true;
							m_TimeChoosen = System.currentTimeMillis();
							m_DraggingY = 20 * canvasWidth;
							return true;
						}

						if (dragoffsetx > dragoffsety)
						{
							m_bChoosenYes = true;

							m_TimeChoosen = System.currentTimeMillis();

							m_DraggingX = 20 * canvasWidth;
							return true;
						}

						m_bChoosenMaybe = true;

						m_TimeChoosen = System.currentTimeMillis();
						m_DraggingY = 20 * canvasWidth;
						return true;
					}
				}

				// Every touch flag is cleared so the next gesture starts clean. This runs only
				// when the release committed no answer.
				m_bWeeklyPrizesTouched = false;

				m_bDisagreeTouched = false;

				m_LikeTouched = false;

				m_bDragging = false;

				m_LoginTouched = 0;
				m_RegisterTouched = 0;

				m_bMusicTouched = false;

				m_AboutTouched = 0;

				m_bCongratsTouched = false;

				m_bNoTouched = false;
				m_bYesTouched = false;
				m_bMaybeTouched = false;
				m_bQuestion4Touched = false;

				m_bStatisticsTouched = false;

				m_bAboutTouched = false;
				m_bLogoutTouched = false;
				m_bGalleryTouched = false;

				m_bPlaneTouched = false;
				m_bPlaneTweetTouched = false;
				m_bPlaneFBTouched = false;
				m_bBalloonTouched = false;
				m_bMusicTouched = false;
				m_bLeaderboardTouched = false;

				break;
			}

			return true;
		}

		// Actions not listed are left unconsumed.
		default:
			return false;
		}

		// Only moves and completed release dispatches reach the redraw request.
		invalidate();
		return true;
	}
}
