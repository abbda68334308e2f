/*
 * A SurfaceView screen that draws a background, a square title image, a back button and a more
 * button, plus up to four bitmaps held by MainActivity in a two-by-two grid. Everything except the
 * background is shifted right by one offset, which slides the content in over 300 ms after
 * construction or setStart and out over 300 ms after the back button is released. onDraw calls
 * doDraw, and doDraw ends with invalidate, so frames keep coming and each one reads its animation
 * progress from the clock. On touch down a button region sets a pressed flag that makes doDraw
 * draw its halo; on touch up the region calls into MainActivity.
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

public class WhatIsNot  extends SurfaceView  implements SurfaceHolder.Callback {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Set to 1 by ACTION_DOWN in the right half of the bottom fifth so doDraw draws the more halo,
	 * and cleared on every ACTION_UP.
	 */
	private int m_MoreTouched = 0;	
	private int m_HomepageTouched = 0;
	private int m_MessageTouched = 0;
	private int m_YouTubeTouched = 0;
	private int m_TwitterTouched = 0;
	private int m_FacebookTouched = 0;

	private float m_BalloonX = 0.0f;
	private float m_BalloonY = -1000.0f;

	/**
	 * Placeholder sizes, replaced by the constructor arguments and later by surfaceChanged.
	 */
	private int canvasWidth = 200;
	private int canvasHeight = 400;

	/**
	 * True while the slide-in runs; doDraw clears it once 300 ms have passed since m_ShowTime.
	 */
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;
	private boolean m_bToLogin = false;
	private long m_ToLoginTime = 0;
	/**
	 * Set by doDraw once the slide-out has run past 300 ms; volatile so a read from another thread
	 * sees that write.
	 */
	public volatile boolean m_bMovedToLogin=false;

	private long m_MoveToAboutTime;
 
	private Drawable mCustomImage; 
	private SurfaceHolder sh;
	Context ctx;

	private MainActivity m_MainActivity;

	private Drawable m_SpriteTitle;
	private Drawable m_BtnBack;
	private Drawable m_BtnBackHalo;
	private Drawable m_BtnMore;
	private Drawable m_BtnMoreHalo;
 
	private int m_AboutTouched, m_MusicTouched;
	private long m_LastTime;

	/**
	 * Becomes 1 on the first back release, so the switch to the about screen starts only once.
	 */
	private int m_MoveToAbout;

	public WhatIsNot(Context context, int canvasWdt, int canvasHgt) {
		super(context);

		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();

		canvasWidth = canvasWdt;
		canvasHeight = canvasHgt;

		final Activity activity = (Activity) context;

		// The context must be a MainActivity, or this cast throws ClassCastException.
		m_MainActivity=(MainActivity)context;

		// Resource drawables
		mCustomImage = context.getResources().getDrawable(
				R.drawable.backimg4);
 
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.thiscontainsno);
		m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
		m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnMore = context.getResources().getDrawable(R.drawable.btnmore);
		m_BtnMoreHalo = context.getResources().getDrawable(R.drawable.halo2);

		m_AboutTouched = 0;// Unselected
		m_MusicTouched = 0;
		m_LastTime = 0;
		m_MoveToAbout = 0;
		
		m_BalloonX = -canvasWidth * 0.2f;
		m_BalloonY = canvasHeight;

		// Register our interest in hearing about changes to our surface
		sh = getHolder();
		sh.addCallback(this);

		// SurfaceView skips onDraw by default; without this doDraw would never run.
		setWillNotDraw(false); // REQUIRED
		
		setFocusable(true);
		setVisibility(VISIBLE);		
	}
	 
	/**
	 * Restarts the clock the slide-in reads, which only matters while m_bShow is still true.
	 */
	public void setStart(){
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();		
	}	

	public void doDraw(Canvas canvas) {

		mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
		mCustomImage.draw(canvas);
		 
		long timestamp = System.currentTimeMillis();
		float diftime = (timestamp - m_LastTime) / 1000.0f;
		if (m_LastTime == 0) {
		}

		m_LastTime = timestamp;

		// Slide progress: 1 -> 0 while showing, 0 -> 1 while leaving
		float proc = 0;
		// Slide-in example: 150 ms after m_ShowTime, diftimeabout is 0.5 and proc is 0.5, so at
		// width 400 everything sits 200 px right; after 300 ms proc stays 0.
		if (m_bShow) {
			float diftimeabout = (timestamp - m_ShowTime) / 300.0f;
			if (diftimeabout > 1.0f) {
				diftimeabout = 1.0f;
				m_bShow = false;
			}
			proc = 1.0f - diftimeabout;
		} else if (m_bToLogin) {
			float diftimeabout = (timestamp - m_ToLoginTime) / 300.0f;
			proc = diftimeabout;
			if (proc > 1.0f) {
				m_bMovedToLogin = true;
			}			
		} 

		// Added to every left and right x below so the whole layout moves as one.
		int offsethide = (int) (canvasWidth * proc);

		// The title is a square 90% of the width, centred, with its top at 9% of the height; at
		// width 400 it spans x 20 to 380.
		float titlesize = canvasWidth * 0.90f;
		float titeloffset = (canvasWidth - titlesize) * 0.5f;
		float titley = canvasHeight * 0.09f;

		m_SpriteTitle.setBounds((int)titeloffset+offsethide, (int)titley, (int)titlesize+(int)titeloffset+offsethide, (int) titley + (int)titlesize);
		m_SpriteTitle.draw(canvas);		

		float btnwidth = canvasWidth * 0.4f;
		float halfsize = (canvasWidth - btnwidth * 2) / 3.0f;
		float btny = canvasHeight * 0.82f;
		// Back

		float btnstartx = canvasWidth * 0.00f;
		float btnoffset = canvasWidth * 0.10f;
		// The halo is drawn first so the button covers it.
		if (m_AboutTouched == 1) {
			m_BtnBackHalo.setBounds((int) btnstartx + (int) btnoffset+offsethide,
					(int) btny, (int) btnstartx + (int) btnwidth + (int)btnoffset+offsethide,
					(int) btny + (int) btnwidth);
			m_BtnBackHalo.draw(canvas);
		}

		m_BtnBack.setBounds((int) btnstartx + (int) btnoffset+offsethide,
				(int) btny, (int) btnstartx + (int) btnwidth + (int)btnoffset+offsethide,
				(int) btny + (int) btnwidth);
		m_BtnBack.draw(canvas);

		btnwidth = canvasWidth * 0.4f;
		btny = canvasHeight * 0.82f;
		 

		// The more button spans 55% to 95% of the width, the same size and row as the back button.
		btnstartx = canvasWidth * 0.03f;
		btnoffset = canvasWidth * 0.55f;
		if (m_MoreTouched == 1) {
			m_BtnMoreHalo.setBounds((int) btnoffset+offsethide, (int) btny,
					(int) btnwidth + (int)btnoffset+offsethide, (int) btny + (int) btnwidth);
			m_BtnMoreHalo.draw(canvas);
		}
		
		m_BtnMore.setBounds((int) btnoffset+offsethide, (int) btny,
				(int) btnwidth + (int)btnoffset+offsethide, (int) btny + (int) btnwidth);
		m_BtnMore.draw(canvas);
		
		// The grid is drawn only when the first bitmap exists. At 400x800 each cell is 160 px, the
		// top row spans y 200 to 360, the bottom row 440 to 600, and the columns start at x 20 and
		// 220.
		if(m_MainActivity.m_WhatIsNotBitmap!=null){
			int bitmapsize=(int)((float)canvasWidth*0.4f);			
			float topy=canvasHeight*0.5f-(canvasWidth*0.4f+canvasWidth*0.1f);
			Rect dst=new Rect();
			dst.left=(int)((float)canvasWidth*0.05f)+offsethide;
			dst.top=(int)topy;
			dst.bottom=dst.top+bitmapsize;
			dst.right=dst.left+bitmapsize;	
			// A null source rectangle scales the whole bitmap into dst.
			canvas.drawBitmap(m_MainActivity.m_WhatIsNotBitmap,null,dst,null);

			if(m_MainActivity.m_WhatIsNotBitmap2!=null){
				dst.left=(int)((float)canvasWidth*0.55f)+offsethide;
				dst.top=(int)topy;
				dst.bottom=dst.top+bitmapsize;
				dst.right=dst.left+bitmapsize;	
				canvas.drawBitmap(m_MainActivity.m_WhatIsNotBitmap2,null,dst,null);
			}

			topy=canvasHeight*0.5f+canvasWidth*0.1f;
			if(m_MainActivity.m_WhatIsNotBitmap3!=null){
				dst.left=(int)((float)canvasWidth*0.05f)+offsethide;
				dst.top=(int)topy;
				dst.bottom=dst.top+bitmapsize;
				dst.right=dst.left+bitmapsize;	
				canvas.drawBitmap(m_MainActivity.m_WhatIsNotBitmap3,null,dst,null);
			}

			if(m_MainActivity.m_WhatIsNotBitmap4!=null){
				dst.left=(int)((float)canvasWidth*0.55f)+offsethide;
				dst.top=(int)topy;
				dst.bottom=dst.top+bitmapsize;
				dst.right=dst.left+bitmapsize;	
				canvas.drawBitmap(m_MainActivity.m_WhatIsNotBitmap4,null,dst,null);
			}			
		}

		// Schedules the next onDraw, which keeps the animation advancing.
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		doDraw(canvas);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("#####Surface about created");
		sh = holder;
	}

	/* Callback invoked when the surface dimensions change. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		canvasWidth = width;
		canvasHeight = height;
		
		// MainActivity gets the same size so its own layout matches this surface.
		m_MainActivity.m_CanvasWidth=width;
		m_MainActivity.m_CanvasHeight=height;
	
		System.out.println(">> surfaceAboutChanged width: " + width + " height: "
				+ height);
	};

	/**
	 * Drops the drawables; doDraw then throws NullPointerException at mCustomImage, so it must not
	 * run again afterwards.
	 */
	public void resetToZero(){
		mCustomImage = null;
 
		m_SpriteTitle = null;
		m_BtnBack = null;
		m_BtnBackHalo = null;
		m_BtnMore = null;
		m_BtnMoreHalo = null;		 
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("#####Surface about destroyed");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result = true;
		float eventX = event.getX();
		float eventY = event.getY();
		// Touch points become fractions of the canvas so the regions below hold at any size.
		float procx = eventX / (float) canvasWidth;
		float procy = eventY / (float) canvasHeight;

		System.out.println("Touch event procx: " + procx + " procy: " + procy);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Bounds are strict, so a touch at exactly x 0.5 or y 0.8 selects nothing.
			if(procx > (0.0f) && procx<(0.5f) && procy>(0.8f)){
				m_AboutTouched=1;
			}else if(procx > (0.5f) && procx<(1.0f) && procy>(0.8f)){
				m_MoreTouched=1;
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		// The release position is tested on its own, so a press that began elsewhere still
		// triggers a button.
		case MotionEvent.ACTION_UP:
			if(procx > (0.0f) && procx<(0.5f) && procy>(0.8f)){
				
				if(m_MoveToAbout==0){
					m_MainActivity.playClick();
					
					m_MoveToAbout=1;
					m_MoveToAboutTime=System.currentTimeMillis();
					m_bToLogin = true;
					m_ToLoginTime=System.currentTimeMillis();

					m_MainActivity.removeEditTexts();		
					
					m_MainActivity.createAboutFromWhatIsNot();
				}				
			}else if(procx > (0.5f) && procx<(1.0f) && procy>(0.8f)){
				m_MainActivity.playClick();
				
				m_MainActivity.createWhatIsNotImage();
			}
			
			
			// Every pressed flag is cleared on release, removing any halo on the next frame.
			m_MusicTouched = 0;
			m_AboutTouched = 0;
			m_MoreTouched = 0;
			m_HomepageTouched = 0;
			m_MessageTouched = 0;
			m_YouTubeTouched = 0;
			m_TwitterTouched = 0;
			m_FacebookTouched = 0;
			
			break;
		// Other actions such as ACTION_CANCEL return false and leave the pressed flags unchanged.
		default:
			result = false;
		}

		return result;
	};	
	
	/**
	 * Thread that runs the bubble animation
	 */
	class BubbleThread extends Thread {
		private static final int SPEED = 2;
		private boolean run = false;
		private boolean m_bStopped = false;

		/**
		 * Overwrites the outer view's holder and context.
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
			// Loops with no work until setRunning(false) is seen, then records the stop for
			// getIsThreadStropped.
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
