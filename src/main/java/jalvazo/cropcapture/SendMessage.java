/*
 * Draws a full-screen feedback page on a SurfaceView: a background, a title image and two square
 * buttons along the bottom, all shifted sideways by one shared offset that animates them in and
 * out. The onDraw hook calls doDraw, which ends with invalidate(), so the page is redrawn
 * continuously and the offset is recomputed from the clock each frame. Touches are mapped to
 * fractions of the canvas size. Releasing on the left button starts the exit slide and asks
 * MainActivity to build the next page; releasing on the right one has MainActivity send its text
 * and shows a confirmation dialog. The surface callback updates the shared canvas dimensions that
 * both drawing and hit testing read.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SendMessage extends SurfaceView implements SurfaceHolder.Callback {
	 	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG);
	    private final Paint paint2 = new Paint( Paint.ANTI_ALIAS_FLAG);
	    private SurfaceHolder sh;
	    Context ctx;
	    
	    private int m_MoreTouched = 0;
	    private int m_HomepageTouched = 0;
	    private int m_MessageTouched = 0;
	    private int m_YouTubeTouched = 0;
	    private int m_TwitterTouched = 0;
	    private int m_FacebookTouched = 0;
	    
	    private Drawable mCustomImage;
	    private Drawable m_SpriteTitle;
	    private Drawable m_BtnBack;
	    private Drawable m_BtnBackHalo;
	    private Drawable m_BtnMore;
	    private Drawable m_BtnMoreHalo;
	    
	    private float m_BalloonX = 0;
	    private float m_BalloonY = -1000;
	    
	    private int m_AboutTouched;
	    private int m_MusicTouched;
	    private long m_LastTime;
	    private int m_MoveToAbout;
	    private long m_MoveToAboutTime;
	    
	    /**
	     * Canvas size in pixels; the constructor and surfaceChanged overwrite these defaults, and
	     * every layout rectangle and touch fraction is computed from them.
	     */
	    private int canvasWidth = 200;
	    private int canvasHeight = 400; 
	    
	    /**
	     * True during the 300 ms slide-in measured from m_ShowTime; doDraw clears it on the first
	     * frame after that time has passed.
	     */
	    private boolean m_bShow = true;
	    private long m_ShowTime = 0;
	    private long m_OpenTime = 0;
	    
	    /**
	     * Set by a back tap to start the slide-out measured from m_ToLoginTime; m_bMovedToLogin
	     * turns true once more than 300 ms have passed.
	     */
	    private boolean m_bToLogin = false;
	    private long m_ToLoginTime = 0;
	    /**
	     * Volatile, so a thread other than the drawing one sees the value doDraw writes here.
	     */
	    public volatile boolean m_bMovedToLogin = false;
	    
	    private MainActivity m_MainActivity;
	    
	    /**
	     * The context must be a MainActivity, because it is cast to that type and kept for later
	     * callbacks. The view also registers itself for surface callbacks on its own holder.
	     */
	    public SendMessage( Context context, int theCanvasWidth, int theCanvasHeight ) {
	        super(context);
	        
	        // Both clocks start at construction, so the slide-in begins from that moment; setStart
	        // can restart them later.
	        m_ShowTime = System.currentTimeMillis();
		    m_OpenTime = System.currentTimeMillis();
	        canvasWidth = theCanvasWidth;
	        canvasHeight = theCanvasHeight;
	        Activity activity = (Activity) context;
	        m_MainActivity = (MainActivity)context;
	        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
	        m_SpriteTitle =  context.getResources().getDrawable(R.drawable.titlefeedback);
	        m_BtnBack =  context.getResources().getDrawable(R.drawable.btnback);
	        m_BtnBackHalo =  context.getResources().getDrawable(R.drawable.halo2);
	        m_BtnMore =  context.getResources().getDrawable(R.drawable.btnsend);
	        m_BtnMoreHalo =  context.getResources().getDrawable(R.drawable.halo2);
	        m_AboutTouched = 0;
	        m_MusicTouched = 0;
	        m_LastTime = 0;
	        m_MoveToAbout = 0;
	        
	        m_BalloonX = -canvasWidth * 0.2f;
		    m_BalloonY = canvasHeight;
		    
	        sh = getHolder();
	        sh.addCallback(this);
	        
	      
	        // A SurfaceView skips onDraw unless this flag is cleared, and the whole redraw loop
	        // runs through onDraw.
	        setWillNotDraw(false);
	        setFocusable(true);
	        setVisibility(VISIBLE);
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
	    	
	    	// procAppear is the fraction of the canvas width by which everything is pushed right.
	    	// During slide-in it falls from 1 to 0: 150 ms after m_ShowTime it is 1 - 150/300 =
	    	// 0.5, so on a 480-pixel canvas xoffsethide is 240.
	    	if( m_bShow )
	    	{
	    		float diftimeabout = (float)(now - m_ShowTime);
	    		diftimeabout /= 300.0f;
	    		procAppear = diftimeabout;
	    		if( procAppear > 1.0f )
	    		{
	    			procAppear = 1.0f;	
	    			m_bShow = false;
	    			// Runs only on the frame where the slide-in completes, because m_bShow is
	    			// cleared just above, so the feedback text appears once the page has settled.
	    			m_MainActivity.showTextFeedback();
	    		}
	    		
	    		procAppear = 1.0f - procAppear;
	    	}
	    	else if(m_bToLogin )
	    	{
	    		// During slide-out procAppear grows from 0 with no cap, so the page keeps moving
	    		// right past the edge; at 300 ms it reaches 1, a full canvas width.
	    		float diftimeabout = (float)(now - m_ToLoginTime);
	    		diftimeabout /= 300.0f;
	    		procAppear = diftimeabout;
	    		if( procAppear > 1.0f )
	    		{
	    			m_bMovedToLogin = true;
	    		}
	    	}
	    	
	    	int xoffsethide = (int)(canvasWidth * procAppear);
	    	
	    	// title
	    	
	    	
	    	float screentitlescale = 0.9f;
	    	// The title is a square 90% of the canvas width and centred: on a 480-pixel canvas it
	    	// is 432 wide with a 24-pixel margin on each side, plus the slide offset.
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
	    	// Both buttons are squares 40% of the canvas width with their tops at 82% of the
	    	// height. The back button starts at 10% of the width, for example pixels 48 to 240 on
	    	// a 480-pixel canvas.
	    	titleY = canvasHeight * 0.82f;
	    	
	    	float mysideoffset = canvasWidth * 0.0f;
	    	float myoffsetcore = canvasWidth * 0.1f;
	    	
	    	// The halo is drawn first with the same bounds, so the button image sits on top of it
	    	// while a press is held.
	    	if( m_AboutTouched == 1)
	    	{
	    		m_BtnBackHalo.setBounds((int)mysideoffset + (int)myoffsetcore + xoffsethide, (int)titleY, (int)mysideoffset + (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    		m_BtnBackHalo.draw(canvas);
	    	}
	    	m_BtnBack.setBounds((int)mysideoffset + (int)myoffsetcore + xoffsethide, (int)titleY, (int)mysideoffset + (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    	m_BtnBack.draw(canvas);
	    	
	    	spriteWidth = canvasWidth * 0.4f;
	    	spriteHeight = spriteWidth;
	    	titleY = canvasHeight * 0.82f;
	    	
	    	mysideoffset = canvasWidth * 0.03f;
	    	// The send button starts at 55% of the width, so on 480 pixels it spans 264 to 456.
	    	myoffsetcore = canvasWidth * 0.55f;
	    	
	    	if( m_MoreTouched == 1)
	    	{
	    		m_BtnMoreHalo.setBounds((int)myoffsetcore + xoffsethide, (int)titleY, (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    		m_BtnMoreHalo.draw(canvas);
	    	}
	    	
	    	m_BtnMore.setBounds((int)myoffsetcore + xoffsethide, (int)titleY, (int)spriteWidth + (int)myoffsetcore + xoffsethide, (int)titleY + (int)spriteHeight);
	    	m_BtnMore.draw(canvas);
	    	
	    	// Requests another frame at once, which keeps the slides moving without a separate
	    	// timer.
	    	invalidate();
	    }
	    /**
	     * Restarts the slide-in clock only. m_bShow is left unchanged, so the animation replays
	     * only while m_bShow is still true.
	     */
	    public void setStart()
	    {
	    	m_ShowTime  = System.currentTimeMillis();
	 	   	m_OpenTime = System.currentTimeMillis();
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
	            // getIsThreadStropped reports this flag, so a caller can tell when run() has
	            // returned.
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
	         * Writes the enclosing view's canvas size while holding the holder's lock, the same
	         * object that doStart locks.
	         */
	        public void setSurfaceSize(int width, int height) {
	            synchronized (sh) {
	                canvasWidth = width;
	                canvasHeight = height;
	                doStart();
	            }
	        }
	    }
	    
	    /**
	     * The framework's draw pass enters here, and the invalidate at the end of doDraw schedules
	     * the next pass.
	     */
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
	    
	    /**
	     * Coordinates become fractions of the canvas. A touch at (120, 700) on a 480 by 800 canvas
	     * gives procx 0.25 and procy 0.875, which falls in the bottom-left zone.
	     */
	    public boolean onTouchEvent(MotionEvent event) {
	    	boolean retVal = true;
	        
	        float eventX = event.getX();
	        float eventY = event.getY();
	        
	        float procx = eventX / (float)canvasWidth;
	    	float procy = eventY / (float)canvasHeight;
	    	
	        System.out.println( "Touch event procx: " + procx + " procy: " + procy );
	        
	        switch (event.getAction()) {
	            // A press only lights the matching halo; the action happens on release.
	            case MotionEvent.ACTION_DOWN:
	            	if( procx > 0.0f && procx < 0.5f && procy > 0.8f )
	            	{
	            		m_AboutTouched = 1;
	            	}
	            	else if( procx > 0.5f && procx < 1.0f && procy > 0.8f )
	            	{
	            		m_MoreTouched = 1;
	            	}
	                break;
	            case MotionEvent.ACTION_UP:
	            	
	            	// The release is tested at its own position, so a finger dragged from one zone
	            	// into the other triggers the zone where it lifts.
	            	if( procx > 0.0f && procx < 0.5f && procy > 0.8f )
	            	{
	            		// m_MoveToAbout stops a second tap from starting another transition; only
	            		// the constructor sets it back to 0.
	            		if( m_MoveToAbout == 0 )
	            		{
	            			m_MainActivity.playClick();
	            			m_MoveToAbout = 1;
	            			m_MoveToAboutTime = System.currentTimeMillis();
	            			// Starts the slide-out clock, then has MainActivity hide the feedback
	            			// text, remove its text fields and build the next page.
	            			m_bToLogin = true;
	            	 		m_ToLoginTime = System.currentTimeMillis();
	            	 		m_MainActivity.hideTextFeedback();
	            	 		m_MainActivity.removeEditTexts();
	            	 		m_MainActivity.createAboutFromSendMessage();
	            	 		
	            	 		
	            		}
	            	}
	            	else if( procx > 0.5f && procx < 1.0f && procy > 0.8f )
	            	{
	            		m_MainActivity.playClick();
	            		
	            		// setCancelable(false) means the dialog ignores back and outside taps, so
	            		// only its Ok button closes it.
	            		m_MainActivity.sendEditText();
	            		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								m_MainActivity);

						// set title
						alertDialogBuilder.setTitle("Thank you!");

						// set dialog message
						alertDialogBuilder
							.setMessage("Your message has been received!")
							.setCancelable(false)
							.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// close the dialog
									dialog.cancel();
								}
							  });

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();

							// show it
							alertDialog.show();
	            	}
	            	
	            	// Every touch flag is cleared on any release, wherever it lands, so no halo
	            	// stays lit after the finger lifts.
	            	m_MusicTouched = 0;
	        		m_AboutTouched = 0;
	            	m_MoreTouched = 0;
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
	     * Drops the references to the drawables, holder, context and activity. doDraw and
	     * onTouchEvent use these, so the view must not draw or take touches after this call.
	     */
	    public void resetToZero()
	    {
	    	 sh = null;
	 	    ctx = null;
	 	    mCustomImage = null;
	 	  	m_BtnBack = null;
	 	   	m_BtnBackHalo = null;
	 	   	m_BtnMore = null;
	 	    m_BtnMoreHalo = null;
	 	    m_SpriteTitle = null;
	 	    m_MainActivity = null;
	 	    sh = null;
	 	    ctx = null;
	 	    mCustomImage = null;
	 	    m_SpriteTitle = null;
	 	    m_MainActivity = null;
	    }
}
