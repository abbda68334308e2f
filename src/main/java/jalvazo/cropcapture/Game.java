package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

/**
 * Game screen drawn on a SurfaceView. It registers itself for its own surface callbacks, so it
 * learns when the drawing surface is created and destroyed.
 */
public class Game extends SurfaceView
implements SurfaceHolder.Callback{

	/**
	 * Stays false until the surface exists. Drawing code should check it first, because the holder
	 * has no canvas to lock before the surface is created.
	 */
	public boolean m_bSurfaceCreated = false;
	private MainActivity m_MainActivity;
	private Drawable mCustomImage;
	private Drawable m_SpriteTitle;

	private Drawable m_IconYes;
	private Drawable m_IconNo;
	private Drawable m_IconMaybe;

	private Drawable m_IconYesHalo;
	private Drawable m_IconNoHalo;
	private Drawable m_IconMaybeHalo;
	
	private Drawable m_IconMenu;
	private Drawable m_TextLoading;
	private Drawable m_IconChat;
	
	private Drawable m_God;
	
	private Drawable m_Question;
	private Drawable m_Check;
	
	
	private Drawable m_Like;
	private Drawable m_LikeHalo;
	
	private Drawable m_WeeklyPrizes;
	private Drawable m_WeeklyPrizesHalo;
	
	private Drawable m_Disagree;
	private Drawable m_DisagreeHalo;
	
	private Drawable m_Answer;
	private Drawable m_AnswerHalo;
	
	private Drawable m_DisagreeBack;
	private Drawable m_DisagreeText;
	private Drawable m_DisagreeCancel;
	private Drawable m_DisagreeSend;
	private Drawable m_DisagreeCancelHalo;
	private Drawable m_DisagreeSendHalo;
	
	private Drawable m_PlusOne;
	private Drawable m_MinusOne;
	private Drawable m_Plus20;
	private Drawable m_Minus15;
	private Drawable m_TextCorrect;
	private Drawable m_TextWrong;
	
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
	
	private Drawable m_CongratsBack;
	private Drawable m_CongratsMark;
	private Drawable m_CongratsMarkHalo;
	
	private int m_AboutTouched;
	
	public int m_MovedToAbout = 0;
	
	private long m_Timer = 0;
	private int m_GodIter = 0;
	boolean m_bCongratsOpening = false;
	boolean m_bCongratsClosing = false;
	long m_TimeCongrats = 0;
	long m_TimerShowResult;
	private boolean m_bCongratsTouched = false;
	private boolean m_LikeTouched = false;
	private boolean m_LikeDone = false;
	
	private boolean m_bShowWeeklyPrizes = true;
	private float m_WeeklyPrizesTime = 0;
	/**
	 * These timers take the clock when the object is built, before the constructor body runs.
	 * Elapsed time for each panel is therefore measured from construction until the panel is
	 * reset.
	 */
	private long m_WeeklyPrizesTimer = System.currentTimeMillis();
	private boolean m_bWeeklyPrizesTouched = false;
	
	private boolean m_bShowDisagree = false;
	private float m_DisagreeTime = 0;
	private long m_DisagreeTimer = System.currentTimeMillis();
	private boolean m_bDisagreeTouched = false;
	
	private boolean m_bShowDisagreeMessage = false;
	private boolean m_bShowDisagreeCancelTouched = false;
	private boolean m_bShowDisagreeSendTouched = false;
	private float m_DisagreeMessageTime = 0;
	private long m_DisagreeMessageTimer = System.currentTimeMillis();
	
	String m_DisagreeId = "";
	int m_DisagreeType = 0;
	public Bitmap m_DisagreeImage = null; 
	
	public int g_Question0;
	public int g_Question1;
	public int g_Question2;
	public int g_Question3;
	public int g_Question4;
	public int g_QuestionType;
	
	public int g_AnswerQuestion0;
	public int g_AnswerQuestion1;
	public int g_AnswerQuestion2;
	public int g_AnswerQuestion3;
	public int g_AnswerQuestion4;
	public int g_AnswerQuestionType;
	
	public int g_CorrectQuestion;
	public int g_CorrectQuestionId;
	
	boolean m_bShowQuestion = false;
	private long m_QuestionTimer = 0;

	private boolean m_bShowAnswer = false;
	private float m_AnswerTime = 0;
	private long m_AnswerTimer = System.currentTimeMillis();
	private boolean m_bAnswerTouched = false;
	
	boolean m_bOpeningResult = false;
	boolean m_bClosingResult = false;
	boolean m_bShowingResult = false;
	
	boolean m_bShowingCorrect = false;
	boolean m_bShowingCorrectBig = false;
	
	private boolean m_bChoosenNo = false;
	private boolean m_bChoosenYes = false;
	private boolean m_bChoosenMaybe = false;
	private boolean m_bChoosenQuestion4 = false;
	private float m_TimeChoosen = 0;
	
	private boolean m_bMenuOpened = false;
	private long m_MenuOpenTimer = 0;
	private boolean m_bMenuClose = false;
	private long m_MenuCloseTimer = 0;
	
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
	
 	public int m_MovedToRegister = 0;
 	public int m_MovedToInvite = 0; 
	public int m_MovedToWin = 0;
	public int m_MovedToGallery = 0;
	public int m_MovedToChat = 0;
	public int m_MovedToStatistics = 0;
	public int m_MovedToLeaderboard = 0;
	
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;
	public boolean m_bAnimateAbout = true;
	
	private boolean m_bDragging = false;
	private float m_DraggingX = 0;
	private float m_DraggingY = 0;
	private float m_CurrentMouseX = 0;
	private float m_CurrentMouseY = 0;
	
	private boolean m_bNoTouched = false;
	private boolean m_bYesTouched = false;
	private boolean m_bMaybeTouched = false;
	private boolean m_bQuestion4Touched = false;
	
	 /**
	  * These defaults are always replaced by the width and height passed to the constructor.
	  */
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
	private long m_LastTime;

	Context ctx;
	String m_landid;
	String m_landtype;
	String m_landcountry;
	String m_landlat;
	String m_landlng;
	String m_landzoom;
	
    public Bitmap m_CurrentBitmap = null;
    
    long m_LoadingTimer = System.currentTimeMillis();
    boolean m_bLoadingShown = false;
    
    private SurfaceHolder sh;
	/**
	 * -1 is the value MotionEvent uses for an invalid pointer id, so it marks that no finger is
	 * being tracked.
	 */
	private int mActivePointerId = -1;
	LinearLayout newlay;
	
	  /**
	   * The context must be a MainActivity, otherwise the cast below throws ClassCastException.
	   * Width and height become the canvas size used for layout.
	   */
	  public Game(Context context, LinearLayout newlayout, int width, int height) {
	        super(context);
	        
	        // Opening and showing animations count their elapsed time from this moment.
	        m_ShowTime = System.currentTimeMillis();
	        m_OpenTime = System.currentTimeMillis();
	        
	        canvasWidth = width;
	        canvasHeight = height;
	        
	        newlay = newlayout;
	    	Activity activity = (Activity) context;
	    	
	    	m_MainActivity = (MainActivity)context;
	    	// Each new Game resets this flag on the activity, so its value never carries over from
	    	// an earlier Game instance.
	    	m_MainActivity.m_bGod = false;
	    	
	    	mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
	    	m_SpriteTitle = context.getResources().getDrawable(R.drawable.titlegame);
	    	m_IconYes = context.getResources().getDrawable(R.drawable.checkgreen4);
	    	m_IconNo = context.getResources().getDrawable(R.drawable.cross3);
	    	m_IconMaybe = context.getResources().getDrawable(R.drawable.questionmark4);
	    	 
	    	// Every call returns its own Drawable, even for the same resource. Each halo can then
	    	// take its own bounds without moving the others.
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
	    	
	    	// The disagree panel and the congratulations panel both use the same white resource as
	    	// their background. Each still gets a separate Drawable object.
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
	    	
	    	// Touch and move state starts cleared. The view may be rebuilt while the activity
	    	// lives, so nothing should carry over.
	    	m_AboutTouched = 0;
	    	m_bMusicTouched = false;
	    	m_LastTime = 0;
	    	
	    	m_MoveToAbout = 0;
	    	m_MoveToGallery = 0;
	    	m_MoveToInvite = 0; 
	    	m_MoveToChat = 0;
	    	
	        // The callback must be added here, in the constructor, because the surface can be
	        // created as soon as the view is attached to a window.
	        sh = getHolder();
	        sh.addCallback(this);
	        
	        // SurfaceView skips onDraw by default. Without this call, invalidate() would never
	        // reach onDraw.
	        setWillNotDraw(false);
	        // Lets the view take focus, so it can receive key events.
	        setFocusable(true);
	        
	         setVisibility(VISIBLE);
	    }
}
