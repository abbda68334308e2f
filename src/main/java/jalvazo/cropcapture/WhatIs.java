/*
 * Draws a "what is" screen: background, title, a back and a more button, and up to four
 * MainActivity bitmaps in a 2x2 grid. The content slides in over 300 ms and slides out after back
 * is tapped, setting m_bMovedToLogin once that ends. Touch-down in the left or right half of the
 * bottom strip sets a halo flag. Touch-up on the left starts the slide-out and calls
 * removeEditTexts and createAboutFromWhatIs; touch-up on the right calls createWhatIsImage.
 * resetToZero clears only the drawables.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class WhatIs extends SurfaceView implements SurfaceHolder.Callback {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int m_MoreTouched = 0;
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
	private Drawable m_BtnMore; 
	private Drawable m_BtnMoreHalo; 
	
	private long m_LastTime;
	/**
	 * Public and volatile so it can be polled from outside the view; it turns true once the
	 * slide-out passes 300 ms.
	 */
	public volatile boolean m_bMovedToLogin = false;


	/**
	 * While true, doDraw runs the slide-in; it is cleared when the slide-in completes.
	 */
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;

	/**
	 * Set by a touch-up on the back half; doDraw uses it to choose the slide-out, but only once
	 * m_bShow is false.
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
	 * The context is cast to MainActivity, which supplies the grid bitmaps and the screen changes;
	 * the slide-in clock starts here.
	 */
	public WhatIs(Context context, int width, int height) {
		super(context);
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		
		canvasWidth = width;
		canvasHeight = height;

		Activity activity =  (Activity)context;
		m_MainActivity =  (MainActivity) context;
		mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.thiscontains);
		m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
		m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnMore = context.getResources().getDrawable(R.drawable.btnmore);
		m_BtnMoreHalo = context.getResources().getDrawable(R.drawable.halo2);
		
		m_AboutTouched = 0;
		m_MusicTouched = 0;
		m_LastTime = 0;
		m_MoveToAbout = 0;

		m_BalloonX = -canvasWidth * 0.2f;
		m_BalloonY = canvasHeight;

		
		// Registering as the holder callback lets surfaceChanged keep the canvas size current.
		sh = getHolder();
		sh.addCallback(this);
		
		// Without this, SurfaceView would skip onDraw and nothing here would be painted.
		setWillNotDraw(false);

		setFocusable(true);
		setVisibility(VISIBLE);		
	}
	

	/**
	 * Restarts the slide-in clock; this changes the drawing only while m_bShow is still true.
	 */
	public void setStart() {
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		
	}
	
	private int m_AboutTouched;
	private int m_MusicTouched;
	private int m_MoveToAbout;
	
	
	public void doDraw(Canvas canvas) {

		mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
		mCustomImage.draw(canvas);

		
		
		// Seconds since the previous frame, forced to 0 on the first frame when m_LastTime is
		// still 0.
		long currenttime = System.currentTimeMillis();
		long difftime = currenttime - m_LastTime;
		float fdifftime = ((float)difftime) / 1000.0f;
		if(m_LastTime == 0) fdifftime = 0;
		m_LastTime = currenttime;
		
		long timeopen = 300;

		// slide-in while showing, slide-out when leaving the screen
		float proc = 0.0f;
		// Slide-in: proc falls from 1 to 0 over timeopen ms, then is clamped and m_bShow is
		// cleared; unlike the winners screen, no activity call is made here.
		if(m_bShow) {
			float diftimeabout = (float)(currenttime - m_ShowTime) / (timeopen*1.0f);
			if(diftimeabout > 1.0f) {
				diftimeabout = 1.0f;
				m_bShow = false;
			}
			proc = 1.0f - diftimeabout;
		} else if(m_bToLogin) {

			// Slide-out: proc grows past 1 without a clamp, moving content right off screen.
			float diftimeabout = (float)(currenttime - m_ToLoginTime) / (timeopen*1.0f);
			proc = diftimeabout;
			if(proc > 1.0f) {
				m_bMovedToLogin = true;
			}
		}
		
		int offsethide = (int)(proc * canvasWidth);
		
		
		
		// The title is a square 90% of the width wide, centred; a 200 px width gives a 180 px
		// square offset by 10 px.
		float titlesize = canvasWidth * 0.9f;
		float titeloffset = (canvasWidth - titlesize) * 0.5f;
		float titley = canvasHeight * 0.09f;
		m_SpriteTitle.setBounds(offsethide + (int)titeloffset, (int)titley, (int)titlesize + offsethide + (int)titeloffset, (int)titley + (int)titlesize);
		m_SpriteTitle.draw(canvas);
		
		
		
		
		
		
		
		
		// The back button is a square 40% of the width wide at 10% of the width; its halo is drawn
		// first so the button covers it.
		float btnwidth = canvasWidth * 0.8f / 2.0f;
		float gap = (canvasWidth - 2.0f* btnwidth) / 3.0f;
		
		float btny = canvasHeight * 0.82f;
		
		float btnstartx = canvasWidth * 0.00f;
		float btnoffset = canvasWidth * 0.1f;
		if(m_AboutTouched == 1) {
			m_BtnBackHalo.setBounds(offsethide + (int)btnstartx + (int)btnoffset, (int)btny, offsethide + (int)btnstartx + (int)btnwidth + (int)btnoffset, (int)btny + (int)btnwidth);
			m_BtnBackHalo.draw(canvas);
		}
	
		m_BtnBack.setBounds(offsethide + (int)btnstartx + (int)btnoffset, (int)btny, offsethide + (int)btnstartx + (int)btnwidth + (int)btnoffset, (int)btny + (int)btnwidth);
		m_BtnBack.draw(canvas);
			
			
		btnwidth = canvasWidth * 0.4f;
		btny = canvasHeight * 0.82f;
		float margin = canvasWidth * 0.03f;
		
		
		// The more button is the same size at 55% of the width, i.e. x 110..190 on a 200 px
		// canvas.
		btnoffset = canvasWidth * 0.55f;
		if(m_MoreTouched == 1) {
			m_BtnMoreHalo.setBounds(offsethide + (int)btnoffset, (int)btny, (int)btnwidth + offsethide + (int)btnoffset, (int)btny + (int)btnwidth);
			m_BtnMoreHalo.draw(canvas);
		}
	
		m_BtnMore.setBounds(offsethide + (int)btnoffset, (int)btny, (int)btnwidth + offsethide + (int)btnoffset, (int)btny + (int)btnwidth);
		m_BtnMore.draw(canvas);
			
			
		
		
		
		
		// The grid appears only when the first bitmap exists; the others are checked one by one.
		// Each cell is a square 40% of the width wide. The top row ends 10% of the width above
		// mid-height and the bottom row starts 10% below it. On a 200x400 canvas the rows span y
		// 100..180 and 220..300, and the columns x 10..90 and 110..190.
		if(m_MainActivity.m_WhatIsBitmap != null) {
			
			int bitmapsize = (int) (canvasWidth * 0.4f);
			
			float topy = canvasHeight * 0.5f - (canvasWidth * 0.4f + canvasWidth*0.1f);
			
			// One Rect is reused for every bitmap; a null source rect scales the whole bitmap into
			// dst.
			Rect dst = new Rect();
			dst.left = offsethide + (int)(canvasWidth * 0.05f);
			dst.top = (int) topy;
			dst.bottom = dst.top + bitmapsize;
			dst.right = dst.left + bitmapsize;
			canvas.drawBitmap(m_MainActivity.m_WhatIsBitmap, null, dst, null);
			
			if(m_MainActivity.m_WhatIsBitmap2 != null) {
				dst.left = offsethide + (int)(canvasWidth * 0.55f);
				dst.top = (int) topy;
				dst.bottom = dst.top + bitmapsize;
				dst.right = dst.left + bitmapsize;
				canvas.drawBitmap(m_MainActivity.m_WhatIsBitmap2, null, dst, null);
			}
			
			topy = canvasHeight * 0.5f + canvasWidth*0.1f;
			if(m_MainActivity.m_WhatIsBitmap3 != null) {
				dst.left = offsethide + (int)(canvasWidth * 0.05f);
				dst.top = (int) topy;
				dst.bottom = dst.top + bitmapsize;
				dst.right = dst.left + bitmapsize;
				canvas.drawBitmap(m_MainActivity.m_WhatIsBitmap3, null, dst, null);
			}
			
			if(m_MainActivity.m_WhatIsBitmap4 != null) {
				dst.left = offsethide + (int)(canvasWidth * 0.55f);
				dst.top = (int) topy;
				dst.bottom = dst.top + bitmapsize;
				dst.right = dst.left + bitmapsize;
				canvas.drawBitmap(m_MainActivity.m_WhatIsBitmap4, null, dst, null);
			}
		}
		
		
		// Requesting another draw from inside the draw keeps the slide animation advancing.
		invalidate();		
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
        
        // Touch position as a fraction of the canvas, compared against the button regions below.
        float procx = eventX / canvasWidth;
        float procy = eventY / canvasHeight;
        

        System.out.println("Touch event procx: " + procx + " procy: " + procy);

		
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:        	
        	eventProcessed = true;
        	// The bottom strip above 0.8 of the height splits at half the width into back and
        	// more; a touch exactly at 0.5 matches neither.
        	if(procx > 0 && procx < 0.5f && procy > 0.8f) {
        		m_AboutTouched = 1;
        	} else if(procx > 0.5f && procx < 1.0f && procy > 0.8f) {
        		m_MoreTouched = 1;
        	}
        	
        	break;
        case MotionEvent.ACTION_MOVE:
        	eventProcessed = true;
        	break;
        case MotionEvent.ACTION_UP:
        	eventProcessed = true;
        	if(procx > 0 && procx < 0.5f && procy > 0.8f) {
        		// m_MoveToAbout lets back fire only once, since nothing here resets it.
        		if(m_MoveToAbout == 0) {
        			m_MainActivity.playClick();
        			m_MoveToAbout = 1;
        			m_MoveToAboutTime = System.currentTimeMillis();
        			
        			m_bToLogin = true;
        			m_ToLoginTime = System.currentTimeMillis();
        			
        			
        			
        			m_MainActivity.removeEditTexts();
        			m_MainActivity.createAboutFromWhatIs();
        		}
    		} else if(procx > 0.5f && procx < 1.0f && procy > 0.8f) {
    			// More has no such guard, so each tap calls createWhatIsImage again.
    			m_MainActivity.playClick();
    			m_MainActivity.createWhatIsImage();
    		}       	
        	

        	
        	
        	// Every touch-up clears the pressed flags, removing any halo.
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
	 * Clears only the drawables and keeps the activity reference; doDraw uses these drawables, so
	 * call it only once the view is no longer drawn.
	 */
	public void resetToZero() {
        
        mCustomImage = null;
        m_SpriteTitle = null;
        
		m_BtnBack = null;
		m_BtnBackHalo = null;
		m_BtnMore = null; 
		m_BtnMoreHalo = null; 
		
		
	}

}
