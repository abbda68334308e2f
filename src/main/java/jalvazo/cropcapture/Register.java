/*
 * Draws and runs a registration screen on a SurfaceView that redraws itself every frame, sliding
 * its content in from the right when shown and out to the left or right when leaving. Touch
 * positions are turned into fractions of the canvas size. A press marks which button is held so a
 * halo is drawn behind it. A release acts through the hosting MainActivity: it returns to login,
 * starts registration, opens the about screen or toggles sound. Slide progress comes from
 * wall-clock times saved when a transition starts, and when a slide finishes doDraw sets
 * m_MovedToAbout or m_MovedToLogin to 1. The activity's registration edit texts are added in the
 * constructor and positioned during the slide-in.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

public class Register extends SurfaceView implements SurfaceHolder.Callback {

    // Thread Variables
    private SurfaceHolder sh;
    /**
     * Assigned only by the BubbleThread constructor and cleared by resetToZero; nothing in this
     * class reads it.
     */
    Context ctx;

    LinearLayout newlay;
    /**
     * Full-screen background image, stretched to the canvas size on every draw.
     */
    private Drawable mCustomImage;
    
    /**
     * Start times of the two leaving slides; doDraw measures 300 ms of slide from these.
     */
    private long m_MoveToAboutTime;
    private long m_MoveToLoginTime;
    /**
     * 0 until the release that starts the slide back to login, then 1; it also stops a second
     * login or about transition from starting.
     */
    private int m_MoveToLogin = 0;
    /**
     * Press flags for the login and register buttons: set to 1 on ACTION_DOWN, cleared on
     * ACTION_UP, and while 1 doDraw draws that button's halo.
     */
    private int m_LoginTouched = 0;
    private int m_RegisterTouched = 0;
    /**
     * Set to 1 by doDraw once the matching slide has moved a full canvas width, so code outside
     * the drawing pass can see the screen has left.
     */
    public volatile int m_MovedToAbout = 0;    
    public volatile int m_MovedToLogin = 0;    

    /**
     * Becomes true when the register button is released; from then on releases are ignored and the
     * buttons, field labels, about and music icons are no longer drawn.
     */
    public boolean m_bLoginClicked = false;

    /**
     * True during the 300 ms slide-in that starts at m_ShowTime; while it holds, the leaving
     * slides are not applied.
     */
    private boolean m_bShow = true;
    private long m_ShowTime = 0;
    
    /**
     * Defaults used until the constructor and surfaceChanged supply the real size; all hit tests
     * and layout divide or multiply by these.
     */
    private int canvasWidth  = 200;
    private int canvasHeight = 400;
    
    private float m_BalloonX = 0f;
    /**
     * Starting Y lies below most screens, so the balloon first rises into view from the bottom.
     */
    private float m_BalloonY = 1000.0f;
    
    /**
     * Set when the surface exists; nothing in this class reads it.
     */
    public boolean m_bSurfaceCreated = false;
    
    /**
     * The hosting activity, taken by casting the constructor's context; every action and the sound
     * state go through it.
     */
    private MainActivity m_MainActivity;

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
    private Drawable m_SpriteMail;
    private Drawable m_SpritePass;

    
    private int m_AboutTouched ;
    private int m_MusicTouched ;
    /**
     * Time of the previous doDraw in milliseconds; 0 means no frame has been drawn, so the first
     * frame moves nothing.
     */
    private long m_LastTime ;
    private int m_MoveToAbout ;

    
    
    /**
     * Needs a context that is a MainActivity, or the cast throws ClassCastException. The width and
     * height are used until surfaceChanged reports the real size.
     */
    public Register(Context context, LinearLayout newlayout, int width, int height) {
        super(context);

        m_ShowTime = System.currentTimeMillis();
        canvasWidth = width;
        canvasHeight = height;
           
        newlay = newlayout;
        Activity activity = (Activity) context;
  
        this.m_MainActivity = (MainActivity)context;   
        
        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
        m_Balloon = context.getResources().getDrawable(R.drawable.ballon6);
        
        m_Question = context.getResources().getDrawable(R.drawable.questionmark4_only);
        m_MusicOn = context.getResources().getDrawable(R.drawable.btnmusicon3);
        m_MusicOff = context.getResources().getDrawable(R.drawable.btnmusicoff5);
        
        m_HaloQuestion = context.getResources().getDrawable(R.drawable.halo2);
        m_HaloMusicOn = context.getResources().getDrawable(R.drawable.halo2);
        
        m_BtnLogin = context.getResources().getDrawable(R.drawable.btnback);
        m_BtnRegister = context.getResources().getDrawable(R.drawable.btnregister);
        m_BtnLoginHalo = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnRegisterHalo = context.getResources().getDrawable(R.drawable.halo2);

        m_SpriteTitle = context.getResources().getDrawable(R.drawable.titleregister);
        m_SpriteUser = context.getResources().getDrawable(R.drawable.username);
        m_SpriteMail = context.getResources().getDrawable(R.drawable.mail);
        m_SpritePass = context.getResources().getDrawable(R.drawable.password);

               
        m_AboutTouched = 0;
        m_MusicTouched = 0;
        
        m_LastTime = 0l;
       
        m_MoveToAbout = 0;
        
        
        sh = getHolder();
        sh.addCallback(this);
        // The registration edit texts are added here and then positioned by doDraw through
        // setTextPositionReg.
        m_MainActivity.addEditTextsReg();
        
        // A SurfaceView skips onDraw by default; without this the screen would never be painted or
        // animated.
        setWillNotDraw(false);
        setFocusable(true);
        setVisibility(SurfaceView.VISIBLE);
    }
    
    public void surfaceCreated(SurfaceHolder holder) {
        sh = holder;
        m_bSurfaceCreated = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format,
            int width, int height) {

        canvasWidth = width ;
        canvasHeight = height;
        
        
        // The activity gets the same size so it can lay out its own views to match.
        m_MainActivity.m_CanvasWidth = width;
        m_MainActivity.m_CanvasHeight = height;
        
        
        System.out.println(">> surfaceChanged " + "width: "+width + " height: "+height );
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("#####Surface destroyed");
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       
        
        boolean bHandled = true;

        float eventx = event.getX();
        float eventy = event.getY();
        System.out.println("Touch event x: "+eventx + " y: " + eventy);
        
        // Positions are handled as fractions, so the same zones fit any screen: on a 1000 x 2000
        // canvas a touch at (300, 1000) gives procx 0.3 and procy 0.5, the login zone.
        float procx = eventx / canvasWidth;
        float procy = eventy / canvasHeight;

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                m_MainActivity.hideKeyboard();
                

                // Zones are tested in order. The about corner (x and y above 0.8) comes before
                // music (x above 0.5, y above 0.8), so a touch at (0.9, 0.9) lights the about
                // halo, not the music one.
                if( procx < 0.5f && procy>0.4f && procy<0.6f)//login
                {
                    m_LoginTouched = 1;
                }else
                    if( procx > 0.5f && procy>0.4f && procy<0.6f)//register
                    {
                        m_RegisterTouched = 1;
                    }else
                        if( procx > 0.8f && procy>0.8f)//about
                        {
                            m_AboutTouched = 1;
                        }else
                            if( procx > 0.5f && procy>0.8f)//music
                            {
                                m_MusicTouched = 1;
                            }

                break;
            case MotionEvent.ACTION_UP:
                
                if( m_bLoginClicked == false )//ignore clicks once registering started
                {
                
                // Left half of the middle band. The break after a started transition leaves the
                // switch early, skipping the flag reset and the fall-through redraw.
                if( procx < 0.5f && procy>0.4f && procy<0.6f)//return to login
                {
                    // Refuses a second transition while either slide is already under way.
                    if( m_MoveToLogin == 0 && m_MoveToAbout == 0 )
                    {
                        m_MainActivity.hideKeyboard();
                        
                        m_MoveToLogin = 1;
                        m_MoveToLoginTime = System.currentTimeMillis();
                        // The edit texts are removed before the login screen is created, so they
                        // do not stay above the screen that replaces this one.
                        m_MainActivity.removeEditTextsReg();
                        m_MainActivity.createLoginFromRegister();
                        
                        this.invalidate();
                        
                        m_MainActivity.playClick();
                        break;
                    }
                }else                
                    if( procx > 0.5f && procy>0.4f && procy<0.6f)//register
                    {
                        m_MainActivity.playClick();
                        
                        // Set before registerUser, so later releases are ignored even while
                        // registration is still running.
                        m_bLoginClicked = true;
                        m_MainActivity.registerUser();
                    }

                // A separate chain from the middle-band tests; their y ranges do not overlap, so
                // one release fires at most one action.
                if( procx > 0.8f && procy>0.8f )//about
                {
                    if( m_MoveToAbout==0 && m_MoveToLogin==0 )
                    {
                        m_MainActivity.playClick();
                        
                        m_MoveToAbout = 1;
                        m_MoveToAboutTime = System.currentTimeMillis();
                        
                        m_MainActivity.removeEditTextsReg();
                        m_MainActivity.createAboutFromRegister();

                        this.invalidate();
                        break;
                    }
                }else
                    if( procx > 0.5f && procy>0.8f )//music toggle
                    {
                        // Flips the sound state; the click plays after enabling, and also after
                        // disabling through whatever playClick does with sound off.
                        if( m_MainActivity.m_bSoundEnabled )//true
                        {
                            m_MainActivity.disableSound();
                            
                            m_MainActivity.playClick();
                        }else
                        {
                            m_MainActivity.enableSound();
                            
                            m_MainActivity.playClick();
                        }
                    }

                }

                // Clears all press halos, whichever zone the release landed in.
                m_LoginTouched = 0;
                m_RegisterTouched = 0;
                m_MusicTouched = 0;
                m_AboutTouched = 0;

                // fall through to redraw
            case MotionEvent.ACTION_MOVE:

                // Reached from ACTION_MOVE and, through the fall-through, from ACTION_UP, so halo
                // changes show at once.
                this.invalidate();

                break;
            default:
                bHandled = false;
                break;
        }

        return bHandled;
    }
    
    /**
     * Starts the about slide without a touch and without checking m_MoveToLogin; unlike the touch
     * path, it hides the registration text instead of removing the edit texts.
     */
    public void moveToAbout()
    {

        
        
        m_MoveToAbout = 1;
        m_MoveToAboutTime = System.currentTimeMillis();
        
        m_MainActivity.hideTextOfRegister();
        
        
        m_MainActivity.createAboutFromRegister();
    }
    
    /**
     * Moving the start time only changes the slide-in while m_bShow is still true, because nothing
     * here sets m_bShow back.
     */
    public void setStart()
    {
    	m_ShowTime = System.currentTimeMillis();
    }
    
    /**
     * Drops every resource and the activity reference. doDraw and onTouchEvent use these fields
     * without null checks, so the view must not be drawn or touched after this call.
     */
    public void resetToZero()
    {
    	
    	sh = null;//surface holder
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
        m_SpriteMail = null;
        m_SpritePass = null;

        
        
        
        m_MainActivity = null;
    }
    

    /**
     * Draws one frame: background, balloon, buttons, title, field labels, about and music icons.
     * The last step is invalidate(), so a new frame follows and the time-based animations keep
     * advancing without touches.
     */
    public void doDraw( Canvas canvas )
    {
        mCustomImage.setBounds(0, 0, 
                (canvasWidth>>0), 
                (canvasHeight>>0) );

        mCustomImage.draw(canvas);
        
        
        
        long currentTime = System.currentTimeMillis();

        // Frame time in seconds, so balloon speed does not depend on frame rate.
        float diftime = (float)(currentTime-m_LastTime) / 1000.0f;
        if( m_LastTime == 0 )
            diftime = 0.0f;
        m_LastTime = currentTime;
        
        float proc = 0.0f;
        

        
        if( m_bShow )
        {
        	// Slide-in progress over 300 ms. At 150 ms diftimeabout is 0.5, so proc is 0.5 and
        	// content on a 1000 px canvas is shifted 500 px right. After 300 ms it is clamped to
        	// 1, proc becomes 0 and m_bShow turns false.
        	float diftimeabout = (float)(currentTime-m_ShowTime) / 300.0f;
        	if( diftimeabout > 1.0f )
        	{
        		diftimeabout = 1.0f;
        		m_bShow = false;
        		
        		// The second argument tells the activity whether the slide-in has finished (1.0)
        		// or is still running (0.0).
        		m_MainActivity.setTextPositionReg( 
        				(int)( canvasWidth * proc ), 1.0f );
        	}else
        	{
        		//recompute positions of EDIT-TEXT-boxes
        		
        		
        		m_MainActivity.setTextPositionReg( 
        				(int)( canvasWidth * proc ), 0.0f );       		
        	}

    		proc = 1.0f - diftimeabout;

        }else
        {
            if( m_MoveToAbout != 0 )
            {
                // Negative progress slides content left: at 150 ms proc is -0.5. Once it passes -1
                // the content is a full width off screen and m_MovedToAbout is set. proc keeps
                // decreasing, so the content stays off screen.
                proc = -(float)(currentTime-m_MoveToAboutTime) / 300.0f;
                if( proc < -1.0f )
                    m_MovedToAbout = 1;
            }else
                if( m_MoveToLogin != 0 )
                {
                    // Positive progress slides content right, and at 300 ms or later it reaches 1
                    // and m_MovedToLogin is set.
                    proc = (float)(currentTime-m_MoveToLoginTime) / 300.0f;
                    if( proc >= 1.0f )
                        m_MovedToLogin = 1;
                }

        }
        
        // Horizontal shift applied to every sprite below, except the about and music icons, which
        // use it only during the about slide.
        int offsethide = (int)( canvasWidth * proc );
        
        
        
        //draw balloon animation
        float ballonwidth = (float)canvasWidth * 0.7f;
        if( diftime > 0.0f )
        {
          // Rises 0.08 and drifts right 0.02 canvas widths per second: on a 1000 px canvas a 0.5 s
          // frame moves it 40 px up and 10 px right.
          m_BalloonY -= diftime*(float)canvasWidth*0.04f*2.0f;
          m_BalloonX += diftime*(float)canvasWidth*0.04f*0.5f;
        }

        // When the balloon is fully above the top edge it restarts at the bottom with X at 0.
        if( m_BalloonY < -ballonwidth )
        {
          m_BalloonX = (float)Math.random()*(float)canvasWidth;
          if( m_BalloonX+ballonwidth/2.0f > (float)canvasWidth )
              m_BalloonX = 0.0f;
          
          m_BalloonX = 0.0f;
          m_BalloonY = (float)canvasHeight;
        }
        
        m_Balloon.setBounds((int)(m_BalloonX)+offsethide,//left
                (int)m_BalloonY,
                (int)(m_BalloonX) + 
        (int)(ballonwidth)+
                offsethide,
                (int)m_BalloonY + 
                (int)(ballonwidth) );      
        m_Balloon.draw(canvas); 
        
        //draw buttons login and register
        float btnwidth = ((float)(canvasWidth))/2.5f;
        float btnheight = btnwidth;
        
        // The button top comes from the width, not the height; touches are matched against 0.4 to
        // 0.6 of the height.
        float posy = (float)canvasWidth*0.62f;
        float reset = ((float)canvasWidth-(2.0f*btnwidth)) /3.0f;
        if( m_bLoginClicked == false )
        {
            if( m_LoginTouched != 0 )
            {
                m_BtnLoginHalo.setBounds((int)reset+offsethide,//left
                        (int)posy,//top
                        (int)reset+(int)btnwidth+offsethide,//right
                        (int)posy+(int)btnheight);//bottom
                m_BtnLoginHalo.draw(canvas);
            }
            m_BtnLogin.setBounds((int)reset+offsethide,//left
                    (int)posy,//top
                    (int)reset+(int)btnwidth+offsethide,//right
                    (int)posy+(int)btnheight);//bottom
            m_BtnLogin.draw(canvas);
      
   
            if( m_RegisterTouched != 0 )
            {
                m_BtnRegisterHalo.setBounds((int)btnwidth+(int)reset*2+offsethide,//left
                        (int)posy,//top
                        (int)btnwidth+(int)reset*2+(int)btnwidth+offsethide,//right
                        (int)posy+(int)btnheight);//bottom
                m_BtnRegisterHalo.draw(canvas);
            }
            m_BtnRegister.setBounds((int)btnwidth+(int)reset*2+offsethide,//left
                    (int)posy,//top
                    (int)btnwidth+(int)reset*2+(int)btnwidth+offsethide,//right
                    (int)posy+(int)btnheight);//bottom
            m_BtnRegister.draw(canvas);
        }
        //draw title of the textboxes
        float titlesize = (float)canvasWidth*0.9f;
        // Centres a title 90% of the width across; it is square, so its height is also 0.9 of the
        // width.
        float titeloffset = ( (float)canvasWidth - titlesize )*0.5f;
        float titley = (float)canvasHeight * 0.09f;
        
        m_SpriteTitle.setBounds((int)titeloffset+offsethide,//left
                (int)titley,//top
                (int)titlesize+(int)titeloffset+offsethide,//right
                (int)titley+(int)titlesize);//bottom
        m_SpriteTitle.draw(canvas);
        
        // Username, mail and password labels share one left edge slightly off the left of the
        // screen and sit at 22%, 29% and 36% of the height.
        float offsetleft = (float)canvasWidth* -0.03f;
        float usersize = (float)canvasWidth* 0.5f;
        if( m_bLoginClicked == false )
        {
	        float useroffset = (float)canvasHeight*0.22f;
	        m_SpriteUser.setBounds((int)offsetleft+offsethide,//left
	        		(int)useroffset,//top
	                (int)usersize+(int)offsetleft+offsethide,//right
	                (int)useroffset+(int)usersize);//bottom
	        m_SpriteUser.draw(canvas);
	
	        float mailoffset = (float)canvasHeight*0.29f;
	        m_SpriteMail.setBounds((int)offsetleft+offsethide,//left
	        		(int)mailoffset,//top
	                (int)usersize+(int)offsetleft+offsethide,//right
	                (int)mailoffset+(int)usersize);//bottom
	        m_SpriteMail.draw(canvas);
	
	        float passoffset = (float)canvasHeight*0.36f;
	        m_SpritePass.setBounds((int)offsetleft+offsethide,//left
	        		(int)passoffset,//top
	                (int)usersize+(int)offsetleft+offsethide,//right
	                (int)passoffset+(int)usersize);//bottom
	        m_SpritePass.draw(canvas);
        }
              
        //draw about and music buttons; they only slide when moving to about
        if( m_MoveToAbout == 0 )
        	offsethide = 0;
        if( m_bLoginClicked == false )
        {
        float questionsize = (float)canvasWidth*0.25f;
        // Pushes the question mark 20% of its size past the right and bottom edges: on a 400 px
        // wide canvas it is 100 px, with left at 320 and right at 420. Its halo is raised by 10%
        // of that size.
        int questionoffset = (int)(0.2f*questionsize);
        float haloquestionoffset = 0.1f*questionsize;
        
        m_Question.setBounds((int)(canvasWidth - questionsize) + questionoffset +
                offsethide,//left
                (int)(canvasHeight - questionsize) + questionoffset,
                canvasWidth + questionoffset + offsethide,//right
                canvasHeight + questionoffset );//bottom
        
        m_HaloQuestion.setBounds((int)(canvasWidth - questionsize) + questionoffset + offsethide,//left
                (int)(canvasHeight - questionsize) + questionoffset-(int)(haloquestionoffset),//top
                canvasWidth + questionoffset + offsethide,//right
                canvasHeight + questionoffset-(int)(haloquestionoffset) );//bottom    
        
        if( m_AboutTouched == 1 )
        {
            m_HaloQuestion.draw(canvas);
        }
        m_Question.draw(canvas);
        //draw music 
        float musicsize = (float)canvasWidth*0.2f;
        // Always 0. The music icon sits one icon width left of the right edge, so on a 400 px
        // canvas it spans x 240 to 320.
        int musicoffset = (int)(0.0f*musicsize);
        m_MusicOn.setBounds((int)(canvasWidth - musicsize) - 
                (int)musicsize + 
                musicoffset + offsethide,//left
                (int)(canvasHeight - musicsize) +
                musicoffset,
                canvasWidth+
                musicoffset  - (int)musicsize + offsethide,//right
                canvasHeight + musicoffset );//bottom
        
        m_MusicOff.setBounds((int)(canvasWidth - musicsize) - 
                (int)musicsize + 
                musicoffset + offsethide,//left
                (int)(canvasHeight - musicsize) +
                musicoffset,
                canvasWidth+
                musicoffset  - (int)musicsize + offsethide,//right
                canvasHeight + musicoffset );//bottom
        
        m_HaloMusicOn.setBounds((int)(canvasWidth - musicsize) - 
                (int)musicsize + 
                musicoffset + offsethide,//left
                (int)(canvasHeight - musicsize) +
                musicoffset,
                canvasWidth+
                musicoffset  - (int)musicsize + offsethide,//right
                canvasHeight + musicoffset );//bottom
        
        if( m_MusicTouched == 1 )
        {
            m_HaloMusicOn.draw(canvas);
        }
        
        // The activity's sound flag decides which icon is drawn, so the icon follows toggles made
        // anywhere.
        if( m_MainActivity.m_bSoundEnabled )//true
            m_MusicOn.draw(canvas);
        else
            m_MusicOff.draw(canvas);
    }
        
        // Queues the next frame; without it the slides and balloon would advance only when a touch
        // causes a redraw.
        invalidate();
    }
                 
    
    @Override
    public void onDraw(Canvas canvas) {

        doDraw(canvas);
        
        }

    /** Handle the thread that will animate our bubble */
    class BubbleThread extends Thread {
        /**
         * Inner helper that stores the holder and context in the outer view's fields and can
         * resize the canvas under a lock on the holder; its run loop does no drawing.
         */
        private static final int SPEED = 2;

        /** Whether the thread loop should keep running */
        private boolean run = false;

        /**
         * Becomes true only after run() leaves its loop, which getIsThreadStropped reports.
         */
        private boolean m_bStopped = false;

        /**
         * Constructor which sets up local variables.
         * 
         * @param surfaceHolder
         *            - Where our Canvas comes from
         * @param context
         *            - Load resources from here
         */
        public BubbleThread(SurfaceHolder surfaceHolder, Context context
                ) {
            
            // These write the enclosing view's fields, replacing the holder the view saved for
            // itself.
            sh = surfaceHolder;
            ctx = context;
            
            m_bStopped = false;

        }
        
        public void doStart()
        {
        	synchronized (sh)
        	{
        		
        	}
        }



		public boolean getIsThreadStropped() {
			return m_bStopped;
		}



		@Override
		public void run() {

			// Spins without sleeping until setRunning(false); run starts false, so a thread
			// started before setRunning(true) ends at once.
			while (run)
            {

			}//end of running

			m_bStopped = true;
		}

        /**
         * Used to signal the thread whether it should be running or not.
         * Passing true allows the thread to run; passing false will shut it
         * down if it's already running. Calling start() after this was most
         * recently called with false will result in an immediate shutdown.
         * 
         * @param b
         *            true to run, false to shut down
         */
        public void setRunning(boolean b) {
            run = b;
        }
        
        /**
         * Both dimensions change inside one lock on the holder, so other blocks synchronized on sh
         * never see half an update.
         */
        public void setSurfaceSize(int width, int height) {
            // synchronized to make sure these all change atomically
            synchronized (sh) {  
                canvasWidth = width;
                canvasHeight = height;
                
                doStart();
            }
        }

    }


}
