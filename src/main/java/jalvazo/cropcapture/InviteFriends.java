/*
 * Draws an invite-friends screen on a SurfaceView: a background, title, translucent panel with
 * text, a mail banner, a back button and an invite button. Everything except the background is
 * shifted sideways by one shared offset, so it slides in from the right and later out to the left.
 * doDraw works out that offset from the time since m_ShowTime or m_ToLoginTime, then calls
 * invalidate so onDraw keeps repainting. onTouchEvent sets highlight flags on press, which doDraw
 * turns into halos. On release it either starts the slide-out and asks MainActivity to leave the
 * screen, or hands the invite to MainActivity.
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

public class InviteFriends extends SurfaceView implements SurfaceHolder.Callback {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    /**
     * Press-highlight flags, 0 or 1, set on ACTION_DOWN and all cleared on ACTION_UP;
     * m_MoreTouched lights the invite button's halo.
     */
    private int m_MoreTouched = 0;
    private int m_LessTouched = 0;
    private int m_HomepageTouched = 0;
    private int m_MessageTouched = 0;
    private int m_YouTubeTouched = 0;
    private int m_TwitterTouched = 0;
    private int m_FacebookTouched = 0;
    
    private float m_BalloonX = 0;
    private float m_BalloonY = -1000;
    
 
    /**
     * Placeholder size only; the constructor and surfaceChanged replace it, and every layout
     * rectangle is a fraction of these two values.
     */
    private int canvasWidth = 200;
    private int canvasHeight = 400;
    
    /**
     * True while the slide-in runs; doDraw clears it when the slide-in completes, and a back
     * release clears it too.
     */
    private boolean m_bShow = true;
    private long m_ShowTime = 0;
    private long m_MoveToAboutTime; // Time from the move to about

    private long m_OpenTime = 0;
	
    
	Context ctx;
    private MainActivity               m_MainActivity;
	
    private Drawable                   mCustomImage;
    private Drawable                   m_SpriteTitle;
    private Drawable                   m_White;
    private Drawable                   m_Text;
    private Drawable                   m_TextMail;
    private Drawable                   m_BtnBack;
    private Drawable                   m_BtnBackHalo;
    private Drawable                   m_BtnMore;
    private Drawable                   m_BtnMoreHalo;
    private Drawable                   m_BtnLess;
    private Drawable                   m_BtnLessHalo;
    private Drawable                   m_BtnInvite;
    private Drawable                   m_BtnInviteHalo;
    private int                        m_AboutTouched;
    private int                        m_MusicTouched;
    private long                       m_LastTime;

    private SurfaceHolder sh;

    /**
     * One-shot guard: set to 1 on the first back release and only reset by the constructor, so
     * later back releases do nothing.
     */
    private int m_MoveToAbout = 0;
    
    private boolean m_bToLogin = false;
    private long m_ToLoginTime = 0;
    /**
     * Becomes true once the slide-out has run 300 ms; volatile so a read on another thread sees
     * the write made during drawing.
     */
    public volatile boolean m_bMovedToLogin = false;
    
    /**
     * Resets only the two timestamps; m_bShow is not set back, so the slide-in replays only if it
     * has not yet completed.
     */
    public void setStart()
    {
    	m_ShowTime = System.currentTimeMillis();
    	m_OpenTime = System.currentTimeMillis();
    }
    
    public InviteFriends(Context context, int width, int height)  {
        super(context);
        
        m_ShowTime = System.currentTimeMillis();
        m_OpenTime = System.currentTimeMillis();
        
        canvasWidth = width;
        canvasHeight = height;
        
        // Both casts require the context to be a MainActivity, otherwise a ClassCastException is
        // thrown here.
        Activity activity = (Activity)context;
        m_MainActivity = ((MainActivity)context);
        
        mCustomImage  = context.getResources().getDrawable(R.drawable.backimg4);
        m_SpriteTitle = context.getResources().getDrawable(R.drawable.inviteleft4);
        m_White       = context.getResources().getDrawable(R.drawable.white);
        m_Text        = context.getResources().getDrawable(R.drawable.aboutinvite);
        m_TextMail    = context.getResources().getDrawable(R.drawable.friendmail);
        
        m_BtnBack       = context.getResources().getDrawable(R.drawable.btnback);
        m_BtnBackHalo   = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnMore       = context.getResources().getDrawable(R.drawable.arrowblueright);
        m_BtnMoreHalo   = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnLess       = context.getResources().getDrawable(R.drawable.arrowblueleft);
        m_BtnLessHalo   = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnInvite     = context.getResources().getDrawable(R.drawable.btninvite);
        m_BtnInviteHalo = context.getResources().getDrawable(R.drawable.halo2);

        m_AboutTouched = 0;
        m_MusicTouched = 0;
        
        m_LastTime     = 0;
        
        m_MoveToAbout  = 0;
        
        m_BalloonX    = -canvasWidth * 0.2f;
        m_BalloonY    = canvasHeight;
       	
        sh = getHolder();
        sh.addCallback(this);
        
        // SurfaceView skips onDraw by default; without this the view-based drawing in onDraw would
        // never run.
        setWillNotDraw(false);
        
        setFocusable(true);
        setVisibility(VISIBLE);
        
        
    }
    
    public void doDraw(Canvas canvas) {    
 
    	//---DRAW OUR BACKGROUND---
    	mCustomImage.setBounds(0, 0, canvasWidth, canvasHeight);
    	mCustomImage.draw(canvas);
    	
        
         
         float tw = 0;
         float th = 0;
         float startx  = 0;
         float starty  = 0;
         
         long currTime = System.currentTimeMillis();
         
         // On the first frame m_LastTime is still 0, so the difference would be the whole epoch
         // time; dt is forced to 0 instead.
         float dt = (currTime - m_LastTime) / 1000.0f;
         
         if (m_LastTime == 0)
             dt = 0;

         m_LastTime = currTime;
         
         float proc = 0;
         
         if (m_bShow)
         {    
        	  // This is the fraction of the 300 ms slide-in, clamped to 1. At 150 ms it is 0.5, so
        	  // proc is 0.5 and on a 1000 px wide canvas everything sits 500 px right of its final
        	  // place.
        	  float diftimeabout = (float)(currTime - m_ShowTime) / 300.0f; 
        	  
        	  // Past the full 300 ms the slide-in ends once: the invite text is shown and m_bShow
        	  // is cleared so this branch is not entered again.
        	  if (diftimeabout > 1)
        	  {
        		  diftimeabout = 1;
        		  
        		  //Add the invite name 
        		  m_MainActivity.showTextInvite();
        		  m_bShow = false;
        	  }
                  
              proc  = 1.0f - diftimeabout;
         }
         else if (m_bToLogin)
         {        	
           	 // Slide-out goes leftwards and is not clamped. proc keeps falling below -1, but
           	 // m_bMovedToLogin is set once 300 ms have passed and is never cleared here.
           	 float diftimeabout = (float)(currTime - m_ToLoginTime) / 300.0f;
             
           	 proc = -1.0f * diftimeabout;
             
             if (proc <= -1.0f)
            	 m_bMovedToLogin = true;
         }         
     
         // A fraction of the width turned into pixels and added to every x bound below. Example:
         // on a 1000 px wide canvas, proc -0.5 gives -500, so each element sits half a screen to
         // the left.
         int offsethide = (int)(proc * canvasWidth);
            
             
    
         // Title: a 90% wide, centred strip with height 18% of its width. On 1000x2000 this is
         // 900x162 at (50, 180).
         tw      = 0.9f * canvasWidth;
         th      = tw * 0.18f;    
         startx  = (canvasWidth - tw) * 0.5f;
         starty  = 0.09f * canvasHeight;
            
         
         m_SpriteTitle.setBounds((int)startx + offsethide, (int)starty, (int)tw + (int)startx + offsethide, (int)starty + (int)th);
         m_SpriteTitle.draw(canvas);

         // Here th is the panel width and tw its height, 70% of that. On 1000x2000: 930x651,
         // right-aligned at x 70, y 360.
         th         = 0.93f * canvasWidth;
         tw         = 0.7f * th;
         startx     = canvasWidth - th;
         starty     = 0.18f * canvasHeight;

         m_White.setBounds((int)startx + offsethide, (int)starty, (int)th + (int)startx + offsethide, (int)starty + (int)tw);
         m_White.setAlpha(70);
         m_White.draw(canvas);
         
         // The text square starts a tenth of its width below the panel top and is as tall as the
         // panel is wide, so it runs past the panel's bottom. On 1000x2000 it starts at y 453.
         starty   +=  0.1f * th;
         
         m_Text.setBounds((int)startx + offsethide, (int) starty, (int) th + (int) startx + offsethide, (int) starty + (int)th);
         m_Text.draw(canvas);
         
         //Draw mail banner
         
         starty     =  canvasHeight * 0.38f;
         // The mail banner is a square half the canvas width, at the left edge; on 1000x2000 it is
         // 500x500 at (0, 760).
         float imageh     =  canvasWidth * 0.5f;
         startx     = 0;
         
         m_TextMail.setBounds((int)startx + offsethide, (int) starty, (int) imageh + (int) startx + offsethide, (int) starty + (int)imageh);
         
         m_TextMail.draw(canvas);
         
 		//---DRAW BACK BUTTON---
   		th = canvasWidth * 0.4f;
       	
       	float offset = (canvasWidth - th * 2.0f)/3.0f;
       	
       	starty  = canvasHeight * 0.82f;
       	startx  = canvasWidth  * 0.0f;
       	tw      = canvasWidth  * 0.05f;
       	
       	// The halo is drawn first, in the same rectangle, so the button is painted over it.
       	if (m_AboutTouched == 1){
       		m_BtnBackHalo.setBounds((int)startx + (int)tw + offsethide, (int)starty, (int)startx + (int)th + (int)tw + offsethide, (int)starty + (int)th);
       		m_BtnBackHalo.setAlpha(255);
       		m_BtnBackHalo.draw(canvas);
       	}
       
       	m_BtnBack.setBounds((int)startx + (int)tw + offsethide, (int)starty, (int)startx + (int)th + (int)tw + offsethide, (int)starty + (int)th);
       	m_BtnBack.draw(canvas);
       	
       	//---DRAW INVITE BUTTON---

       	th      = canvasWidth * 0.4f;
       	
       	starty     =  canvasHeight * 0.4f;
       	startx     =  canvasWidth * 0.35f;
       	tw = 0;
       	
       	if (m_MoreTouched  == 1){
       		m_BtnInviteHalo.setBounds((int)startx + (int)tw + offsethide, (int)starty, (int)startx + (int)th + (int)tw + offsethide, (int)starty + (int)th);
       		m_BtnInviteHalo.setAlpha(255);
       		m_BtnInviteHalo.draw(canvas);
       	}
       	
       	m_BtnInvite.setBounds((int)startx + (int)tw + offsethide, (int)starty, (int)startx + (int)th + (int)tw + offsethide, (int)starty + (int)th);
       	m_BtnInvite.draw(canvas);

         // Schedules another onDraw, so frames keep coming and the time-based slides advance
         // without a drawing thread.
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

     /**
      * The new size is also copied into MainActivity's canvas fields, keeping the activity's view
      * of the size equal to the one used for layout here.
      */
     public void surfaceChanged(SurfaceHolder holder, int format, int width,
             int height) {
    	 
         canvasWidth  = width;
         canvasHeight = height;
         
         m_MainActivity.m_CanvasWidth  = width;
         m_MainActivity.m_CanvasHeight = height;
         
         System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
     
     }
     
     /**
      * doDraw calls every one of these drawables without a null check, so it must not run after
      * this.
      */
     public void resetToZero()
     {
    	 
    	 mCustomImage       = null;
         
    	 m_BtnBack       = null;
         m_BtnBackHalo   = null;
         m_BtnMore       = null;
         m_BtnMoreHalo   = null;
         m_BtnLess       = null;
         m_BtnLessHalo   = null;
         m_BtnInvite     = null;
         m_BtnInviteHalo = null;
         
         m_White   = null;
         m_Text         = null;
         m_TextMail    = null;
         m_SpriteTitle    = null;
     }

     public void surfaceDestroyed(SurfaceHolder holder) {
         System.out.println("#####Surface about destroyed");
     }

 	@Override
 	public boolean onTouchEvent(MotionEvent event) {
 		
 		float eventX = event.getX();
 	    float eventY = event.getY();
 	    // Touches are tested as fractions of the canvas. Example: (200, 1800) on 1000x2000 gives
 	    // procx 0.2 and procy 0.9, which falls in the back zone.
 	    float procx = eventX / canvasWidth;
 	    float procy = eventY / canvasHeight;
    	    
 	    System.out.println("Touch event procx: " + procx  + " procy: " + procy);    	
 		
    	    
 		switch (event.getAction()) {
 		case MotionEvent.ACTION_DOWN:

         	// Back zone: the left half of the bottom 20%. The middle band is 45%–65% of the height
         	// across the full width. The last test catches bottom touches from half to three
         	// quarters of the width, or at x 0 or less.
         	if (procx > 0 && procx < 0.5f && procy > 0.8f)
         	{
         		m_AboutTouched = 1;
         	}
         	else if (procx > 0 && procx < 1.0f && procy > 0.45 && procy < 0.65f)  
         	{
         		m_MoreTouched = 1;
         	}
         	else if (procx < 0.75f && procx < 1.0f && procy > 0.80f)
         	{
         		m_LessTouched = 1;
         	}
         	
         	break;
         	
         case MotionEvent.ACTION_MOVE:
         	break;
         	
         // Release tests the same back and middle-band zones as the press, so only where the
         // finger lifts decides the action.
         case MotionEvent.ACTION_UP:
         
         	 if (procx > 0 && procx < 0.5f && procy > 0.8f)
             {
         		if (m_MoveToAbout == 0)
         		{
         			m_MainActivity.playClick();
             		
                 	m_MoveToAbout = 1;
                 	
                 	m_MoveToAboutTime = System.currentTimeMillis();
                 	
                 	// Starts the slide-out: from now on doDraw takes the m_bToLogin branch with
                 	// m_ToLoginTime as its start.
                 	m_bToLogin = true;
                     m_ToLoginTime = System.currentTimeMillis();
                     // a slide-in still running ends here, so it shows no text after leaving
                     m_bShow = false;
                     
                 	m_MainActivity.removeEditTexts();
                 	m_MainActivity.createGameFromInvite();
                 	m_MainActivity.hideTextInvite();
         		}         		         		        		
             }
         	else if (procx > 0 && procx < 1.0f && procy > 0.45 && procy < 0.65f)
         	{
         	 	m_MainActivity.btnInviteClick();
         	 	m_MoreTouched = 0;
         	}
         	
         	// Every release clears all highlight flags, wherever it lands, so no halo stays lit.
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

         default:
         	// Other actions are not consumed and leave the flags as they are.
         	return false;
 		}
         
 		return true;
 	}

     /**
      * Inner thread that shares the outer view's sh, ctx and canvas size fields.
      */
     class BubbleThread extends Thread {

         private boolean run = false;
         private boolean m_bStopped = false;
         
         private static final int SPEED = 2;

         /**
          * Writes the outer view's sh and ctx fields rather than fields of its own.
          */
         public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
        	
        	 sh  = surfaceHolder;
        	 ctx = context;                
         }

         public void doStart() {
             synchronized (sh) {
             }
         }

         @Override
         public void run() {
             // Spins while run is true; m_bStopped is set only after setRunning(false) ends the
             // loop.
             while (run){
             }
             
             m_bStopped = true;
         }
         
         public boolean getIsThreadStropped()
         {
        	 return m_bStopped;
         }

         public void setRunning(boolean b) {
             run = b;
         }

         /**
          * Updates the outer canvas size while holding the holder's lock.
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
