/*
 * Draws a weekly winners screen through the normal onDraw path, sizing every element from the
 * current canvas width and height. After construction or setStart, doDraw slides the content in
 * from the right over 300 ms and then calls showTextWeeklyWinners on MainActivity. A touch-up in
 * the bottom strip starts a 300 ms slide-out and sets m_bMovedToLogin once that ends. Taps in the
 * middle band step m_Page within 0..2 and pass it to loadWeeklyWinners. Touch-down flags decide
 * which halos doDraw paints, and every touch-up clears them.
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

public class WeeklyWinners extends SurfaceView implements SurfaceHolder.Callback {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Touch flags hold 1 while pressed and 0 otherwise; those read by doDraw decide whether a halo
	 * is painted behind a control.
	 */
	private	int m_MoreTouched = 0;
	private int m_BtnLessTouched = 0;
	private int m_BtnMoreTouched = 0;
	private int m_HomepageTouched = 0;
	private int m_MessageTouched = 0;
	private int m_YouTubeTouched = 0;
	private int m_TwitterTouched = 0;
	private int m_FacebookTouched = 0;
	private long m_MoveToAboutTime;
	
	private float m_BalloonX = 0.0f;
	private float m_BalloonY = -1000.0f;
	
	private SurfaceHolder sh;	
	
	Context ctx;
	
	private int canvasWidth = 200;
	private int canvasHeight = 400;

	
	private MainActivity m_MainActivity;
	private Drawable mCustomImage;
	private Drawable m_SpriteTitle;

	private Drawable m_BtnBack;
	private Drawable m_BtnBackHalo;

	private Drawable m_Back; 
	private Drawable m_Less; 
	private Drawable m_More; 
	private Drawable m_LessHalo; 
	private Drawable m_MoreHalo; 
	
	private long m_LastTime;
	/**
	 * Public and volatile so it can be polled from outside the view; it turns true once the
	 * slide-out passes 300 ms and is never cleared here.
	 */
	public volatile boolean m_bMovedToLogin = false;

	/**
	 * Index of the winners page on show, kept in 0..2 by onTouchEvent; doDraw hides the left arrow
	 * on page 0 and the right arrow on page 2.
	 */
	private int m_Page = 0;

	/**
	 * While true, doDraw runs the slide-in; it is cleared when the slide-in completes or when
	 * leaving starts.
	 */
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;

	/**
	 * Set by a touch-up on the bottom strip; doDraw uses it to choose the slide-out, but only
	 * after m_bShow is false.
	 */
	private boolean m_bToLogin = false;
	private long m_ToLoginTime = 0;



	
	class BubbleThread extends Thread {
		private boolean run = false;

		private static final int SPEED = 2;

		private boolean m_bStopped = false;

		public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
			sh= surfaceHolder;
			ctx = context;
		}
		
		public void doStart() {
			synchronized (sh) {
				
			}
		}
		public void run() {
			while (run) {
				
			}
			m_bStopped = true;
		}
		
		public boolean getIsThreadStropped() {
			return m_bStopped;
		}
		
		public void setRunning(boolean b) {
			run = b;
		}
		
		/* Callback invoked when the surface dimensions change. */
		public void setSurfaceSize(int width, int height) {
			// synchronized to make sure these all change atomically
			synchronized (sh) {
				// Canvas size is replaced while holding the holder's lock.
				canvasWidth = width;
				canvasHeight = height;
				doStart();
			}
			
		}
	}
	
	
	/**
	 * The context is cast to MainActivity, so this view can only be built from that activity; the
	 * slide-in clock starts here.
	 */
	public WeeklyWinners(Context context, int width, int height) {
		super(context);
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		
		canvasWidth = width;
		canvasHeight = height;

		Activity activity =  (Activity)context;
		m_MainActivity =  (MainActivity) context;
		mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.titleweeklywinners);
		m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
		m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_Back = context.getResources().getDrawable(R.drawable.white);
		m_Less = context.getResources().getDrawable(R.drawable.arrowblueleft);
		m_More = context.getResources().getDrawable(R.drawable.arrowblueright); 
		m_LessHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_MoreHalo = context.getResources().getDrawable(R.drawable.halo2);
		
		m_AboutTouched = 0;
		m_MusicTouched = 0;
		m_LastTime = 0;
		m_MoveToAbout = 0;

		// Places the balloon a fifth of the width left of the screen at the bottom edge, e.g.
		// (-40, 400) on a 200x400 canvas.
		m_BalloonX = -canvasWidth * 0.2f;
		m_BalloonY = canvasHeight;

		
		// Registering as the holder callback lets surfaceChanged keep canvasWidth and canvasHeight
		// current.
		sh = getHolder();
		sh.addCallback(this);
		
		// SurfaceView skips onDraw by default; clearing this flag lets onDraw, and so doDraw, run.
		setWillNotDraw(false);

		setFocusable(true);
		setVisibility(VISIBLE);		
	}
	
	

	private int m_AboutTouched;
	private int m_MusicTouched;
	private int m_MoveToAbout;

	public void doDraw(Canvas canvas) {

		mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
		mCustomImage.draw(canvas);

		// Seconds since the previous frame; the first frame has m_LastTime 0, so it uses 0 rather
		// than the full time since the epoch.
		long currenttime = System.currentTimeMillis();
		long difftime = currenttime - m_LastTime;
		float fdifftime = ((float)difftime) / 1000.0f;
		if(m_LastTime == 0) fdifftime = 0;
		m_LastTime = currenttime;
		
		long timeopen = 300;

		// slide-in while showing, slide-out when leaving the screen
		float proc = 0.0f;
		// Slide-in: proc falls from 1 to 0 over timeopen ms. For example, 150 ms after m_ShowTime
		// gives 0.5, so on a 200 px canvas everything is shifted 100 px right. When the slide-in
		// completes, proc is clamped, m_bShow is cleared and showTextWeeklyWinners is called once.
		if(m_bShow) {
			float diftimeabout = (float)(currenttime - m_ShowTime) / (timeopen*1.0f);
			if(diftimeabout > 1.0f) {
				diftimeabout = 1.0f;
				m_bShow = false;
				m_MainActivity.showTextWeeklyWinners();
			}
			proc = 1.0f - diftimeabout;
		} else if(m_bToLogin) {

			// Slide-out: proc grows from 0 past 1 without a clamp, so content keeps moving right
			// off screen, and m_bMovedToLogin is set on every frame after that.
			float diftimeabout = (float)(currenttime - m_ToLoginTime) / (timeopen*1.0f);
			proc = diftimeabout;
			if(proc > 1.0f) {
				m_bMovedToLogin = true;
			}
		}
		
		// Added to every x coordinate below so all content slides together.
		int offsethide = (int)(proc * canvasWidth);

		
		
		// The title is a square as wide as the canvas, so titeloffset comes out as 0.
		float titlesize = canvasWidth * 1.0f;
		float titeloffset = (canvasWidth - titlesize) * 0.5f;
		float titley = canvasHeight * 0.09f;
		m_SpriteTitle.setBounds(offsethide + (int)titeloffset, (int)titley, (int)titlesize + offsethide + (int)titeloffset, (int)titley + (int)titlesize);
		m_SpriteTitle.draw(canvas);
		
		
		
		// The white panel spans the full width, from 20% to 80% of the height.
		float backsize = canvasWidth * 1.0f;
		float backheight = canvasHeight * 0.6f;
		float backy = canvasHeight * 0.2f;
		m_Back.setBounds(offsethide, (int)backy, (int)backsize + offsethide, (int)backy + (int)backheight);
		m_Back.draw(canvas);
		
		
		
		
		// The back button is a square 40% of the width wide, drawn at 32% of the width and 82% of
		// the height. On a 200x400 canvas that is x 64..144 and y 328..408. The halo is drawn
		// first so the button sits on top of it.
		float btnwidth = canvasWidth * 0.4f;
		float gap = (canvasWidth - 2.0f* btnwidth) / 3.0f;
		
		float btny = canvasHeight * 0.82f;
		
		float btnstartx = canvasWidth * 0.00f;
		float btnoffset = canvasWidth * 0.32f;
		if(m_AboutTouched == 1) {
			m_BtnBackHalo.setBounds(offsethide + (int)btnstartx + (int)btnoffset, (int)btny, offsethide + (int)btnstartx + (int)btnwidth + (int)btnoffset, (int)btny + (int)btnwidth);
			m_BtnBackHalo.setAlpha(255);
			m_BtnBackHalo.draw(canvas);
		}
	
		m_BtnBack.setBounds(offsethide + (int)btnstartx + (int)btnoffset, (int)btny, offsethide + (int)btnstartx + (int)btnwidth + (int)btnoffset, (int)btny + (int)btnwidth);
		m_BtnBack.draw(canvas);

		
		
		
		
		btnwidth = canvasWidth * 0.4f;
		btny = canvasHeight * 0.82f;
		float margin = canvasWidth * 0.03f;
		float moreStartX = canvasWidth * 0.55f;
		
		
		// Each arrow is a square 20% of the width wide, drawn at 70% of the height; the left arrow
		// starts at 20% of the width and the right at 60%. Their halos are 10% taller than the
		// arrows.
		float lesssize = canvasWidth * 0.2f;
		float lessy = canvasHeight * 0.7f;
		float lessx = canvasWidth * 0.2f;
		float morex = canvasWidth * 0.6f;
		float morey = lessy;
		
		// A halo is drawn only when its arrow is visible on this page and its touch flag is set.
		if(m_Page > 0 && m_BtnLessTouched != 0) {
			m_LessHalo.setBounds((int)lessx + offsethide, (int)lessy, (int)lessx + (int)lesssize + offsethide, (int)lessy + (int)(lesssize *1.1f));
        	m_LessHalo.setAlpha(255);
        	m_LessHalo.draw(canvas);
		}
		
		if(m_Page < 2 && m_BtnMoreTouched != 0) {
			m_MoreHalo.setBounds((int)morex + offsethide, (int)morey, (int)morex + (int)lesssize + offsethide, (int)morey + (int)(lesssize *1.1f));
        	m_MoreHalo.setAlpha(255);
        	m_MoreHalo.draw(canvas);
		}
		
		if(m_Page > 0) {
			m_Less.setBounds((int)lessx + offsethide, (int)lessy, (int)lessx + (int)lesssize + offsethide, (int)lessy + (int)(lesssize ));
        	m_Less.draw(canvas);
		}
		
		if(m_Page < 2) {
			m_More.setBounds((int)morex + offsethide, (int)morey, (int)morex + (int)lesssize + offsethide, (int)morey + (int)(lesssize ));
        	m_More.draw(canvas);
		}
		
		
		// Requesting another draw from inside the draw keeps frames coming, so the slide timers
		// advance.
		invalidate();		
	}

	/**
	 * Restarts the slide-in clock; this changes the drawing only while m_bShow is still true.
	 */
	public void setStart() {
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		doDraw(canvas);
	}



	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("#####Surface about created");		
		sh = holder;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// The new size is also copied into MainActivity's canvas fields.
		canvasWidth = width;
		canvasHeight = height;
		m_MainActivity.m_CanvasWidth = width;
		m_MainActivity.m_CanvasHeight =height;
		
		System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
		
	}



	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("#####Surface about destroyed");
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
        boolean eventProcessed = false;
        
        float eventX = event.getX();
        float eventY = event.getY();
        
        // Touch position as a fraction of the canvas; (100, 360) on a 200x400 canvas gives 0.5 and
        // 0.9.
        float procx = eventX / canvasWidth;
        float procy = eventY / canvasHeight;
        

        System.out.println("Touch event procx: " + procx + " procy: " + procy);

		
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:        	
        	eventProcessed = true;
        	// Regions are tested in order and the first match wins: above 0.8 of the height is the
        	// back strip, and the 0.5–0.8 band is split at half the width into previous and next.
        	if(procx > 0 && procx < 1 && procy > 0.8f) {
        		m_AboutTouched = 1;
        	} else if(procx > 0.5f && procx < 1 && procy > 0.8f) {
        		m_MoreTouched = 1;
        	} else if(procx < 0.5f && procy > 0.5f && procy < 0.8f) {
        		m_BtnLessTouched = 1;
        	} else if(procx > 0.5f && procy > 0.5f && procy < 0.8f) {
        		m_BtnMoreTouched = 1;
        	}
        	
        	break;
        case MotionEvent.ACTION_MOVE:
        	eventProcessed = true;
        	break;
        case MotionEvent.ACTION_UP:
        	eventProcessed = true;
        	if(procx > 0 && procx < 1 && procy > 0.8f) {
        		// m_MoveToAbout makes leaving happen once; it is not reset anywhere here, so later
        		// taps on the strip do nothing.
        		if(m_MoveToAbout == 0) {
        			m_MainActivity.playClick();
        			m_MoveToAbout = 1;
        			m_MoveToAboutTime = System.currentTimeMillis();
        			
        			m_bToLogin = true;
        			m_ToLoginTime = System.currentTimeMillis();
        			// a slide-in still running ends here, so it shows no text after leaving
        			m_bShow = false;
        			
        			
        			
        			
        			// The activity builds the next screen and hides the text while this view
        			// slides out.
        			m_MainActivity.createAboutCompetitionFromWeeklyWinners();
        			m_MainActivity.hideTextWeeklyWinners();
        		}
    		} else if(procx < 0.5f && procy > 0.5f && procy < 0.8f) {
    			// The page is decremented and then clamped, so a tap on page 0 still plays the
    			// click and reloads page 0.
    			m_Page--;
    			m_MainActivity.playClick();
    			if(m_Page < 0) m_Page = 0;

    			m_MainActivity.loadWeeklyWinners(m_Page);
    		} else if(procx > 0.5f && procy > 0.5f && procy < 0.8f) {
    			// The same clamp at 2: on the last page a tap reloads page 2.
    			m_Page++;
    			m_MainActivity.playClick();
    			if(m_Page > 2) m_Page = 2;
    			m_MainActivity.loadWeeklyWinners(m_Page);
    		}       	
        	
        	// Every touch-up clears all pressed flags, wherever the finger lifts, so the halos
        	// vanish.
        	m_BtnMoreTouched = 0;
        	m_BtnLessTouched = 0;
        	
        	m_MusicTouched = 0;        	
        	m_AboutTouched = 0;
        	m_MoreTouched = 0;
        	m_HomepageTouched = 0;
        	m_MessageTouched = 0;
        	m_YouTubeTouched = 0;
        	m_TwitterTouched = 0;
        	m_FacebookTouched = 0;
        	
        	break;
        }
		
		
        return eventProcessed;
	}

	/**
	 * Drops the drawables and the activity reference; after this, doDraw, onTouchEvent and
	 * surfaceChanged dereference these fields, so call it only once the view is done.
	 */
	public void resetToZero() {
		
		sh = null;
        ctx = null;
        
        mCustomImage = null;
		m_BtnBack = null;
		m_BtnBackHalo = null;
        m_SpriteTitle = null;
        
        m_MainActivity = null;
        
	    sh = null;
        ctx = null;
        mCustomImage = null;

        m_SpriteTitle = null;
        
        m_MainActivity = null;

        m_Back = null; 
    	m_Less = null; 
    	m_More = null; 
    	m_LessHalo = null; 
    	m_MoreHalo = null; 

	}

}
