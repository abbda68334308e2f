package jalvazo.cropcapture;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Game surface that scores each rating and answer, queues ratings for upload, drives the result,
 * congrats, disagree and answer animations, and decides when to ask a question.
 */
public class Game extends SurfaceView implements SurfaceHolder.Callback
{

	private SurfaceHolder sh;
	Context ctx;

	private Drawable	mCustomImage;
	private Drawable	m_SpriteTitle;
	private MainActivity m_MainActivity;

	private Drawable	m_IconYes, m_IconNo, m_IconMaybe;
	private Drawable	m_IconYesHalo, m_IconNoHalo, m_IconMaybeHalo;
	private Drawable 	m_IconMenu;
	private Drawable	m_TextLoading;
	private Drawable 	m_IconChat;
	private Drawable 	m_God;
	
	private Drawable	m_Like;
	private Drawable	m_LikeHalo;

	private Drawable	m_WeeklyPrizes;
	private Drawable	m_WeeklyPrizesHalo;
	private Drawable	m_Disagree;
	private Drawable	m_DisagreeHalo;
	private Drawable	m_Answer;
	private Drawable	m_AnswerHalo;

	private Drawable	m_DisagreeBack;
	private Drawable	m_DisagreeText;
	private Drawable	m_DisagreeCancel;
	private Drawable	m_DisagreeSend;
	private Drawable	m_DisagreeCancelHalo;
	private Drawable	m_DisagreeSendHalo;	
	private Drawable	m_PlusOne;
	private Drawable	m_MinusOne;
	private Drawable	m_Plus20;
	private Drawable	m_Minus15;

	private Drawable 	m_TextCorrect;
	private Drawable 	m_TextWrong;
	private Drawable 	m_MenuBack;
	private Drawable 	m_TextSlide;
	private Drawable 	m_ArrowDown;
	private Drawable 	m_ArrowLeft;
	private Drawable 	m_ArrowRight;
	private Drawable 	m_MenuLogout;
	private Drawable 	m_MenuStatistics;
	private Drawable 	m_MenuLeaderboard;
	private Drawable 	m_MenuGallery;
	private Drawable 	m_MenuSoundOn;
	private Drawable 	m_MenuSoundOff;
	private Drawable 	m_MenuAbout;
	
	private Drawable	m_MenuHalo;	
	private Drawable 	m_MenuPlane;
	private Drawable	m_MenuPlaneHalo;
	private Drawable 	m_MenuPlaneTweet;
	private Drawable	m_MenuPlaneTweetHalo;
	private Drawable 	m_MenuPlaneFB;
	private Drawable	m_MenuPlaneFBHalo;

	private Drawable 	m_MenuBalloon;
	private Drawable	m_MenuBalloonHalo;
	
	private Drawable	m_CongratsBack;
	private Drawable 	m_CongratsMark;
	private Drawable	m_CongratsMarkHalo;
	
	private long 		m_ShowTime = 0;
	private long 		m_OpenTime = 0;
	private float 		m_DisagreeTime = 0.0f;
	/**
	 * Starts at construction time. madeWrong restarts it whenever the disagree panel is shown.
	 */
	private long 		m_DisagreeTimer = System.currentTimeMillis();

	private float 		m_AnswerTime = 0.0f;
	private long 		m_AnswerTimer = System.currentTimeMillis();
	
	private long		m_Timer = 0;
	
	boolean		m_bCongratsOpening = false;
	boolean		m_bCongratsClosing = false;
	long		m_TimeCongrats = 0;
	
	private boolean	m_bShowWeeklyPrizes = true;
	private boolean	m_bShowDisagree = false;
	boolean			m_bShowQuestion = false;
	private boolean	m_bShowAnswer = false;
	
	boolean m_bOpeningResult = false;
	boolean m_bClosingResult = false;
	boolean m_bShowingResult = false;
	boolean m_bShowingCorrect = false;
	boolean m_bShowingCorrectBig = false;
	
	private boolean m_bChoosenNo = false;
	private boolean m_bChoosenYes = false;
	private boolean m_bChoosenMaybe = false;
	private boolean m_bChoosenQuestion4 = false;
	
	/**
	 * m_landtype must parse as an int. The rating logic treats 0, 1 and 2 specially.
	 */
	String	m_landid;
	String	m_landtype;
	
	String	m_DisagreeId = "";
	int		m_DisagreeType = 0;
	
	public Bitmap m_DisagreeImage = null;

	
	public Bitmap m_CurrentBitmap = null;

	/**
	 * These are passed to sendAnswer unchanged. g_CorrectQuestion uses the same codes as the
	 * chosen option: 1 no, 2 yes, 3 maybe, 4 fourth option.
	 */
	public int g_AnswerQuestion0;
	public int g_AnswerQuestion1;
	public int g_AnswerQuestion2;
	public int g_AnswerQuestion3;
	public int g_AnswerQuestion4;
	public int g_AnswerQuestionType;
	public int g_CorrectQuestion;
	
	long m_TimerShowResult;

	
	/**
	 * Both timers receive the same instant, so open and show times start equal.
	 */
	public void setStart()
	{
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();	
	}
		
	/**
	 * Parses m_landtype first, so a null or non-numeric value throws NumberFormatException before
	 * anything is scored.
	 */
	public void madeChoice()
	{
		int type = Integer.parseInt(m_landtype);
		
		System.out.println("madeChoice type: "+type);
		
		// Choosing neither yes nor no is recorded as maybe. In that case the type is not checked
		// at all.
		if ((!m_bChoosenYes)&&(!m_bChoosenNo))
		{
			madeMaybe();
		}else
		{
			// Type 0 accepts either yes or no, type 1 only yes, type 2 only no. Any other type
			// records nothing, though the weekly prizes panel is still hidden.
			if (type==0)
			{
				madeCorrect();
			}else
				if (type==1)
				{
					if (m_bChoosenYes)
						madeCorrect(); else madeWrong();
				}else
					if (type==2)
					{
						if (m_bChoosenNo)
							madeCorrect(); else madeWrong();
					}
		}
		
		m_bShowWeeklyPrizes = false;
	}
	
	public void madeChoiceAnswer()
	{
		int type = Integer.parseInt(m_landtype);
		
		System.out.println("madeChoice type: "+type);
		
		// Options are checked in the order yes, no, maybe, fourth. The first one set wins. If none
		// is set, no answer is sent.
		if (m_bChoosenYes)
		{
			if (g_CorrectQuestion==2)
			{
				madeCorrectAnswer();
				
				// send update
				m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 2, 1, g_AnswerQuestion0);
			}else
			{
				madeWrongAnswer();

				// send update
				m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 2, 0, g_AnswerQuestion0);
			}
		}
		else
			if (m_bChoosenNo)
			{
				if (g_CorrectQuestion==1)
				{
					madeCorrectAnswer();

					// send update
					m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 1, 1, g_AnswerQuestion0);
				}else
				{
					madeWrongAnswer();

					// send update
					m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 1, 0, g_AnswerQuestion0);
				} 
			}
			else
				if (m_bChoosenMaybe)
				{
					if (g_CorrectQuestion==3)
					{
						madeCorrectAnswer();

						// send update
						m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 3, 1, g_AnswerQuestion0);
					}else
					{
						madeWrongAnswer();

						// send update
						m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 3, 0, g_AnswerQuestion0);
					} 
				}						
				else
					if (m_bChoosenQuestion4)
					{
						if (g_CorrectQuestion==4)
						{
							madeCorrectAnswer();

							// send update
							m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 4, 1, g_AnswerQuestion0);
						}else
						{
							madeWrongAnswer();

							// send update
							m_MainActivity.sendAnswer(g_AnswerQuestionType, g_AnswerQuestion1, g_AnswerQuestion2, g_AnswerQuestion3, g_AnswerQuestion4, 4, 0, g_AnswerQuestion0);
						} 
					}
		
		m_bShowWeeklyPrizes = false;
	}

	public void madeCorrect()
	{
		m_MainActivity.m_UploadNrRatingsDone++;
		m_MainActivity.m_UploadNrRatingsDoneCorrect++;

		// now we save it for later uploading
		String type = "0";
		if (m_bChoosenYes)
			type = "1";
			else if (m_bChoosenNo)
				type = "2";
		m_MainActivity.m_UploadTypes.add(type);
		m_MainActivity.m_UploadIDs.add(m_landid);
		
		long timeneeded = System.currentTimeMillis()-m_Timer;
		System.out.println("time needed: "+timeneeded);
		m_MainActivity.m_UploadTimes.add(""+timeneeded);
		
		m_bShowDisagree = false;

		// Runs only after all three upload lists have been appended.
		m_MainActivity.checkUploading();

		
		m_bShowAnswer = false;
		
		// XP must be raised before the country lookup below, so the lookup sees the new total.
		m_MainActivity.incXP();
	
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;

		// here we check whether we have to show CONGRATS
		int countryindex = m_MainActivity.m_Countries.getNextCountryIndex(m_MainActivity.m_XP);

		// A congrats screen and the small result animation are mutually exclusive for one rating.
		if (countryindex!=-1)
		{
			m_MainActivity.playClapping();

			String countryname = m_MainActivity.m_Countries.g_CountryNames.get(countryindex);
			// (char)178 is U+00B2, the superscript two, so the text reads "km²".
			String result = "You have successfully validated "+m_MainActivity.m_XP+" km"+(char)178+
					". This is the size of "+countryname+"!";
			
			System.out.println("#####");
			System.out.println(result);
			
			m_bCongratsOpening = true;
			m_bCongratsClosing = false;
			m_TimeCongrats = System.currentTimeMillis();
			
			m_MainActivity.setTextCongrats(result);
		}else
		{
			System.out.println("madeCorrect");

			m_bOpeningResult = true;
			m_bClosingResult = false;
			m_bShowingResult = false;
			m_bShowingCorrect = true;
			m_bShowingCorrectBig = false;

			m_TimerShowResult = System.currentTimeMillis();
		}		
		
		// here we decide whether a question will be asked or not
		if (m_bCongratsOpening||(m_bShowQuestion))
		{
			m_MainActivity.playDing();	// don't ask during congrats or real questions
		}else
		{
			// ask a question with some probability
			float num = (float)Math.random();
			// Math.random() is in [0,1), so roughly 1 in 50 correct ratings triggers a question.
			if (num<0.02f) 
			{
				m_MainActivity.playQuestion();
				askAQuestion();
			}else
			{
				m_MainActivity.playDing();
			}
		}
	}
	
	public void madeWrong()
	{
		m_MainActivity.playError();

		System.out.println("madeWrong");

		m_bOpeningResult = true;
		m_bClosingResult = false;
		m_bShowingResult = false;
		m_bShowingCorrect = false;
		m_bShowingCorrectBig = false;
		m_TimerShowResult = System.currentTimeMillis();
		
		m_bShowDisagree = true;
		m_DisagreeTimer = System.currentTimeMillis();
		m_DisagreeTime = 0.0f;
		
		m_bShowAnswer = false;

		m_MainActivity.m_UploadNrRatingsDone++;
		m_MainActivity.m_UploadNrRatingsDoneWrong++;

		// now we save it for later uploading
		String type = "0";
		if (m_bChoosenYes)
			type = "1";
			else if (m_bChoosenNo)
				type = "2";
		m_MainActivity.m_UploadTypes.add(type);
		m_MainActivity.m_UploadIDs.add(m_landid);
		long timeneeded = System.currentTimeMillis()-m_Timer;
		System.out.println("time needed: "+timeneeded);
		m_MainActivity.m_UploadTimes.add(""+timeneeded);
		
		// The disagree panel keeps the id and type of the rating just judged wrong. m_DisagreeType
		// is therefore 0, 1 or 2.
		m_DisagreeId = m_landid;
		m_DisagreeType = Integer.parseInt(type);
		// The previous disagree bitmap is recycled. The current one is then handed over rather
		// than recycled, because the disagree panel still draws it.
		if (m_DisagreeImage!=null)
			m_DisagreeImage.recycle();
		m_DisagreeImage = m_CurrentBitmap;

		m_MainActivity.checkUploading();
		
		// Clearing the field stops toNextImage from recycling the bitmap now owned by
		// m_DisagreeImage.
		m_CurrentBitmap = null;

		m_MainActivity.decXP();
	}

	/**
	 * Queues the rating like the other outcomes but changes no counters or XP and starts no result
	 * animation.
	 */
	public void madeMaybe()
	{
		m_MainActivity.playOoo();

		System.out.println("madeMaybe");
		
		// now we save it for later uploading
		String type = "0";
		if (m_bChoosenYes)
		{
			type = "1";
		} else
		if (m_bChoosenNo)
		{
			type = "2";
		}
			
		m_MainActivity.m_UploadTypes.add(type);
		m_MainActivity.m_UploadIDs.add(m_landid);

		m_bShowDisagree = false;
		m_bShowAnswer = false;
		
		long timeneeded = System.currentTimeMillis()-m_Timer;
		System.out.println("time needed: "+timeneeded);
		m_MainActivity.m_UploadTimes.add(""+timeneeded);
		
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;
	}
	
	public void madeCorrectAnswer()
	{
		noteAnswer();
		
		m_bShowDisagree = false;
		
		m_MainActivity.incXPBig();
		
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;

		m_MainActivity.playClapping();

		System.out.println("madeCorrect");

		m_bOpeningResult = true;
		m_bClosingResult = false;
		m_bShowingResult = false;
		m_bShowingCorrect = true;
		// m_bShowingCorrectBig marks this result as coming from a question rather than an ordinary
		// rating.
		m_bShowingCorrectBig = true;
		m_TimerShowResult = System.currentTimeMillis();
		
		m_bShowQuestion = false;
		m_MainActivity.setTextQuestionsInvisible();
		
		// The answer panel opens with its own timer, independent of the result animation.
		m_bShowAnswer = true;
		m_AnswerTimer = System.currentTimeMillis();
		m_AnswerTime = 0.0f;
	}
	
	public void madeWrongAnswer()
	{
		noteAnswer();
		
		m_bShowDisagree = false;
		
		m_MainActivity.playError();
		
		System.out.println("madeWrong");

		m_bOpeningResult = true;
		m_bClosingResult = false;
		m_bShowingResult = false;
		m_bShowingCorrect = false;
		m_bShowingCorrectBig = true;
		m_TimerShowResult = System.currentTimeMillis();
		
		m_CurrentBitmap = null;
		
		m_MainActivity.decXPBig();

		m_bShowQuestion = false;
		m_MainActivity.setTextQuestionsInvisible();
		
		m_bShowAnswer = true;
		m_AnswerTimer = System.currentTimeMillis();
		m_AnswerTime = 0.0f;
	}
	
	public void toNextImage()
	{
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;
	}
	
	/**
	 * Drops every reference held by the view, including m_MainActivity. Any later call to the
	 * scoring methods will throw NullPointerException.
	 */
	public void resetToZero()
	{
		sh = null;
		ctx = null;
		
		mCustomImage=null;
		m_SpriteTitle=null;

		m_MainActivity=null;

		m_IconYes=null;
		m_IconNo=null;
		m_IconMaybe=null;

		m_IconYesHalo=null;
		m_IconNoHalo=null;
		m_IconMaybeHalo=null;

		m_Like = null;
		m_LikeHalo = null;
		
		m_IconMenu=null;
		m_TextLoading=null;
		m_IconChat=null;

		m_TextCorrect=null;
		m_TextWrong=null;
		m_MenuBack=null;
		
		m_MenuLogout=null;
		m_MenuStatistics=null;
		m_MenuLeaderboard=null;
		m_MenuGallery=null;
		m_MenuSoundOn=null;
		m_MenuSoundOff=null; 
		m_MenuAbout=null;
		
		m_MenuPlane=null;
		m_MenuPlaneHalo=null;
		m_MenuPlaneTweet=null;
		m_MenuPlaneTweetHalo=null;
		m_MenuPlaneFB=null;
		m_MenuPlaneFBHalo=null;
		
		m_MenuBalloon=null;
		m_MenuBalloonHalo=null;

		m_Disagree = null;
		m_DisagreeHalo = null;

		m_WeeklyPrizes = null;
		m_WeeklyPrizesHalo = null;
		
		m_Answer = null;
		m_AnswerHalo = null;
			
		m_DisagreeBack=null;
		m_DisagreeText=null;
		m_DisagreeCancel=null;
		m_DisagreeSend=null;
		m_DisagreeCancelHalo=null;
		m_DisagreeSendHalo=null;	
		
		mCustomImage=null;
		m_SpriteTitle=null;
		m_IconYes=null;
		m_IconNo=null;
		m_IconMaybe=null;
		m_IconYesHalo=null;
		m_IconNoHalo=null;
		m_IconMaybeHalo=null;
		m_IconMenu=null;
		m_TextLoading=null;
		m_God=null;
		
		m_IconChat=null;
		
		m_Like=null;
		m_LikeHalo=null;
		
		m_WeeklyPrizes = null;
		m_WeeklyPrizesHalo = null;
		m_Disagree = null;
		m_DisagreeHalo = null;

		m_Answer = null;
		m_AnswerHalo = null;

		m_DisagreeBack=null;
		m_DisagreeText=null;
		m_DisagreeCancel=null;
		m_DisagreeSend=null;
		m_DisagreeCancelHalo=null;
		m_DisagreeSendHalo=null;	
		m_PlusOne=null;
		m_MinusOne=null;
		m_Plus20=null;
		m_Minus15=null;
		m_TextCorrect=null;
		m_TextWrong=null;
		m_MenuBack=null;
		m_TextSlide=null;
		m_ArrowDown=null;
		m_ArrowLeft=null;
		m_ArrowRight=null;
		
		m_MenuLogout=null;
		m_MenuStatistics=null;
		m_MenuLeaderboard=null;
		m_MenuGallery=null;
		m_MenuSoundOn=null;
		m_MenuSoundOff=null; 
		m_MenuAbout=null;
		m_MenuHalo=null;
		m_MenuPlane=null;
		m_MenuPlaneHalo=null;
		m_MenuPlaneTweet=null;
		m_MenuPlaneTweetHalo=null;
		
		m_MenuPlaneFB=null;
		m_MenuPlaneFBHalo=null;
		m_MenuBalloon=null;
		m_MenuBalloonHalo=null;
				
		m_CongratsBack = null;
		m_CongratsMark = null;
		m_CongratsMarkHalo = null;
	}
}
