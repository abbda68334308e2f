/*
 * Draws an animated login screen on a SurfaceView through onDraw and turns touches into calls on
 * the hosting MainActivity: logging in, opening the register or about screens, and toggling sound.
 * The constructor loads every drawable and asks the activity to add its text fields. Each doDraw
 * paints one frame, then calls invalidate so the next frame follows. Touch handling sets move
 * flags and start times. doDraw turns those into a sliding offset and, once a slide finishes,
 * raises the public m_MovedTo* flags. The surface callbacks pass size changes to the activity and
 * create, stop and join the inner helper thread.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The context given to the constructor must be a MainActivity; it is cast to one and used as the
 * target of every action this view triggers.
 */
public class Login extends SurfaceView implements SurfaceHolder.Callback {    
	
	final private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  
	final private Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);		
	
	/** Handle to the surface manager object we interact with */
	private SurfaceHolder sh;
	Context ctx;
	private Drawable mCustomImage;
	private Drawable m_Balloon;
	private Drawable m_Question;
	private Drawable m_MusicOn;
	private Drawable m_MusicOff;
	private Drawable m_HaloQuestion;
	private Drawable m_HaloMusicOn;
	private Drawable m_BtnLogin;
	private Drawable m_BtnRegister;
	private Drawable m_BtnLoginHalo;
	private Drawable m_BtnRegisterHalo;
	private Drawable m_SpriteTitle;
	private Drawable m_SpriteUser;
	private Drawable m_SpritePass;
	private Drawable m_RegisterText;
	private Drawable m_RegisterTextWhite;
	private Drawable m_ArrowUp;	
	/** Helper thread bound to the surface */
	BubbleThread thread;	
	/**
	 * Nonzero once a slide-out toward the register screen has begun; while set, ACTION_UP triggers
	 * nothing.
	 */
	private int m_MoveToRegister = 0;	
	private int m_MoveToGame = 0;		
	
	private int m_LoginTouched = 0;		
	private int m_RegisterTouched = 0;	
	/**
	 * Set to 1 by doDraw once the matching slide-out has run past a full screen width; volatile so
	 * a change is visible to other threads.
	 */
	public volatile int m_MovedToAbout;
	public volatile int m_MovedToRegister;
	public volatile int m_MovedToGame;	
	
	/**
	 * True during the slide-in that starts at m_ShowTime; it becomes false after 300 ms, and only
	 * then are the slide-outs animated.
	 */
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;
	public boolean m_bAnimateAbout = true;
	
	/**
	 * Placeholder size, replaced by the constructor arguments and later by surfaceChanged; touch
	 * hit-testing and all layout are fractions of these two values.
	 */
	private int canvasWidth = 200;
	private int canvasHeight = 400;
	
	private long m_MoveToAboutTime;
	private long m_MoveToRegisterTime;
	private long m_MoveToGameTime;
	
	private MainActivity m_MainActivity;
	private float m_BalloonX = 0;
	/**
	 * The balloon starts 1000 px down and drifts up and to the right until it leaves the top of
	 * the canvas.
	 */
	private float m_BalloonY = 1000;
	/**
	 * Once true, the buttons, texts, arrow, sprites and corner buttons are no longer drawn, and
	 * ACTION_UP is ignored.
	 */
	public boolean m_bLoginClicked = false;
		
	private EditText m_EditText;
	private TextView m_Title;
	
	private int m_MusicTouched;
	
	private int m_AboutTouched;
	/**
	 * Time of the previous frame; 0 means no frame has been drawn yet, so the first frame moves
	 * the balloon by nothing.
	 */
	private long m_LastTime;
	private int m_MoveToAbout;
	
	public boolean m_bSurfaceCreated = false;

	/**
	 * Helper thread bound to the surface; its run loop spins while the run flag is true and marks
	 * itself stopped when the flag is cleared.
	 */
	class BubbleThread extends Thread {
		private boolean m_bStopped = false;
		/** Whether the thread should keep running */
		private boolean run = false;
		private static final int SPEED = 2;

		
		/**Constructor of the class*/
		public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
			// Writes the outer view's holder and context, so the new thread and the view share the
			// same lock object sh.
			sh = surfaceHolder;
			ctx = context;

			m_bStopped = false;
		}
		
		/**
		 * Only takes and releases the lock on sh; it changes no state.
		 */
		public void doStart() {
			synchronized (sh) {
			}
		}
        public boolean getIsThreadStropped() {
        	return m_bStopped;
        }
		/**
		 * Busy-waits until setRunning(false), then records that it has finished, which
		 * getIsThreadStropped reports.
		 */
		@Override
		public void run() {
			while (run) {
			}
			
			m_bStopped = true;
		}

		/**  Callback invoked when the surface dimensions change. */
		public void setSurfaceSize(int width, int height) {
			// Holding the lock on sh keeps the width and height update together as one step for
			// any other code that locks sh.
			synchronized (sh) {
				canvasWidth = width;
				canvasHeight = height;
				doStart();
			}
		}
		

		/**
		 * Used to signal the thread whether it should be running or not. Passing true
		 * allows the thread to run; passing false will shut it down if its already
		 * running. Calling start() after this was most recently called with false will
		 * result in an immediate shutdown.
		 * 
		 * @param b
		 *            true to run, false to shut down
		 */
		public void setRunning(boolean b) {
			run = b;
		}
	}

	/**
	 * Both start times are set to now, so the slide-in and the arrow's bob are timed from
	 * construction unless setStart is called later.
	 */
	public Login(Context context, LinearLayout newlayout, int width, int height) {
		super(context);
		
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		canvasWidth = width;
		canvasHeight = height;
		newlay = newlayout;
		
		Activity ctx2 = (Activity) context;
		m_MainActivity = (MainActivity)context;
		mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
		m_Balloon = context.getResources().getDrawable(R.drawable.ballon6);
		m_Question = context.getResources().getDrawable(R.drawable.questionmark4_only);
		m_MusicOn = context.getResources().getDrawable(R.drawable.btnmusicon3);
		m_MusicOff = context.getResources().getDrawable(R.drawable.btnmusicoff5);
		m_HaloQuestion = context.getResources().getDrawable(R.drawable.halo2);
		m_HaloMusicOn = context.getResources().getDrawable(R.drawable.halo2);	
		m_BtnLogin = context.getResources().getDrawable(R.drawable.btnlogin);	
		m_BtnRegister = context.getResources().getDrawable(R.drawable.btnregister);	
		m_BtnLoginHalo = context.getResources().getDrawable(R.drawable.halo2);	
		m_BtnRegisterHalo = context.getResources().getDrawable(R.drawable.halo2);		
		
		
		
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.title);	
		m_SpriteUser = context.getResources().getDrawable(R.drawable.username);			
		m_SpritePass = context.getResources().getDrawable(R.drawable.password);			
		m_RegisterText = context.getResources().getDrawable(R.drawable.registertext);		
		
		m_RegisterTextWhite = context.getResources().getDrawable(R.drawable.white);	
		m_ArrowUp = context.getResources().getDrawable(R.drawable.arrowblueup);	
		
		m_AboutTouched = 0;
		m_MusicTouched = 0;			
		m_LastTime = 0;
		m_MoveToAbout = 0;

		// Registering this view as the holder callback is what makes surfaceCreated,
		// surfaceChanged and surfaceDestroyed fire, and surfaceCreated is where the helper thread
		// is built.
		sh = getHolder();
		sh.addCallback(this);
		

		// The text fields belong to the activity and are laid over this view; removeEditTexts and
		// hideTextOfLogin take them away again.
		m_MainActivity.addEditTexts();
		
		// SurfaceView skips onDraw by default; clearing willNotDraw is what lets onDraw and the
		// whole frame loop run.
		setWillNotDraw(false);
		setFocusable(true);
		setVisibility(View.VISIBLE);
	}

	public BubbleThread getThread() {
		return thread;
	}
	LinearLayout newlay;
	
	/**
	 * Builds a new helper thread for each surface that is created, replacing the previous one;
	 * surfaceChanged and surfaceDestroyed rely on this field being set.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		sh = holder;
		
		
		thread = new BubbleThread(sh, ctx);
		
		m_bSurfaceCreated = true;
	}

	
	/**
	 * Called after surfaceCreated, so the thread exists here. The new size goes to the activity,
	 * to this view's layout fields through the thread, and to the activity's canvas fields.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
			m_MainActivity.updatePosition(width, height);		
			thread.setSurfaceSize(width, height);
			m_MainActivity.m_CanvasWidth = width;
			m_MainActivity.m_CanvasHeight = height;
			
			System.out.println(">> surfaceChanged width: " + width + " height: " + height);
	}

	/**
	 * Clears the run flag and then joins the thread, retrying when interrupted, so this callback
	 * returns only after run has finished.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// tell the thread to stop and wait for it to finish
		System.out.println("#####Surface destroyed");
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Hit-tests using fractions of the canvas size. Example: on a 1080x1920 canvas, a touch at
	 * (900,1700) gives 0.83,0.89 and hits the about area; a touch at (700,1700) gives 0.65,0.89
	 * and hits music, because the about test comes first.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;

		float eventX = event.getX();
		float eventY = event.getY();
		
		System.out.println("Touch event x: " + eventX + " y: " + eventY);
		float procx = eventX/(float)canvasWidth;
		float procy = eventY/(float)canvasHeight;
		
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN only sets the pressed flags that doDraw uses to show a halo; the action
			// itself waits for ACTION_UP in the same area.
			if (procx < 0.5f && procy > 0.4f && procy < 0.6f)
				m_LoginTouched = 1;
			else
			if (procx > 0.5f && procy > 0.4f && procy < 0.6f)
				m_RegisterTouched = 1;
			else
			if (procx > 0.8f && procy > 0.8f)
				m_AboutTouched = 1;
			else
			if (procx > 0.5f && procy > 0.8f)
			{
				m_MusicTouched = 1;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			// Actions run only when login has not been clicked and no register or game slide is in
			// progress, so repeated taps cannot start a second transition.
			if (m_bLoginClicked == false && m_MoveToGame == 0 && m_MoveToRegister == 0)
			{
				if (procx < 0.5f && procy > 0.4f && procy < 0.6f)
				{
					m_bLoginClicked = true;
					
					m_MainActivity.loginUser();		
					m_MainActivity.playClick();
				}
				else
				if (procx > 0.5f && procy > 0.4f && procy < 0.6f)
				{
					m_MoveToRegister = 1;
					m_MoveToRegisterTime = System.currentTimeMillis();
					m_MainActivity.removeEditTexts();
					m_MainActivity.createRegister();
					invalidate();
					m_MainActivity.playClick();
					// leaves the touch state as it is
					break;
				}
				else
				if (procx > 0.8f && procy > 0.8f)
				{
					// A second tap on about during its slide does nothing, and the code falls
					// through to clear the pressed flags.
					if (m_MoveToAbout == 0)
					{
						m_MoveToAbout = 1;
						m_MoveToAboutTime = System.currentTimeMillis();	
						
						m_MainActivity.removeEditTexts();
						m_MainActivity.createAbout();					
						
						invalidate();
						m_MainActivity.playClick();	
						// leaves the touch state as it is
						break;
					}
				}
				else
				if (procx > 0.5f && procy > 0.8f)
				{
					// Toggles sound on the activity's m_bSoundEnabled flag; doDraw reads the same
					// flag to pick the music-on or music-off icon.
					if (m_MainActivity.m_bSoundEnabled)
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
			}		

			// Reached after a login tap, a music tap or a tap outside any area; it clears every
			// halo.
			m_LoginTouched = 0;
			m_RegisterTouched = 0;
			m_MusicTouched = 0;			
			m_AboutTouched = 0;
			invalidate();
			break;

		// Other actions, such as cancel, are reported as not handled.
		default:
			result = false;
		}

		
		return result;
	} // onTouchEvent

	
	/**
	 * Starts the slide-out toward the game. doDraw animates it only after the slide-in has
	 * finished and while no about or register move is set.
	 */
	public void moveToGame()
	{
		
		m_MainActivity.hideTextOfLogin();
		
		System.out.println("Test surface -> moveToGame()");
		
		m_MoveToGame = 1;
		m_MoveToGameTime = System.currentTimeMillis();	
	}
	
	/**
	 * Restarts the slide-in clock and the arrow's bob phase; the slide-in uses the new time only
	 * while m_bShow is still true.
	 */
	public void setStart()
	{
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
	}
	
	/**
	 * Drops the references to drawables, the thread and the activity. After this call doDraw and
	 * onTouchEvent would dereference null fields, so the view must no longer be drawn or touched.
	 */
	public void resetToZero()
	{
		sh = null;
		thread = null;
		ctx = null;
		mCustomImage = null;
		m_Balloon = null;
		m_Question = null;
		m_MusicOn = null;
		m_MusicOff = null;
		m_HaloQuestion = null;
		m_HaloMusicOn = null;
		m_BtnRegister = null;
		m_BtnLogin = null;
		m_BtnRegisterHalo = null;
		m_BtnLoginHalo = null;
		m_SpriteTitle = null;
		m_SpriteUser = null;
		m_SpritePass = null;
		m_ArrowUp = null;
		m_RegisterText = null;
		m_RegisterTextWhite = null;
		m_Title = null;
		m_EditText = null;
		m_MainActivity = null;
	}
	
	/**
	 * Draws one frame: background, balloon, buttons, title, register hint, arrow, user and
	 * password sprites, then the about and music buttons. Everything except the balloon's own
	 * motion is placed in fractions of the canvas size.
	 */
	public void doDraw(Canvas canvas) {
		mCustomImage.setBounds(0, 0, canvasWidth,
				canvasHeight);
		mCustomImage.draw(canvas);	
		
		long timestamp = System.currentTimeMillis();
		
		// Seconds since the previous frame; this scales the balloon's movement so its speed does
		// not depend on frame rate.
		float diftime = (float)(timestamp - m_LastTime)/1000.0f;
		if (m_LastTime == 0)
			diftime = 0;
	    
		m_LastTime = timestamp;		  

		// fraction of the screen width the login elements are slid by
	    float proc = 0;
	    
	    if (m_bShow)
	    {
	    	// Slide-in: elapsed time over 300 ms, capped at 1, minus 1 gives proc running from -1
	    	// to 0. Example: 150 ms in gives 0.5 - 1 = -0.5, shifting elements left by half the
	    	// width, 540 px on a 1080 px canvas.
	    	float diftimeabout = (float)(timestamp - m_ShowTime)/300.0f;
	    
		    if (diftimeabout > 1)
		    {
		    	diftimeabout = 1;
		    	m_bShow = false;
		    	m_MainActivity.setTextPosition((int)(canvasWidth * proc), 1.0f);
		    }
		    else
		    {
		    	m_MainActivity.setTextPosition((int)(canvasWidth * proc), 0);
		    }		    
		    diftimeabout = diftimeabout - 1;
		    proc = diftimeabout;
	    }
	    else
	    {	    	
	    	// Slide-out: proc starts at 0 and drops by 1 every 300 ms with no lower bound. About
	    	// takes priority over register, which takes priority over game. After 300 ms the
	    	// matching m_MovedTo* flag is set, and drawing carries on further left.
	    	if (m_MoveToAbout != 0)
	    	{
	    		proc = -(float)(timestamp - m_MoveToAboutTime)/300.0f;
	    		
	    		if (proc < -1)
	    		{
	    			m_MovedToAbout = 1;
	    		}
	    	}
	    	else
	    	if (m_MoveToRegister != 0)
	    	{
	    		proc = -(float)(timestamp - m_MoveToRegisterTime)/300.0f;
	    		
	    		if (proc < -1)
	    		{
	    			m_MovedToRegister = 1;
	    		}
	    	}
	    	else
	    	if (m_MoveToGame != 0)
	    	{
	    		proc = -(float)(timestamp - m_MoveToGameTime)/300.0f;
	    		
	    		if (proc < -1)
	    		{
	    			m_MovedToGame = 1;
	    			System.out.println("Moved to game");
	    		}
	    	}
	    	
	    }
	    
	    // Horizontal shift added to every element that slides; 0 once the slide-in is done and no
	    // move is active.
	    int offsethide = (int) (canvasWidth * proc);
	    
	    float ballonwidth = canvasWidth * 0.7f;
	    float balloonoffsety = 0;
	    float balloonoffsetx = 0;		    
	    
	    if (diftime > 0)
	    {
		    // Per second the balloon rises by 8% of the width and moves right by 2%: 86.4 px up
		    // and 21.6 px right on a 1080 px canvas.
		    balloonoffsety = - 2*diftime * canvasWidth * 0.04f;
		    balloonoffsetx = 0.5f*diftime * canvasWidth * 0.04f;	    
		    m_BalloonY = m_BalloonY + balloonoffsety;
		    m_BalloonX = m_BalloonX + balloonoffsetx;
	    }
	    
	    // The balloon is a square ballonwidth on each side, so it is fully above the top once Y
	    // falls below -ballonwidth. It then restarts at the bottom edge with X set to 0.
	    if (m_BalloonY < -ballonwidth)
	    {
	    	m_BalloonX = (float)Math.random()*canvasWidth;
	    	
	    	if (m_BalloonX + ballonwidth/2 > canvasWidth)
	    		m_BalloonX = 0;
	    	
	    	m_BalloonX = 0;
	    	
	    	m_BalloonY = canvasHeight;
	    }
	    
	    m_Balloon.setBounds((int) (m_BalloonX) + offsethide, (int) (m_BalloonY), (int) (m_BalloonX) + (int) (ballonwidth) + offsethide,
				(int) (m_BalloonY) + (int) (ballonwidth));
	    m_Balloon.draw(canvas);	
	    
	    // Two square buttons, each 0.4 of the width, with three equal gaps. Example at width 1080:
	    // each is 432 px wide, the gap is 72 px, login spans 72–504, register spans 576–1008, and
	    // the top of both is 0.62 of the width, 669 px.
	    float btnwidth = canvasWidth/2.5f;
	    
	    float posy = canvasWidth*0.62f;
	    
	    float reset = (canvasWidth - 2*btnwidth)/3.0f;
	    
	    if (m_bLoginClicked == false)
	    {
		    if (m_LoginTouched != 0)
		    {
		    	m_BtnLoginHalo.setBounds((int) (reset) + offsethide, (int) (posy), (int) (reset) + (int) btnwidth + offsethide,
						(int) (posy) + (int) btnwidth);	    
		    	m_BtnLoginHalo.setAlpha(255);
		    	m_BtnLoginHalo.draw(canvas);
		    }		    
		    
		    m_BtnLogin.setBounds((int) (reset) + offsethide, (int) (posy), (int) (reset) + (int) btnwidth + offsethide,
							(int) (posy) + (int) btnwidth);		    
		    
		    m_BtnLogin.draw(canvas);
		    
		    if (m_RegisterTouched != 0)
		    {
		    	m_BtnRegisterHalo.setBounds((int) btnwidth + (int)reset*2 + offsethide, (int) (posy), (int) btnwidth + (int)reset*2 + (int) btnwidth + offsethide,
						(int) (posy) + (int) btnwidth);	   
		    	m_BtnRegisterHalo.setAlpha(255);
		    	m_BtnRegisterHalo.draw(canvas);
		    }
			
		    m_BtnRegister.setBounds((int) btnwidth + (int)reset*2 + offsethide, (int) (posy), (int) btnwidth + (int)reset*2 + (int) btnwidth + offsethide,
							(int) (posy) + (int) btnwidth);		
		    
		    m_BtnRegister.draw(canvas);
	    
	    }
	     
	    float buttonregistery = posy + btnwidth;	    
	    
	    
	    
	    // The title is a square 0.9 of the width, centred horizontally with a 0.05-width margin on
	    // each side, and placed 9% of the height down.
	    float titlesize = canvasWidth * 0.9f;
	    float titeloffset = (canvasWidth - titlesize)*0.5f;
	    float titley = canvasHeight*0.09f;
	    
	    m_SpriteTitle.setBounds((int) (titeloffset) + offsethide, (int) (titley), (int) titlesize + (int) (titeloffset) + offsethide,
				(int) (titley) + (int) titlesize);	    
	    
	    m_SpriteTitle.draw(canvas);
	    
	    float registertextsize = canvasWidth * 0.7f;
	    float registertextoffsety = canvasHeight*0.01f;
	    float registertextsizeheight = canvasHeight*0.09f;
	    float registerposx = canvasWidth*0.3f;
	    float registery = canvasHeight*0.7f;
	    
	    if (m_bLoginClicked == false)
	    {
		    // A translucent white strip (alpha 95 of 255), raised 1% of the height and 9% of the
		    // height tall, is drawn first as a backing behind the register text square.
		    m_RegisterTextWhite.setBounds((int) (registerposx) + offsethide, (int) (registery) - (int) (registertextoffsety), (int) (registerposx) + (int) registertextsize + offsethide,
					(int) (registery) + (int) registertextsizeheight - (int) (registertextoffsety));
		    m_RegisterTextWhite.setAlpha(95);
		    m_RegisterTextWhite.draw(canvas);
		    
		    m_RegisterText.setBounds((int) (registerposx) + offsethide, (int) (registery), (int) (registerposx) + (int) registertextsize + offsethide,
					(int) (registery) + (int) registertextsize);		    
		    m_RegisterText.draw(canvas);
	    }
	    
		
		float arrowposx = canvasWidth*0.65f;
		float registertexty = (int) (registery) - (int) (registertextoffsety);
		float arrowxsize = canvasWidth*0.06f;		
		float arrowysize = canvasHeight * 0.1f;
		// The arrow's base sits one arrow height above the top of the white strip; its bounds use
		// arrowysize for both width and height.
		float arrowy = registertexty - arrowysize;
        
		long currentTime = System.currentTimeMillis();
		float proctime = currentTime - m_OpenTime;
		// Converts milliseconds since m_OpenTime to radians at 200 ms per radian, so one full bob
		// takes about 1257 ms.
		proctime = proctime/200.0f;
				
		float arrowheightmove = registertexty - buttonregistery;
		arrowheightmove = arrowheightmove - arrowxsize;		
		
		// This value replaces the one computed just above, so the bob height is 5% of the canvas
		// height.
		arrowheightmove = canvasHeight*0.05f;		
		
		if (arrowheightmove < 0)
			arrowheightmove = 0;
		
		// Maps sine from [-1,1] into [0,1], so the arrow rises between 0 and the full bob height
		// above its base and never drops below it.
		float sinus = 1 + (float)Math.sin(proctime);
		sinus = sinus * 0.5f;
		
		System.out.println("Sinus: " + sinus);
		
		float arrowoffsety = arrowheightmove * sinus;	
		System.out.println("arrowheightmove: " + arrowheightmove);
		System.out.println("arrowoffsety: " + arrowoffsety);
	    
		if (m_bLoginClicked == false)
		{
		    m_ArrowUp.setBounds((int) (arrowposx) + offsethide, (int) (arrowy) - (int) (arrowoffsety), (int) (arrowposx) + (int) arrowysize + offsethide,
					(int) (arrowy) + (int) arrowysize - (int) (arrowoffsety));		    
		    m_ArrowUp.draw(canvas);
		}
	    
	    // The user and password labels are squares half the width across, starting 3% of the width
	    // past the left edge, 22% and 32% of the height down.
	    float offsetleft = canvasWidth*-0.03f;
	    float usersize = canvasWidth * 0.5f;
	    float useroffset = canvasHeight * 0.22f;
	    float passoffset = canvasHeight * 0.32f;
	    
	    if (m_bLoginClicked == false)
	    {
		    m_SpriteUser.setBounds((int) (offsetleft) + offsethide, (int) (useroffset), (int) usersize + (int) (offsetleft) + offsethide,
					(int) (useroffset) + (int) usersize);	    
		    m_SpriteUser.draw(canvas);    
		    
		    m_SpritePass.setBounds((int) (offsetleft) + offsethide, (int) (passoffset), (int) usersize + (int) (offsetleft) + offsethide,
					(int) (passoffset) + (int) usersize);	    
		    m_SpritePass.draw(canvas);    
	    }
	    
	    // The about and music buttons stay in place during a register slide, and whenever
	    // m_bAnimateAbout is false, while everything above keeps sliding.
	    if (m_MoveToRegister != 0)
		    offsethide = 0;	    

	    
	    if (m_bAnimateAbout == false)
		    offsethide = 0;
	    
	    if (m_bLoginClicked == false)
	    {
		    // The question button is a square a quarter of the width across, pushed down and right
		    // by a fifth of its size past the bottom-right corner; its halo is drawn a tenth of
		    // its size higher.
		    float size = canvasWidth * 0.25f;
		    int offset = (int) (size*0.2f);
		    float haloquestionoffset = size* 0.1f;;
		    
		    m_Question.setBounds((int) (canvasWidth - size) + offset + offsethide, (int) (canvasHeight - size) + offset, canvasWidth + offset + offsethide,
					canvasHeight + offset);
		    
		    m_HaloQuestion.setBounds((int) (canvasWidth - size) + offset + offsethide, (int) (canvasHeight - size) + offset - (int) haloquestionoffset, canvasWidth + offset + offsethide,
					canvasHeight + offset - (int) haloquestionoffset);
		    
		    if (m_AboutTouched == 1)
		    {
		    	m_HaloQuestion.setAlpha(255);
		    	m_HaloQuestion.draw(canvas);
		    }
		
		    m_Question.draw(canvas);
		
		    float size2 = canvasWidth * 0.2f;
		
		    int offset2 = (int) (size2*0);
		    
		    // The music icon is a square a fifth of the width across, one of its own widths left
		    // of the right edge and on the bottom edge; offset2 is always 0.
		    m_MusicOn.setBounds((int) (canvasWidth - size2) + offset2 - (int)size2 + offsethide, (int) (canvasHeight - size2) + offset2, canvasWidth + offset2 - (int)size2 + offsethide,
					canvasHeight + offset2);
		    
		    m_MusicOff.setBounds((int) (canvasWidth - size2) + offset2 - (int)size2 + offsethide, (int) (canvasHeight - size2) + offset2, canvasWidth + offset2 - (int)size2 + offsethide,
					canvasHeight + offset2);
		    
		    m_HaloMusicOn.setBounds((int) (canvasWidth - size2) + offset2 - (int)size2 + offsethide, (int) (canvasHeight - size2) + offset2, canvasWidth + offset2 - (int)size2 + offsethide,
					canvasHeight + offset2);
		    
		    if (m_MusicTouched == 1)
		    	m_HaloMusicOn.draw(canvas);
		    
		    if (m_MainActivity.m_bSoundEnabled == true)
		    	m_MusicOn.draw(canvas);
		    else
		    	m_MusicOff.draw(canvas);
		    
	    }
	    
	    // Requesting a redraw at the end of each frame keeps onDraw running continuously, which
	    // drives the time-based animations.
	    invalidate();
	}

	/**
	 * Every frame goes through doDraw on the thread that calls onDraw.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		doDraw(canvas);
		
	}

}
