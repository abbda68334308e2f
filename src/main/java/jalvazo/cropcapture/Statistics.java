/*
 * Draws a statistics page on a SurfaceView: a background, a title, a translucent white panel and
 * one back button, all shifted sideways by a shared offset. onDraw calls doDraw, which recomputes
 * that offset from the clock and ends with invalidate() to keep redrawing. Each frame it also
 * tells MainActivity to hide its statistics text while a slide runs and to show it otherwise.
 * Releasing a touch anywhere in the bottom fifth starts a leftward slide-out and asks MainActivity
 * to build the game page.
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

public class Statistics extends SurfaceView implements SurfaceHolder.Callback {
	 	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG);
	    private final Paint paint2 = new Paint( Paint.ANTI_ALIAS_FLAG);
	    private SurfaceHolder sh;
	    Context ctx;
	    
	    private int m_MoreTouched = 0;
	    private int m_LessTouched = 0;
	    private int m_HomepageTouched = 0;
	    private int m_MessageTouched = 0;
	    private int m_YouTubeTouched = 0;
	    private int m_TwitterTouched = 0;
	    private int m_FacebookTouched = 0;
	    
	    private Drawable mCustomImage;
	    private Drawable m_SpriteTitle;
	    private Drawable m_BtnBack;
	    private Drawable m_BtnBackHalo;
	    private Drawable m_White;
	    
	    private float m_BalloonX = 0;
	    private float m_BalloonY = -1000;
	    
	    private int m_AboutTouched;
	    private int m_MusicTouched;
	    private long m_LastTime;
	    private int m_MoveToAbout;
	    private long m_MoveToAboutTime;
	    
	    /**
	     * Canvas size in pixels; the constructor and surfaceChanged overwrite these defaults, and
	     * all layout and touch fractions are computed from them.
	     */
	    private int canvasWidth = 200;
	    private int canvasHeight = 400; 
	    
	    private boolean m_bShow = true;
	    private long m_ShowTime = 0;
	    private long m_OpenTime = 0;
	    
	    private boolean m_bToLogin = false;
	    private long m_ToLoginTime = 0;
	    /**
	     * Volatile, so a thread other than the drawing one sees the value doDraw writes here.
	     */
	    public volatile boolean m_bMovedToLogin = false;
	    
	    private MainActivity m_MainActivity;
	    
	    
	    	
	    /**
	     * The context must be a MainActivity, because it is cast to that type and kept for the
	     * text and page callbacks.
	     */
	    public Statistics( Context context, int theCanvasWidth, int theCanvasHeight ) {
	        super(context);
	        
	        m_ShowTime = System.currentTimeMillis();
		    m_OpenTime = System.currentTimeMillis();
	        canvasWidth = theCanvasWidth;
	        canvasHeight = theCanvasHeight;
	        Activity activity = (Activity) context;
	        m_MainActivity = (MainActivity)context;
	        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
	        m_SpriteTitle =  context.getResources().getDrawable(R.drawable.titlestatistics);
	        m_BtnBack =  context.getResources().getDrawable(R.drawable.btnback);
	        m_BtnBackHalo =  context.getResources().getDrawable(R.drawable.halo2);
	        m_White =  context.getResources().getDrawable(R.drawable.white);
	        m_AboutTouched = 0;
	        m_MusicTouched = 0;
	        m_LastTime = 0;
	        m_MoveToAbout = 0;
	        
	        m_BalloonX = -canvasWidth * 0.2f;
		    m_BalloonY = canvasHeight;
		    
	        sh = getHolder();
	        sh.addCallback(this);
	        
	      
	        // A SurfaceView skips onDraw unless this flag is cleared, and all drawing goes through
	        // onDraw.
	        setWillNotDraw(false);
	        setFocusable(true);
	        setVisibility(VISIBLE);
	    }
	    /**
	     * Restarts the slide-in clock only; m_bShow is left unchanged.
	     */
	    public void setStart()
	    {
	    	m_ShowTime  = System.currentTimeMillis();
	 	   	m_OpenTime = System.currentTimeMillis();
	    }
	    
	    public void doDraw( Canvas canvas ) {
	    	mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
	    	mCustomImage.draw(canvas);
	    	
	    	long now = System.currentTimeMillis();
	    	float frametime = (float)(now - m_LastTime);
	    	frametime /= 1000.0f; // seconds
	    	
	    	if( m_LastTime == 0 )
	    	{
	    	}
	    	
	    	m_LastTime = now;
	    	
	    	float procAppear = 0.0f;
	    	
	    	// During slide-in procAppear falls from 1 to 0 over 300 ms, so the page slides in from
	    	// the right and settles at its layout position.
	    	if( m_bShow )
	    	{
	    		float diftimeabout = (float)(now - m_ShowTime);
	    		diftimeabout /= 300.0f;
	    		procAppear = diftimeabout;
	    		if( procAppear > 1.0f )
	    		{
	    			procAppear = 1.0f;	
	    			m_bShow = false;
	    		}
	    		
	    		procAppear = 1.0f - procAppear;
	    	}
	    	else if(m_bToLogin )
	    	{
	    		// The slide-out negates the elapsed fraction, so the page moves left. 150 ms after
	    		// the tap procAppear is -0.5, which is -240 pixels on a 480-pixel canvas; at -1
	    		// the page has moved a full width and m_bMovedToLogin is set.
	    		float diftimeabout = (float)(now - m_ToLoginTime);
	    		diftimeabout /= 300.0f;
	    		procAppear = diftimeabout;
	    		procAppear *= -1;
	    		if( procAppear <= -1.0f )
	    		{
	    			m_bMovedToLogin = true;
	    		}
	    	}
	    	
	    	
	    	int xoffsethide = (int)(canvasWidth * procAppear);
	    	// These calls run on every frame, not only when a slide starts or ends. The text stays
	    	// hidden for the whole of either slide and is shown whenever the page is at rest.
	    	if( m_bShow || m_bToLogin )
	    	{
	    		m_MainActivity.hideTextStatistics();
	    	}
	    	else
	    	{
	    		m_MainActivity.showTextStatistics();
	    	}
	    	
	    	// title
	    	
	    	
	    	float screentitlescale = 0.8f;
	    	// The title is a centred square 80% of the width: on 480 pixels it is 384 wide with a
	    	// 48-pixel margin on each side.
	    	float spriteWidth = canvasWidth * screentitlescale;
	    	float roffsetx = (canvasWidth - spriteWidth) * 0.5f;
	    	float spriteHeight = spriteWidth;
	    	float titleY = canvasHeight * 0.09f;
	    	m_SpriteTitle.setBounds((int)roffsetx + xoffsethide, (int)titleY, (int)spriteWidth + (int)roffsetx + xoffsethide, (int)titleY + (int)spriteHeight);
	    	m_SpriteTitle.draw(canvas);

	    	//btns
	    	
	    	spriteWidth = canvasWidth * 0.4f;
	    	roffsetx = (canvasWidth - 2.0f * spriteWidth) / 3.0f;
	    	spriteHeight = spriteWidth;
	    	titleY = canvasHeight * 0.82f;
	    	
	    	// The button's left edge is at 0.3 + 0.05 = 35% of the width, so its square, 40% of
	    	// the width, spans 168 to 360 on a 480-pixel canvas.
	    	float mysideoffset = canvasWidth * 0.3f;
	    	float myoffsetcore = canvasWidth * 0.05f;
	    	
	    	if( m_AboutTouched == 1)
	    	{
	    		m_BtnBackHalo.setBounds((int)mysideoffset + (int)myoffsetcore + xoffsethide, (int)titleY, (int)mysideoffset + (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    		m_BtnBackHalo.setAlpha(255);
	    		m_BtnBackHalo.draw(canvas);
	    	}
	    	m_BtnBack.setBounds((int)mysideoffset + (int)myoffsetcore + xoffsethide, (int)titleY, (int)mysideoffset + (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    	m_BtnBack.draw(canvas);
	    	
	    	
	    	// xwhite already holds xoffsethide and the offset is added again, so the panel's edges
	    	// move twice as far as the rest. At rest the panel spans from 5% of the width to the
	    	// right edge, and from 30% to 60% of the height.
	    	float xwhite = xoffsethide;
	    	float ywhite = canvasHeight * 0.3f;
	    	spriteHeight = canvasHeight * 0.3f;
	    	m_White.setBounds((int)xwhite + (int)myoffsetcore + xoffsethide, (int)ywhite, (int)xwhite + canvasWidth + xoffsethide, (int)ywhite + (int)spriteHeight);
	    	// An alpha of 150 out of 255 leaves the panel about 59% opaque, so the background
	    	// shows through.
	    	m_White.setAlpha(150);
			m_White.draw(canvas);
				
				

			xwhite = canvasWidth * 0.2f;
			ywhite = canvasHeight * 0.88f;
			float aboutx2 = canvasWidth * 0.75f;
			
			
	    	
	    	
	    	invalidate();
	    }
	    /**
	     * Shares sh, ctx and the canvas size with the enclosing view. run() loops while its flag
	     * is true and then records that it has stopped.
	     */
	    class BubbleThread extends Thread {
	        /* The speed of the bubble */
	        private static final int SPEED = 2;
	        /* The state of the game. If set to false, the state is not running. */
	        private boolean run = false;
	        
	        private boolean m_bStopped = false;

	        /**
	         * Constructs the game thread
	         * 
	         * @param surfaceHolder
	         *            The surface holder
	         * @param context
	         *            Holds the reference to the Activity
	         */
	        public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
	            // get handles to some important objects
	            sh = surfaceHolder;
	            ctx = context;
	        }

	        public void doStart() {
	            synchronized (sh) {
	            }
	        }

	        @Override
	        public void run() {
	            while (run) {
	                
	            }
	            m_bStopped = true;
	        }
	        
	        public boolean getIsThreadStropped()
	        {
	        	return m_bStopped;
	        }

	        public void setRunning(boolean theRun) {
	            run = theRun;
	        }

	        /**
	         * Writes the enclosing view's canvas size under the holder's lock, the same lock
	         * doStart takes.
	         */
	        public void setSurfaceSize(int width, int height) {
	            synchronized (sh) {
	                canvasWidth = width;
	                canvasHeight = height;
	                doStart();
	            }
	        }
	    }
	    
	    public void onDraw(Canvas canvas) {
	        doDraw(canvas);
	    }
    	@Override
	    public void surfaceCreated(SurfaceHolder holder) {
	        System.out.println("#####Surface about created");
	        sh = holder;
	    }
	    @Override
	    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	        // The new size is also copied into MainActivity, so both objects use the same
	        // dimensions.
	        canvasWidth = width;
	        canvasHeight = height;
	        m_MainActivity.m_CanvasWidth = width;
	        m_MainActivity.m_CanvasHeight = height;
	
	        System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
	    }
	   
		@Override
	    public void surfaceDestroyed(SurfaceHolder holder) {
	        System.out.println("#####Surface about destroyed");
	    }
	    
	    public boolean onTouchEvent(MotionEvent event) {
	    	boolean retVal = true;
	        
	        float eventX = event.getX();
	        float eventY = event.getY();
	        
	        // Coordinates become fractions of the canvas. For example, y = 720 on an 800-pixel
	        // height gives procy 0.9, which is inside the back zone.
	        float procx = eventX / (float)canvasWidth;
	    	float procy = eventY / (float)canvasHeight;
	    	
	        System.out.println( "Touch event procx: " + procx + " procy: " + procy );
	        
	        switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	            	// The back zone is the whole bottom fifth of the screen, wider than the drawn
	            	// button.
	            	if( procx > 0.0f && procx < 1.0f && procy > 0.8f )
	            	{
	            		m_AboutTouched = 1;
	            	}
	                break;
	            case MotionEvent.ACTION_UP:
	            	
	            	if( procx > 0.0f && procx < 1.0f && procy > 0.8f )
	            	{
	            		// m_MoveToAbout stops a second tap from starting the transition again;
	            		// only the constructor sets it back to 0.
	            		if( m_MoveToAbout == 0)
	            		{	                	
	            			m_MainActivity.playClick();
	                		m_MoveToAbout = 1;
	                		m_MoveToAboutTime = System.currentTimeMillis();
	                		m_bToLogin = true;
	    	        		m_ToLoginTime = System.currentTimeMillis();
	    	        		// After the slide-out clock starts, MainActivity removes its text
	    	        		// fields and builds the game page while this page animates away.
	    	        		m_MainActivity.removeEditTexts();
	    	        		m_MainActivity.createGameFromStatistics();
	            		}
	            	}
	            	// Every flag is cleared on any release, so the halo goes dark even when the
	            	// finger lifts outside the zone.
	            	m_MusicTouched = 0;
	        		m_AboutTouched = 0;
	            	m_MoreTouched = 0;
	            	m_LessTouched = 0;
	            	m_HomepageTouched = 0;
	            	m_MessageTouched = 0;
	            	m_YouTubeTouched = 0;
	    	    	m_TwitterTouched = 0;
	    	    	m_FacebookTouched = 0;
	                break;
	            case MotionEvent.ACTION_MOVE:
	                
	                
	                break;
	            default:
	            	// Actions other than down, up and move return false, so the event is reported
	            	// as not consumed.
	            	retVal = false;
	                break;
	        }
	        
	        return retVal;
	    }
	    
	    /**
	     * Drops only the drawables. doDraw uses them, so the view must not draw after this call.
	     */
	    public void resetToZero()
	    {
	    	mCustomImage = null;
	        m_SpriteTitle = null;
	        m_BtnBack = null;
	        m_BtnBackHalo = null;
	        m_White = null;
	    }
}
