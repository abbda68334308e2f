/*
 * Draws an animated about screen on a SurfaceView and turns taps on it into navigation requests
 * sent to MainActivity. Each frame, doDraw recomputes every sprite's bounds from the canvas size
 * and one horizontal slide offset, then calls invalidate() so frames keep coming. The slide offset
 * comes from timestamps that the constructor, setStart and onTouchEvent record. onTouchEvent sets
 * halo flags on press, and on release it starts a transition and calls a MainActivity factory
 * method. doDraw raises a public volatile m_bMovedTo flag once a transition's slide has run its
 * course, and resetToZero drops the held references when the view is finished.
 */
package jalvazo.cropcapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class About extends SurfaceView implements SurfaceHolder.Callback {
	Context ctx;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	

	/**
	 * Pressed-state flags, 0 or 1. ACTION_DOWN sets one, doDraw draws a full-alpha halo behind
	 * that control while it is 1, and ACTION_UP clears them all.
	 */
	private int m_WhatIsTouched=0;
	private int m_WhatIsNotTouched=0;
	/**
	 * Transition latches, 0 or 1. onTouchEvent sets one only when all are still 0, and nothing in
	 * this class sets them back, so this view starts at most one of these transitions.
	 */
	private int m_MoveToWhatIs=0;
	private int m_MoveToWhatIsNot=0;
	private int m_MoveToSendMessage=0;
	private int m_MoveToAboutCompetition=0;
	
	/**
	 * Start times of the transitions, in milliseconds. doDraw turns each into the fraction of a
	 * 300 ms slide that has passed.
	 */
	private long m_MoveToWhatIsTime=0;
	private long m_MoveToWhatIsNotTime=0;
	private long m_MoveToSendMessageTime=0;
	private long m_MoveToAboutCompetitionTime=0;
	
	private int m_HomepageTouched=0;
	private int m_MessageTouched=0;
	private int m_YouTubeTouched=0;
	private int m_TwitterTouched=0;
	private int m_FacebookTouched=0;
	private int m_BalloonTouched=0;
	private int m_FaqTouched=0;
	
	/**
	 * Balloon top-left corner in pixels. The constructor overwrites these values, and doDraw moves
	 * the Y value upward each frame.
	 */
	private float m_BalloonX=0;
	private float m_BalloonY=-1000;

	private Drawable mCustomImage;
	private Drawable m_SpriteTitle;
	private Drawable m_Balloon;
	private Drawable m_BalloonHalo;
	private Drawable m_White;
	private Drawable m_Text;
	private Drawable m_BtnBack;
	private Drawable m_BtnWhatIs;
	private Drawable m_BtnWhatIsNot;
	private Drawable m_BtnBackHalo;
	private Drawable m_BtnWhatIsHalo;
	private Drawable m_BtnWhatIsNotHalo;
	private Drawable m_BtnHomepage;
	private Drawable m_BtnMessage;
	private Drawable m_BtnYouTube;
	private Drawable m_BtnTwitter;
	private Drawable m_BtnFacebook;
	private Drawable m_BtnHomepageHalo;
	private Drawable m_BtnMessageHalo;
	private Drawable m_BtnYouTubeHalo;
	private Drawable m_BtnTwitterHalo;
	private Drawable m_BtnFacebookHalo;
	private Drawable m_Arrow;
	private Drawable m_BtnFaq;
	private Drawable m_BtnFaqHalo;
	
	/**
	 * Owner activity, reached by casting the constructor's context. All navigation, click sounds,
	 * link intents and the shared canvas size go through it.
	 */
	private MainActivity m_MainActivity;

	private int m_AboutTouched;
	private int m_MusicTouched;
	/**
	 * Wall-clock time of the previous frame. 0 means no frame has been drawn yet.
	 */
	private long m_LastTime;

	private int m_MoveToAbout;
	private long m_MoveToAboutTime;
	/**
	 * Set by the release on the back/continue button. It selects the last branch of doDraw's slide
	 * logic, which runs only when no other transition is active.
	 */
	private boolean m_bToLogin=false;
	private long m_ToLoginTime=0;
	
	/**
	 * Completion flags that doDraw raises after a slide finishes. They are volatile so that a
	 * thread other than the drawing thread sees the change.
	 */
	public volatile boolean m_bMovedToLogin=false;
	public volatile boolean m_bMovedToWhatIs=false;
	public volatile boolean m_bMovedToWhatIsNot=false;
	public volatile boolean m_bMovedToSendMessage=false;
	public volatile boolean m_bMovedToAboutCompetition=false;
	
	/**
	 * Copied from MainActivity.m_bFromAboutToGame. It picks the continue drawable, and together
	 * with m_bMoveBackToGame it sets the direction of the back slide.
	 */
	private boolean m_bJustRegistered=false;
	public boolean m_bMoveBackToGame=false;
	
	/**
	 * True while the 300 ms entry slide runs. doDraw clears it when the slide ends, and nothing
	 * here sets it again.
	 */
	private boolean m_bShow=true;
	private boolean m_bShowFromLeft=true;
	private long m_ShowTime=0;
	private long m_OpenTime=0;
	
	/**
	 * Placeholder size. The constructor replaces it, and so do surfaceChanged and
	 * BubbleThread.setSurfaceSize.
	 */
	private int canvasWidth = 200;
	private int canvasHeight = 400;
	
	/**
	 * When false, the balloon and the bottom icon row (social icons and FAQ) stay put while the
	 * rest of the page slides. A balloon release clears it, and the end of the entry slide sets it
	 * back to true.
	 */
	public boolean m_bAnimateSocial=true;

	private SurfaceHolder sh;
	
	/**
	 * Helper thread tied to the outer view. It shares the outer holder as its lock and writes the
	 * outer canvas size.
	 */
	class BubbleThread extends Thread {
		private static final int SPEED = 2;

		private boolean run = false;
		private boolean m_bStopped = false;

		/**
		 * Stores the holder and context in the outer instance's fields, not in fields of the
		 * thread.
		 */
		public BubbleThread(final SurfaceHolder sh, final Context ctx) {
			super();
			About.this.sh = sh;
			About.this.ctx = ctx;
		}

		public void doStart() {
			synchronized (sh) {
			}
		}

		@Override
		public void run() {
			// Loops for as long as run stays true. After setRunning(false) ends the loop,
			// m_bStopped is set so getIsThreadStropped reports that run has finished.
			while (run) {
			}
			m_bStopped = true;
		}

		public boolean getIsThreadStropped() {
			return m_bStopped;
		}

		public void setRunning(final boolean run) {
			this.run = run;
		}

		/**
		 * Changes the outer canvas size while holding the holder's lock, then calls doStart under
		 * the same lock.
		 */
		public void setSurfaceSize(final int width, final int height) {
			synchronized (sh) {
				About.this.canvasWidth = width;
				About.this.canvasHeight = height;

				doStart();
			}
		}
	}

	/**
	 * The context must be a MainActivity, because it is cast to Activity and to MainActivity.
	 * width and height are the first layout size, used before any surfaceChanged call.
	 */
	public About(Context context, int width, int height,boolean bShowFromLeft,boolean bJustRegistered) {
		super(context);
		
		m_bShowFromLeft=bShowFromLeft;
		m_ShowTime=System.currentTimeMillis();

		m_OpenTime=System.currentTimeMillis();
		canvasWidth = width;
		canvasHeight = height;
		Activity activity = (Activity) context;


		m_MainActivity = (MainActivity) context;

		mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
		
		m_Balloon = context.getResources().getDrawable(R.drawable.ballon6);
		m_BalloonHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.titleabout);
		m_White = context.getResources().getDrawable(R.drawable.white);
		m_Text = context.getResources().getDrawable(R.drawable.abouttext);
		
		// Reads two navigation flags from the activity once, at construction. Setting them later
		// in MainActivity has no effect on this instance.
		m_bJustRegistered=m_MainActivity.m_bFromAboutToGame;
		
		m_bMoveBackToGame=m_MainActivity.m_bFromAboutToGame2;
		
		// The same left-button slot shows either a continue drawable or a back drawable. The
		// release handler and the back slide direction use m_bJustRegistered to tell the two cases
		// apart.
		if(m_bJustRegistered)
			m_BtnBack = context.getResources().getDrawable(R.drawable.btncontinue);
		else
			m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
		m_BtnWhatIs = context.getResources().getDrawable(R.drawable.btnwhatis);
		m_BtnWhatIsNot = context.getResources().getDrawable(R.drawable.btnnocrop);
		m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnWhatIsHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnWhatIsNotHalo = context.getResources().getDrawable(R.drawable.halo2);
		
		m_BtnHomepage = context.getResources().getDrawable(R.drawable.logo99);
		m_BtnMessage = context.getResources().getDrawable(R.drawable.message3);
		m_BtnYouTube = context.getResources().getDrawable(R.drawable.youtube4);
		m_BtnTwitter = context.getResources().getDrawable(R.drawable.twitter4);
		m_BtnFacebook = context.getResources().getDrawable(R.drawable.facebook4);
		m_BtnHomepageHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnMessageHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnYouTubeHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnTwitterHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_BtnFacebookHalo = context.getResources().getDrawable(R.drawable.halo2);
		m_Arrow = context.getResources().getDrawable(R.drawable.arrowblueleft);
		
		m_BtnFaq = context.getResources().getDrawable(R.drawable.faq3);
		m_BtnFaqHalo = context.getResources().getDrawable(R.drawable.halo2);

	
		m_AboutTouched = 0;
		m_MusicTouched = 0;
		

		m_LastTime = 0;

		m_MoveToAbout = 0;
		
		// The balloon starts with 20% of its x position off the left edge and its top at the
		// bottom edge of the canvas, so on screen it rises into view.
		m_BalloonX=-canvasWidth*0.2f;
		m_BalloonY=canvasHeight;

		// Registers this view for surface callbacks so surfaceChanged can keep canvasWidth and
		// canvasHeight current.
		sh = getHolder();
		sh.addCallback(this);

		setWillNotDraw(false); /* Allows us to use invalidate() to call onDraw() */

		setFocusable(true); /* Make sure we get key events */

		this.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Restarts the entry-slide clock and the arrow's sine phase. The entry slide replays only if
	 * m_bShow is still true, and doDraw clears that flag once the first entry slide ends.
	 */
	public void setStart()
	{
		m_ShowTime=System.currentTimeMillis();
		m_OpenTime=System.currentTimeMillis();
	}

	/**
	 * Draws the whole page. It first settles the slide fraction aProc and any completion flags,
	 * then lays out each sprite as a fraction of canvasWidth and canvasHeight, shifted by aProc
	 * times the width.
	 */
	public void doDraw(Canvas pCanvas) {
		mCustomImage.setBounds(0, 0, canvasWidth,  canvasHeight);
		mCustomImage.draw(pCanvas);		
		
		
		long aTimeNow = System.currentTimeMillis();
		// Seconds since the previous frame. Only the balloon's rise depends on it, so the rise
		// speed does not depend on the frame rate.
		float aElapsedF = (float)(aTimeNow-m_LastTime)/1000.0f;
		// On the first frame m_LastTime is 0, so the difference would be the whole epoch time and
		// the balloon would jump straight to its end position; forcing 0 avoids that.
		if(m_LastTime==0)
			aElapsedF=0.0f;
		m_LastTime=aTimeNow;
		
		// Horizontal slide of the page as a fraction of the canvas width
		float aProc=0.0f;
		
		if(m_bShow)
		{
			// The entry slide goes from 1 down to 0 over 300 ms. At 150 ms, aProc = 1 - 0.5 = 0.5,
			// which gives a 240 px offset on a 480 px wide canvas.
			aProc=(float)(aTimeNow-m_ShowTime)/(300.0f);
			if(aProc>1.0f)
			{
				aProc=1.0f;
				m_bShow=false;
				m_bAnimateSocial=true;
			}
			aProc=1.0f-aProc;
			
			// With bShowFromLeft false the page starts a full width to the left (negative offset)
			// instead of a full width to the right.
			if(!m_bShowFromLeft)
				aProc*=-1.0f;
		}else{
			
			// Only one exit slide is drawn, and the order of these checks decides which: WhatIs,
			// WhatIsNot, about-competition, send-message, then back/login.
			if(m_MoveToWhatIs!=0)
			{
				// Exit fractions are not clamped. Past 300 ms the offset keeps growing beyond one
				// width to the left, and the completion flag is set on every later frame.
				aProc=(float)(aTimeNow-m_MoveToWhatIsTime)/(300.0f);
				if(aProc>1.0f)
					m_bMovedToWhatIs=true;
				aProc*=-1.0f;
			}else{
				if(m_MoveToWhatIsNot!=0)
				{
					aProc=(float)(aTimeNow-m_MoveToWhatIsNotTime)/(300.0f);
					if(aProc>1.0f)
						m_bMovedToWhatIsNot=true;
					aProc*=-1.0f;
				}else{
					if(m_MoveToAboutCompetition!=0)
					{
						aProc=(float)(aTimeNow-m_MoveToAboutCompetitionTime)/(300.0f);
						if(aProc>1.0f)
							m_bMovedToAboutCompetition=true;
						aProc*=-1.0f;
					}else{
					
					if(m_MoveToSendMessage!=0)
					{
						aProc=(float)(aTimeNow-m_MoveToSendMessageTime)/(300.0f);
						if(aProc>1.0f)
							m_bMovedToSendMessage=true;
						aProc*=-1.0f;
					}else{
					
						if(m_bToLogin)
						{
							aProc=(float)(aTimeNow-m_ToLoginTime)/(300.0f);
							// The slide goes left when continuing to the game and right when going
							// to login. Since the release handler has already cleared
							// m_bJustRegistered, only m_bMoveBackToGame can still select the
							// leftward slide.
							if(m_bJustRegistered || m_bMoveBackToGame)
							{
								aProc*=-1.0f;
								if(aProc<=-1.0f)
									m_bMovedToLogin=true;
							}else{
								if(aProc>1.0f)
									m_bMovedToLogin=true;
							}
						}
					}
				}
			}
		}
		}
		
		// Pixel offset applied to every sliding sprite. It is truncated toward zero.
		int aOffsetToHide=(int) ((float)canvasWidth*aProc);
		
		
		float aBallonSize=(float)canvasWidth*0.7f;
		// The balloon rises at 0.68 canvas widths per second. On a 480x800 canvas that is about
		// 326 px/s, so the climb from y=800 to the stop at 480 takes about one second.
		if(aElapsedF>0.0f)
			m_BalloonY-=2.0f*aElapsedF*canvasWidth*0.34f;
		// Clamp so the balloon stops with its top at 60% of the canvas height.
		float aBalloonEndY=(float)canvasHeight*0.6f;
		if(m_BalloonY<aBalloonEndY)
			m_BalloonY=aBalloonEndY;
		
		// The halo is drawn 10% of the height above the balloon, at the same size as the balloon.
		float aBallonHaloOffsetY=(float)canvasHeight*-0.10f;

		int aOffsetToHideB=aOffsetToHide;

		// Separate offset for the balloon, so it can stay in place while the page slides away to
		// the about-competition screen.
		if(!m_bAnimateSocial)
			aOffsetToHideB=0;

		if(m_BalloonTouched==1)
		{
			m_BalloonHalo.setBounds((int) m_BalloonX+aOffsetToHideB, (int) m_BalloonY+(int)aBallonHaloOffsetY, 
					(int) m_BalloonX+(int)aBallonSize+aOffsetToHideB, (int) m_BalloonY+(int)aBallonSize+(int)aBallonHaloOffsetY);
			m_BalloonHalo.setAlpha(255);
			m_BalloonHalo.draw(pCanvas);
		}
		m_Balloon.setBounds((int) m_BalloonX+aOffsetToHideB, (int) m_BalloonY, 
				(int) m_BalloonX+(int)aBallonSize+aOffsetToHideB, (int) m_BalloonY+(int)aBallonSize);
		m_Balloon.draw(pCanvas);
		
		float aArrowOffsetX=(float)canvasWidth*0.56f;
		float aArrowOffsetY=(float)canvasHeight*0.04f;
		// The arrow swings by ±10% of the width on a sine wave with a period of 2π·350 ≈ 2.2 s,
		// counted from m_OpenTime.
		float aSinFactor=System.currentTimeMillis()-m_OpenTime;
		aSinFactor=aSinFactor/350.0f;
		aArrowOffsetX+=(float)(Math.sin(aSinFactor)*(double)canvasWidth*0.1f);
		float aArrowSize=(float)canvasWidth*0.2f;
		m_Arrow.setBounds((int) m_BalloonX+aOffsetToHide+(int)aArrowOffsetX, (int) m_BalloonY+(int)aArrowOffsetY, 
				(int)aArrowOffsetX+(int) m_BalloonX+(int)aArrowSize+aOffsetToHide, (int) m_BalloonY+(int)aArrowSize+(int)aArrowOffsetY);
		// The arrow moves with the whole page, not with aOffsetToHideB. It is hidden once the
		// about-competition transition starts, so it never slides away separately from the
		// balloon.
		if(m_MoveToAboutCompetition==0)
			m_Arrow.draw(pCanvas);
		
		float aTitleWidth=(float)canvasWidth*0.9f;
		// The title is 90% of the width and centred, so 5% margins on each side. Its height equals
		// its width.
		float aTitleOffsetX=((float)canvasWidth-aTitleWidth)*0.5f;
		float aTitleOffsetY=(float)canvasHeight*0.09f;		
		m_SpriteTitle.setBounds((int) aTitleOffsetX+aOffsetToHide, (int) aTitleOffsetY, 
				(int) aTitleWidth+(int)aTitleOffsetX+aOffsetToHide, (int) aTitleOffsetY+(int)aTitleWidth);
		m_SpriteTitle.draw(pCanvas);

		// Translucent backing panel, 93% wide and 0.4 times as tall as wide. It is right-aligned,
		// leaving a 7% left margin, and drawn at alpha 70 of 255.
		float aWhiteWidth=(float)canvasWidth*0.93f;
		float aWhiteHeight=0.4f*aWhiteWidth;
		float aWhiteOffsetX=(float)canvasWidth-aWhiteWidth;
		float aWhiteOffsetY=(float)canvasHeight*0.18f;		
		m_White.setBounds((int) aWhiteOffsetX+aOffsetToHide, (int) aWhiteOffsetY, 
				(int) aWhiteWidth+(int)aWhiteOffsetX+aOffsetToHide, (int) aWhiteOffsetY+(int)aWhiteHeight);
		m_White.setAlpha(70);
		m_White.draw(pCanvas);


		float aTextOffsetX=(float)canvasWidth*0.02f;
		float aTextOffsetY=(float)canvasHeight*0.02f;		
		// The text sprite is square, with the panel's width used as its height. It is shifted 2%
		// right and 2% down inside the panel.
		m_Text.setBounds((int) aWhiteOffsetX+aOffsetToHide+(int)aTextOffsetX, (int) aWhiteOffsetY+(int)aTextOffsetY, 
				(int) aWhiteWidth+(int)aWhiteOffsetX+aOffsetToHide+(int)aTextOffsetX, (int) aWhiteOffsetY+(int)aWhiteWidth+(int)aTextOffsetY);
		m_Text.draw(pCanvas);
		
		float aBtnWidth=(float)canvasWidth*0.3f;
		// Three buttons 30% wide, separated by equal gaps taken from the panel's spare width:
		// (0.93-0.9)/3 = 1% of the width. On a 480 px canvas: button 144, gap 4, start 14.
		float aBtnOffsetX=(aWhiteWidth-3.0f*aBtnWidth)/3.0f;
		float aBtnOffsetY=(float)canvasHeight*0.39f;
		
		float aBtnPosX=(float)canvasWidth*0.03f;
		
		if(m_AboutTouched==1)
		{
			m_BtnBackHalo.setBounds((int) aBtnPosX+(int)aBtnOffsetX+aOffsetToHide, (int) aBtnOffsetY, 
					(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+aOffsetToHide, (int) aBtnOffsetY+(int)aBtnWidth);
			m_BtnBackHalo.setAlpha(255);
			m_BtnBackHalo.draw(pCanvas);
		}		
		
		m_BtnBack.setBounds((int) aBtnPosX+(int)aBtnOffsetX+aOffsetToHide, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+aOffsetToHide, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnBack.draw(pCanvas);

		if(m_WhatIsTouched==1)
		{
			// Second button x = start + 2 gaps + one button width. With the numbers above that is
			// 14+4+4+144 = 166 px, and the third button starts at 314 px.
			m_BtnWhatIsHalo.setBounds((int) aBtnPosX+(int)aBtnOffsetX+(int)aBtnOffsetX+(int)aBtnWidth+aOffsetToHide, (int) aBtnOffsetY, 
					(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnOffsetX+(int)aBtnWidth+aOffsetToHide, (int) aBtnOffsetY+(int)aBtnWidth);
		
			m_BtnWhatIsHalo.setAlpha(255);
			m_BtnWhatIsHalo.draw(pCanvas);
		}		
		
		m_BtnWhatIs.setBounds((int) aBtnPosX+(int)aBtnOffsetX+(int)aBtnOffsetX+(int)aBtnWidth+aOffsetToHide, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnOffsetX+(int)aBtnWidth+aOffsetToHide, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnWhatIs.draw(pCanvas);
		
		if(m_WhatIsNotTouched==1)
		{
			m_BtnWhatIsNotHalo.setBounds((int) aBtnPosX+(int)aBtnOffsetX+aOffsetToHide+(int)aBtnOffsetX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnWidth, (int) aBtnOffsetY, 
					(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+aOffsetToHide+(int)aBtnOffsetX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnWidth, (int) aBtnOffsetY+(int)aBtnWidth);
			m_BtnWhatIsNotHalo.setAlpha(255);
			m_BtnWhatIsNotHalo.draw(pCanvas);
		}		
		
		m_BtnWhatIsNot.setBounds((int) aBtnPosX+(int)aBtnOffsetX+aOffsetToHide+(int)aBtnOffsetX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnWidth, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)aBtnOffsetX+aOffsetToHide+(int)aBtnOffsetX+(int)aBtnWidth+(int)aBtnOffsetX+(int)aBtnWidth, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnWhatIsNot.draw(pCanvas);

		// Five icons share the rightmost 80% of the width, each 16% wide, in a row along the
		// bottom edge. On a 480x800 canvas: 96 px icons at y=704, starting at x=96.
		aBtnWidth=((float)canvasWidth*0.8f)/5.0f;
		aBtnOffsetY=(float)canvasHeight-aBtnWidth;
		aBtnPosX=(float)canvasWidth*0.2f;
		// Halos are 1.5 times the icon size and shifted back by a quarter of the icon size, so
		// they stick out evenly on all four sides.
		float aBtnWidthHalo=1.5f*aBtnWidth;
		int aBtnHaloOffset=(int) (0.25f*aBtnWidth);

		
		// Same opt-out as aOffsetToHideB: the bottom row and the FAQ icon stay still while the
		// page slides to the about-competition screen.
		int aOffsetToHideC=aOffsetToHide;

		if(!m_bAnimateSocial)
			aOffsetToHideC=0;
		
		
		if(m_HomepageTouched==1)
		{
			m_BtnHomepageHalo.setBounds((int) aBtnPosX+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnHomepageHalo.setAlpha(255);
			m_BtnHomepageHalo.draw(pCanvas);
		}		
		if(m_MessageTouched==1)
		{
			m_BtnMessageHalo.setBounds((int) aBtnPosX+(int)aBtnWidth+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+(int)aBtnWidth+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnMessageHalo.setAlpha(255);
			m_BtnMessageHalo.draw(pCanvas);
		}		
		if(m_YouTubeTouched==1)
		{
			m_BtnYouTubeHalo.setBounds((int) aBtnPosX+(int)(2.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+(int)(2.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnYouTubeHalo.setAlpha(255);
			m_BtnYouTubeHalo.draw(pCanvas);
		}		
		if(m_TwitterTouched==1)
		{
			m_BtnTwitterHalo.setBounds((int) aBtnPosX+(int)(3.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+(int)(3.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnTwitterHalo.setAlpha(255);
			m_BtnTwitterHalo.draw(pCanvas);
		}		
		if(m_FacebookTouched==1)
		{
			m_BtnFacebookHalo.setBounds((int) aBtnPosX+(int)(4.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+(int)(4.0f*aBtnWidth)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnFacebookHalo.setAlpha(255);
			m_BtnFacebookHalo.draw(pCanvas);
		}

		m_BtnHomepage.setBounds((int) aBtnPosX+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnHomepage.draw(pCanvas);

		m_BtnMessage.setBounds((int) aBtnPosX+(int)aBtnWidth+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)aBtnWidth+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnMessage.draw(pCanvas);

		m_BtnYouTube.setBounds((int) aBtnPosX+(int)(2.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)(2.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnYouTube.draw(pCanvas);

		m_BtnTwitter.setBounds((int) aBtnPosX+(int)(3.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)(3.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnTwitter.draw(pCanvas);

		m_BtnFacebook.setBounds((int) aBtnPosX+(int)(4.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)(4.0f*aBtnWidth)+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnFacebook.draw(pCanvas);
		
		// The FAQ icon is 1.5 times a row icon (24% of the width), with its top 2.5 of its own
		// widths above the bottom edge.
		aBtnWidth*=1.5f;		
		aBtnOffsetY=(float)canvasHeight-2.5f*aBtnWidth;
		aBtnWidthHalo=aBtnWidth*1.5f;
		aBtnHaloOffset=(int) (0.25f*aBtnWidth);
		if(m_FaqTouched==1)
		{
			m_BtnFaqHalo.setBounds((int) aBtnPosX+(int)(aBtnWidth*2.4)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY-aBtnHaloOffset, 
					(int) aBtnPosX+(int)aBtnWidthHalo+(int)(aBtnWidth*2.4)+aOffsetToHideC-aBtnHaloOffset, (int) aBtnOffsetY+(int)aBtnWidthHalo-aBtnHaloOffset);
			m_BtnFaqHalo.setAlpha(255);
			m_BtnFaqHalo.draw(pCanvas);
		}	
		// FAQ x = 0.2w + 2.38 × 0.24w, about 77% of the width, which matches the 0.764 left edge
		// of its touch box.
		m_BtnFaq.setBounds((int) aBtnPosX+(int)(aBtnWidth*2.38)+aOffsetToHideC, (int) aBtnOffsetY, 
				(int) aBtnPosX+(int)aBtnWidth+(int)(aBtnWidth*2.38)+aOffsetToHideC, (int) aBtnOffsetY+(int)aBtnWidth);
		m_BtnFaq.draw(pCanvas);
		
		// Schedules the next onDraw right away. This keeps the animations running without the
		// empty BubbleThread loop.
		invalidate();

	}

	@Override
	public void onDraw(Canvas pCanvas) {
		doDraw(pCanvas);
	}

	public void surfaceCreated(final SurfaceHolder holder) {
		System.out.println("#####Surface about created");
		sh = holder;
	}

	/**
	 * Keeps the layout size current and copies it to the activity's shared size fields.
	 */
	public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
		canvasWidth = width;
		canvasHeight = height;
		m_MainActivity.m_CanvasWidth=width;
		m_MainActivity.m_CanvasHeight=height;
		System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
	}

	public void surfaceDestroyed(final SurfaceHolder holder) {
		System.out.println("#####Surface about destroyed");
	}

	/**
	 * Hit-tests touches in coordinates normalized to the canvas size. Press and release test the
	 * same boxes, so the release position alone decides the action, and pressing one control then
	 * releasing over another triggers the second.
	 */
	public boolean onTouchEvent(final MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		// For example, x=240 on a 480 px canvas gives procx=0.5.
		float procx=x/(float)(canvasWidth);
		float procy=y/(float)(canvasHeight);
		System.out.println("Touch event procx: "+procx+" procy: "+procy);
		boolean RetVal = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {		
			// Boxes are tried in order and the first match wins. At (0.8, 0.82) the FAQ box
			// catches the touch before the music and balloon boxes. At (0.6, 0.82) it falls to
			// music, and at (0.3, 0.7) to the balloon.
			if(procx>0.00f && procx<0.33f && procy>0.38f && procy<0.55f)
			{				
				m_AboutTouched=1;
			}else if(procx>0.33f && procx<0.66f && procy>0.38f && procy<0.55f)
			{				
				m_WhatIsTouched=1;				
			}else if(procx>0.66f && procx<1.00f && procy>0.38f && procy<0.55f)
			{				
				m_WhatIsNotTouched=1;				
			}else if(procx>0.161f && procx<0.357 && procy>0.88f)
			{				
				m_HomepageTouched=1;				
			}else if(procx>0.357f && procx<0.542 && procy>0.88f)
			{				
				m_MessageTouched=1;				
			}else if(procx>0.542f && procx<0.667 && procy>0.88f)
			{				
				m_YouTubeTouched=1;				
			}else if(procx>0.667f && procx<0.846 && procy>0.88f)
			{				
				m_TwitterTouched=1;				
			}else if(procx>0.846f && procx<1.00f && procy>0.88f)
			{				
				m_FacebookTouched=1;				
			}else if(procx>0.764f && procx<1.00f && procy>0.58f && procy<0.84f)
			{				
				m_FaqTouched=1;				
			}else if(procx>0.50f && procy>0.80f)
			{				
				m_MusicTouched=1;
			}else if(procx<0.5f && procy>0.58f && procy<0.86f)
			{				
				m_BalloonTouched=1;				
			}
		}
			break;
			
		case MotionEvent.ACTION_MOVE: {
	
		}
			break;

		// Acts on the release point. Navigation branches first check that no transition latch is
		// set, so repeated taps during a slide do not start a second screen.
		case MotionEvent.ACTION_UP:
		{
			if(procx>0.00f && procx<0.33f && procy>0.38f && procy<0.55f)
			{				
				// Both the click sound and the navigation wait for this guard.
				if(m_MoveToAbout==0 && m_MoveToWhatIs==0 && m_MoveToWhatIsNot==0 && m_MoveToSendMessage==0 && m_MoveToAboutCompetition==0)
				{
					m_MainActivity.playClick();
					m_MoveToAbout=1;
					m_MoveToAboutTime=System.currentTimeMillis();
					
					// Setting m_bToLogin makes doDraw run the back slide and later raise
					// m_bMovedToLogin. removeEditTexts is called before either the game or login
					// screen is created.
					m_bToLogin=true;
					m_ToLoginTime=System.currentTimeMillis();
				    m_MainActivity.removeEditTexts();
					// The continue case clears the local flag and the activity's flag so the next
					// about screen shows a plain back button. m_bFromAboutToGame2 is cleared
					// whichever path is taken.
					if(m_bJustRegistered || m_bMoveBackToGame)
					{
						m_bJustRegistered=false;						
										
						m_MainActivity.m_bFromAboutToGame=false;
						m_MainActivity.createGameFromAbout();
					}else{
						m_MainActivity.createLogin();
					}
					
					m_MainActivity.m_bFromAboutToGame2=false;
				}	
				
			}else if(procx>0.33f && procx<0.66f && procy>0.38f && procy<0.55f)
			{				
				
				// For the WhatIs, WhatIsNot and balloon boxes the click sound plays before the
				// guard, so it sounds even while another transition is already running.
				m_MainActivity.playClick();
				if(m_MoveToWhatIs==0 && m_MoveToAbout==0 && m_MoveToWhatIsNot==0 && m_MoveToSendMessage==0 && m_MoveToAboutCompetition==0)
				{
					m_MoveToWhatIs=1;
					m_MoveToWhatIsTime=System.currentTimeMillis();
					
					m_MainActivity.createWhatIs();
				}					
			}else if(procx>0.66f && procx<1.00f && procy>0.38f && procy<0.55f)
			{				
				
				m_MainActivity.playClick();
				if(m_MoveToWhatIs==0 && m_MoveToAbout==0 && m_MoveToWhatIsNot==0 && m_MoveToSendMessage==0 && m_MoveToAboutCompetition==0)
				{
					m_MoveToWhatIsNot=1;
					m_MoveToWhatIsNotTime=System.currentTimeMillis();
										
					m_MainActivity.createWhatIsNot();
				}					
			}else if(procx>0.161f && procx<0.357 && procy>0.88f)
			{	
				// External link buttons open a browser ACTION_VIEW intent with no transition
				// guard, so they still work while a slide is running.
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mapgame.example"));
				m_MainActivity.startActivity(browserIntent);			
			}else if(procx>0.357f && procx<0.542 && procy>0.88f)
			{				
				if(m_MoveToWhatIs==0 && m_MoveToAbout==0 && m_MoveToWhatIsNot==0 && m_MoveToSendMessage==0 && m_MoveToAboutCompetition==0)
				{
					m_MainActivity.playClick();
					m_MoveToSendMessage=1;
					m_MoveToSendMessageTime=System.currentTimeMillis();
													
					m_MainActivity.createSendMessage();
				}	
			}else if(procx>0.542f && procx<0.667 && procy>0.88f)
			{				
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=exampleVideo"));
				m_MainActivity.startActivity(browserIntent);			
			}else if(procx>0.667f && procx<0.846 && procy>0.88f)
			{				
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleaccount"));
				m_MainActivity.startActivity(browserIntent);			
			}else if(procx>0.846f && procx<1.00f && procy>0.88f)
			{				
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage?fref=ts"));
				m_MainActivity.startActivity(browserIntent);			
			}else if(procx>0.764f && procx<1.00f && procy>0.58f && procy<0.84f)
			{				
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mapgame.example/games/faq/"));
				m_MainActivity.startActivity(browserIntent);			
			}else if(procx<0.5f && procy>0.58f && procy<0.86f)
			{				
				m_MainActivity.playClick();
				if(m_MoveToWhatIs==0 && m_MoveToAbout==0 && m_MoveToWhatIsNot==0 && m_MoveToSendMessage==0 && m_MoveToAboutCompetition==0)
				{
					// Clearing m_bAnimateSocial keeps the balloon and bottom row still while the
					// rest slides out to the about-competition screen.
					m_bAnimateSocial=false;
					m_MoveToAboutCompetition=1;
					m_MoveToAboutCompetitionTime=System.currentTimeMillis();									
					m_MainActivity.createAboutCompetition();
				}
			}
				
			
			// Every pressed flag is cleared on release, whatever was hit, so no halo stays on.
			m_BalloonTouched=0;
			m_MusicTouched=0;
			m_AboutTouched=0;
			m_WhatIsTouched=0;
			m_WhatIsNotTouched=0;
			m_HomepageTouched=0;
			m_MessageTouched=0;
			m_YouTubeTouched=0;
			m_TwitterTouched=0;
			m_FacebookTouched=0;
			m_FaqTouched=0;
		}	
			break;
		default:
			// Actions other than down, move and up are reported as not handled.
			RetVal = false;
			break;
		}
		return RetVal;
	}

	/**
	 * Drops the references to drawables, the context, the holder and the activity. Both doDraw and
	 * onTouchEvent dereference them, so the view must not be drawn or touched again after this
	 * call.
	 */
	public void resetToZero() {
		sh = null;
		ctx = null;
		mCustomImage=null;
		m_BtnBack=null;
		m_BtnBackHalo=null;
		m_SpriteTitle=null;
		m_MainActivity=null;
		
		sh = null;
		ctx = null;
		mCustomImage=null;
		m_SpriteTitle=null;
		m_MainActivity=null;
		m_MainActivity=null;
		mCustomImage=null;
		m_Balloon=null;
		m_BalloonHalo=null;
		m_White=null;
		m_Text=null;
		m_BtnBack=null;
		m_BtnWhatIs=null;
		m_BtnWhatIsNot=null;
		m_BtnBackHalo=null;
		m_BtnWhatIsHalo=null;
		m_BtnWhatIsNotHalo=null;
		
		m_BtnHomepage=null;
		m_BtnMessage=null;
		m_BtnYouTube=null;
		m_BtnTwitter=null;
		m_BtnFacebook=null;
		m_BtnHomepageHalo=null;
		m_BtnMessageHalo=null;
		m_BtnYouTubeHalo=null;
		m_BtnTwitterHalo=null;
		m_BtnFacebookHalo=null;
		m_BtnFaq=null;
		m_BtnFaqHalo=null;
		
		m_SpriteTitle=null;
		m_Arrow=null;
	}
}
