/*
 * Draws an animated competition screen on a SurfaceView and routes taps on its buttons to the
 * owning MainActivity. Each doDraw ends with invalidate(), so frames keep coming, and every
 * position is computed from wall-clock time: a 300 ms horizontal slide on entry or exit, plus a
 * balloon that rises toward the top. onTouchEvent turns touches into fractions of the width and
 * height given to the constructor. ACTION_DOWN sets per-button flags that doDraw reads to draw
 * halos, while ACTION_UP starts a slide-out with a MainActivity screen change or opens a web page.
 * Exit progress is published through the volatile m_bMoved* flags, and resetToZero drops every
 * reference, so it must come after the last draw or touch.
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

public class AboutCompetition extends SurfaceView
		implements SurfaceHolder.Callback {

	/**
	 * Thread shell whose constructor writes the outer view's sh and ctx; every lock it takes is on
	 * that shared holder, and run spins until setRunning(false) clears its flag, then marks itself
	 * stopped.
	 */
	class BubbleThread extends Thread {
				
		private static final int SPEED = 2;
		private boolean m_bStopped = false;
		private boolean run = false;
		
		public BubbleThread(SurfaceHolder surfaceHolder, Context context) {
			sh = surfaceHolder;
			ctx = context;
		}
		
		/**
		 * Takes and releases the holder's lock with no work inside; setSurfaceSize calls it while
		 * already holding that lock, which Java allows because monitors are reentrant.
		 */
		public void doStart() {
			synchronized (sh) {
			}
		}
		
		@Override
		public void run() {
			while (run) {
			
			}
			// Reached only after setRunning(false); getIsThreadStropped reports this flag.
			m_bStopped = true;
		}		
		
		public boolean getIsThreadStropped() {
			return m_bStopped;
		}		
		
		public void setRunning(boolean b) {
			run = b;
		}
		
		/**
		 * Changes the outer view's layout size, so doDraw places everything against the new width
		 * and height from its next frame on.
		 */
		public void setSurfaceSize(int width, int height) {
			synchronized (sh) {
				canvasWidth = width;
				canvasHeight = height;
				
				doStart();
			}
		}
	}
	
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	Context ctx;

	private Drawable mCustomImage;

	private Drawable m_Balloon;
	private Drawable m_SpriteTitle;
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
	
	private Drawable m_BtnFaq;
	private Drawable m_BtnFaqHalo;	
	
	/**
	 * Press flags: 1 from an ACTION_DOWN inside a button's zone until the next ACTION_UP, and
	 * doDraw draws the matching halo while a flag is 1. m_MusicTouched is set and cleared but
	 * never drawn.
	 */
	private int m_AboutTouched = 0;
	private int m_MusicTouched = 0;
	private int m_WhatIsTouched = 0;
	private int m_WhatIsNotTouched = 0;
	private int m_HomepageTouched = 0;
	private int m_MessageTouched = 0;
	private int m_YouTubeTouched = 0;
	private int m_TwitterTouched = 0;
	private int m_FacebookTouched = 0;
	private int m_FaqTouched = 0;
	/**
	 * Time of the previous frame; 0 means no frame yet, so the first frame moves the balloon by
	 * nothing.
	 */
	private long m_LastTime = 0;
	private long m_MoveToAboutTime;
	private long m_MoveToWhatIsTime = 0;
	private long m_MoveToWhatIsNotTime = 0;
	private long m_MoveToSendMessageTime = 0;
	/**
	 * Nonzero once ACTION_UP has started that transition. Being private and reset only in the
	 * constructor, they stay set, and since each guard checks all four, one view instance starts
	 * at most one of these transitions.
	 */
	private int m_MoveToAbout = 0;
	private int m_MoveToWhatIs = 0;
	private int m_MoveToWhatIsNot = 0;
	private int m_MoveToSendMessage = 0;
	/**
	 * Balloon position in pixels; the constructor replaces both defaults.
	 */
	private float m_BalloonX = 0;
	private float m_BalloonY = -1000;
	/**
	 * Layout and hit zones use these sizes, not the surface size reported in surfaceChanged.
	 */
	private int canvasWidth = 200;
	private int canvasHeight = 400;

	/**
	 * True during the entry slide; doDraw clears it once 300 ms have passed since m_ShowTime.
	 */
	private boolean m_bShow = true;
	private boolean m_bShowFromLeft = true;
	private long m_ShowTime = 0;
	private long m_OpenTime = 0;
	/**
	 * Set by the back button; makes the content slide right and keeps the balloon sliding with it.
	 */
	private boolean m_bToLogin = false;
	private long m_ToLoginTime = 0;	
	
	/**
	 * Set by doDraw on every frame after an exit slide passes 300 ms; volatile so a reader on
	 * another thread sees the latest write.
	 */
	public volatile boolean m_bMovedToLogin = false;
	public volatile boolean m_bMovedToWhatIs = false;
	public volatile boolean m_bMovedToWhatIsNot = false;
	public volatile boolean m_bMovedToSendMessage = false;
	/**
	 * When false, the bottom row and the FAQ button stay still during slides, and so does the
	 * balloon unless the back transition is running.
	 */
	public boolean m_bAnimateSocial = true;

	private MainActivity m_MainActivity;

	/**
	 * Restarts the clocks, but the slide-in only replays if m_bShow is still true, which holds
	 * only during the first 300 ms after the previous start.
	 */
	public void setStart() {
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
	}
	

	
	/**
	 * The context must be a MainActivity, or the cast below throws ClassCastException; w and h fix
	 * the layout size.
	 */
	public AboutCompetition(Context context, int w, int h, boolean showfromleft) {
		super(context);

		m_bShowFromLeft = showfromleft;
		
		m_ShowTime = System.currentTimeMillis();
		m_OpenTime = System.currentTimeMillis();
		
		canvasWidth = w;
		canvasHeight = h;

		Activity activity = (Activity) context;
		m_MainActivity = (MainActivity) activity;

		mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
		m_Balloon = context.getResources().getDrawable(R.drawable.ballon6);
		m_SpriteTitle = context.getResources().getDrawable(R.drawable.titlecomp);
		m_White = context.getResources().getDrawable(R.drawable.white);
		m_Text = context.getResources().getDrawable(R.drawable.aboutcomptext);
		m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
		m_BtnWhatIs = context.getResources().getDrawable(R.drawable.btnleaderboard);
		m_BtnWhatIsNot = context.getResources().getDrawable(R.drawable.btnweeklywinners);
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
		
		m_BtnFaq = context.getResources().getDrawable(R.drawable.faq3);
		m_BtnFaqHalo = context.getResources().getDrawable(R.drawable.halo2);		

		m_AboutTouched = 0;
		m_MusicTouched = 0;
		m_LastTime = 0;
		m_MoveToAbout = 0;

		// The balloon starts 20% of the width left of the screen at 60% height, or at the bottom
		// edge when not showing from left. With w=480 and h=800 that gives x=-96 and y=480.
		m_BalloonX = -canvasWidth * 0.2f;
		m_BalloonY = canvasHeight * 0.6f;
		if(!m_bShowFromLeft) {
			m_BalloonY = canvasHeight;
		}

		sh = getHolder();
		sh.addCallback(this);

		// A SurfaceView skips onDraw by default; enabling it is what lets the invalidate loop in
		// doDraw drive the animation.
		setWillNotDraw(false);
		setFocusable(true);
		setVisibility(View.VISIBLE);
	}

	public void doDraw(Canvas canvas) {
		float w = canvasWidth;

		mCustomImage.setBounds(0, 0, (int) w, canvasHeight);

		mCustomImage.draw(canvas);

		long n = System.currentTimeMillis();

		// Seconds since the last frame, used to move the balloon by elapsed time rather than by
		// frame count.
		float diftime = (float) (n - m_LastTime) / 1000.0f;
		if (m_LastTime == 0) {
			diftime = 0;
		}
		m_LastTime = n;

		// horizontal slide fraction of the screen for show/leave animations
		float proc = 0.0f;
		// Entry slide example with m_bShowFromLeft true: 150 ms in, diftimeabout=0.5, proc=0.5, so
		// content is offset half a width to the right. From 300 ms on it is clamped to 1, proc
		// becomes 0 and m_bShow is cleared. When false, the sign flips and the content comes in
		// from the left.
		if (m_bShow) {
			float diftimeabout = (float) (n - m_ShowTime) / 300.0f;
			if (diftimeabout > 1.0f) {
				diftimeabout = 1.0f;
				m_bShow = false;
			}
			proc = 1.0f - diftimeabout;
			if(!m_bShowFromLeft) {
				proc = proc * -1.0f;
			}
		} else if (m_MoveToWhatIs != 0) {
			// Exit slides are not clamped, so proc keeps growing and the content keeps moving
			// left. At 450 ms proc is -1.5 and the offset is -1.5 widths. Only the first matching
			// branch runs, and the entry slide takes precedence over all exits.
			proc = (float) (n - m_MoveToWhatIsTime) / 300.0f;
			if (proc > 1.0f)
			{
				m_bMovedToWhatIs = true;
			}
			proc = proc * -1.0f;
		} else if (m_MoveToWhatIsNot != 0) {
			proc = (float) (n - m_MoveToWhatIsNotTime) / 300.0f;
			if (proc > 1.0f)
			{
				m_bMovedToWhatIsNot = true;
			}
			proc = proc * -1.0f;
		} else if (m_MoveToSendMessage != 0) {
			proc = (float) (n - m_MoveToSendMessageTime) / 300.0f;
			if (proc > 1.0f)
			{
				m_bMovedToSendMessage = true;
			}
			proc = proc * -1.0f;
		} else if (m_bToLogin) {
			// Unlike the other exits, this value stays positive, so the content slides right.
			proc = (float) (n - m_ToLoginTime) / 300.0f;
			if (proc > 1.0f)
			{
				m_bMovedToLogin = true;
			}
		} 
		
		int offsethide = (int) (canvasWidth * proc);

		float ballonwidth = canvasWidth * 0.7f;
		// The balloon rises at 0.68 widths per second; with w=480, a 50 ms frame moves it up about
		// 16 px.
		if (diftime > 0) {
			m_BalloonY = m_BalloonY - 2.0f * diftime
					* canvasWidth * 0.34f;
		}
		// The rise stops with the balloon's top 1% of the height above the screen.
		float balloonendy = canvasHeight * -0.01f;
		if (m_BalloonY < balloonendy) {
			m_BalloonY = balloonendy;
		}
		float balloonHideY = canvasHeight * -0.1f;
		
		int offsethideb = offsethide;
		// The balloon ignores the slide when the bottom row is not animated, except during the
		// back transition.
		if(!m_bAnimateSocial && !m_bToLogin) {
			offsethideb = 0;
		}
		
		m_Balloon.setBounds(offsethideb + (int) m_BalloonX, (int) m_BalloonY,
				offsethideb + (int) m_BalloonX + (int) ballonwidth, (int) m_BalloonY
						+ (int) ballonwidth);
		m_Balloon.draw(canvas);

		float offsetarrow = canvasWidth * 0.56f;
		float bobY = canvasHeight * 0.04f;
		float proctime = (float) (System.currentTimeMillis() - m_OpenTime);
		proctime = proctime / (float) (350);
		float arrowX = (float) (offsetarrow + Math.sin(proctime)
				* canvasWidth * 0.1f);

		float sideWidth = canvasWidth * 0.2f;

		// The title is a square 0.9 widths across, centred horizontally 9% of the height down.
		float titlesize = canvasWidth * 0.9f;
		float titeloffset = (canvasWidth - titlesize) * 0.5f;
		float titley = canvasHeight * 0.09f;
		m_SpriteTitle.setBounds(offsethide +(int) titeloffset, (int) titley,
				offsethide + (int) titeloffset + (int) titlesize, (int) titley
						+ (int) titlesize);
		m_SpriteTitle.draw(canvas);

		float whitewidth = canvasWidth * 0.93f;
		float height = whitewidth * 0.40f;
		// The offset is 0.07 widths, so the panel's right edge meets the screen's right edge. With
		// w=480, it is 446 px wide and starts at x=33.
		float whiteoffset = (canvasWidth - whitewidth) * 1.0f;
		float whitey = canvasHeight * 0.18f;
		m_White.setBounds(offsethide + (int) whiteoffset, (int) whitey,
				offsethide + (int) whiteoffset + (int) whitewidth, (int) whitey
						+ (int) height);
		// Alpha is on a 0–255 scale, so 70 leaves the panel mostly transparent.
		m_White.setAlpha(70);
		m_White.draw(canvas);

		float offsettextx = canvasWidth * 0.02f;
		float offsettexty = canvasHeight * 0.02f;
		// The text box is square, whitewidth on each side, and is shifted by 2% of width and
		// height from the panel's corner.
		m_Text.setBounds(offsethide + (int) whiteoffset + (int) offsettextx,
				(int) whitey + (int) offsettexty, offsethide
						+ (int) whiteoffset + (int) whitewidth
						+ (int) offsettextx, (int) whitey + (int) whitewidth
						+ (int) offsettexty);
		m_Text.draw(canvas);



		// btnoffset=(0.93w-0.9w)/3=0.01w, which puts the three buttons' left edges at about 0.04w,
		// 0.35w and 0.66w. With w=480, each cast truncates separately (14, 4, 144), giving lefts
		// of 18, 166 and 314 px.
		float btnwidth = canvasWidth * 0.3f;
		float btnoffset = (whitewidth - btnwidth * 3.0f) / 3.0f;
		float btny = canvasHeight * 0.39f;
		float btnstartx = canvasWidth * 0.03f;
		

		
		// The halo is drawn first with the same bounds, so the button sits on top of it.
		if (m_AboutTouched == 1) {
			m_BtnBackHalo.setBounds(offsethide + (int) btnstartx
					+ (int) btnoffset, (int) btny, offsethide
					+ (int) btnstartx + (int) btnwidth + (int) btnoffset,
					(int) btny + (int) btnwidth);
			m_BtnBackHalo.draw(canvas);
		} 
		
		m_BtnBack.setBounds(offsethide + (int) btnstartx + (int) btnoffset, (int) btny,
				offsethide + (int) btnstartx + (int) btnwidth
						+ (int) btnoffset, (int) btny + (int) btnwidth);
		m_BtnBack.draw(canvas);
		
		if(m_WhatIsTouched == 1) {
		m_BtnWhatIsHalo.setBounds(offsethide + (int) btnstartx + (int) btnoffset
				+ (int) btnoffset + (int) btnwidth, (int) btny, offsethide
				+ (int) btnstartx + (int) btnwidth + (int) btnoffset
				+ (int) btnoffset + (int) btnwidth, (int) btny
				+ (int) btnwidth);
		m_BtnWhatIsHalo.draw(canvas);
		}
		
		m_BtnWhatIs.setBounds(offsethide + (int) btnstartx + (int) btnoffset
				+ (int) btnoffset + (int) btnwidth, (int) btny, offsethide
				+ (int) btnstartx + (int) btnwidth + (int) btnoffset
				+ (int) btnoffset + (int) btnwidth, (int) btny
				+ (int) btnwidth);
		m_BtnWhatIs.draw(canvas);		
		
		if(m_WhatIsNotTouched == 1) {
			m_BtnWhatIsNotHalo.setBounds(offsethide + (int) btnstartx + (int) btnoffset
					+ (int) btnoffset + (int) btnwidth + (int) btnoffset + (int) btnwidth, (int) btny, offsethide
					+ (int) btnstartx + (int) btnwidth + (int) btnoffset
					+ (int) btnoffset + (int) btnoffset + (int) btnwidth + (int) btnwidth, (int) btny
					+ (int) btnwidth);
			m_BtnWhatIsNotHalo.draw(canvas);
			}
			
			m_BtnWhatIsNot.setBounds(offsethide + (int) btnstartx + (int) btnoffset
					+ (int) btnoffset + (int) btnwidth + (int) btnoffset + (int) btnwidth, (int) btny, offsethide
					+ (int) btnstartx + (int) btnwidth + (int) btnoffset
					+ (int) btnoffset + (int) btnoffset + (int) btnwidth + (int) btnwidth, (int) btny
					+ (int) btnwidth);
			m_BtnWhatIsNot.draw(canvas);			
		
		// SOCIAL BUTTONS
		float btnwidthsocial = canvasWidth * 0.8f / 5.0f;
		// Five icons, each 0.16 widths square, in a row flush with the bottom edge, starting at
		// 0.2 widths. With w=480 and h=800, each icon is 76.8 px and the row's top is at y=723.
		float btnysocial = canvasHeight - btnwidthsocial;
		float btnstartxsocial = canvasWidth * 0.20f;
		float btnhaloscale = 1.5f;
		float btnwidthhasysocial = btnwidthsocial * btnhaloscale;
		// A 1.5× halo shifted back by a quarter icon spans -0.25 to 1.25 icon widths, which
		// centres it on the icon.
		float btnhaloxyoffset = - btnwidthsocial * 0.25f;
		
		// From here on, offsethide is zeroed, which also keeps the FAQ button still.
		if(!m_bAnimateSocial){
			offsethide = 0;
		}
		
		if (m_HomepageTouched == 1) {
			m_BtnHomepageHalo.setBounds(offsethide + (int) btnstartxsocial + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial + (int) btnwidthhasysocial  + (int) btnhaloxyoffset, (int) btnysocial
							+ (int) btnwidthhasysocial + (int) btnhaloxyoffset);
			m_BtnHomepageHalo.draw(canvas);	
		}

		if (m_MessageTouched == 1) {
			m_BtnMessageHalo.setBounds(offsethide + (int) btnstartxsocial
					+ (int) btnwidthsocial + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial
							+ (int) btnwidthhasysocial + (int) btnwidthsocial + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnwidthhasysocial + (int) btnhaloxyoffset);
			m_BtnMessageHalo.draw(canvas);	
		}

		if (m_YouTubeTouched == 1) {
			m_BtnYouTubeHalo.setBounds(offsethide + (int) btnstartxsocial + +(int) (btnwidthsocial * 2.0f) + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial + (int) btnwidthhasysocial + +(int) (btnwidthsocial * 2.0f)
							+ (int) btnhaloxyoffset, (int) btnysocial + (int) btnwidthhasysocial  + (int) btnhaloxyoffset);
			m_BtnYouTubeHalo.draw(canvas);	
		}	

		if (m_TwitterTouched == 1) {
			m_BtnTwitterHalo.setBounds(offsethide + (int) btnstartxsocial + +(int) (btnwidthsocial * 3.0f) + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial + (int) btnwidthhasysocial + +(int) (btnwidthsocial * 3.0f)
							+ (int) btnhaloxyoffset, (int) btnysocial + (int) btnwidthhasysocial  + (int) btnhaloxyoffset);
			m_BtnTwitterHalo.draw(canvas);	
		}
		
		if (m_FacebookTouched == 1) {
			m_BtnFacebookHalo.setBounds(offsethide + (int) btnstartxsocial + +(int) (btnwidthsocial * 4.0f) + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial + (int) btnwidthhasysocial + +(int) (btnwidthsocial * 4.0f)
							+ (int) btnhaloxyoffset, (int) btnysocial + (int) btnwidthhasysocial  + (int) btnhaloxyoffset);
			m_BtnFacebookHalo.draw(canvas);	
		}

		m_BtnHomepage.setBounds(offsethide + (int) btnstartxsocial,
				(int) btnysocial, offsethide + (int) btnstartxsocial
						+ (int) btnwidthsocial, (int) btnysocial
						+ (int) btnwidthsocial);
		m_BtnHomepage.draw(canvas); 

		m_BtnMessage.setBounds(offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial, (int) btnysocial, offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial + (int) btnwidthsocial,
				(int) btnysocial + (int) btnwidthsocial);
		m_BtnMessage.draw(canvas); 

		m_BtnYouTube.setBounds(offsethide + (int) btnstartxsocial
				+ (int) (btnwidthsocial * 2.0f), (int) btnysocial, offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial + (int) (btnwidthsocial * 2.0f),
				(int) btnysocial + (int) btnwidthsocial);
		m_BtnYouTube.draw(canvas); 

		m_BtnTwitter.setBounds(offsethide + (int) btnstartxsocial
				+ (int) (btnwidthsocial * 3.0f), (int) btnysocial, offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial + (int) (btnwidthsocial * 3.0f),
				(int) btnysocial + (int) btnwidthsocial);
		m_BtnTwitter.draw(canvas);

		m_BtnFacebook.setBounds(offsethide + (int) btnstartxsocial
				+ (int) (btnwidthsocial * 4.0f), (int) btnysocial, offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial + (int) (btnwidthsocial * 4.0f),
				(int) btnysocial + (int) btnwidthsocial);
		m_BtnFacebook.draw(canvas);		
		
	    // FAQ BUTTON
		btnwidthsocial = btnwidthsocial * 1.5f;
		// The FAQ button is 1.5 times a social icon (0.24w) with its top at h-0.6w. With w=480 and
		// h=800, it is 115 px, at y=512 and x=96+274=370.
		btnysocial = canvasHeight - btnwidthsocial * 2.5f;
		btnhaloscale = 1.5f;
		btnwidthhasysocial = btnwidthsocial * btnhaloscale;
		btnhaloxyoffset = - btnwidthsocial * 0.25f;
		
		
		if (m_FaqTouched == 1) {
			
			m_BtnFaqHalo.setBounds(offsethide + (int) btnstartxsocial + (int) (btnwidthsocial * 2.4) + (int) btnhaloxyoffset,
					(int) btnysocial + (int) btnhaloxyoffset, offsethide
							+ (int) btnstartxsocial + (int) btnwidthhasysocial  + (int) (btnwidthsocial * 2.4) + (int) btnhaloxyoffset, (int) btnysocial
							+ (int) btnwidthhasysocial + (int) btnhaloxyoffset);
			// The halo's alpha is set to fully opaque before drawing.
			m_BtnFaqHalo.setAlpha(255);
			m_BtnFaqHalo.draw(canvas);	
		}
		
		m_BtnFaq.setBounds(offsethide + (int) btnstartxsocial
				+ (int) (btnwidthsocial * 2.38), (int) btnysocial, offsethide + (int) btnstartxsocial
				+ (int) btnwidthsocial + (int) (btnwidthsocial * 2.38),
				(int) btnysocial + (int) btnwidthsocial);
		m_BtnFaq.draw(canvas);	
		
		// Schedules another onDraw, so doDraw runs again and again and the time-based animation
		// keeps advancing.
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		doDraw(canvas);
	}

	private SurfaceHolder sh;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		System.out.println("#####Surface about created");

		// Keeps the holder that BubbleThread locks on.
		sh = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Passes the surface size to the activity; this view's own canvasWidth and canvasHeight
		// stay at the constructor values.
		m_MainActivity.m_CanvasWidth = width;
		m_MainActivity.m_CanvasHeight = height;
		System.out.println(">> surfaceAboutChanged width: " 
							+ width + " height: " + height);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		System.out.println("#####Surface about destroyed");

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, move and up return true so the rest of the gesture is delivered; any other action,
		// cancel included, returns false and leaves the press flags as they are.
		boolean bRet = false;
		float x = event.getX();
		float y = event.getY();

		// Hit zones are fractions of the constructor size and all bounds are strict. A touch
		// exactly on 0.33 or 0.66 matches no button.
		float procx = x / canvasWidth;
		float procy = y / canvasHeight;

		System.out.println("Touch event" + " procx: " + procx + " procy: "
				+ procy);

		switch (event.getAction()) {
		// Zones are tested in order and the first match wins. A touch right of half the width and
		// below 0.8 of the height that matches no earlier zone, such as procx 0.7 with procy 0.85,
		// falls to the music flag.
		case MotionEvent.ACTION_DOWN:
			bRet = true;

			if (procx > 0.0f && procx < 0.33f && procy > 0.38f && procy < 0.55f) {
				m_AboutTouched = 1;
			} else if (procx > 0.33f && procx < 0.66f && procy > 0.38f
					&& procy < 0.55f) {
				m_WhatIsTouched = 1;
			} else if (procx > 0.66f && procx < 1.0f && procy > 0.38f
					&& procy < 0.55f) {
				m_WhatIsNotTouched = 1;
			} else if (procx > 0.161f && procx < 0.357 && procy > 0.88f) {
				m_HomepageTouched = 1;
			} else if (procx > 0.357f && procx < 0.542 && procy > 0.88f) {
				m_MessageTouched = 1;
			} else if (procx > 0.542f && procx < 0.667 && procy > 0.88f) {
				m_YouTubeTouched = 1;
			} else if (procx > 0.764f && procx < 1.0f && procy > 0.58f && procy < 0.84f) {
				m_FaqTouched = 1;
			} else if (procx > 0.667f && procx < 0.846 && procy > 0.88f) {
				m_TwitterTouched = 1;
			} else if (procx > 0.846f && procx < 1.0f && procy > 0.88f) {
				m_FacebookTouched = 1;
			} else if (procx > 0.5f && procy > 0.8f) {
				m_MusicTouched = 1;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			bRet = true;

			break;
		// The release position alone picks the action, so pressing the back button and releasing
		// over the leaderboard button triggers the leaderboard.
		case MotionEvent.ACTION_UP:
			bRet = true;

			if (procx > 0.0f && procx < 0.33f && procy > 0.38f && procy < 0.55f) {
				// Screen changes run only while no transition has started, so repeated taps cannot
				// start a second one.
				if (m_MoveToAbout == 0 && m_MoveToWhatIs == 0 && m_MoveToWhatIsNot == 0 && m_MoveToSendMessage == 0) {
					m_MainActivity.playClick();
					m_MoveToAbout = 1;
					m_MoveToAboutTime = System.currentTimeMillis();
					// Sets both the about transition and m_bToLogin; the latter drives the
					// rightward slide and the m_bMovedToLogin flag.
					m_bToLogin = true;
					m_ToLoginTime = System.currentTimeMillis();
					m_MainActivity.createAboutFromCompetition();
				}
			} else if (procx > 0.33f && procx < 0.66f && procy > 0.38f
					&& procy < 0.55f) {
				if (m_MoveToWhatIs == 0 && m_MoveToAbout == 0 && m_MoveToWhatIsNot == 0 && m_MoveToSendMessage == 0) {
					m_MainActivity.playClick();
					m_MoveToWhatIs = 1;
					m_MoveToWhatIsTime = System.currentTimeMillis();
				    
					m_MainActivity.createLeaderboard(); 
				}
			} else if (procx > 0.66f && procx < 1.0f && procy > 0.38f
					&& procy < 0.55f) {
				if (m_MoveToWhatIs == 0 && m_MoveToAbout == 0 && m_MoveToWhatIsNot == 0 && m_MoveToSendMessage == 0) {
					m_MainActivity.playClick();
					// Forces the bottom row to slide off along with the rest.
					m_bAnimateSocial = true;
					m_MoveToWhatIsNot = 1;
					m_MoveToWhatIsNotTime = System.currentTimeMillis();
				    
					m_MainActivity.createWeeklyWinners(); 
				}
			} else if (procx > 0.161f && procx < 0.357 && procy > 0.88f) {
				// The link buttons are not guarded and can fire any number of times; each starts a
				// viewer activity with ACTION_VIEW.
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.homepage.example"));
				m_MainActivity.startActivity(browserIntent);
			} else if (procx > 0.357f && procx < 0.542 && procy > 0.88f) {
				if (m_MoveToWhatIs == 0 && m_MoveToAbout == 0 && m_MoveToWhatIsNot == 0 && m_MoveToSendMessage == 0) {
					m_MainActivity.playClick();
					m_MoveToSendMessage = 1;
					m_bAnimateSocial = true;
					m_MoveToSendMessageTime = System.currentTimeMillis();
					m_MainActivity.createSendMessageFromCompetition();					
				}	
			} else if (procx > 0.542f && procx < 0.667 && procy > 0.88f) {
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO"));
				m_MainActivity.startActivity(browserIntent);				
			} else if (procx > 0.667f && procx < 0.846 && procy > 0.88f) {
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
				m_MainActivity.startActivity(browserIntent);				
			} else if (procx > 0.764f && procx < 1.0f && procy > 0.58f && procy < 0.84f) {
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://homepage.example/games/faq/"));
				m_MainActivity.startActivity(browserIntent);				
			} else if (procx > 0.846f && procx < 1.0f && procy > 0.88f) {
				m_MainActivity.playClick();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage?fref=ts"));
				m_MainActivity.startActivity(browserIntent);				
			}
			// Every release clears all press flags, even one outside every zone, so no halo
			// outlives the gesture.
			m_MusicTouched = 0;
			m_AboutTouched = 0;
			m_WhatIsTouched = 0;
			m_WhatIsNotTouched = 0;
			m_HomepageTouched = 0;
			m_MessageTouched = 0;
			m_YouTubeTouched = 0;
			m_TwitterTouched = 0;
			m_FacebookTouched = 0;
			m_FaqTouched = 0;
			
			break;
		}

		return bRet;
	}


	/**
	 * Nulls every drawable, the holder, the context and the activity. After this, doDraw,
	 * onTouchEvent and BubbleThread's locking dereference nulls, so call it only once the view
	 * will no longer be drawn or touched.
	 */
	public void resetToZero() {
		sh = null;
		ctx = null;

		mCustomImage = null;
		m_SpriteTitle = null;
		m_Balloon = null;
		m_White = null;
		m_Text = null;
		m_BtnBack = null;
		m_BtnWhatIs = null;
		m_BtnWhatIsNot = null;
		
		m_BtnHomepage = null;
		m_BtnMessage = null;
		m_BtnYouTube = null;
		m_BtnTwitter = null;
		m_BtnFacebook = null;

	    m_BtnBackHalo = null;
	    m_BtnWhatIsHalo = null;
	    m_BtnWhatIsNotHalo = null;

		m_BtnHomepageHalo = null;
		m_BtnMessageHalo = null;
		m_BtnYouTubeHalo = null;
		m_BtnTwitterHalo = null;
		m_BtnFacebookHalo = null;
		m_SpriteTitle = null;
		m_BtnFaq = null;
		m_BtnFaqHalo = null;
		
		sh = null;
		ctx = null;

		mCustomImage = null;

		m_SpriteTitle = null;
		m_MainActivity = null;
		m_MainActivity = null;

		mCustomImage = null;

		m_Balloon = null;

		m_White = null;

		m_Text = null;
		m_BtnBack = null;
		m_BtnWhatIs = null;
		m_BtnWhatIsNot = null;
		
		m_BtnHomepage = null;
		m_BtnMessage = null;
		m_BtnYouTube = null;
		m_BtnTwitter = null;
		m_BtnFacebook = null;

		m_BtnBackHalo = null;
		m_BtnWhatIsHalo = null;
		m_BtnWhatIsNotHalo = null;

		m_BtnHomepageHalo = null;
		m_BtnMessageHalo = null;
		m_BtnYouTubeHalo = null;
		m_BtnTwitterHalo = null;
		m_BtnFacebookHalo = null;
		m_SpriteTitle = null;
		m_BtnFaq = null;
		m_BtnFaqHalo = null;
	}
}
