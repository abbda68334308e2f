/*
 * Runs the main screen of a land-cover rating game. It takes queued images from MainActivity and
 * lets the player swipe or tap each one as yes, no or maybe, then scores the choice against the
 * image's type and queues the rating for upload. onTouchEvent only records intent in flags, drag
 * anchors and timestamps. doDraw runs through onDraw, and its own invalidate() schedules the next
 * frame; it advances every animation from those timestamps and calls madeChoice or
 * madeChoiceAnswer when a fly-out ends. Some correct ratings trigger askAQuestion, a four-option
 * country quiz whose options map to the four swipe directions, and noteAnswer keeps a snapshot of
 * it for the answer dialog.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Game screen drawn on a SurfaceView. It registers itself for its own surface callbacks, so it
 * learns when the drawing surface is created and destroyed.
 *
 * Surface whose callbacks record its size, and which also holds the quiz state. Every g_Question
 * and g_Answer value is an index into m_Countries.g_CountryNames and g_CountryCapitals.
 *
 * Touch front end of the game screen. Every hit test works on fractions of the canvas size, so
 * regions scale with the screen. Handlers only set flags, timers and the drag anchor, and hand
 * navigation to m_MainActivity.
 *
 * Game surface that scores each rating and answer, queues ratings for upload, drives the result,
 * congrats, disagree and answer animations, and decides when to ask a question.
 *
 * Full-screen SurfaceView that renders the whole swipe game: the land-cover card or question card,
 * choice icons, result banners, menu and overlays. doDraw ends with invalidate(), so each frame
 * schedules the next one. All animations are driven by wall-clock timestamps rather than frame
 * counts.
 */
public class Game extends SurfaceView
implements SurfaceHolder.Callback{

	/**
	 * Set true by surfaceCreated; surfaceDestroyed leaves it unchanged, so it only records that a
	 * surface existed at some point.
	 */
	public boolean m_bSurfaceCreated = false;
	/**
	 * The hosting activity, cast from the constructor's context. It owns the land-cover queues,
	 * the upload lists, XP, sounds, the country list and the text views that this class shows,
	 * hides and fills.
	 */
	private MainActivity m_MainActivity;
	/**
	 * Full-screen background, drawn first on every frame so each later layer paints over it.
	 */
	private Drawable mCustomImage;
	private Drawable m_SpriteTitle;

	/**
	 * Choice icons: yes at the right edge, no at the left and maybe centred at the bottom. Each
	 * has a halo of its own that doDraw draws behind it, with an alpha that follows how far the
	 * card has been dragged toward that icon.
	 */
	private Drawable m_IconYes;
	private Drawable m_IconNo;
	private Drawable m_IconMaybe;

	private Drawable m_IconYesHalo;
	private Drawable m_IconNoHalo;
	private Drawable m_IconMaybeHalo;
	
	/**
	 * Menu opener in the bottom-right corner. A press with x above 0.8 and y above 0.85 of the
	 * canvas opens the menu.
	 */
	private Drawable m_IconMenu;
	/**
	 * Shown in the middle of the screen once no image has arrived for more than two seconds.
	 */
	private Drawable m_TextLoading;
	/**
	 * Drawn in the bottom-left corner. A release inside the leftmost and lowest tenth of the
	 * screen starts the chat slide-out.
	 */
	private Drawable m_IconChat;
	
	/**
	 * Drawn in the top-right corner once MainActivity.m_bGod has been set by repeated corner taps.
	 */
	private Drawable m_God;
	
	/**
	 * m_Question replaces the land-cover image while a quiz question is open; m_Check is the
	 * smaller card that follows the finger while a quiz card is dragged.
	 */
	private Drawable m_Question;
	private Drawable m_Check;
	
	
	/**
	 * Drawn under the right side of the card until m_LikeDone is set. Its release calls makeRating
	 * with the current land id.
	 */
	private Drawable m_Like;
	private Drawable m_LikeHalo;
	
	/**
	 * Top-right badge that stays up until the first scored card; its release opens an information
	 * dialog.
	 */
	private Drawable m_WeeklyPrizes;
	private Drawable m_WeeklyPrizesHalo;
	
	/**
	 * Top-right badge shown after a wrong rating. Its release brings the wrongly rated image back
	 * and slides in the disagree panel.
	 */
	private Drawable m_Disagree;
	private Drawable m_DisagreeHalo;
	
	/**
	 * Top-right badge shown after a quiz answer. Its release opens a dialog with the solution,
	 * built from the g_AnswerQuestion snapshot.
	 */
	private Drawable m_Answer;
	private Drawable m_AnswerHalo;
	
	/**
	 * Parts of the disagree panel that slides over the top 21.8 percent of the screen.
	 * m_DisagreeBack is also drawn on every frame as a full-screen white veil with a lower alpha.
	 */
	private Drawable m_DisagreeBack;
	private Drawable m_DisagreeText;
	private Drawable m_DisagreeCancel;
	private Drawable m_DisagreeSend;
	private Drawable m_DisagreeCancelHalo;
	private Drawable m_DisagreeSendHalo;
	
	/**
	 * Score-change icons: PlusOne and MinusOne follow a normal rating, Plus20 and Minus15 follow a
	 * quiz answer. m_bShowingCorrectBig decides which pair is used.
	 */
	private Drawable m_PlusOne;
	private Drawable m_MinusOne;
	private Drawable m_Plus20;
	private Drawable m_Minus15;
	private Drawable m_TextCorrect;
	private Drawable m_TextWrong;
	
	/**
	 * m_TextSlide and the three arrows are drag hints that fade out as the drag grows. The Menu
	 * drawables make up the opened menu: three wide rows, a balloon and a bottom bar of six icons.
	 */
	private Drawable m_MenuBack;
	private Drawable m_TextSlide;
	private Drawable m_ArrowDown;
	private Drawable m_ArrowLeft;
	private Drawable m_ArrowRight;
	private Drawable m_MenuLogout;
	private Drawable m_MenuStatistics;
	private Drawable m_MenuLeaderboard;
	private Drawable m_MenuGallery;
	private Drawable m_MenuSoundOn;
	private Drawable m_MenuSoundOff;
	private Drawable m_MenuAbout;
	private Drawable m_MenuHalo;
	private Drawable m_MenuPlane;
	private Drawable m_MenuPlaneHalo;
	private Drawable m_MenuPlaneTweet;
	private Drawable m_MenuPlaneTweetHalo;
	private Drawable m_MenuPlaneFB;
	private Drawable m_MenuPlaneFBHalo;
	private Drawable m_MenuBalloon;
	private Drawable m_MenuBalloonHalo;
	
	/**
	 * Congrats overlay: a white backdrop plus a continue mark, with a halo drawn while the mark is
	 * pressed.
	 */
	private Drawable m_CongratsBack;
	private Drawable m_CongratsMark;
	private Drawable m_CongratsMarkHalo;
	
	private int m_AboutTouched;
	
	/**
	 * Set to 1 by doDraw once the about slide-out has moved a full canvas width. Being volatile, a
	 * read from any thread sees the latest write.
	 */
	public volatile int m_MovedToAbout = 0;
	
	/**
	 * Time the current card was taken from the queue in doDraw. madeCorrect, madeWrong and
	 * madeMaybe subtract it from the current time to record how long the player took.
	 */
	private long m_Timer = 0;
	/**
	 * Counts releases in the top-right corner. Nothing resets it, so the twentieth such release
	 * during the view's life sets the god flag.
	 */
	private int m_GodIter = 0;
	/**
	 * Congrats overlay phases. Opening fades in over 400 ms and then waits for the continue tap;
	 * closing fades out over 400 ms. Both phases time themselves from m_TimeCongrats.
	 */
	boolean m_bCongratsOpening = false;
	boolean m_bCongratsClosing = false;
	long m_TimeCongrats = 0;
	/**
	 * Start of the current result-banner phase. doDraw resets it at each phase change, so the
	 * opening, showing and closing phases each count from zero.
	 */
	long m_TimerShowResult;
	private boolean m_bCongratsTouched = false;
	/**
	 * m_LikeTouched marks a press on the like button. m_LikeDone hides the button and blocks
	 * further likes until the congrats continue tap clears it.
	 */
	private boolean m_LikeTouched = false;
	private boolean m_LikeDone = false;
	
	/**
	 * The weekly prizes badge stays up until madeChoice or madeChoiceAnswer first clears it.
	 * m_WeeklyPrizesTime adds up the milliseconds of its pulse, using the gap measured from
	 * m_WeeklyPrizesTimer on each frame.
	 */
	private boolean m_bShowWeeklyPrizes = true;
	private float m_WeeklyPrizesTime = 0;
	private long m_WeeklyPrizesTimer = System.currentTimeMillis();
	private boolean m_bWeeklyPrizesTouched = false;
	
	/**
	 * Disagree badge state: whether it shows, its elapsed animation time, the timestamp of the
	 * previous frame and whether it is pressed.
	 */
	private boolean m_bShowDisagree = false;
	private float m_DisagreeTime = 0;
	private long m_DisagreeTimer = System.currentTimeMillis();
	private boolean m_bDisagreeTouched = false;
	
	/**
	 * Disagree panel state. The two touched flags only light the halos of cancel and send; the
	 * action happens on release.
	 */
	private boolean m_bShowDisagreeMessage = false;
	private boolean m_bShowDisagreeCancelTouched = false;
	private boolean m_bShowDisagreeSendTouched = false;
	private float m_DisagreeMessageTime = 0;
	private long m_DisagreeMessageTimer = System.currentTimeMillis();
	
	/**
	 * Id and choice type (1 for yes, 2 for no) of the most recent wrong rating, together with its
	 * image. The disagree panel shows the image and sendDisagreement reports the id and type.
	 */
	String m_DisagreeId = "";
	int m_DisagreeType = 0;
	public Bitmap m_DisagreeImage = null; 
	
	/**
	 * g_Question0 is the country a capital question is about. g_Question1 to g_Question4 hold the
	 * country index shown in answer spots 1 to 4; every value indexes MainActivity's country name
	 * and capital lists.
	 */
	public int g_Question0;
	public int g_Question1;
	public int g_Question2;
	public int g_Question3;
	public int g_Question4;
	/**
	 * Quiz type 0 to 3, in the order listed above askAQuestion.
	 */
	public int g_QuestionType;
	
	/**
	 * Snapshot written by noteAnswer when the player answers. For types 0 and 1 it holds the
	 * options sorted so that g_AnswerQuestion4 is the right one; for types 2 and 3 it holds the
	 * options in spot order plus the asked country in g_AnswerQuestion0.
	 */
	public int g_AnswerQuestion0;
	public int g_AnswerQuestion1;
	public int g_AnswerQuestion2;
	public int g_AnswerQuestion3;
	public int g_AnswerQuestion4;
	public int g_AnswerQuestionType;
	
	/**
	 * Spot 1 to 4 that holds the right option; g_CorrectQuestionId is that option's country index.
	 */
	public int g_CorrectQuestion;
	public int g_CorrectQuestionId;
	
	/**
	 * True from askAQuestion until an answer is scored. While it is true, touch zones, card
	 * drawing and halos switch to quiz mode, and madeCorrect will not start another question.
	 */
	boolean m_bShowQuestion = false;
	/**
	 * Time askAQuestion ran; doDraw uses it for the 400 ms pulse of the question card.
	 */
	private long m_QuestionTimer = 0;

	/**
	 * Answer badge state, animated like the disagree badge.
	 */
	private boolean m_bShowAnswer = false;
	private float m_AnswerTime = 0;
	private long m_AnswerTimer = System.currentTimeMillis();
	private boolean m_bAnswerTouched = false;
	
	/**
	 * Result banner phases, stepped in order: opening, showing, closing. madeCorrect and its
	 * siblings start the sequence by setting opening and clearing the other two.
	 */
	boolean m_bOpeningResult = false;
	boolean m_bClosingResult = false;
	boolean m_bShowingResult = false;
	
	/**
	 * m_bShowingCorrect picks the correct or the wrong banner; m_bShowingCorrectBig picks the quiz
	 * score icons instead of the normal ones.
	 */
	boolean m_bShowingCorrect = false;
	boolean m_bShowingCorrectBig = false;
	
	/**
	 * Set when a choice is committed. While one is true, doDraw flies the card out in that
	 * direction and the press and move handlers ignore new input; doDraw clears the flag when the
	 * card has left.
	 */
	private boolean m_bChoosenNo = false;
	private boolean m_bChoosenYes = false;
	private boolean m_bChoosenMaybe = false;
	private boolean m_bChoosenQuestion4 = false;
	/**
	 * Set when a choice is committed and reset on each fly-out frame.
	 */
	private float m_TimeChoosen = 0;
	
	/**
	 * The menu opens by sliding in over 200 ms from m_MenuOpenTimer. Setting m_bMenuClose starts a
	 * 200 ms slide back, after which doDraw clears both flags.
	 */
	private boolean m_bMenuOpened = false;
	private long m_MenuOpenTimer = 0;
	private boolean m_bMenuClose = false;
	private long m_MenuCloseTimer = 0;
	
	/**
	 * Nonzero while a slide-out toward another screen runs. onTouchEvent then ignores every touch,
	 * and doDraw shifts the whole screen by the slide offset. The Time fields below record when
	 * each slide started.
	 */
	private int m_MoveToAbout;
	private int m_MoveToGallery = 0;
	private int m_MoveToChat = 0;
	private int m_MoveToInvite = 0; 
	private int m_MoveToWin = 0;
	private int m_MoveToStatistics = 0;
	private int m_MoveToLeaderboard = 0;
	private int m_MoveToRegister = 0;
 	private int m_LoginTouched = 0;
 	private int m_RegisterTouched = 0;
	
	private long m_MoveToAboutTime;
	private long m_MoveToChatTime;
	private long m_MoveToGalleryTime;
	private long m_MoveToInviteTime;
	private long m_MoveToLeaderboardTime;
	private long m_MoveToRegisterTime;
	private long m_MoveToStatisticsTime;
	private long m_MoveToWinTime;
	
 	/**
 	 * Set to 1 by doDraw when the matching slide-out has moved a full width; volatile like
 	 * m_MovedToAbout.
 	 */
 	public volatile int m_MovedToRegister = 0;
 	public volatile int m_MovedToInvite = 0; 
	public volatile int m_MovedToWin = 0;
	public volatile int m_MovedToGallery = 0;
	public volatile int m_MovedToChat = 0;
	public volatile int m_MovedToStatistics = 0;
	public volatile int m_MovedToLeaderboard = 0;
	
	/**
	 * Entry slide-in: true for about the first 300 ms after m_ShowTime, while the screen slides in
	 * from the right.
	 */
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;
	/**
	 * When false, the badges and panels drawn after the god icon ignore the slide offset.
	 */
	public boolean m_bAnimateAbout = true;
	
	/**
	 * m_CurrentMouseX and m_CurrentMouseY hold the anchor where the press or drag began;
	 * m_DraggingX and m_DraggingY hold the latest finger position. doDraw offsets the card by
	 * their difference, and fly-outs move the dragging point.
	 */
	private boolean m_bDragging = false;
	private float m_DraggingX = 0;
	private float m_DraggingY = 0;
	private float m_CurrentMouseX = 0;
	private float m_CurrentMouseY = 0;
	
	/**
	 * Press on a choice icon or quiz zone. It becomes a choice on release, unless the finger first
	 * moves far enough to turn it into a free drag.
	 */
	private boolean m_bNoTouched = false;
	private boolean m_bYesTouched = false;
	private boolean m_bMaybeTouched = false;
	private boolean m_bQuestion4Touched = false;
	
	 /**
	  * Placeholder size until the constructor and surfaceChanged set the real one. Every hit test
	  * divides by these values and every layout multiplies by them.
	  */
	 private int canvasWidth = 200;
	    private int canvasHeight = 400;

	/**
	 * Halo flags for the menu entries: set on press so doDraw draws a halo, cleared on release.
	 */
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
	private long m_LastTime;

	Context ctx;
	/**
	 * Metadata of the card on screen, copied from MainActivity's parallel queues when its image is
	 * taken. madeChoice parses m_landtype as 0, 1 or 2.
	 */
	String m_landid;
	String m_landtype;
	String m_landcountry;
	String m_landlat;
	String m_landlng;
	String m_landzoom;
	
    /**
     * Image of the card on screen, or null while waiting for the next one. This class recycles it
     * when a card is finished, except that madeWrong hands it to m_DisagreeImage instead.
     */
    public Bitmap m_CurrentBitmap = null;
    
    /**
     * Time the wait for an image began. m_bLoadingShown marks that the wait has started; the
     * loading text appears only after two seconds of waiting.
     */
    long m_LoadingTimer = System.currentTimeMillis();
    boolean m_bLoadingShown = false;
    
    private SurfaceHolder sh;
	/**
	 * Pointer of the gesture in progress, or INVALID_POINTER_ID. ACTION_DOWN is ignored while it
	 * is set, and release or cancel clear it.
	 */
	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
	LinearLayout newlay;
	
	  public Game(Context context, LinearLayout newlayout, int width, int height) {
	        super(context);
	        
	        // Starts the entry slide-in clock now; setStart restarts it later.
	        m_ShowTime = System.currentTimeMillis();
	        m_OpenTime = System.currentTimeMillis();
	        
	        // Size supplied by the caller; surfaceChanged overwrites it when the surface reports
	        // its actual size.
	        canvasWidth = width;
	        canvasHeight = height;
	        
	        newlay = newlayout;
	    	Activity activity = (Activity) context;
	    	
	    	// The context must be a MainActivity, or this cast throws ClassCastException. The god
	    	// flag starts cleared for each new game screen.
	    	m_MainActivity = (MainActivity)context;
	    	m_MainActivity.m_bGod = false;
	    	
	    	// Each drawable is loaded once here. doDraw only repositions them with setBounds and
	    	// sets their alpha, and all the halo fields come from the same resource.
	    	mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
	    	m_SpriteTitle = context.getResources().getDrawable(R.drawable.titlegame);
	    	m_IconYes = context.getResources().getDrawable(R.drawable.checkgreen4);
	    	m_IconNo = context.getResources().getDrawable(R.drawable.cross3);
	    	m_IconMaybe = context.getResources().getDrawable(R.drawable.questionmark4);
	    	 
	    	m_IconYesHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	m_IconNoHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	m_IconMaybeHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_IconMenu = context.getResources().getDrawable(R.drawable.menuicon);
	    	m_TextLoading = context.getResources().getDrawable(R.drawable.textloading);
	    	
	    	m_IconChat = context.getResources().getDrawable(R.drawable.chatblue);
	    	
	    	m_God = context.getResources().getDrawable(R.drawable.god);
	    	m_Question = context.getResources().getDrawable(R.drawable.question);
	    	m_Check = context.getResources().getDrawable(R.drawable.check);
	    	
	    	m_Like = context.getResources().getDrawable(R.drawable.likebutton);
	    	m_LikeHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_WeeklyPrizes = context.getResources().getDrawable(R.drawable.weeklyprizes);
	    	m_WeeklyPrizesHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_Disagree = context.getResources().getDrawable(R.drawable.disagree);
	    	m_DisagreeHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_Answer = context.getResources().getDrawable(R.drawable.answer2);
	    	m_AnswerHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_DisagreeBack = context.getResources().getDrawable(R.drawable.white);
	    	m_DisagreeText = context.getResources().getDrawable(R.drawable.textdisagree);
	    	m_DisagreeCancel = context.getResources().getDrawable(R.drawable.btncancel);
	    	m_DisagreeSend = context.getResources().getDrawable(R.drawable.btnsend);
	    	m_DisagreeCancelHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	m_DisagreeSendHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_PlusOne = context.getResources().getDrawable(R.drawable.plusone);	
	    	m_MinusOne = context.getResources().getDrawable(R.drawable.minone);	
	    	m_Plus20 = context.getResources().getDrawable(R.drawable.plustwenty);	
	    	m_Minus15 = context.getResources().getDrawable(R.drawable.minfift);
	    	m_TextCorrect = context.getResources().getDrawable(R.drawable.correcttext3);
	    	m_TextWrong = context.getResources().getDrawable(R.drawable.wrongtext3);
	    	
	    	m_MenuBack = context.getResources().getDrawable(R.drawable.menuback2);
	    	m_TextSlide = context.getResources().getDrawable(R.drawable.slide);
	    	m_ArrowDown = context.getResources().getDrawable(R.drawable.arrowblue2);
	    	m_ArrowLeft = context.getResources().getDrawable(R.drawable.arrowred2);
	    	m_ArrowRight = context.getResources().getDrawable(R.drawable.arrowgreen2);
	    	
	    	m_MenuLogout = context.getResources().getDrawable(R.drawable.menulogout);	
	    	m_MenuStatistics = context.getResources().getDrawable(R.drawable.menustats);	
	    	m_MenuLeaderboard = context.getResources().getDrawable(R.drawable.menuleader);	
	    	m_MenuGallery = context.getResources().getDrawable(R.drawable.menugallery);	
	    	m_MenuSoundOn = context.getResources().getDrawable(R.drawable.menusound);	
	    	m_MenuSoundOff = context.getResources().getDrawable(R.drawable.menusoundoff);	
	    	m_MenuAbout = context.getResources().getDrawable(R.drawable.menuabout);	
	    	m_MenuHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_MenuPlane = context.getResources().getDrawable(R.drawable.invite_right5);
	    	m_MenuPlaneHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_MenuPlaneTweet = context.getResources().getDrawable(R.drawable.tweet3);
	    	m_MenuPlaneTweetHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_MenuPlaneFB = context.getResources().getDrawable(R.drawable.postfb3);
	    	m_MenuPlaneFBHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_MenuBalloon = context.getResources().getDrawable(R.drawable.ballon6);
	    	m_MenuBalloonHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	m_CongratsBack = context.getResources().getDrawable(R.drawable.white);
	    	m_CongratsMark = context.getResources().getDrawable(R.drawable.btncontinue);
	    	m_CongratsMarkHalo = context.getResources().getDrawable(R.drawable.halo2);
	    	
	    	// Starts with no transition pending, so onTouchEvent accepts touches right away.
	    	m_AboutTouched = 0;
	    	m_bMusicTouched = false;
	    	m_LastTime = 0;
	    	
	    	m_MoveToAbout = 0;
	    	m_MoveToGallery = 0;
	    	m_MoveToInvite = 0; 
	    	m_MoveToChat = 0;
	    	
	        // Registers for surface callbacks, so surfaceChanged can deliver the real size and
	        // rebuild MainActivity's text views.
	        sh = getHolder();
	        sh.addCallback(this);
	        
	        // SurfaceView skips onDraw by default. Clearing willNotDraw lets onDraw run, and with
	        // it doDraw's self-scheduling invalidate loop.
	        setWillNotDraw(false);
	        setFocusable(true);
	        
	         setVisibility(VISIBLE);
	    }

    // Determines question:
    // Type 0: Which one is the smallest country...
    // Type 1: Which one is the biggest country...
    // Type 2: Which one is the capital of country X...
    // Type 3: Which country does capital X belong to...
    public void askAQuestion() {
        // Picks a type, fills four distinct country indices into answer spots 1 to 4, shows them
        // through MainActivity's text setters and stores the right spot in g_CorrectQuestion. Each
        // pick retries until it draws an index that is still free, so the list must hold at least
        // four countries or the loop never ends. The timestamp set here drives the pulse of the
        // question card.
        m_QuestionTimer=System.currentTimeMillis();
        System.out.println("Start asking a question!!!");
        m_bShowQuestion=true;
        // Range of every random pick. Names, capitals and sizes are read with the same index, so
        // the three lists are used in parallel.
        int nrcountries=m_MainActivity.m_Countries.g_CountryNames.size();
        int country1=-1;
        int country2=-1;
        int country3=-1;
        int country4=-1;
        int correctanswer=-1;
        boolean bFound;
        int whichcountry;

        // A uniform draw in [0,1) split into four equal bands, so each type has a 25 percent
        // chance.
        float randnr=(float)Math.random();
        // Randomly select one of the four question types
        if (randnr<0.25) g_QuestionType = 0;
        else if (randnr<0.5) g_QuestionType = 1;
        else if (randnr<0.75) g_QuestionType = 2;
        else g_QuestionType = 3;

        // Smallest country
        if (g_QuestionType ==0) {
            // In this type the right option is whichever pick has the highest country index of the
            // four.
            m_MainActivity.setTextQuestionsVisible("Choose the smallest country");

            // Find four random countries
            for (int i=0;i<4;i++) {
                // Each pass loops until it fills the next empty slot with an index not already
                // used, and correctanswer follows the running maximum. Example: picks 5, 12, 3, 9
                // set correctanswer to 2 on the second pick and keep it, so spot 2 (index 12) is
                // right.
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    // Keeps the index in range in case the product reaches nrcountries.
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    // The first pick is accepted at once and counts as right until a larger index
                    // arrives.
                    if (country1==-1) {
                        country1=whichcountry;
                        bFound=true;
                        correctanswer=1;
                        g_CorrectQuestionId=country1;
                    }
                    else if (country2==-1) {
                        if (country1!=whichcountry) {
                            bFound=true;
                            country2=whichcountry;
                            if (country2>country1) {
                                correctanswer=2;
                                g_CorrectQuestionId=country2;
                            }
                        }
                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)) {
                            bFound=true;
                            country3=whichcountry;
                            if ((country3>country1) && (country3>country2)) {
                                correctanswer=3;
                                g_CorrectQuestionId=country3;
                            }

                        }
                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)) {
                            bFound=true;
                            country4=whichcountry;
                            if ((country4>country1) && (country4>country2) && (country4>country3)) {
                                correctanswer=4;
                                g_CorrectQuestionId=country4;
                            }
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the stored answers
            g_CorrectQuestion=correctanswer;
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;


        }
        // Biggest country
        else  if (g_QuestionType ==1) {
            // Mirror of type 0: the right option is the pick with the lowest index. Example: picks
            // 5, 12, 3, 9 make spot 3 (index 3) right, because 3 is below 5 and 12 and the final 9
            // is not below all three.
            m_MainActivity.setTextQuestionsVisible("Choose the biggest country");

            // Find four random countries
            for (int i=0;i<4;i++) {
                // Same distinct-slot loop as type 0, tracking the running minimum instead.
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        country1=whichcountry;
                        bFound=true;
                        correctanswer=1;
                        g_CorrectQuestionId=country1;
                    }
                    else if (country2==-1) {
                        if (country1!=whichcountry) {
                            bFound=true;
                            country2=whichcountry;
                            if (country2<country1) {
                                correctanswer=2;
                                g_CorrectQuestionId=country2;
                            }
                        }
                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)) {
                            bFound=true;
                            country3=whichcountry;
                            if ((country3<country1) && (country3<country2)) {
                                correctanswer=3;
                                g_CorrectQuestionId=country3;
                            }

                        }
                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)) {
                            bFound=true;
                            country4=whichcountry;
                            if ((country4<country1) && (country4<country2) && (country4<country3)) {
                                correctanswer=4;
                                g_CorrectQuestionId=country4;
                            }
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the stored answers
            g_CorrectQuestion=correctanswer;
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;

        }
        // Capital of countries
        else if (g_QuestionType == 2) {

            // Select a random country
            whichcountry=(int)(Math.random()*nrcountries);
            // Same range clamp as above.
            if (whichcountry>=nrcountries) whichcountry=nrcountries-1;
            // The asked country. It will sit in exactly one spot, the one chosen next.
            g_Question0=whichcountry;
            // Select a random answer spot
            g_CorrectQuestion=(int)(Math.random()*4);
            if (g_CorrectQuestion >3) g_CorrectQuestion=3;
            g_CorrectQuestion ++;
            // The asked country is itself the right option, so its index is the answer id.
            g_CorrectQuestionId=g_Question0;

            // Show country to know what capital to find
            String text="Capital of "+m_MainActivity.m_Countries.g_CountryNames.get(g_Question0)+" is...";
            m_MainActivity.setTextQuestionsVisible(text);


            // Find four distinct options, the correct one on its answer spot
            for (int i=0;i<4;i++) {
                // When the slot being filled is the right spot, the asked country overwrites
                // whatever was drawn. Other slots accept only indices that differ from the asked
                // country and from earlier slots, so the asked country appears exactly once.
                // Example: with g_CorrectQuestion 3, slots 1, 2 and 4 get distinct random
                // countries and slot 3 gets g_Question0.
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        // A draw equal to the asked country in a wrong spot leaves bFound false,
                        // so the loop draws again.
                        if (whichcountry!=g_Question0) {
                            country1=whichcountry;
                            bFound=true;
                        }
                        if (g_CorrectQuestion==1) {
                            country1 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country2==-1) {
                        if ((country1 != whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound = true;
                            country2 = whichcountry;
                        }

                        if (g_CorrectQuestion == 2) {
                            country2 = g_Question0;
                            bFound = true;
                        }

                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country3=whichcountry;
                        }
                        if (g_CorrectQuestion==3) {
                            country3 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country4=whichcountry;
                        }
                        if (g_CorrectQuestion==4) {
                            country4 = g_Question0;
                            bFound=true;
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryCapitals.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryCapitals.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryCapitals.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryCapitals.get(country4));

            // note the options on screen
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;



        }
        // Which country does this capital belong to
        else if (g_QuestionType == 3) {

            // Select a random country
            whichcountry=(int)(Math.random()*nrcountries);
            if (whichcountry>=nrcountries) whichcountry=nrcountries-1;
            g_Question0=whichcountry;
            // Select a random answer spot
            g_CorrectQuestion=(int)(Math.random()*4);
            if (g_CorrectQuestion >3) g_CorrectQuestion=3;
            g_CorrectQuestion ++;
            g_CorrectQuestionId=g_Question0;

            // Show capital to know what country to find
            String text=m_MainActivity.m_Countries.g_CountryCapitals.get(g_Question0)+" is capital of...";
            m_MainActivity.setTextQuestionsVisible(text);


            // Find four distinct options, the correct one on its answer spot
            for (int i=0;i<4;i++) {
                // Identical slot filling to type 2; only the text shown afterwards differs.
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        if (whichcountry!=g_Question0) {
                            country1=whichcountry;
                            bFound=true;
                        }
                        if (g_CorrectQuestion==1) {
                            country1 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country2==-1) {
                        if ((country1 != whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound = true;
                            country2 = whichcountry;
                        }

                        if (g_CorrectQuestion == 2) {
                            country2 = g_Question0;
                            bFound = true;
                        }

                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country3=whichcountry;
                        }
                        if (g_CorrectQuestion==3) {
                            country3 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country4=whichcountry;
                        }
                        if (g_CorrectQuestion==4) {
                            country4 = g_Question0;
                            bFound=true;
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the options on screen
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;


        }


    }

    /**
     * Copies the options on screen into the g_AnswerQuestion fields, so the answer dialog and
     * sendAnswer still describe this question after a new one replaces g_Question1 to g_Question4.
     * Types 0 and 1 reorder the options so that the right one ends up in g_AnswerQuestion4.
     */
    void noteAnswer() {

        // Working copies; each value is marked as taken once it has been placed.
        int questiontemp1 = g_Question1;
        int questiontemp2 = g_Question2;
        int questiontemp3 = g_Question3;
        int questiontemp4 = g_Question4;

        // Type 0 sorts the indices in descending order, from g_AnswerQuestion4 down to
        // g_AnswerQuestion1, marking each placed value with -1, which is below any index. Example:
        // options 5, 12, 3, 9 give A4 = 12, A3 = 9, A2 = 5, A1 = 3.
        if (g_QuestionType == 0) {
            questiontemp1 = g_Question1;
            questiontemp2 = g_Question2;
            questiontemp3 = g_Question3;
            questiontemp4 = g_Question4;
            // The strict comparisons depend on the four indices being distinct, which askAQuestion
            // guarantees. With a tie, none of the branches would match.
            if ((g_Question1 > g_Question2) && (g_Question1 > g_Question3) && (g_Question1 > g_Question4)) {
                g_AnswerQuestion4 = g_Question1;
                questiontemp1 = -1;
            } else if ((g_Question2 > g_Question1) && (g_Question2 > g_Question3) && (g_Question2 > g_Question4)) {
                g_AnswerQuestion4 = g_Question2;
                questiontemp2 = -1;
            } else if ((g_Question3 > g_Question1) && (g_Question3 > g_Question2) && (g_Question3 > g_Question4)) {
                g_AnswerQuestion4 = g_Question3;
                questiontemp3 = -1;
            } else if ((g_Question4 > g_Question1) && (g_Question4 > g_Question2) && (g_Question4 > g_Question3)) {
                g_AnswerQuestion4 = g_Question4;
                questiontemp4 = -1;
            }
            // The second pass finds the largest value still unmarked; the first pass already
            // marked the maximum with -1.
            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp1;
                questiontemp1 = -1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp2;
                questiontemp2 = -1;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp3;
                questiontemp3 = -1;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion3 = questiontemp4;
                questiontemp4 = -1;
            }

            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp1;
                questiontemp1 = -1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp2;
                questiontemp2 = -1;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp3;
                questiontemp3 = -1;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion2 = questiontemp4;
                questiontemp4 = -1;
            }

            // Only one value is left unmarked, and it is the smallest, so the last pass needs no
            // marking.
            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp2;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp3;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion1 = questiontemp4;
            }
        }
        else if (g_QuestionType == 1) {
            // Type 1 sorts in ascending order from g_AnswerQuestion4, marking placed values with
            // 9999999, which has to stay above any country index. Example: options 5, 12, 3, 9
            // give A4 = 3, A3 = 5, A2 = 9, A1 = 12.
            questiontemp1 = g_Question1;
            questiontemp2 = g_Question2;
            questiontemp3 = g_Question3;
            questiontemp4 = g_Question4;
            if ((g_Question1 < g_Question2) && (g_Question1 < g_Question3) && (g_Question1 < g_Question4)) {
                g_AnswerQuestion4 = g_Question1;
                questiontemp1 = 9999999;
            } else if ((g_Question2 < g_Question1) && (g_Question2 < g_Question3) && (g_Question2 < g_Question4)) {
                g_AnswerQuestion4 = g_Question2;
                questiontemp2 = 9999999;
            } else if ((g_Question3 < g_Question1) && (g_Question3 < g_Question2) && (g_Question3 < g_Question4)) {
                g_AnswerQuestion4 = g_Question3;
                questiontemp3 = 9999999;
            } else if ((g_Question4 < g_Question1) && (g_Question4 < g_Question2) && (g_Question4 < g_Question3)) {
                g_AnswerQuestion4 = g_Question4;
                questiontemp4 = 9999999;
            }
            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp1;
                questiontemp1 = 9999999;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp2;
                questiontemp2 = 9999999;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp3;
                questiontemp3 = 9999999;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion3 = questiontemp4;
                questiontemp4 = 9999999;
            }

            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp1;
                questiontemp1 = 9999999;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp2;
                questiontemp2 = 9999999;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp3;
                questiontemp3 = 9999999;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion2 = questiontemp4;
                questiontemp4 = 9999999;
            }

            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp1;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp2;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp3;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion1 = questiontemp4;
            }
        }
        else if (g_QuestionType == 2) {
            // Capital questions keep spot order. The asked country goes to g_AnswerQuestion0 for
            // the dialog title and for sendAnswer.
            g_AnswerQuestion1=g_Question1;
            g_AnswerQuestion2=g_Question2;
            g_AnswerQuestion3=g_Question3;
            g_AnswerQuestion4=g_Question4;
            g_AnswerQuestion0=g_Question0;
        }
        else if (g_QuestionType == 3) {
            g_AnswerQuestion1=g_Question1;
            g_AnswerQuestion2=g_Question2;
            g_AnswerQuestion3=g_Question3;
            g_AnswerQuestion4=g_Question4;
            g_AnswerQuestion0=g_Question0;
        }

        // The type is copied too, so the answer dialog chooses its wording from the snapshot even
        // after g_QuestionType changes with a new question.
        g_AnswerQuestionType=g_QuestionType;
    }




    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the live holder and records that the surface exists.
        sh=holder;
        m_bSurfaceCreated=true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Every layout fraction in doDraw and every hit test uses this size. MainActivity gets the
        // same size before it rebuilds its score, question and congrats text views.
        canvasWidth=width;
        canvasHeight=height;
        m_MainActivity.m_CanvasWidth=width;
        m_MainActivity.m_CanvasHeight=height;

        m_MainActivity.createTextScore();
        m_MainActivity.createTextQuestions();
        m_MainActivity.createTextCongrats();



        System.out.println(">> surfaceChanged width: "+width+" height: "+height);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing is released here; the drawables stay loaded until resetToZero.
        System.out.println("#####Surface destroyed");
    }

	/**
	 * Turns touches into state for doDraw. ACTION_DOWN picks a target from the touch position as a
	 * fraction of the canvas and either sets a press flag or starts a drag. ACTION_MOVE turns a
	 * press into a drag or tracks the drag. Release commits a choice, navigates or opens a dialog,
	 * then clears the press flags. Each case it handles returns true, so the view keeps receiving
	 * the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Touches are ignored while moving to another screen
		if (m_MoveToRegister != 0 || m_MoveToStatistics != 0 || m_MoveToLeaderboard != 0 || m_MoveToGallery != 0 || m_MoveToAbout != 0 || m_MoveToInvite != 0 || m_MoveToWin != 0 || m_MoveToChat != 0)
			return true;

		// Action codes other than the listed ones fall to default and return false.
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// No new press while a card is flying out or a drag is still open.
			if ((m_bChoosenYes == true) || (m_bChoosenNo == true) || (m_bChoosenMaybe == true) || (m_bChoosenQuestion4 == true) || (m_bDragging == true))
				return true;

			// Only one pointer is followed at a time.
			if (mActivePointerId != MotionEvent.INVALID_POINTER_ID)
				return true;

			// Index 0 is the pointer that started the gesture; its id is kept so move and release
			// read the same finger.
			mActivePointerId = ev.getPointerId(0);

			final int pointerIndex = ev.findPointerIndex(mActivePointerId);

			final float mousex = ev.getX(pointerIndex);
			final float mousey = ev.getY(pointerIndex);

			// Touch position as a fraction of the canvas size
			float mousexa = mousex / (float)canvasWidth;
			float mouseya = mousey / (float)canvasHeight;

			// While the disagree panel is open, only its two buttons react: in the top third of
			// the screen, the left half is cancel and the right half is send. The flags here only
			// draw halos; the action happens on release.
			if (m_bShowDisagreeMessage)
			{
				System.out.println("Touch down x: " + mousexa + " y: " + mouseya);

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

			// While the congrats overlay waits, only the central area (x 0.2 to 0.8, y 0.25 to
			// 0.74) responds, and every other press is swallowed.
			if (m_bCongratsOpening == true)
			{
				if (mousexa > 0.2f && mousexa < 0.8f && mouseya > 0.25f && mouseya < 0.74f)
					m_bCongratsTouched = true;

				return true;
			}

			// Open menu: rows are picked by height bands. 0.3–0.4, 0.4–0.5 and 0.5–0.6 are the
			// three wide rows, y below 0.3 with x above 0.5 is the balloon, anything else above
			// 0.85 closes the menu, and the bar below 0.85 is split by x. A press exactly on a
			// band edge, such as x 0.2 in the bar, selects nothing.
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
					// The guard keeps a second press during the closing slide from restarting its
					// timer and its click.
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
				// Closed menu: the right-hand column (x above 0.8) holds the menu button at the
				// bottom, the like button above it and the top badge. The badge is whichever of
				// disagree, weekly prizes or answer is showing, tested in that order.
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
					// A quiz question is up. The four edge zones press no (left), yes (right),
					// maybe (bottom, y above 0.75) and the fourth answer (top, y below 0.35).
					// Anything else starts a free drag, with a different click sound.
					if (m_bShowQuestion == true)
					{
						if (mousexa < 0.2f && mouseya > 0.35f && mouseya < 0.64f)
						{
							m_MainActivity.playClick();

							m_bNoTouched = true;
							// The press point becomes both the anchor and the current position, so
							// the drag offset starts at zero.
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
						// Without a question, the icons respond only once an image is on screen.
						// The maybe zone is lower here (y above 0.85) than in quiz mode, and there
						// is no top zone.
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
							// A press elsewhere starts a free drag, again only when a card is
							// loaded.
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
			// Ignored while a choice animates or the congrats overlay is up.
			if ((m_bChoosenYes == true) || (m_bChoosenNo == true) || (m_bChoosenMaybe == true) || (m_bChoosenQuestion4 == true) || (m_bCongratsOpening == true))
				return true;
			if (mActivePointerId == MotionEvent.INVALID_POINTER_ID)
				return true;

			// On the disagree panel, a moving finger only moves the highlight between cancel and
			// send.
			if (m_bShowDisagreeMessage)
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);

				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = mousex / (float)canvasWidth;
				float mouseya = mousey / (float)canvasHeight;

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

			// A press on an icon that then moves becomes a drag. The distance is multiplied by
			// three over the canvas width, so the switch happens past a thirtieth of the width,
			// for example 36 px on a 1080-px-wide canvas. The anchor restarts at the switch point
			// so the card does not jump.
			if ((m_bYesTouched == true) || (m_bNoTouched == true) || (m_bMaybeTouched == true) || (m_bQuestion4Touched == true))
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = mousex / (float)canvasWidth;
				float mouseya = mousey / (float)canvasHeight;

				m_DraggingX = mousex;
				m_DraggingY = mousey;

				float dragoffsetx = m_DraggingX - m_CurrentMouseX;

				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				float dragdistance = (float)Math.sqrt((dragoffsety*dragoffsety)+(dragoffsetx*dragoffsetx));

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

			// During a drag only the current position is stored; doDraw computes the offset from
			// the anchor.
			if (m_bDragging == true)
			{
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float mousex = ev.getX(pointerIndex);
				final float mousey = ev.getY(pointerIndex);

				float mousexa = mousex / (float)canvasWidth;
				float mouseya = mousey / (float)canvasHeight;

				m_DraggingX = mousex;
				m_DraggingY = mousey;

				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				// Without a question the image cannot be dragged upwards
				if ((m_bShowQuestion == false) && (dragoffsety < 0.0f))
				{
					// Pulling the anchor along with the finger keeps the vertical offset at zero
					// or above, so without a question the card can only move down.
					m_CurrentMouseY = m_DraggingY;
				}
			}

			// Falling out of the switch reaches invalidate(), which requests a frame for the new
			// position.
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP: {
			// A release with no tracked pointer belongs to a gesture that was never started here.
			if (mActivePointerId == MotionEvent.INVALID_POINTER_ID)
				return true;

			final int pointerIndex = ev.findPointerIndex(mActivePointerId);

			final float mousex = ev.getX(pointerIndex);
			final float mousey = ev.getY(pointerIndex);

			float mousexa = mousex / (float)canvasWidth;
			float mouseya = mousey / (float)canvasHeight;

			// Release on the disagree panel. Cancel closes it and drops the image. Send closes it,
			// shows a thank-you dialog, reports m_DisagreeId and m_DisagreeType through
			// sendDisagreement and drops the image. A release outside both buttons keeps the panel
			// open.
			if (m_bShowDisagreeMessage)
			{
				if (mousexa < 0.5f && mouseya < 0.33f)
				{
					m_bShowDisagreeMessage = false;
					m_bShowDisagreeCancelTouched = false;
					m_bShowDisagreeSendTouched = false;

					m_bShowDisagree = false;

					// Clearing m_CurrentBitmap lets the next doDraw frame take the next card from
					// the queue.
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

				mActivePointerId = MotionEvent.INVALID_POINTER_ID;

				return true;
			}

			// Cleared here so the next ACTION_DOWN is accepted, whichever branch follows.
			mActivePointerId = MotionEvent.INVALID_POINTER_ID;

			// Repeated taps in the top right corner enable god mode
			if (mousexa > 0.9f && mouseya < 0.1f)
			{
				// The counter grows with each such release and is never reset. The flag is set on
				// the twentieth release and stays set, and doDraw then draws m_God.
				m_GodIter++;

				if (m_GodIter >= 20)
				{
					m_MainActivity.m_bGod = true;
				}
			}

			// The continue tap completes only if the finger is released inside the same area it
			// pressed. Closing the overlay drops the current image, hides the congrats text and
			// allows a new like.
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

			// Release actions run only when no card is flying out and the congrats overlay is not
			// waiting. The press flags are cleared at the end of this block.
			if (m_bChoosenYes == false && m_bChoosenNo == false && m_bChoosenMaybe == false && m_bChoosenQuestion4 == false && m_bCongratsOpening == false)
			{
				if (m_bMenuOpened == true)
				{
					// Menu release repeats the press bands. The first row starts the invite
					// slide-out, the next two open a share page through a VIEW intent, and the
					// balloon starts the win slide-out.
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

						// The VIEW intent hands the prefilled share link to whatever app handles
						// it, normally a browser.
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
							// Sound toggles in place. The menu stays open, and its icon switches
							// between sound on and off on the next frame.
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
					// A released icon press commits that choice. doDraw then moves the card out
					// from where it rests and scores it once it has left.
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
					// The chat corner acts only on release, since ACTION_DOWN skips that area; the
					// guard keeps a second slide-out from starting.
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
					// A like is allowed once per congrats cycle, since only the congrats continue
					// tap resets m_LikeDone.
					m_LikeDone = true;
					m_MainActivity.makeRating(m_landid);
				}
				else if (mousexa > 0.8f && mouseya < 0.15f && m_bShowDisagree && m_bDisagreeTouched == true)
				{
					// Disagree release: the card on screen is recycled without being rated, the
					// wrongly rated image takes its place, and the disagree panel slides in with
					// the score hidden.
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
					// Weekly prizes release opens a one-button dialog. The badge itself stays
					// until the first rating clears m_bShowWeeklyPrizes.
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
					// Answer release shows the solution to the last quiz from the g_AnswerQuestion
					// snapshot. For size questions the title names g_AnswerQuestion4, the right
					// option, and the message lists all four with their sizes. For capital
					// questions the title repeats the prompt and the message holds the answer.
					m_bAnswerTouched = false;

					m_bShowAnswer = false;

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_MainActivity);

					String title = "";
					String message = "";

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
					// Drag release: once the scaled distance passes 0.2, meaning more than a
					// fifteenth of the width (72 px on a 1080-px canvas), the offset decides the
					// choice. A shorter drag falls through to the reset below, and the card snaps
					// back.
					float dragoffsetx = m_DraggingX - m_CurrentMouseX;
					float dragoffsety = m_DraggingY - m_CurrentMouseY;
					// An upward drag selects the fourth answer
					boolean bQuestion4 = false;
					// Upward offsets are mirrored so the direction tests below compare magnitudes.
					if (dragoffsety < 0)
					{
						dragoffsety *= -1;
						bQuestion4 = true;
					}

					float dragdistance = (float)Math.sqrt((dragoffsety*dragoffsety)+(dragoffsetx*dragoffsetx));

					float procdistance = (dragdistance / (float)canvasWidth) * 3.0f;

					// With a question open, a mostly horizontal drag picks no (left) or yes
					// (right); otherwise up picks the fourth answer and down picks maybe. Example:
					// an offset of (-100, -40) on a 1080 canvas scales to about 0.3 and is mostly
					// leftward, so it picks no.
					if (m_bShowQuestion == true)
					{
						if (procdistance > 0.2f)
						{
							if (dragoffsetx < 0.0f)
							{
								if (dragoffsetx * -1.0f > dragoffsety)
								{
									m_bChoosenNo = true;
									m_TimeChoosen = System.currentTimeMillis();

									// Moving the drag point twenty widths away puts the card past
									// its exit edge, so the next doDraw frame finds it off screen
									// and scores it at once.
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
						// Without a question a drag can only end as no, yes or maybe. A mostly
						// vertical drag is maybe, since ACTION_MOVE already keeps the offset from
						// pointing upward.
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

				// Every press and halo flag is cleared once the release has been handled, so
				// nothing stays lit. The drag-choice branches above return before this point,
				// leaving m_bDragging for doDraw to clear when the card has left.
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

			// Reached while a card flies out or the congrats overlay waits; the release only ends
			// pointer tracking.
			return true;
		}

		default:
			return false;
		}

		// Moves and handled releases request a frame; doDraw also requests one after itself.
		invalidate();
		return true;
	}

	
	/**
	 * Resets the timestamps the entry slide-in is measured from.
	 */
	public void setStart()
	{
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();	
	}
		
	/**
	 * Scores a rated card once its fly-out ends. m_landtype comes from the card's queue entry, and
	 * a value that is not a number makes parseInt throw NumberFormatException. Type 0 accepts
	 * either yes or no, type 1 only yes, type 2 only no. For any other type a yes or no records
	 * nothing.
	 */
	public void madeChoice()
	{
		int type = Integer.parseInt(m_landtype);
		
		System.out.println("madeChoice type: "+type);
		
		// Neither yes nor no means the card left downward, which counts as maybe and is neither
		// right nor wrong.
		if ((!m_bChoosenYes)&&(!m_bChoosenNo))
		{
			madeMaybe();
		}else
		{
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
		
		// The weekly prizes badge disappears after the first scored card.
		m_bShowWeeklyPrizes = false;
	}
	
	/**
	 * Judges a quiz answer by the direction the card left in: no is spot 1, yes spot 2, maybe spot
	 * 3 and the upward swipe spot 4. That spot is compared with g_CorrectQuestion, and the result
	 * goes to sendAnswer together with the chosen spot and 1 for right or 0 for wrong.
	 */
	public void madeChoiceAnswer()
	{
		int type = Integer.parseInt(m_landtype);
		
		System.out.println("madeChoice type: "+type);
		
		if (m_bChoosenYes)
		{
			if (g_CorrectQuestion==2)
			{
				// madeCorrectAnswer runs noteAnswer first, so the g_AnswerQuestion values passed
				// just after already describe this question.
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

	/**
	 * Scores a right rating: counts it, queues its type, id and elapsed time, raises XP and drops
	 * the image. It then shows the congrats overlay when getNextCountryIndex returns an index for
	 * the new XP, and the +1 banner otherwise.
	 */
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
		// The three upload lists are appended together, so one index pairs a card's type, id and
		// time.
		m_MainActivity.m_UploadTypes.add(type);
		m_MainActivity.m_UploadIDs.add(m_landid);
		
		long timeneeded = System.currentTimeMillis()-m_Timer;
		System.out.println("time needed: "+timeneeded);
		m_MainActivity.m_UploadTimes.add(""+timeneeded);
		
		m_bShowDisagree = false;

		// checkUploading runs only after the entry is complete in all three lists.
		m_MainActivity.checkUploading();

		
		m_bShowAnswer = false;
		
		// XP is raised before the congrats check, which reads the new value.
		m_MainActivity.incXP();
	
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;

		// here we check whether we have to show CONGRATS
		int countryindex = m_MainActivity.m_Countries.getNextCountryIndex(m_MainActivity.m_XP);

		// -1 means no congrats this time, so the plain result banner runs instead.
		if (countryindex!=-1)
		{
			m_MainActivity.playClapping();

			String countryname = m_MainActivity.m_Countries.g_CountryNames.get(countryindex);
			String result = "You have successfully validated "+m_MainActivity.m_XP+" km"+(char)178+
					". This is the size of "+countryname+"!";
			
			System.out.println("#####");
			System.out.println(result);
			
			// Opening congrats also suppresses the question draw below.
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
			// With a two percent chance, about one correct rating in fifty, a quiz question
			// follows.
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
	
	/**
	 * Scores a wrong rating: plays the error sound, starts the wrong banner and the disagree
	 * badge, queues the rating like madeCorrect and lowers XP. The image is not recycled. It moves
	 * to m_DisagreeImage, which recycles the previous one, so the disagree panel can show it
	 * again.
	 */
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
		
		m_DisagreeId = m_landid;
		// Always 1 or 2 here, since madeChoice calls this only after a yes or a no.
		m_DisagreeType = Integer.parseInt(type);
		if (m_DisagreeImage!=null)
			m_DisagreeImage.recycle();
		m_DisagreeImage = m_CurrentBitmap;

		m_MainActivity.checkUploading();
		
		m_CurrentBitmap = null;

		m_MainActivity.decXP();
	}

	/**
	 * Records a maybe. The card is queued with its elapsed time, but no counter, score or banner
	 * changes, and the image is dropped. Reached through madeChoice only when neither yes nor no
	 * is set, so the queued type is "0".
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
	
	/**
	 * Scores a right quiz answer. It stores the options with noteAnswer, applies the big XP raise
	 * and starts the correct banner with the +20 icon. It then closes the question and shows the
	 * answer badge, whose animation restarts from zero.
	 */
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
		m_bShowingCorrectBig = true;
		m_TimerShowResult = System.currentTimeMillis();
		
		m_bShowQuestion = false;
		m_MainActivity.setTextQuestionsInvisible();
		
		m_bShowAnswer = true;
		m_AnswerTimer = System.currentTimeMillis();
		m_AnswerTime = 0.0f;
	}
	
	/**
	 * Scores a wrong quiz answer the same way, with the error sound, the wrong banner and the -15
	 * icon, and applies the big XP drop.
	 */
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
	
	/**
	 * Drops the current image so the next doDraw frame takes the next queued card.
	 */
	public void toNextImage()
	{
		if (m_CurrentBitmap!=null)
			m_CurrentBitmap.recycle();
		m_CurrentBitmap = null;
	}
	
	/**
	 * Drops references to the holder, context, activity and every drawable. doDraw and
	 * onTouchEvent read these fields, so the view must not draw or take touches after this call.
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
	

	/**
	 * Draws one frame in layers: background and veil, then the card or question card at its drag
	 * or fly-out position, result banner, title and choice icons. After these come the menu and
	 * chat buttons, the opened menu, the like button, the congrats overlay, the god icon, and last
	 * the top badges and disagree panel. Nearly every element is shifted sideways by offsethide,
	 * the current slide offset.
	 */
	public void doDraw(Canvas canvas) {

		mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
		mCustomImage.draw(canvas);

		// Timestamp of this frame; later sections still read the clock themselves.
		long timestamp = System.currentTimeMillis();

		float diftime = timestamp - m_LastTime;
		float f = diftime / 1000;

		if (m_LastTime == 0) {

		}

		m_LastTime = timestamp;

		float proc = 0;

		// Slide offset as a fraction of the width. On entry it falls from 1 to 0 over 300 ms,
		// bringing the screen in from the right; when leaving it runs from 0 to -1 (to +1 for
		// register) over 300 ms. Example: 150 ms into the gallery move, proc is -0.5, so a 1080-px
		// screen is drawn 540 px to the left.
		if (m_bShow) {
			float diftimeabout = timestamp - m_ShowTime;
			diftimeabout /= 300;
			if (diftimeabout > 1) {
				diftimeabout = 1;
				// The entry slide ends here and the score view is shown.
				m_bShow = false;
                this.m_MainActivity.setScoreVisible();
                this.m_MainActivity.setTextPosition((int) (canvasWidth * proc), 1.f);
			}
            else
                this.m_MainActivity.setTextPosition((int) (canvasWidth * proc), 0.f);
			proc = 1 - diftimeabout;
		} else if (m_MoveToAbout != 0) {
			float diftimeabout = timestamp - m_MoveToAboutTime;
			diftimeabout /= 300;
			proc = -diftimeabout;
			if (proc < -1) {
				// Once the slide has passed a full width, the finished move is published through
				// the volatile field. The branch keeps running on later frames, so the value keeps
				// being written.
				m_MovedToAbout = 1;
			}
		} else if (m_MoveToChat != 0) {
			float diftimeabout = timestamp - m_MoveToChatTime;
			diftimeabout /= 300;
			proc = -diftimeabout;
			if (proc < -1) {
				m_MovedToChat = 1;
			}
		} else if (m_MoveToRegister != 0) {
			float diftimeabout = timestamp - m_MoveToRegisterTime;
			diftimeabout /= 300;
			// Register slides the other way, to the right.
			proc = diftimeabout;
			if (proc >= 1) {
				m_MovedToRegister = 1;
			}
		} else if (m_MoveToGallery != 0) {
			float diftimeabout = timestamp - m_MoveToGalleryTime;
			diftimeabout /= 300;
			proc = -1 * diftimeabout;
			if (proc <= -1) {
				m_MovedToGallery = 1;
			}
		} else if (m_MoveToWin != 0) {
			float diftimeabout = timestamp - m_MoveToWinTime;
			diftimeabout /= 300;
			proc = -1 * diftimeabout;
			if (proc <= -1) {
				m_MovedToWin = 1;
			}
		} else if (m_MoveToInvite != 0) {
			float diftimeabout = timestamp - m_MoveToInviteTime;
			diftimeabout /= 300;
			proc = -1 * diftimeabout;
			if (proc <= -1) {
				m_MovedToInvite = 1;
			}
		} else if (m_MoveToStatistics != 0) {
			float diftimeabout = timestamp - m_MoveToStatisticsTime;
			diftimeabout /= 300;
			proc = -1 * diftimeabout;
			if (proc <= -1) {
				m_MovedToStatistics = 1;
			}
		} else if (m_MoveToLeaderboard != 0) {
			float diftimeabout = timestamp - m_MoveToLeaderboardTime;
			diftimeabout /= 300;
			proc = -1 * diftimeabout;
			if (proc <= -1) {
				m_MovedToLeaderboard = 1;
			}
		}
        else
            this.m_MainActivity.setScoreVisible();

		// Added to the x of nearly every element below.
		int offsethide = (int) (canvasWidth * proc);

		// Veil alpha: the white layer sits at 100 of 255 while the screen is still and fades to 0
		// as a slide completes.
		float backalpha = proc;
		if (backalpha < 0) {
			backalpha *= -1;
		}

		if (backalpha < 0) {
			backalpha = 0;
		} else if (backalpha > 1) {
			backalpha = 1;
		}

		m_DisagreeBack.setAlpha((int) (100 * (1 - backalpha)));
		m_DisagreeBack.setBounds(0, 0, canvasWidth, canvasHeight);
		m_DisagreeBack.draw(canvas);

		// Halo strength from 0 to 1 for each icon, set by whichever card branch runs below.
		float iconyesproc = 0;
		float iconnoproc = 0;
		float iconmaybeproc = 0;
		float iconqu4proc = 0;

                        // A loaded card ends the loading wait, so the loading text waits two
                        // seconds again the next time the queue runs dry.
                        if (m_CurrentBitmap != null)
                            m_bLoadingShown = false;

		// Quiz mode draws the question card instead of the image. One branch per committed
		// direction moves it off screen, an idle branch pulses it, and a drag branch draws the
		// smaller check card under the finger.
		if (m_bShowQuestion) {
			// Yes: the card moves further right on each frame. Once its left edge reaches 1.4
			// canvas widths the answer is scored, and the flag is cleared so it is scored only
			// once.
			if (m_bChoosenYes) {
				float diftimechoosen = System.currentTimeMillis()
						/ m_TimeChoosen;
				m_TimeChoosen = System.currentTimeMillis();
				diftimechoosen /= 14;
				m_DraggingX += canvasWidth * diftimechoosen;
				float dragoffsetx = m_DraggingX - m_CurrentMouseX;
				float dragoffsety = m_DraggingY - m_CurrentMouseY;
				// Upward offsets are clamped so the card does not rise while flying out sideways.
				if (dragoffsety < 0) {
					dragoffsety = 0;
				}
				float dragdistance = (float) Math.sqrt(dragoffsety
						* dragoffsety + dragoffsetx * dragoffsetx);
				float procdistance = dragdistance / canvasWidth
						* 3.0f;
				float procdistance2 = procdistance;
				if (procdistance > 1) {
					procdistance = 1;
				}
				int i = (int) (255.0f * (1.0f - procdistance));

				Rect dst = new Rect();
				// The question card is 0.45 of the width, centred with a small shift to the right
				// and placed a little below the vertical centre.
				float landcoverwidth = canvasWidth
						* 0.45f;
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;

				offsetx *= 0.5f;
				offsety *= 0.51f;
				offsetx += landcoverwidth * 0.05f + (int) dragoffsetx;
				offsety += landcoverwidth * 0.25f + (int) dragoffsety;
				dst.left = (int) offsetx + offsethide;
				dst.top = (int) offsety;
				dst.bottom = (int) (offsety + landcoverwidth);
				dst.right = (int) (offsetx + landcoverwidth) + offsethide;

				m_Question.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Question.draw(canvas);

				if (dst.left >= canvasWidth
						+ canvasWidth * 0.4f) {
					madeChoiceAnswer();
					m_bChoosenYes = false;
					m_bDragging = false;
				}
				// The halo strength follows the distance, scaled by 0.4 while the card flies.
				iconyesproc = procdistance2 * 0.4f;
				if (iconyesproc > 1) {
					iconyesproc = 1;
				}
			} else if (m_bChoosenNo) {
				float diftimechoosen = System.currentTimeMillis()
						/ m_TimeChoosen;
				m_TimeChoosen = System.currentTimeMillis();
				diftimechoosen /= 14;
				float dragoffsetx = m_DraggingX - m_CurrentMouseX;
				float dragoffsety = m_DraggingY - m_CurrentMouseY;
				if (dragoffsety < 0) {
					dragoffsety = 0;
				}

				m_DraggingX -= canvasWidth * diftimechoosen;

				float dragdistance = (float) Math.sqrt(dragoffsety
						* dragoffsety + dragoffsetx * dragoffsetx);
				float procdistance = dragdistance / canvasWidth * 3.0f;
				float procdistance2 = procdistance;

				Rect dst = new Rect();
				float landcoverwidth = canvasWidth
						* 0.45f;
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;
				offsetx *= 0.5f;
				offsety *= 0.51f;
				offsetx += landcoverwidth * 0.05f + (int) dragoffsetx;
				offsety += landcoverwidth * 0.25f + (int) dragoffsety;
				dst.left = (int) offsetx + offsethide;
				dst.top = (int) offsety;
				dst.bottom = (int) (offsety + landcoverwidth);
				dst.right = (int) (offsetx + landcoverwidth) + offsethide;

				m_Question.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Question.draw(canvas);

				if (dst.right <= 0.0f - canvasWidth
						* 0.4f) {
					madeChoiceAnswer();
					m_bChoosenNo = false;
					m_bDragging = false;
				}
				iconnoproc = procdistance2 * 0.4f;
				if (iconnoproc > 1) {
					iconnoproc = 1;
				}
			} else if (m_bChoosenMaybe) {
				float diftimechoosen = System.currentTimeMillis()
						/ m_TimeChoosen;
				m_TimeChoosen = System.currentTimeMillis();
				diftimechoosen /= 14;
				m_DraggingY += canvasWidth * diftimechoosen;
				float dragoffsetx = m_DraggingX - m_CurrentMouseX;
				float dragoffsety = m_DraggingY - m_CurrentMouseY;
				if (dragoffsety < 0) {
					dragoffsety = 0;
				}
				float dragdistance = (float) Math.sqrt(dragoffsety
						* dragoffsety + dragoffsetx * dragoffsetx);
				float procdistance = dragdistance / canvasWidth * 3.0f;
				float procdistance2 = procdistance;
				if (procdistance > 1) {
					procdistance = 1;
				}
				int i = (int) (255.0f * (1.0f - procdistance));

				Rect dst = new Rect();
				float landcoverwidth = canvasWidth
						* 0.45f;
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;

				offsetx *= 0.5f;
				offsety *= 0.51f;
				offsetx += landcoverwidth * 0.05f + (int) dragoffsetx;
				offsety += landcoverwidth * 0.25f + (int) dragoffsety;
				dst.left = (int) offsetx + offsethide;
				dst.top = (int) offsety;
				dst.bottom = (int) (offsety + landcoverwidth);
				dst.right = (int) (offsetx + landcoverwidth) + offsethide;

				m_Question.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Question.draw(canvas);

				if (dst.top >= canvasHeight
						+ canvasWidth * 0.4f) {
					madeChoiceAnswer();
					m_bChoosenMaybe = false;
					m_bDragging = false;
				}
				iconmaybeproc = procdistance2 * 0.4f;
				if (iconmaybeproc > 1) {
					iconmaybeproc = 1;
				}
			} else if (m_bChoosenQuestion4) {
				float diftimechoosen = System.currentTimeMillis()
						/ m_TimeChoosen;
				m_TimeChoosen = System.currentTimeMillis();
				diftimechoosen /= 14;
				m_DraggingY -= canvasWidth * diftimechoosen;
				float dragoffsetx = m_DraggingX - m_CurrentMouseX;
				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				float dragdistance = (float) Math.sqrt(dragoffsety
						* dragoffsety + dragoffsetx * dragoffsetx);
				float procdistance = dragdistance / canvasWidth * 3.0f;
				float procdistance2 = procdistance;
				if (procdistance > 1) {
					procdistance = 1;
				}
				int i = (int) (255.0f * (1.0f - procdistance));

				Rect dst = new Rect();
				float landcoverwidth = canvasWidth
						* 0.45f;
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;

				offsetx *= 0.5f;
				offsety *= 0.51f;
				offsetx += landcoverwidth * 0.05f + (int) dragoffsetx;
				offsety += landcoverwidth * 0.25f + (int) dragoffsety;
				dst.left = (int) offsetx + offsethide;
				dst.top = (int) offsety;
				dst.bottom = (int) (offsety + landcoverwidth);
				dst.right = (int) (offsetx + landcoverwidth) + offsethide;

				m_Question.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Question.draw(canvas);

				if (dst.top <= -canvasWidth
						* 0.4f) {
					madeChoiceAnswer();
					m_bChoosenQuestion4 = false;
					m_bDragging = false;
				}
				iconmaybeproc = procdistance2 * 0.4f;
				if (iconmaybeproc > 1) {
					iconmaybeproc = 1;
				}
			} else if (!m_bDragging) {
				Rect dst = new Rect();

				float landcoverwidth = canvasWidth
						* 0.45f;
				long diftimer = System.currentTimeMillis() - m_QuestionTimer;
				if (diftimer < 200) {
					float proctime = ((float) diftimer) / 200.0f;
					landcoverwidth += canvasWidth * 0.1f
							* proctime;
				} else if (diftimer < 400) {
					float proctime = ((float) (diftimer - 200)) / 200.0f;
					landcoverwidth += canvasWidth * 0.1f
							* (1.0f - proctime);
				}
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;

				offsetx *= 0.5f;
				offsety *= 0.51f;
				offsetx += landcoverwidth * 0.05f;
				offsety += landcoverwidth * 0.25f;
				dst.left = (int) offsetx + offsethide;
				dst.top = (int) offsety;
				dst.bottom = (int) (offsety + landcoverwidth);
				dst.right = (int) (offsetx + landcoverwidth) + offsethide;

				m_Question.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Question.draw(canvas);

                // The prompt text is shown only while the card rests.
                this.m_MainActivity.setTextQuestionTitleVisible();
			} else {

                // While dragging, the prompt hides. A smaller check card, 0.35 of the width,
                // follows the finger, and the slide hint fades as the drag grows.
                this.m_MainActivity.setTextQuestionTitleInvisible();
				float dragoffsetx = m_DraggingX - m_CurrentMouseX;
				float dragoffsety = m_DraggingY - m_CurrentMouseY;

				float dragdistance = (float) Math.sqrt(dragoffsety
						* dragoffsety + dragoffsetx * dragoffsetx);
				float procdistance = dragdistance / canvasWidth * 3.0f;
				float procdistance2 = procdistance;
				if (procdistance > 1) {
					procdistance = 1;
				}
				int alpha = (int) (255.0f * (1.0f - procdistance));

				Rect dst = new Rect();
				float landcoverwidth = canvasWidth
						* 0.35f;
				float offsetx = canvasWidth - landcoverwidth;
				float offsety = canvasHeight - landcoverwidth;

				offsetx *= 0.5f;
				offsety *= 0.55f;
				dst.left = (int) offsetx + offsethide + (int) dragoffsetx;
				dst.top = (int) offsety + (int) dragoffsety;
				dst.bottom = (int) (offsety + landcoverwidth)
						+ (int) dragoffsety;
				dst.right = (int) (offsetx + landcoverwidth) + offsethide
						+ (int) dragoffsetx;

				m_Check.setBounds(dst.left, dst.top,
						(int) (dst.left + landcoverwidth),
						(int) (dst.top + landcoverwidth));
				m_Check.draw(canvas);

				float slidesize = canvasWidth * 0.8f;
				float slideoffsest = (canvasWidth - slidesize) * 0.5f;
				float slidey = canvasHeight * 0.30f;
				m_TextSlide.setBounds((int) slideoffsest + offsethide,
						(int) slidey,
						(int) slidesize + (int) slideoffsest + offsethide,
						(int) slidey + (int) slidesize);
				m_TextSlide.setAlpha(alpha);
				m_TextSlide.draw(canvas);

				float dragoffsetyp = dragoffsety;
				if (dragoffsetyp < 0) {
					dragoffsetyp *= -1;
				}

				// The dominant axis picks the halo. Horizontal gives no or yes; vertical gives
				// maybe downward or the fourth answer upward.
				if (dragoffsetx < 0) {
					if (dragoffsetx * -1 > dragoffsetyp) {
						iconnoproc = procdistance2 * 1.0f;
						if (iconnoproc > 1) {
							iconnoproc = 1;
						}
					} else {
						if (dragoffsety > 0) {
							iconmaybeproc = procdistance2 * 1.0f;
							if (iconmaybeproc > 1) {
								iconmaybeproc = 1;
							}
						} else {
							iconqu4proc = procdistance2 * 1.0f;
							if (iconqu4proc > 1) {
								iconqu4proc = 1;
							}
						}
					}
				} else {
					if (dragoffsetx > dragoffsetyp) {
						iconyesproc = procdistance2 * 1.0f;
						if (iconyesproc > 1) {
							iconyesproc = 1;
						}
					} else {
						if (dragoffsety > 0) {
							iconmaybeproc = procdistance2 * 1.0f;
							if (iconmaybeproc > 1) {
								iconmaybeproc = 1;
							}
						} else {
							iconqu4proc = procdistance2 * 1.0f;
							if (iconqu4proc > 1) {
								iconqu4proc = 1;
							}
						}
					}
				}

			}
		} else if (m_CurrentBitmap == null) {

			// No image yet: after two seconds without one the loading text appears, and each frame
			// tries to take the head of MainActivity's queue.
			if (!m_bCongratsOpening && !m_bShowQuestion) {
				if (!m_bLoadingShown) {
					m_bLoadingShown = true;
					m_LoadingTimer = System.currentTimeMillis();
				} else {
					if (System.currentTimeMillis() - m_LoadingTimer > 2000) {
						float loadingsize = canvasWidth
								* 0.6f;
						float loadingoffsetx = (canvasWidth * 0.2f);
						float loadingy = (canvasHeight - loadingsize) * 0.5f
								+ (loadingsize * 0.4f);
						m_TextLoading.setBounds((int) loadingoffsetx
								+ offsethide, (int) loadingy, (int) loadingoffsetx
								+ (int) loadingsize + offsethide, (int) loadingy
								+ (int) loadingsize);
						m_TextLoading.draw(canvas);
					}
				}

				int size = 0;
				// The seven queues are parallel lists. Reading and removing index 0 of each under
				// the m_LandCovers lock keeps them aligned for the next reader.
				synchronized (m_MainActivity.m_LandCovers) {
					size = m_MainActivity.m_LandCovers.size();
				}

				if (size > 0) {
					synchronized (m_MainActivity.m_LandCovers) {
						Bitmap bmp = m_MainActivity.m_LandCovers.get(0);
						m_landid = m_MainActivity.m_LandCoversId.get(0);
						m_landtype = m_MainActivity.m_LandCoversTypes.get(0);
						m_landcountry = m_MainActivity.m_LandCoversCountries.get(0);
						m_landlat = m_MainActivity.m_LandCoversLat.get(0);
						m_landlng = m_MainActivity.m_LandCoversLng.get(0);
						m_landzoom = m_MainActivity.m_LandCoversZoom.get(0);
						m_MainActivity.m_LandCovers.remove(0);
						m_MainActivity.m_LandCoversId.remove(0);
						m_MainActivity.m_LandCoversTypes.remove(0);
						m_MainActivity.m_LandCoversCountries.remove(0);
						m_MainActivity.m_LandCoversLat.remove(0);
						m_MainActivity.m_LandCoversLng.remove(0);
						m_MainActivity.m_LandCoversZoom.remove(0);
						
						// The bitmap now belongs to this view, which recycles it when the card is
						// done.
						m_CurrentBitmap = bmp;

						m_MainActivity.setTextContry(m_landcountry);
						m_MainActivity.showTextCountry();

						// Starts the response timer read by madeCorrect, madeWrong and madeMaybe.
						m_Timer = System.currentTimeMillis();
					}
				}
			}
		} else if (m_bChoosenYes) {
			float diftimechoosen = System.currentTimeMillis() / m_TimeChoosen;
			m_TimeChoosen = System.currentTimeMillis();
			diftimechoosen /= 14;
			m_DraggingX += canvasWidth * diftimechoosen;
			float dragoffsetx = m_DraggingX - m_CurrentMouseX;
			float dragoffsety = m_DraggingY - m_CurrentMouseY;
			if (dragoffsety < 0) {
				dragoffsety = 0;
			}
			float dragdistance = (float) Math.sqrt(dragoffsety * dragoffsety
					+ dragoffsetx * dragoffsetx);
			float procdistance = dragdistance / canvasWidth * 3.0f;
			float procdistance2 = procdistance;
			if (procdistance > 1) {
				procdistance = 1;
			}
			int i = (int) (255.0f * (1.0f - procdistance));

			Rect dst = new Rect();
			float landcoverwidth = canvasWidth * 0.6f;
			float offsetx = canvasWidth - landcoverwidth;
			float offsety = canvasHeight - landcoverwidth;

			offsetx *= 0.5f;
			offsety *= 0.5f;
			dst.left = (int) offsetx + offsethide + (int) dragoffsetx;
			dst.top = (int) offsety + (int) dragoffsety;
			dst.bottom = (int) (offsety + landcoverwidth) + (int) dragoffsety;
			dst.right = (int) (offsetx + landcoverwidth) + offsethide
					+ (int) dragoffsetx;

			canvas.drawBitmap(m_CurrentBitmap, null, dst, null);

			if (dst.left >= canvasWidth + canvasWidth * 0.4f) {
				madeChoice();
				m_bChoosenYes = false;
				m_bDragging = false;
			}

			iconyesproc = procdistance2 * 0.4f;
			if (iconyesproc > 1) {
				iconyesproc = 1;
			}
		} else if (m_bChoosenNo) {
			// Rated card flying left, scored once its right edge is 0.4 widths past the left side.
			float diftimechoosen = System.currentTimeMillis() / m_TimeChoosen;
			m_TimeChoosen = System.currentTimeMillis();
			diftimechoosen /= 14;
			float dragoffsetx = m_DraggingX - m_CurrentMouseX;
			float dragoffsety = m_DraggingY - m_CurrentMouseY;
			if (dragoffsety < 0) {
				dragoffsety = 0;
			}

			float landcoverwidth = canvasWidth * 0.6f;
			float offsetx = canvasWidth - landcoverwidth;
			float offsety = canvasHeight - landcoverwidth;

			m_DraggingX -= canvasWidth * diftimechoosen;

			float dragdistance = (float) Math.sqrt(dragoffsety * dragoffsety
					+ dragoffsetx * dragoffsetx);
			float procdistance = dragdistance / canvasWidth * 3.0f;
			float procdistance2 = procdistance;
			Rect dst = new Rect();
			offsetx *= 0.5f;
			offsety *= 0.5f;
			dst.left = (int) offsetx + offsethide + (int) dragoffsetx;
			dst.top = (int) offsety + (int) dragoffsety;
			dst.bottom = (int) (offsety + landcoverwidth) + (int) dragoffsety;
			dst.right = (int) (offsetx + landcoverwidth) + offsethide
					+ (int) dragoffsetx;

			canvas.drawBitmap(m_CurrentBitmap, null, dst, null);

			if (dst.right <= 0.0f - canvasWidth * 0.4f) {
				madeChoice();
				m_bChoosenNo = false;
				m_bDragging = false;
			}

			iconnoproc = procdistance2 * 0.4f;
			if (iconnoproc > 1) {
				iconnoproc = 1;
			}
		} else if (m_bChoosenMaybe) {
			// Rated card flying down, scored once its top is 0.4 widths below the bottom.
			float diftimechoosen = System.currentTimeMillis() / m_TimeChoosen;
			m_TimeChoosen = System.currentTimeMillis();
			diftimechoosen /= 14;
			m_DraggingY += canvasWidth * diftimechoosen;
			float dragoffsetx = m_DraggingX - m_CurrentMouseX;
			float dragoffsety = m_DraggingY - m_CurrentMouseY;
			if (dragoffsety < 0) {
				dragoffsety = 0;
			}
			float dragdistance = (float) Math.sqrt(dragoffsety * dragoffsety
					+ dragoffsetx * dragoffsetx);
			float procdistance = dragdistance / canvasWidth * 3.0f;
			float procdistance2 = procdistance;
			if (procdistance > 1) {
				procdistance = 1;
			}
			int i = (int) (255.0f * (1.0f - procdistance));

			Rect dst = new Rect();
			float landcoverwidth = canvasWidth * 0.6f;
			float offsetx = canvasWidth - landcoverwidth;
			float offsety = canvasHeight - landcoverwidth;

			offsetx *= 0.5f;
			offsety *= 0.5f;
			dst.left = (int) offsetx + offsethide + (int) dragoffsetx;
			dst.top = (int) offsety + (int) dragoffsety;
			dst.bottom = (int) (offsety + landcoverwidth) + (int) dragoffsety;
			dst.right = (int) (offsetx + landcoverwidth) + offsethide
					+ (int) dragoffsetx;

			canvas.drawBitmap(m_CurrentBitmap, null, dst, null);

			if (dst.top >= canvasHeight + canvasWidth * 0.4f) {
				madeChoice();
				m_bChoosenMaybe = false;
				m_bDragging = false;
			}

			iconmaybeproc = procdistance2 * 0.4f;
			if (iconmaybeproc > 1) {
				iconmaybeproc = 1;
			}
		} else if (!m_bDragging) {
			// A resting card fills the full width with its top at 22 percent of the height; the
			// centring computed first is overwritten for y.
			Rect dst = new Rect();

			float landcoverwidth = canvasWidth * 1.0f;
			float offsetx = canvasWidth - landcoverwidth;
			float offsety = canvasHeight - landcoverwidth;
			offsetx *= 0.5f;
			offsety *= 0.5f;

			offsety = canvasHeight * 0.22f;

			dst.left = (int) offsetx + offsethide;
			dst.top = (int) offsety;
			dst.bottom = (int) (offsety + landcoverwidth);
			dst.right = (int) (offsetx + landcoverwidth) + offsethide;

			canvas.drawBitmap(m_CurrentBitmap, null, dst, null);

		} else {
			// A dragged card shrinks to 0.6 of the width and follows the finger. The slide hint
			// and the three arrows fade with alpha 255 × (1 − 3d / width) and vanish at a third of
			// the width. Example: a 180-px drag on a 1080 canvas gives alpha 127.
			float dragoffsetx = m_DraggingX - m_CurrentMouseX;
			float dragoffsety = m_DraggingY - m_CurrentMouseY;
			if (dragoffsety < 0) {
				dragoffsety = 0;
			}
			float dragdistance = (float) Math.sqrt(dragoffsety * dragoffsety
					+ dragoffsetx * dragoffsetx);
			float procdistance = dragdistance / canvasWidth * 3.0f;
			float procdistance2 = procdistance;
			if (procdistance > 1) {
				procdistance = 1;
			}
			int i = (int) (255.0f * (1.0f - procdistance));

			Rect dst = new Rect();
			float landcoverwidth = canvasWidth * 0.6f;
			float offsetx = canvasWidth - landcoverwidth;
			float offsety = canvasHeight - landcoverwidth;

			offsetx *= 0.5f;
			offsety *= 0.5f;
			dst.left = (int) offsetx + offsethide + (int) dragoffsetx;
			dst.top = (int) offsety + (int) dragoffsety;
			dst.bottom = (int) (offsety + landcoverwidth) + (int) dragoffsety;
			dst.right = (int) (offsetx + landcoverwidth) + offsethide
					+ (int) dragoffsetx;

			canvas.drawBitmap(m_CurrentBitmap, null, dst, null);

			float slidesize = canvasWidth * 0.8f;
			float slideoffsest = (canvasWidth - slidesize) * 0.5f;
			float slidey = canvasHeight * 0.22f;
			m_TextSlide.setBounds((int) slideoffsest + offsethide, (int) slidey,
					(int) slidesize + (int) slideoffsest + offsethide,
					(int) slidey + (int) slidesize);
			m_TextSlide.setAlpha(i);
			m_TextSlide.draw(canvas);

			float arrowsize = canvasWidth * 0.15f;
			float arrowdownx = canvasWidth * 0.5f - arrowsize * 0.4f
					- arrowsize * 0.1f;
			float arrowdowny = canvasHeight * 0.5f + landcoverwidth * 0.5f;
			m_ArrowDown.setBounds((int) arrowdownx + offsethide,
					(int) arrowdowny, (int) arrowsize + (int) arrowdownx
							+ offsethide, (int) arrowdowny + (int) arrowsize);
			m_ArrowDown.setAlpha(i);
			m_ArrowDown.draw(canvas);

			float arrowleftx = canvasWidth * 0.5f - landcoverwidth * 0.5f
					- arrowsize * 0.2f;
			float arrowlefty = canvasHeight * 0.5f - arrowsize * 0.45f;
			m_ArrowLeft.setBounds((int) arrowleftx + offsethide,
					(int) arrowlefty, (int) arrowsize + (int) arrowleftx
							+ offsethide, (int) arrowlefty + (int) arrowsize);
			m_ArrowLeft.setAlpha(i);
			m_ArrowLeft.draw(canvas);

			float arrowrightx = canvasWidth * 0.5f + landcoverwidth * 0.5f
					- arrowsize * 0.9f;
			float arrowrighty = canvasHeight * 0.5f - arrowsize * 0.45f;
			m_ArrowRight.setBounds((int) arrowrightx + offsethide,
					(int) arrowrighty, (int) arrowsize + (int) arrowrightx
							+ offsethide, (int) arrowrighty + (int) arrowsize);
			m_ArrowRight.setAlpha(i);
			m_ArrowRight.draw(canvas);

			// Halo strength is 0.4 times the scaled distance, capped at 1. Because the offset here
			// is never negative, a mostly vertical drag lights maybe.
			if (dragoffsetx < 0) {
				if (dragoffsetx * -1 > dragoffsety) {
					iconnoproc = procdistance2 * 0.4f;
					if (iconnoproc > 1) {
						iconnoproc = 1;
					}
				} else {
					iconmaybeproc = procdistance2 * 0.4f;
					if (iconmaybeproc > 1) {
						iconmaybeproc = 1;
					}
				}
			} else {
				if (dragoffsetx > dragoffsety) {
					iconyesproc = procdistance2 * 0.4f;
					if (iconyesproc > 1) {
						iconyesproc = 1;
					}
				} else {
					iconmaybeproc = procdistance2 * 0.4f;
					if (iconmaybeproc > 1) {
						iconmaybeproc = 1;
					}
				}
			}
		}

		// Result banner: it slides in from the left over 400 ms, rests for 1500 ms and slides out
		// to the right over 400 ms. proctitle fades the game title while the banner is up.
		float resultx = -canvasWidth;
		float proctitle = 1;

		if (m_bOpeningResult) {
			float timeopening = System.currentTimeMillis() - m_TimerShowResult;
			float procresult = timeopening / 400.0f;
			if (procresult > 1) {
				procresult = 1;
				// The phase timer restarts at each change, so each phase is measured from its own
				// start.
				m_bShowingResult = true;
				m_bOpeningResult = false;
				m_TimerShowResult = System.currentTimeMillis();
			}
			proctitle = 1 - procresult;
			resultx = -canvasWidth * (1 - procresult);
		} else if (m_bShowingResult) {
			float timeopening = System.currentTimeMillis() - m_TimerShowResult;
			float procresult = timeopening / 1500.0f;
			if (procresult > 1) {
				m_bShowingResult = false;
				m_bClosingResult = true;
				m_TimerShowResult = System.currentTimeMillis();
			}
			proctitle = 0;
			resultx = 0;
		} else if (m_bClosingResult) {
			float timeopening = System.currentTimeMillis() - m_TimerShowResult;
			float procresult = timeopening / 400.0f;
			if (procresult > 1) {
				procresult = 1;
				m_bShowingResult = false;
				m_bOpeningResult = false;
				m_bClosingResult = false;
			}
			proctitle = procresult;
			resultx = canvasWidth * procresult;
		}
		// The score-change icon sits after the score text and moves right as XP gains digits.
		// Example: XP 250 gives 0.35 + 0.22 = 0.57 of the width.
		float plusonesize = canvasHeight * 0.036f;
		float plusonex = canvasWidth * 0.53f;
		if (m_MainActivity.m_XP < 10) {
			plusonex = canvasWidth * 0.31f;
		} else if (m_MainActivity.m_XP < 100) {
			plusonex = canvasWidth * 0.33f;
		} else if (m_MainActivity.m_XP < 1000) {
			plusonex = canvasWidth * 0.35f;
		} else if (m_MainActivity.m_XP < 10000) {
			plusonex = canvasWidth * 0.39f;
		} else if (m_MainActivity.m_XP < 100000) {
			plusonex = canvasWidth * 0.42f;
		} else if (m_MainActivity.m_XP < 1000000) {
			plusonex = canvasWidth * 0.44f;
		} else if (m_MainActivity.m_XP < 10000000) {
			plusonex = canvasWidth * 0.46f;
		}

		float plusoney = canvasHeight * 0.029f;

		plusonex += canvasWidth * 0.22f;

		// Banner and score-change icon. The icon's alpha rises as the title fades, so it shows
		// while the banner is on screen.
		if (m_bOpeningResult || m_bShowingResult || m_bClosingResult) {
			if (m_bShowingCorrect) {
				float titlecorrect = canvasWidth * 0.7f;
				float titlecorrectoffset = (canvasWidth - titlecorrect) * 0.5f;
				float correctoffsety = canvasHeight * 0.103f;
				m_TextCorrect
						.setBounds((int) titlecorrectoffset + offsethide
								+ (int) resultx, (int) correctoffsety,
								(int) titlecorrect + (int) titlecorrectoffset
										+ offsethide + (int) resultx,
								(int) correctoffsety + (int) titlecorrect);
				m_TextCorrect.draw(canvas);

				if (!m_bShowingCorrectBig) {
					m_PlusOne.setBounds((int) plusonex + offsethide,
							(int) plusoney, (int) plusonesize
									+ (int) plusonex + offsethide,
							(int) plusoney + (int) plusonesize);
					m_PlusOne.setAlpha((int) (255 * (1 - proctitle)));
					m_PlusOne.draw(canvas);
				} else {
					// +20 is drawn 1.5 times larger and raised a little; -15 below is drawn 1.3
					// times larger.
					plusoney -= 0.15f * plusonesize;
					plusonesize *= 1.5f;
					m_Plus20.setBounds((int) plusonex + offsethide,
							(int) plusoney, (int) plusonesize
									+ (int) plusonex + offsethide,
							(int) plusoney + (int) plusonesize);
					m_Plus20.setAlpha((int) (255 * (1 - proctitle)));
					m_Plus20.draw(canvas);
				}
			} else {
				float titlewrong = canvasWidth * 0.7f;
				float titlewrongoffset = (canvasWidth - titlewrong) * 0.5f;
				float wrongoffsety = canvasHeight * 0.103f;
				m_TextWrong.setBounds((int) titlewrongoffset + offsethide
						+ (int) resultx, (int) wrongoffsety, (int) titlewrong
						+ (int) titlewrongoffset + offsethide + (int) resultx,
						(int) wrongoffsety + (int) titlewrong);
				m_TextWrong.draw(canvas);
				if (!m_bShowingCorrectBig) {
					m_MinusOne.setBounds((int) plusonex + offsethide,
							(int) plusoney, (int) plusonesize
									+ (int) plusonex + offsethide,
							(int) plusoney + (int) plusonesize);
					m_MinusOne.setAlpha((int) (255 * (1 - proctitle)));
					m_MinusOne.draw(canvas);
				} else {
					plusonesize *= 1.3f;
					m_Minus15.setBounds((int) plusonex + offsethide,
							(int) plusoney, (int) plusonesize
									+ (int) plusonex + offsethide,
							(int) plusoney + (int) plusonesize);
					m_Minus15.setAlpha((int) (255 * (1 - proctitle)));
					m_Minus15.draw(canvas);
				}
			}
		}
		float titlesize = canvasWidth * 0.9f;
		float titeloffset = (canvasWidth - titlesize) * 0.5f;
		float titley = canvasHeight * 0.09f;
		// The title shares the banner's space and is hidden in quiz mode.
		if (!m_bShowQuestion) {
			m_SpriteTitle.setBounds((int) titeloffset + offsethide,
					(int) titley, (int) titlesize + (int) titeloffset
							+ offsethide, (int) titley + (int) titlesize);
			m_SpriteTitle.setAlpha((int) (255 * proctitle));
			m_SpriteTitle.draw(canvas);
		}

		// The yes icon grows from 0.2 to 0.4 of the width with its halo strength.
		float iconsize = canvasWidth * 0.2f + canvasWidth * 0.2f
				* iconyesproc;
		float yesoffset = canvasWidth - iconsize;
		yesoffset += iconsize * 0.1f;
		float yesy = canvasHeight * 0.5f - 0.36f * iconsize;

		if (!m_bShowQuestion) {
			// While the disagree panel is open, only the icon of the disputed choice is drawn,
			// with a full halo: yes for type 1, no for type 2.
			if (!m_bShowDisagreeMessage || m_DisagreeType == 1) {

				m_IconYesHalo.setBounds((int) yesoffset + offsethide, (int) yesy,
						(int) iconsize + (int) yesoffset + offsethide,
						(int) yesy + (int) iconsize);
				m_IconYesHalo.setAlpha((int) (255.0f * iconyesproc));
				if (m_bYesTouched || m_bShowDisagreeMessage) {
					m_IconYesHalo.setAlpha(255);
				}
				m_IconYesHalo.draw(canvas);

				m_IconYes.setBounds((int) yesoffset + offsethide, (int) yesy,
						(int) iconsize + (int) yesoffset + offsethide,
						(int) yesy + (int) iconsize);
				m_IconYes.draw(canvas);

			}

			float iconsizeno = canvasWidth * 0.2f + canvasWidth * 0.2f
					* iconnoproc;
			float nooffset = iconsizeno * -0.1f;
			float noy = canvasHeight * 0.5f - 0.4f * iconsizeno;
			if (!m_bShowDisagreeMessage || m_DisagreeType == 2) {
				m_IconNoHalo.setBounds((int) nooffset + offsethide, (int) noy,
						(int) iconsizeno + (int) nooffset + offsethide,
						(int) noy + (int) iconsizeno);
				m_IconNoHalo.setAlpha((int) (255.0f * iconnoproc));
				if (m_bNoTouched || m_bShowDisagreeMessage) {
					m_IconNoHalo.setAlpha(255);
				}
				m_IconNoHalo.draw(canvas);

				m_IconNo.setBounds((int) nooffset + offsethide, (int) noy,
						(int) iconsizeno + (int) nooffset + offsethide,
						(int) noy + (int) iconsizeno);
				m_IconNo.draw(canvas);

			}

			// Maybe is hidden under the opened menu and under the disagree panel.
			if (!m_bShowDisagreeMessage && !m_bMenuOpened) {
				float iconsizemaybe = canvasWidth * 0.19f + canvasWidth
						* 0.2f * iconmaybeproc;
				float maybeoffset = canvasWidth * 0.5f - 0.47f * iconsizemaybe;
				float maybey = canvasHeight - 0.93f * iconsizemaybe;
				m_IconMaybeHalo.setBounds((int) maybeoffset + offsethide,
						(int) maybey, (int) iconsizemaybe
								+ (int) maybeoffset + offsethide,
						(int) maybey + (int) iconsizemaybe);
				m_IconMaybeHalo.setAlpha((int) (255.0f * iconmaybeproc));
				if (m_bMaybeTouched) {
					m_IconMaybeHalo.setAlpha(255);
				}
				m_IconMaybeHalo.draw(canvas);
				m_IconMaybe.setBounds((int) maybeoffset + offsethide,
						(int) maybey, (int) iconsizemaybe
								+ (int) maybeoffset + offsethide,
						(int) maybey + (int) iconsizemaybe);
				m_IconMaybe.draw(canvas);
			}

		} else if (m_bShowQuestion) {
			float iconsizehalo = canvasWidth * 0.25f;
			float yesoffsethalo = canvasWidth - iconsizehalo;
			yesoffsethalo += iconsizehalo * 0.1f;
			float yesyhalo = canvasHeight * 0.53f - 0.36f * iconsizehalo;
			m_IconYesHalo.setBounds((int) yesoffsethalo + offsethide,
					(int) yesyhalo, (int) iconsizehalo
							+ (int) yesoffsethalo + offsethide,
					(int) yesyhalo + (int) iconsizehalo);

			if (m_bYesTouched) {
				m_IconYesHalo.setAlpha(255);
				m_IconYesHalo.draw(canvas);
			} else if (m_bDragging) {
				m_IconYesHalo.setAlpha((int) (255.0f * iconyesproc));
				m_IconYesHalo.draw(canvas);
			}
			float iconsizeno = canvasWidth * 0.25f;
			float nooffset = iconsizeno * -0.1f;
			float noy = canvasHeight * 0.53f - 0.4f * iconsizeno;
			m_IconNoHalo.setBounds((int) nooffset + offsethide, (int) noy,
					(int) iconsizeno + (int) nooffset + offsethide,
					(int) noy + (int) iconsizeno);
			m_IconNoHalo.setAlpha((int) (255.0f * iconnoproc));
			if (m_bNoTouched) {
				m_IconNoHalo.setAlpha(255);
				m_IconNoHalo.draw(canvas);
			} else if (m_bDragging) {
				m_IconNoHalo.setAlpha((int) (255.0f * iconnoproc));
				m_IconNoHalo.draw(canvas);
			}

			if (!m_bMenuOpened) {
				float iconsizemaybe = canvasWidth * 0.25f;
				float maybeoffset = canvasWidth * 0.5f - 0.47f * iconsizemaybe;
				float maybey = canvasHeight * 0.81f - 0.4f * iconsizemaybe;
				m_IconMaybeHalo.setBounds((int) maybeoffset + offsethide,
						(int) maybey, (int) iconsizemaybe
								+ (int) maybeoffset + offsethide,
						(int) maybey + (int) iconsizemaybe);
				m_IconMaybeHalo.setAlpha((int) (255.0f * iconmaybeproc));
				if (m_bMaybeTouched) {
					m_IconMaybeHalo.setAlpha(255);
					m_IconMaybeHalo.draw(canvas);
				} else if (m_bDragging) {
					m_IconMaybeHalo.setAlpha((int) (255.0f * iconmaybeproc));
					m_IconMaybeHalo.draw(canvas);
				}
			}

			float iconsizemaybe2 = canvasWidth * 0.25f;
			float maybeoffset2 = canvasWidth * 0.5f - 0.47f * iconsizemaybe2;
			float maybey2 = canvasHeight * 0.215f - 0.4f * iconsizemaybe2;
			m_IconMaybeHalo.setBounds((int) maybeoffset2 + offsethide,
					(int) maybey2, (int) iconsizemaybe2
							+ (int) maybeoffset2 + offsethide, (int) maybey2
							+ (int) iconsizemaybe2);
			m_IconMaybeHalo.setAlpha((int) (255.0f * iconmaybeproc));
			if (m_bQuestion4Touched) {
				m_IconMaybeHalo.setAlpha(255);
				m_IconMaybeHalo.draw(canvas);
			} else if (m_bDragging) {
				m_IconMaybeHalo.setAlpha((int) (255.0f * iconqu4proc));
				m_IconMaybeHalo.draw(canvas);
			}
		}

		// Menu and chat buttons sit in the bottom corners and hide while the menu or the disagree
		// panel is open.
		float iconmenusize = canvasWidth * 0.149f;
		float menuoffset = canvasWidth - iconmenusize * 0.9f;
		float menuy = canvasHeight - iconmenusize * 0.9f;

		if (!m_bMenuOpened && !m_bShowDisagreeMessage) {
			m_IconMenu.setBounds((int) menuoffset + offsethide, (int) menuy,
					(int) iconmenusize + (int) menuoffset + offsethide,
					(int) menuy + (int) iconmenusize);

			m_IconMenu.draw(canvas);
		}

		float iconmenusizechat = canvasWidth * 0.133f;
		float menuoffsetchat = 0.0f;
		float menuychat = canvasHeight - iconmenusizechat * 0.9f;

		if (!m_bMenuOpened && !m_bShowDisagreeMessage) {
			m_IconChat.setBounds((int) menuoffsetchat + offsethide,
					(int) menuychat, (int) iconmenusizechat
							+ (int) menuoffsetchat + offsethide,
					(int) menuychat + (int) iconmenusizechat);
			m_IconChat.draw(canvas);
		}

		// The opened menu slides in from the right over 200 ms. On close it slides back over 200
		// ms and then clears both flags. offsetmenu shifts every menu element.
		if (m_bMenuOpened) {
			float menutimedif = System.currentTimeMillis() - m_MenuOpenTimer;
			float menuproc = menutimedif / 200.0f;
			if (menuproc > 1) {
				menuproc = 1;
			}

			menuproc = 1 - menuproc;

			if (m_bMenuClose) {
				menutimedif = System.currentTimeMillis() - m_MenuCloseTimer;
				menuproc = menutimedif / 200.0f;
				if (menuproc > 1) {
					m_bMenuOpened = false;
					m_bMenuClose = false;
					menuproc = 1;
				}
			}

			int offsetmenu = (int) (canvasWidth * menuproc);

			float menubacksize = canvasWidth * 1.0f;
			float menubackoffset = canvasWidth - menubacksize;
			float menubacky = canvasHeight - iconsize * 0.7f;

			m_MenuBack.setAlpha(150);
			m_MenuBack.setBounds((int) menubackoffset + offsethide + offsetmenu,
					(int) menubacky, (int) menubacksize
							+ (int) menubackoffset + offsethide + offsetmenu,
					(int) menubacky + (int) menubacksize);
			m_MenuBack.draw(canvas);

			// Bottom-bar icons are 0.2 of the width each, starting at x 0, 0.15, 0.32, 0.504, 0.68
			// and 0.82 of the width, under the x bands that onTouchEvent tests.
			float logoutsize = (canvasWidth) * 0.2f;
			float logoutx = 0.0f;
			float logouty = canvasHeight - logoutsize * 1.0f;

			if (m_bLogoutTouched) {
				m_MenuHalo.setBounds((int) logoutx + offsethide + offsetmenu,
						(int) logouty, (int) logoutsize + (int) logoutx
								+ offsethide + offsetmenu, (int) logouty
								+ (int) logoutsize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			m_MenuLogout.setBounds((int) logoutx + offsethide + offsetmenu,
					(int) logouty, (int) logoutsize + (int) logoutx
							+ offsethide + offsetmenu, (int) logouty
							+ (int) logoutsize);
			m_MenuLogout.draw(canvas);

			float statsize = (canvasWidth) * 0.2f;
			float statx = (canvasWidth) * 0.15f;
			float staty = canvasHeight - statsize * 1.0f;

			if (m_bStatisticsTouched) {
				m_MenuHalo.setBounds((int) statx + offsethide + offsetmenu,
						(int) staty, (int) statsize + (int) statx + offsethide
								+ offsetmenu, (int) staty + (int) statsize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			m_MenuStatistics.setBounds((int) statx + offsethide + offsetmenu,
					(int) staty, (int) statsize + (int) statx + offsethide
							+ offsetmenu, (int) staty + (int) statsize);
			m_MenuStatistics.draw(canvas);

			
			float leadersize = (canvasWidth) * 0.2f;
			float leaderx = (canvasWidth) * 0.16f * 2.00f;
			float leadery = canvasHeight - leadersize * 1.0f;

			if (m_bLeaderboardTouched) {
				m_MenuHalo.setBounds((int) leaderx + offsethide + offsetmenu,
						(int) leadery, (int) leadersize + (int) leaderx
								+ offsethide + offsetmenu, (int) leadery
								+ (int) leadersize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			m_MenuLeaderboard.setBounds((int) leaderx + offsethide + offsetmenu,
					(int) leadery, (int) leadersize + (int) leaderx
							+ offsethide + offsetmenu, (int) leadery
							+ (int) leadersize);
			m_MenuLeaderboard.draw(canvas);			
			
			
			float galsize = (canvasWidth) * 0.2f;
			float galx = (canvasWidth) * 0.16f * 3.15f;
			float galy = canvasHeight - galsize * 1.0f;

			if (m_bGalleryTouched) {
				m_MenuHalo.setBounds((int) galx + offsethide + offsetmenu,
						(int) galy, (int) galx + (int) galsize + offsethide
								+ offsetmenu, (int) galy + (int) galsize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			m_MenuGallery.setBounds((int) galx + offsethide + offsetmenu,
					(int) galy, (int) galx + (int) galsize + offsethide
							+ offsetmenu, (int) galy + (int) galsize);
			m_MenuGallery.draw(canvas);

			float soundsize = (canvasWidth) * 0.2f;
			float soundx = (canvasWidth) * 0.16f * 4.26f;
			float soundy = canvasHeight - soundsize * 1.0f;
			
			if (m_bMusicTouched) {
				m_MenuHalo.setBounds((int) soundx + offsethide + offsetmenu,
						(int) soundy, (int) soundx + (int) soundsize
								+ offsethide + offsetmenu, (int) soundy
								+ (int) soundsize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			// The sound icon reflects MainActivity's current setting on each frame.
			if (m_MainActivity.m_bSoundEnabled) {
				m_MenuSoundOn.setBounds((int) soundx + offsethide + offsetmenu,
						(int) soundy, (int) soundx + (int) soundsize
								+ offsethide + offsetmenu, (int) soundy
								+ (int) soundsize);
				m_MenuSoundOn.draw(canvas);
			} else {
				m_MenuSoundOff.setBounds((int) soundx + offsethide + offsetmenu,
						(int) soundy, (int) soundx + (int) soundsize
								+ offsethide + offsetmenu, (int) soundy
								+ (int) soundsize);
				m_MenuSoundOff.draw(canvas);
			}

			float aboutsize = (canvasWidth) * 0.2f;
			float aboutx = (canvasWidth) * 0.16f * 5.12f;
			float abouty = canvasHeight - aboutsize * 1.0f;

			if (m_bAboutTouched) {
				m_MenuHalo.setBounds((int) aboutx + offsethide + offsetmenu,
						(int) abouty, (int) aboutx + (int) aboutsize
								+ offsethide + offsetmenu, (int) abouty
								+ (int) aboutsize);
				m_MenuHalo.setAlpha(255);
				m_MenuHalo.draw(canvas);
			}

			m_MenuAbout.setBounds((int) aboutx + offsethide + offsetmenu,
					(int) abouty, (int) aboutx + (int) aboutsize
							+ offsethide + offsetmenu, (int) abouty
							+ (int) aboutsize);
			m_MenuAbout.draw(canvas);

			// Three wide rows at 25, 37 and 49 percent of the height, each with a narrow halo at
			// its right end while pressed.
			float planesize = (canvasWidth) * 0.9f;
			float planex = (canvasWidth) * 0.05f;
			float planey = canvasHeight * 0.25f;
			float planexhalo = (canvasWidth) * 0.7f;
			float planesizehalo = planesize * 0.3f;

			if (m_bPlaneTouched) {
				m_MenuPlaneHalo.setBounds(
						(int) planexhalo + offsethide + offsetmenu,
						(int) planey,
						(int) planexhalo + (int) planesizehalo + offsethide
								+ offsetmenu,
						(int) planey + (int) (planesize * 0.22f));
				m_MenuPlaneHalo.setAlpha(255);
				m_MenuPlaneHalo.draw(canvas);
			}

			m_MenuPlane.setBounds((int) planex + offsethide + offsetmenu,
					(int) planey, (int) planex + (int) planesize + offsethide
							+ offsetmenu,
					(int) planey + (int) (planesize * 0.18f));
			m_MenuPlane.draw(canvas);

			int offsetmenu2 = (int) (canvasWidth * menuproc);
			// While closing, the middle row uses the negated offset, so it leaves to the left
			// while the other rows leave to the right.
			if(m_bMenuClose) offsetmenu2 = (int) (-menuproc * canvasWidth);
			planey = canvasHeight * 0.37f;

			if (m_bPlaneTweetTouched) {
				m_MenuPlaneHalo.setBounds(
						(int) planexhalo + offsethide + offsetmenu,
						(int) planey,
						(int) planexhalo + (int) planesizehalo + offsethide
								+ offsetmenu,
						(int) planey + (int) (planesize * 0.22f));
				m_MenuPlaneHalo.setAlpha(255);
				m_MenuPlaneHalo.draw(canvas);
			}

			m_MenuPlaneTweet.setBounds((int) planex + offsethide + offsetmenu2,
					(int) planey, (int) planex + (int) planesize + offsethide
							+ offsetmenu2,
					(int) planey + (int) (planesize * 0.18f));
			m_MenuPlaneTweet.draw(canvas);

			planey = canvasHeight * 0.49f;

			if (m_bPlaneFBTouched) {
				m_MenuPlaneHalo.setBounds(
						(int) planexhalo + offsethide + offsetmenu,
						(int) planey,
						(int) planexhalo + (int) planesizehalo + offsethide
								+ offsetmenu,
						(int) planey + (int) (planesize * 0.22f));
				m_MenuPlaneHalo.setAlpha(255);
				m_MenuPlaneHalo.draw(canvas);
			}

			m_MenuPlaneFB.setBounds((int) planex + offsethide + offsetmenu,
					(int) planey, (int) planex + (int) planesize + offsethide
							+ offsetmenu,
					(int) planey + (int) (planesize * 0.18f));
			m_MenuPlaneFB.draw(canvas);

			// Balloon in the upper right, half the width across.
			planesize = (canvasWidth) * 0.6f;
			planex = (canvasWidth) * 0.5f;
			planey = canvasHeight * 0.0f;
			planexhalo = (canvasWidth) * 0.6f;
			planesizehalo = planesize * 0.7f;

			if (m_bBalloonTouched) {
				m_MenuBalloonHalo.setBounds(
						(int) planexhalo + offsethide + offsetmenu,
						(int) planey,
						(int) planexhalo + (int) planesizehalo + offsethide
								+ offsetmenu,
						(int) planey + (int) (planesizehalo));
				m_MenuBalloonHalo.setAlpha(255);
				m_MenuBalloonHalo.draw(canvas);
			}

			m_MenuBalloon.setBounds((int) planex + offsethide + offsetmenu,
					(int) planey, (int) planex + (int) planesize + offsethide
							+ offsetmenu, (int) planey + (int) planesize);
			m_MenuBalloon.draw(canvas);

		}

		float likesize = (canvasWidth) * 0.142f;
		float likex = (canvasWidth) * 0.84f;
		float likepow = canvasHeight * 0.77f;
		float likey = canvasHeight * 0.22f
				+ (canvasWidth) * 0.94f;

		// The country label shows only for a resting card with no fly-out, drag, entry slide or
		// slide-out running.
		if (!m_bChoosenYes && !m_bChoosenNo && !m_bChoosenMaybe
				&& !m_bChoosenQuestion4 && !m_bDragging
				&& m_CurrentBitmap != null && m_MoveToAbout == 0
				&& m_MoveToChat == 0 && m_MoveToGallery == 0
				&& m_MoveToRegister == 0 && !m_bShow
				&& m_MoveToStatistics == 0 && m_MoveToLeaderboard == 0
				&& m_MoveToInvite == 0 && m_MoveToWin == 0) {
				if(m_CurrentBitmap!=null)
				{
					m_MainActivity.showTextCountry();
				}
				else m_MainActivity.hideTextCountry();
			} else m_MainActivity.hideTextCountry();

		// Like button near the right edge under the card, hidden once used, during fly-outs and
		// drags, and under the menu or disagree panel.
		if (!m_bChoosenYes && !m_bChoosenNo && !m_bChoosenMaybe
				&& !m_bChoosenQuestion4 && !m_bDragging
				&& m_CurrentBitmap != null
				&& !m_LikeDone && !m_bMenuOpened && !m_bShowDisagreeMessage) {

			if (m_LikeTouched) {
				m_LikeHalo.setBounds((int) likex + offsethide, (int) likey,
						(int) likex + (int) likesize + offsethide,
						(int) likey + (int) likesize);
				m_LikeHalo.setAlpha(255);
				m_LikeHalo.draw(canvas);
			}

			m_Like.setBounds((int) likex + offsethide, (int) likey,
					(int) likex + (int) likesize + offsethide, (int) likey
							+ (int) likesize);
			m_Like.draw(canvas);

		}

		// Congrats fades in a white backdrop up to alpha 170 and the continue mark over 400 ms,
		// and hides the score. Closing reverses this over 400 ms and shows the score again.
		if (m_bCongratsOpening) {
			float timeopening = System.currentTimeMillis() - m_TimeCongrats;
			float procresult = timeopening / 400.0f;
			if (procresult > 1) {
				procresult = 1;
			}
			m_CongratsBack.setBounds(0, 0, canvasWidth, canvasHeight);
			m_CongratsBack.setAlpha((int) (170.0f * procresult));
			m_CongratsBack.draw(canvas);

			float checksize = canvasWidth * 0.5f;
			float checkx = (canvasWidth - checksize) * 0.5f;
			float checky = canvasHeight * 0.45f;

			if (m_bCongratsTouched) {
				m_CongratsMarkHalo.setBounds((int) checkx, (int) checky,
						(int) checkx + (int) checksize, (int) checky
								+ (int) checksize);
				m_CongratsMarkHalo.setAlpha((int) (255.0f * procresult));
				m_CongratsMarkHalo.draw(canvas);
			}

			m_CongratsMark.setBounds((int) checkx, (int) checky, (int) checkx
					+ (int) checksize, (int) checky + (int) checksize);
			m_CongratsMark.setAlpha((int) (255.0f * procresult));
			m_CongratsMark.draw(canvas);
			
			this.m_MainActivity.setScoreInvisible();
		} else if (m_bCongratsClosing) {
            this.m_MainActivity.setScoreVisible();
            float timeopening = System.currentTimeMillis() - m_TimeCongrats;
			float procresult = timeopening / 400.0f;
			if (procresult > 1) {
				procresult = 1;
				m_bCongratsClosing = false;
			}

			procresult = 1 - procresult;

			m_CongratsBack.setBounds(0, 0, canvasWidth, canvasHeight);
			m_CongratsBack.setAlpha((int) (170.0f * procresult));
			m_CongratsBack.draw(canvas);

			float checksize = canvasWidth * 0.5f;
			float checkx = (canvasWidth - checksize) * 0.5f;
			float checky = canvasHeight * 0.45f;

			if (m_bCongratsTouched) {
				m_CongratsMarkHalo.setBounds((int) checkx, (int) checky,
						(int) checkx + (int) checksize, (int) checky
								+ (int) checksize);
				m_CongratsMarkHalo.setAlpha((int) (255.0f * procresult));
				m_CongratsMarkHalo.draw(canvas);
			}

			m_CongratsMark.setBounds((int) checkx, (int) checky, (int) checkx
					+ (int) checksize, (int) checky + (int) checksize);
			m_CongratsMark.setAlpha((int) (255.0f * procresult));
			m_CongratsMark.draw(canvas);
			
		}

		if (m_MainActivity.m_bGod) {
			float godsize = canvasWidth * 0.2f;
			float godx = canvasWidth - godsize;
			float gody = godsize * -0.15f;
			m_God.setBounds((int) godx + offsethide, (int) gody, (int) godx
					+ (int) godsize + offsethide, (int) gody + (int) godsize);
			m_God.draw(canvas);
		}

			// Badges and panels below ignore the slide offset during the register move, or when
			// m_bAnimateAbout is false.
			if (m_MoveToRegister != 0)offsethide = 0;
			if (!m_bAnimateAbout)  offsethide = 0;

		// Weekly prizes badge: it shrinks from 0.98 to 0.18 of the width over the first 500 ms,
		// then pulses. It swells by up to 0.05 of the width over 400 ms and shrinks back over 400
		// ms, after which the time is set back to 500, so the pulse repeats every 800 ms.
		if (m_bShowWeeklyPrizes && !m_bMenuOpened) {
			float disagreesize = canvasWidth * 0.18f;
			float disagreeoffsetx = canvasWidth * 0.015f;

			// Time advances by the real gap since the previous frame, so the animation speed does
			// not depend on the frame rate.
			long timedone = System.currentTimeMillis() - m_WeeklyPrizesTimer;
			m_WeeklyPrizesTimer = System.currentTimeMillis();
			m_WeeklyPrizesTime += timedone;
			if (m_WeeklyPrizesTime < 500) {
				float procdisagree = m_WeeklyPrizesTime / 500.0f;
				procdisagree = 1 - procdisagree;

				disagreesize += canvasWidth * procdisagree * 0.8f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				disagreex -= disagreeoffsetx;

				if (m_bWeeklyPrizesTouched) {
					m_WeeklyPrizesHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_WeeklyPrizesHalo.setAlpha(255);
					m_WeeklyPrizesHalo.draw(canvas);
				}

				m_WeeklyPrizes.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_WeeklyPrizes.draw(canvas);
			} else if (m_WeeklyPrizesTime < 900) {
				float procdisagree = (m_WeeklyPrizesTime - 500.0f) / 400.0f;
				if (procdisagree > 1) {
					procdisagree = 1;
				}

				float stddisagreesize = disagreesize;

				disagreesize = canvasWidth * procdisagree * 0.05f;

				float disagreex = canvasWidth - stddisagreesize - disagreesize
						* 0.5f;
				float disagreey = 0;

				disagreex -= disagreeoffsetx;

				if (m_bWeeklyPrizesTouched) {
					m_WeeklyPrizesHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f)
									+ (int) stddisagreesize,
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f)
									+ (int) stddisagreesize);
					m_WeeklyPrizesHalo.setAlpha(255);
					m_WeeklyPrizesHalo.draw(canvas);
				}

				m_WeeklyPrizes.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide
								+ (int) stddisagreesize, (int) (disagreey)
								+ (int) (disagreesize) + (int) stddisagreesize);

				m_WeeklyPrizes.draw(canvas);
			} else {

				float procdisagree = (m_WeeklyPrizesTime - 900.0f) / 400.0f;
				if (procdisagree > 1) {
					m_WeeklyPrizesTime = 500;
					procdisagree = 1;
				}

				procdisagree = 1 - procdisagree;

				float stddisagreesize = disagreesize;

				disagreesize = canvasWidth * procdisagree * 0.05f;

				float disagreex = canvasWidth - stddisagreesize - disagreesize
						* 0.5f;
				float disagreey = 0;

				disagreex -= disagreeoffsetx;

				if (m_bWeeklyPrizesTouched) {
					m_WeeklyPrizesHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f)
									+ (int) stddisagreesize,
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f)
									+ (int) stddisagreesize);
					m_WeeklyPrizesHalo.setAlpha(255);
					m_WeeklyPrizesHalo.draw(canvas);
				}

				m_WeeklyPrizes.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide
								+ (int) stddisagreesize, (int) (disagreey)
								+ (int) (disagreesize) + (int) stddisagreesize);

				m_WeeklyPrizes.draw(canvas);

			}

		}

		// Disagree badge: it shrinks from 0.549 to 0.249 of the width in 350 ms, stays at that
		// size until 1900 ms, then settles to 0.149 over 300 ms and remains there.
		if (m_bShowDisagree) {
			float disagreesize = canvasWidth * 0.149f;

			long timedone = System.currentTimeMillis() - m_DisagreeTimer;
			m_DisagreeTimer = System.currentTimeMillis();
			m_DisagreeTime += timedone;

			if (m_DisagreeTime < 350) {
				float procdisagree = m_DisagreeTime / 350.0f;

				disagreesize += canvasWidth * 0.1f;

				procdisagree = 1 - procdisagree;

				disagreesize += canvasWidth * procdisagree * 0.3f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bDisagreeTouched) {
					m_DisagreeHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_DisagreeHalo.setAlpha(255);
					m_DisagreeHalo.draw(canvas);
				}

				m_Disagree.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Disagree.draw(canvas);
			} else if (m_DisagreeTime < 1900) {

				disagreesize += canvasWidth * 0.1f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bDisagreeTouched) {
					m_DisagreeHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_DisagreeHalo.setAlpha(255);
					m_DisagreeHalo.draw(canvas);
				}

				m_Disagree.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Disagree.draw(canvas);

			} else {

				float procdisagree = (m_DisagreeTime - 1900.0f) / 300.0f;
				if (procdisagree > 1) {
					procdisagree = 1;
				}

				procdisagree = 1 - procdisagree;

				disagreesize += canvasWidth * procdisagree * 0.1f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bDisagreeTouched) {
					m_DisagreeHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_DisagreeHalo.setAlpha(255);
					m_DisagreeHalo.draw(canvas);
				}

				m_Disagree.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Disagree.draw(canvas);
			}

		}

		// The disagree panel slides in from the right over 300 ms across the top 21.8 percent of
		// the screen. Cancel is at the left and send at the right, each 0.4 of the width, and the
		// score stays hidden while the panel is open.
		if (m_bShowDisagreeMessage) {
			long timedone = System.currentTimeMillis() - m_DisagreeMessageTimer;
			m_DisagreeMessageTimer = System.currentTimeMillis();
			m_DisagreeMessageTime += timedone;
			float procshowmsg = m_DisagreeMessageTime / 300.0f;
			if (procshowmsg > 1) {
				procshowmsg = 1;
			}
			procshowmsg = 1.0f - procshowmsg;
			float shiftmsgx = procshowmsg * canvasWidth;

            this.m_MainActivity.setScoreInvisible();

			m_DisagreeBack.setAlpha(200);
			m_DisagreeBack.setBounds(offsethide + 0 + (int) shiftmsgx, 0,
					canvasWidth + 0 + offsethide + (int) shiftmsgx,
					(int) (canvasHeight * 0.218f));
			m_DisagreeBack.draw(canvas);

			float texty = canvasHeight * 0.01f;
			m_DisagreeText.setBounds(offsethide + 0 + (int) shiftmsgx,
					(int) texty, canvasWidth + 0 + offsethide + (int) shiftmsgx,
					(int) texty + canvasWidth);
			m_DisagreeText.draw(canvas);

			float buttonsize = canvasWidth * 0.4f;
			float buttony = canvasHeight * 0.05f;
			float buttonx = canvasWidth * 0.05f;

			if (m_bShowDisagreeCancelTouched) {
				m_DisagreeCancelHalo
						.setBounds((int) buttonx + offsethide
								- (int) (buttonsize * 0.15f) + (int) shiftmsgx,
								(int) buttony,
								(int) (buttonsize * 1.3f) + (int) buttonx
										+ offsethide
										- (int) (buttonsize * 0.15f)
										+ (int) shiftmsgx, (int) buttony
										+ (int) buttonsize);
				m_DisagreeCancelHalo.setAlpha(255);
				m_DisagreeCancelHalo.draw(canvas);
			}

			m_DisagreeCancel.setBounds((int) buttonx + offsethide
					+ (int) shiftmsgx, (int) buttony, (int) buttonsize
					+ (int) buttonx + offsethide + (int) shiftmsgx,
					(int) buttony + (int) buttonsize);
			m_DisagreeCancel.draw(canvas);

			buttonx = canvasWidth * 0.55f;

			if (m_bShowDisagreeSendTouched) {
				m_DisagreeSendHalo.setBounds((int) buttonx + offsethide
						- (int) (buttonsize * 0.15f) + (int) shiftmsgx,
						(int) buttony, (int) (buttonsize * 1.3f)
								+ (int) buttonx + offsethide
								- (int) (buttonsize * 0.15f) + (int) shiftmsgx,
						(int) buttony + (int) buttonsize);
				m_DisagreeSendHalo.setAlpha(255);
				m_DisagreeSendHalo.draw(canvas);
			}

			m_DisagreeSend.setBounds((int) buttonx + offsethide
					+ (int) shiftmsgx, (int) buttony, (int) buttonsize
					+ (int) buttonx + offsethide + (int) shiftmsgx,
					(int) buttony + (int) buttonsize);
			m_DisagreeSend.draw(canvas);
		}

		// The answer badge follows the same size curve as the disagree badge.
		if (m_bShowAnswer) {
			float disagreesize = canvasWidth * 0.149f;

			long timedone = System.currentTimeMillis() - m_AnswerTimer;
			m_AnswerTimer = System.currentTimeMillis();
			m_AnswerTime += timedone;

			if (m_AnswerTime < 350) {
				float procdisagree = m_AnswerTime / 350.0f;

				disagreesize += canvasWidth * 0.1f;

				procdisagree = 1 - procdisagree;

				disagreesize += canvasWidth * procdisagree * 0.3f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bAnswerTouched) {
					m_AnswerHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_AnswerHalo.setAlpha(255);
					m_AnswerHalo.draw(canvas);
				}

				m_Answer.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Answer.draw(canvas);
			} else if (m_AnswerTime < 1900) {

				disagreesize += canvasWidth * 0.1f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bAnswerTouched) {
					m_AnswerHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_AnswerHalo.setAlpha(255);
					m_AnswerHalo.draw(canvas);
				}

				m_Answer.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Answer.draw(canvas);

			} else {

				float procdisagree = (m_AnswerTime - 1900.0f) / 300.0f;
				if (procdisagree > 1) {
					procdisagree = 1;
				}

				procdisagree = 1 - procdisagree;

				disagreesize += canvasWidth * procdisagree * 0.1f;

				float disagreex = canvasWidth - disagreesize;
				float disagreey = 0;

				if (m_bAnswerTouched) {
					m_AnswerHalo.setBounds((int) (disagreex) + offsethide
							- (int) (disagreesize * 0.15f), (int) (disagreey)
							- (int) (disagreesize * 0.15f),
							(int) (disagreesize * 1.3f) + (int) (disagreex)
									+ offsethide - (int) (disagreesize * 0.15f),
							(int) (disagreey) + (int) (disagreesize * 1.3f)
									- (int) (disagreesize * 0.15f));
					m_AnswerHalo.setAlpha(255);
					m_AnswerHalo.draw(canvas);
				}

				m_Answer.setBounds((int) (disagreex) + offsethide,
						(int) (disagreey),
						(int) (disagreesize) + (int) (disagreex) + offsethide,
						(int) (disagreey) + (int) (disagreesize));

				m_Answer.draw(canvas);
			}

		}

		if (m_bShowQuestion) {

			System.out.println("asking a question");

		}

		// Requests the next frame, so the view keeps redrawing and every time-based animation
		// keeps moving.
		invalidate();
	}

	/**
	 * Each frame is drawn in the normal View draw pass, which the constructor's
	 * setWillNotDraw(false) enables.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		doDraw(canvas);
	}

	/**
	 * Thread that takes over this view's surface holder and context when it is built. run spins
	 * until setRunning(false) and then marks itself stopped. setSurfaceSize updates the canvas
	 * size that doDraw uses, while holding the holder's lock.
	 */
	class BubbleThread extends Thread {
		private boolean run = false;

		private boolean m_bStopped = false;

		private static final int SPEED = 2;

		public boolean getIsThreadStropped() {
			return m_bStopped;
		}

		public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
			// Replaces the outer view's holder and stores the context on the outer view.
			Game.this.sh = surfaceHolder;
			ctx = context;

			m_bStopped = false;

		}

		public void doStart() {

			synchronized (sh) {

			}
		}

		@Override
		public void run() {

			while (run) {

			}
			// Reported through getIsThreadStropped once run has returned.
			m_bStopped = true;
		}

		public void setRunning(boolean run) {
			this.run = run;
		}

		/**
		 * Changes the outer view's canvas size, so the next frame and the next hit test use the
		 * new values.
		 */
		public void setSurfaceSize(int width, int height) {

			synchronized (sh) {
				canvasWidth = width;
				canvasHeight = height;
				doStart();
			}
		}
	}
}
