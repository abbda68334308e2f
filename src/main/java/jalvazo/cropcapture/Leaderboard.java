/*
 * Draws the leaderboard screen and handles its touches: background, title, translucent panel, back
 * button and page arrows, shifted by one horizontal offset so they slide in on opening and out on
 * leaving. doDraw, called from onDraw, derives that offset from the time since m_ShowTime or
 * m_ToLoginTime and ends with invalidate() so frames keep coming. onTouchEvent maps touches to the
 * bottom back strip and to the left and right page areas above it; presses set flags that doDraw
 * shows as halos, and releases act. Text, combo, page loading and screen changes go through
 * MainActivity; arrow visibility is set from outside.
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

public class Leaderboard extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Thread whose constructor writes the surface holder and context into the outer view; run()
	 * loops while the run flag is true and then sets m_bStopped, which getIsThreadStropped
	 * reports.
	 */
	class BubbleThread extends Thread 
	{
		 private static final int SPEED = 2;
		 private boolean run = false;
		 private boolean m_bStopped = false;

		 
	        public BubbleThread(SurfaceHolder surfaceHolder, Context context) 
	        {
	            Leaderboard.this.sh = surfaceHolder;
	            Leaderboard.this.ctx = context;
	        }
	        
	        public void doStart() 
	        {
	        	synchronized (Leaderboard.this.sh) 
	            {
	            }
	        }

	        @Override
	        public void run() 
	        {
	            while (run) 
	            {
	            }   
	            
	            m_bStopped = true;
	        }
	        
	        
	        public boolean getIsThreadStropped()
	        {
	        	return m_bStopped; 
	        }

	        public void setRunning(boolean b) 
	        {
	            run = b;
	        }
	        
	        /**
	         * Updates the outer view's canvas size while holding the holder's lock, the same lock
	         * doStart takes.
	         */
	        public void setSurfaceSize(int width, int height) 
	        {
	            synchronized (Leaderboard.this.sh) 
	            { 
	            	Leaderboard.this.canvasWidth = width;
	            	Leaderboard.this.canvasHeight = height;           
	                doStart();
	            }
	        }

	  }
	
	
	 private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	 private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	 private long m_LastTime;
 
	 private int m_MoreTouched = 0;
	 private int m_BtnLessTouched = 0;
	 private int m_BtnMoreTouched = 0;
	 private int m_HomepageTouched = 0;
	 private int m_MessageTouched = 0;
	 private int m_YouTubeTouched = 0;
	 private int m_TwitterTouched = 0;
	 private int m_FacebookTouched = 0;
	 
	 private SurfaceHolder sh;
	 
	 private int m_AboutTouched;
	 private int m_MusicTouched;
	 private float m_BalloonX = 0;
	 private float m_BalloonY= -1000;
	 
	 private boolean m_bNextButtonVisible = false;
	 private boolean m_bPrevButtonVisible = false;
	 
	 private int canvasWidth = 200;
	 private int canvasHeight = 400; 
	 
	 private int m_MoveToAbout;
	 private long m_MoveToAboutTime;
	 
	 private Drawable mCustomImage;
	 private Drawable m_BtnBack;
	 private Drawable m_BtnBackHalo;
	 private Drawable m_SpriteTitle;
	 private MainActivity m_MainActivity;
	 Context ctx;
	 
	 private Drawable m_Back;
	 private Drawable m_Less;
	 private Drawable m_More;
	 private Drawable m_LessHalo;
	 private Drawable m_MoreHalo;
	 
	 /**
	  * Current page index; the previous-page handler keeps it at 0 or above.
	  */
	 private int m_Page = 0;
	 
	 private boolean m_bShow = true;
	 private long m_ShowTime = 0;
	 private long m_OpenTime = 0;
	 
	 private boolean m_bToLogin = false;
	 private long m_ToLoginTime = 0;
	 /**
	  * Set by doDraw once the slide-out passes 300 ms; being volatile, a write here is seen by
	  * other threads that read it.
	  */
	 public volatile boolean m_bMovedToLogin = false;
	 
	 /**
	  * Chooses the slide-out direction in doDraw and which screen the back button opens.
	  */
	 public boolean m_bCameFromGame = false;
	
	
	public Leaderboard(Context context, int width, int height) {
        super(context);
        
        m_ShowTime = System.currentTimeMillis();
        m_OpenTime = System.currentTimeMillis();
        canvasWidth = width;
        canvasHeight = height;
        
        
        // The casts require a MainActivity context; any other context throws ClassCastException
        // here.
        Activity act = (Activity)context;
        m_MainActivity = (MainActivity)context;
        
        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
        m_SpriteTitle = context.getResources().getDrawable(R.drawable.titleleaderboard);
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
 
        m_BalloonX = - (canvasWidth * 0.2f);
        m_BalloonY = canvasHeight;
        
        // Registers this view for surface callbacks, which keep sh and the canvas size current.
        sh = getHolder();
        sh.addCallback(this);
        setWillNotDraw(false); // Allows us to use invalidate() to call onDraw()
        setFocusable(true); // make sure we get touch events
        setVisibility(VISIBLE);
     }
	
    
	public void doDraw(Canvas canvas) 
	{
        mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);	        
        mCustomImage.draw(canvas);

        long currTime = System.currentTimeMillis();
        // Seconds since the previous frame; on the first frame m_LastTime is 0, so the result is
        // forced to 0 instead of the full epoch time.
        float deltaTime = (float)(currTime - m_LastTime)/1000.0f;
        if (m_LastTime == 0) deltaTime  = 0;
     
        
        m_LastTime = currTime;
        
        // horizontal slide offset for the show and hide animations
        float menu_offset = 0;
        
        long timedif = currTime - m_ShowTime;
        
        if (m_bShow)
        {
        	// Slide-in progress over 300 ms: at 150 ms proc is 0.5 and, on a 1000 px canvas,
        	// menu_offset is 500, so everything sits half off to the right. Once proc passes 1 it
        	// is clamped, m_bShow is cleared and the text and combo appear, once per opening,
        	// since this branch is then no longer taken.
        	float proc = timedif/300.0f;
            if (proc > 1)
        	{
            	proc = 1;
            	m_bShow = false;
            	m_MainActivity.showTextLeaderboard();
            	m_MainActivity.showComboLeaderboard();
        	}
            
            menu_offset = canvasWidth *(1-proc);  
            
        }else if (m_bToLogin)
        {
        	long timedifh = currTime - m_ToLoginTime;
        	// Slide-out progress over 300 ms, started by a back-button release; it is not clamped,
        	// so after 300 ms the offset exceeds the canvas width and everything is drawn off
        	// screen.
        	float proc = timedifh/300.0f;
        	
        	if (!m_bCameFromGame)
        	{
        		if (proc > 1)
	        	{
	        		m_bMovedToLogin = true;
	            }
	            
	            menu_offset = canvasWidth *(proc);  
        	}else
        	{
        		// Coming from the game the sign is flipped, so the screen slides left: at 150 ms
        		// proc is -0.5 and a 1000 px canvas gets offset -500.
        		proc *= -1;
        		
        		if (proc < -1)
	        	{
	        		m_bMovedToLogin = true;
	            }
	            
	            menu_offset = canvasWidth *(proc);  
        		
        	}
        	
        }
        
        float titleWidth = canvasWidth * 1.0f;
        float titleHeight= canvasHeight * 0.00f;
        float titleY = canvasHeight * 0.09f;
        // The left edge uses titleHeight, which is 0; the title is a square whose side is the
        // canvas width, starting at 9% of the height.
        m_SpriteTitle.setBounds((int)titleHeight+ (int)menu_offset, (int)titleY,
        		(int)titleHeight + (int)titleWidth+ (int)menu_offset,  (int)titleY + (int)titleWidth);
        m_SpriteTitle.draw(canvas);
        
        float menuWidth = canvasWidth * 1f;
        float menuHeight = canvasHeight * 0.58f;
        float menuY = canvasHeight * 0.30f;
        // The panel spans the full width from 30% to 88% of the height; alpha 160 of 255 lets the
        // background show through.
        m_Back.setBounds(0+ (int)menu_offset, (int)menuY,
        		 (int)menuWidth+ (int)menu_offset,  (int)menuY + (int)menuHeight);
            
        m_Back.setAlpha(160);
        m_Back.draw(canvas);  
        
        float btnWidth  = canvasWidth * 0.4f;
        float blankX    = (canvasWidth - 2* btnWidth)/3;
        
        float btnY = canvasHeight * 0.82f;
        
      
        float startX = canvasWidth * 0.00f;
        float offset = canvasWidth * 0.32f;
        
        
        // The halo is drawn before the button so the button stays on top; m_AboutTouched is set on
        // press and cleared on release.
        if (m_AboutTouched == 1)
        {
        	m_BtnBackHalo.setBounds((int)startX + (int) offset+ (int)menu_offset, (int)btnY,
            		(int)startX + (int)btnWidth + (int) offset+ (int)menu_offset,  (int)btnY + (int)btnWidth);
        
        	m_BtnBackHalo.setAlpha(255);
        	m_BtnBackHalo.draw(canvas);
        }
        
        		 
        // The back button is a square 40% of the width wide at 32% from the left, so on a 1000 px
        // canvas it spans x 320 to 720, with its top at 82% of the height.
        m_BtnBack.setBounds((int)startX + (int) offset+ (int)menu_offset, (int)btnY,
        		(int)startX + (int)btnWidth + (int) offset+ (int)menu_offset,  (int)btnY + (int)btnWidth);
        	 
        m_BtnBack.draw(canvas);
        
        
        float btnLWidth  = canvasWidth * 0.4f;
        float btnLHeight  = canvasHeight * 0.82f;
        
        
        float shift0 = canvasWidth *0.03f;
      
        
        // Arrows are squares 20% of the width wide, at 20% and 60% from the left and 78% down;
        // their halos are 10% taller.
        float btnsize = canvasWidth * 0.2f;
        float lessY = canvasHeight * 0.78f;
        float lessX = canvasWidth * 0.2f;
        float moreX = canvasWidth * 0.6f;
        float moreY = canvasHeight * 0.78f;
        
        // The previous arrow and its halo need both visibility and a page above 0, so page 0 never
        // shows them, whatever the caller set.
        if (m_bPrevButtonVisible)
        {
        	if (m_Page > 0)
	        {
	        	if (m_BtnLessTouched != 0)
	        	{
	        		m_LessHalo.setBounds((int)lessX + (int)menu_offset, (int)lessY,
	        				(int)lessX + (int)btnsize + (int)menu_offset,  (int)lessY + (int)(1.1f*btnsize));
	        		
	        		m_LessHalo.setAlpha(255);
	        		m_LessHalo.draw(canvas);
	        	}
	        	
	        }
        }
        
        // Both halos are drawn before both arrows so each arrow covers its halo.
        if (m_bNextButtonVisible)
        {
        	if (m_BtnMoreTouched != 0)
	        {
	    		
	        	m_MoreHalo.setBounds((int)moreX + (int)menu_offset, (int)moreY,
	        				(int)moreX + (int)btnsize + (int)menu_offset,  (int)moreY + (int)(1.1f*btnsize));
	        	m_MoreHalo.setAlpha(255);
	            m_MoreHalo.draw(canvas);
	        }
        }
                
         
        if (m_bPrevButtonVisible)
        {
        	if (m_Page > 0)
	        {
	
        		m_Less.setBounds((int)lessX + (int)menu_offset, (int)lessY,
        				(int)lessX + (int)btnsize + (int)menu_offset,  (int)lessY + (int)(btnsize));
        		m_Less.draw(canvas);
	        }
        }
        if (m_bNextButtonVisible)
        {
	
        	m_More.setBounds((int)moreX + (int)menu_offset, (int)moreY,
        				(int)moreX + (int)btnsize + (int)menu_offset,  (int)moreY + (int)(btnsize));
        	m_More.draw(canvas);
        }    
            
        // Requests another onDraw, so drawing repeats continuously and the time-based animations
        // advance without any thread.
        invalidate();
    }
	
	
	/**
	 * Restarts the slide-in clock; it only affects the animation while m_bShow is still true.
	 */
	public void setStart()
	{
		m_ShowTime = System.currentTimeMillis();
        m_OpenTime = System.currentTimeMillis();
	}
	
	@Override
    public void onDraw(Canvas canvas) 
	{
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
		
	    // Stores the new size for layout and copies it into MainActivity's fields.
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

	
	@Override
    public boolean onTouchEvent(MotionEvent event) 
    {
		boolean handled  = false;
		 int eventaction = event.getAction();
		 float X = event.getX();
		 float Y = event.getY();
		
		 // Positions become fractions of the canvas, so regions hold on any screen size: on
		 // 1000x2000 a touch at (300, 1200) gives 0.3 and 0.6, the left page area.
		 float procx = X / (float)canvasWidth;
		 float procy = Y / (float)canvasHeight;
		 
		 switch (eventaction) 
		 {
		 case MotionEvent.ACTION_DOWN: 
			 {
				 handled = true;
				 // Tests run in order and the first match wins; the bottom 12% belongs to the back
				 // button across the width, and a point at exactly half the width or exactly at
				 // 0.88 falls in no page area.
				 if ((procx > 0 && procx < 1) && (procy > 0.88f))
				 {
					m_AboutTouched = 1;					 
				 }else if ((procx > 0.50f && procx < 1) && (procy > 0.88f))
				 {
					 m_MoreTouched = 1;					 
				 }else if ((procx < 0.50f) && ((procy > 0.50f && procy < 0.88f)))
				 {
					 m_BtnLessTouched = 1;					 
				 }else if ((procx > 0.50f) && ((procy > 0.50f && procy < 0.88f)))
				 {
					 m_BtnMoreTouched = 1;					 
				 }
				 
				break;
			 }
		 case MotionEvent.ACTION_MOVE:
			 {
				 handled = true;
				 break;
			 }
		 case MotionEvent.ACTION_UP:
			 {
				 handled = true;
				 
				 // The action is chosen by where the finger lifts, not where it pressed, so
				 // dragging from one control onto another triggers the second.
				 if ((procx > 0 && procx < 1) && (procy > 0.88f))
				 {
					 // m_MoveToAbout is set here and not reset in this class, so only the first
					 // back release starts a transition and later releases do nothing.
					 if (m_MoveToAbout == 0)
					 {
						 m_MainActivity.playClick();
						 	
						 m_MoveToAbout = 1;
						 m_MoveToAboutTime = System.currentTimeMillis();
						 m_bToLogin = true;
			        	 m_ToLoginTime = System.currentTimeMillis();
			        	 // a slide-in still running ends here, so it shows no text after leaving
			        	 m_bShow = false;
						 
						 // Coming from the game recreates the game; otherwise the competition
						 // screen is created. Text and combo are hidden in both cases.
						 if (m_bCameFromGame)
						 {
							 m_MainActivity.createGameFromLeaderboard();
						 }else
						 {
							 m_MainActivity.createAboutCompetitionFromLeaderboard();
						 }
						 
							m_MainActivity.hideTextLeaderboard();
			            	m_MainActivity.hideComboLeaderboard();
					 }
				}else if ((procx < 0.50f) && ((procy > 0.50f && procy < 0.88f)))
				{
					
					if (m_bPrevButtonVisible)
					{
						m_MainActivity.playClick();
						// The decrement is clamped at 0, and MainActivity then loads that page's
						// entries.
						m_Page--;
						if (m_Page < 0)
							m_Page = 0;
						
						m_MainActivity.leaderboardTextTest(m_Page);
					}
				}else if ((procx > 0.50f) && ((procy > 0.50f && procy < 0.88f)))
				{
					// No upper limit is checked here; stopping at the last page depends on the
					// caller clearing m_bNextButtonVisible.
					if (m_bNextButtonVisible)
					{
						m_MainActivity.playClick();
						m_Page++;
						
						m_MainActivity.leaderboardTextTest(m_Page);
					}
				} 
				 
				
				 // Clearing every touch flag on release removes any halo on the next frame.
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
		 default:
			 // Other actions return false, reporting the event as unhandled.
			 handled = false;
		 } 
       return handled;
    }


	public void setPage(int i) {
		m_Page = i;
	}


	/**
	 * The flag gates both drawing the next arrow and acting on its release.
	 */
	public void setNextButtonVisible(boolean bVisible) 
	{
		m_bNextButtonVisible = bVisible;
	}


	public void setPrevButtonVisible(boolean bVisible) 
	{
		m_bPrevButtonVisible = bVisible;
	}
	
	/**
	 * Drops every reference the view holds; doDraw and onTouchEvent use these fields, so the view
	 * must not be drawn or touched afterwards.
	 */
	public void resetToZero()
	{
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
