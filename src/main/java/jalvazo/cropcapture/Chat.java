/*
 * Draws a feedback screen on a SurfaceView: a stretched background, a title sprite, and two bottom
 * buttons, back and send. All of them are shifted by one shared horizontal offset, so the screen
 * slides in over 300 ms and slides out after back is released. onDraw runs doDraw, which ends with
 * invalidate, so frames keep coming and the time-based offset keeps advancing. Touches are
 * hit-tested by the ratio of the touch point to the canvas size; a press sets halo flags and a
 * release calls into the owning MainActivity.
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
import android.view.View;

public class Chat extends SurfaceView implements SurfaceHolder.Callback {
    Context         ctx;
    
    private final Paint paint          = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2         = new Paint(Paint.ANTI_ALIAS_FLAG);

    
    private int          m_MoreTouched = 0;
    private int          m_HomepageTouched = 0;
    private int          m_MessageTouched = 0;
    private int          m_YouTubeTouched = 0;
    private int          m_TwitterTouched = 0;
    private int          m_FacebookTouched = 0;

    private float        m_BalloonX = 0;
    private float        m_BalloonY = -1000;
    
    private int          canvasWidth = 200;
    
    private int          canvasHeight = 400;
    private boolean      m_bShow = true;
    private long         m_ShowTime = 0;
    private long         m_OpenTime = 0;
    private boolean      m_bToLogin = false;
    private long         m_ToLoginTime = 0;
    /**
     * Turns true once the exit slide has run for more than 300 ms; volatile, so a read on another
     * thread sees the write made while drawing.
     */
    public volatile  boolean      m_bMovedToLogin = false;  
    
    private MainActivity m_MainActivity;
    
    private Drawable     mCustomImage;
    private Drawable     m_SpriteTitle;
    private Drawable     m_BtnBack;
    private Drawable     m_BtnBackHalo;
    private Drawable     m_BtnMore;
    private Drawable     m_BtnMoreHalo;
    
    private int          m_AboutTouched;
    private int          m_MusicTouched;
    private long         m_LastTime;
    private int          m_MoveToAbout;
    private long         m_MoveToAboutTime;

    
    /** Handle to the surface manager object we interact with */
    private SurfaceHolder sh;


    /**
     * The context must be a MainActivity, since it is cast and kept for callbacks; any other
     * context throws ClassCastException here. Both timers start at construction, so the slide-in
     * counts from now rather than from the first frame.
     */
    public Chat(Context context, int canvasWidth, int canvasHeight) {

        super(context);
        
        m_ShowTime = System.currentTimeMillis();
        m_OpenTime = System.currentTimeMillis();
        
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        
        Activity a = (Activity) context;
        m_MainActivity = (MainActivity)context;
        
        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
        m_SpriteTitle = context.getResources().getDrawable(R.drawable.titlefeedback);
        
        m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
        m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnMore = context.getResources().getDrawable(R.drawable.btnsend);
        m_BtnMoreHalo = context.getResources().getDrawable(R.drawable.halo2);
        
        m_AboutTouched = 0;
        m_MusicTouched = 0;
        m_LastTime = 0;
        m_MoveToAbout = 0;

        m_BalloonX = -canvasWidth * 0.2f;
        m_BalloonY = canvasHeight;
        
        // Registering this view as the holder's callback is what routes surfaceCreated,
        // surfaceChanged and surfaceDestroyed to it.
        sh = getHolder();
        sh.addCallback(this);
        setWillNotDraw(false);  // override the method onDraw()
        setFocusable(true); // make sure we get key events

        setVisibility(View.VISIBLE);
    }
    
    /**
     * Runs for every frame from onDraw. The horizontal offset w is canvasWidth times proc. While
     * m_bShow is set, proc falls from 1 to 0 over 300 ms, so content slides in from the right.
     * After back is released, proc grows from 0 with no upper clamp, so content slides off to the
     * right.
     */
    public void doDraw(Canvas canvas)
    {
        
        float destX = canvasWidth;
        float destY = canvasHeight;

        // Painting the full-canvas background first covers the previous frame, so nothing else
        // needs clearing.
        mCustomImage.setBounds(0,0,(int)destX,(int)destY);
        
        mCustomImage.draw(canvas);
        
        long  curtime = System.currentTimeMillis();
        
        float timepassedsec = (curtime - m_LastTime)/1000.0f;
        if(m_LastTime == 0)
            timepassedsec = 0;
        m_LastTime = curtime;
        
        float proc = 0;
        if(m_bShow)
        {
            long curtime2 = (curtime - m_ShowTime);
            
            // Example: 150 ms after m_ShowTime, proc is 0.5 and the inversion below gives 0.5, so
            // on a 480 px canvas the content sits 240 px to the right. Past 300 ms proc is clamped
            // to 1, inverted to 0, and the slide-in ends.
            proc =  curtime2/300.0f;
            if(proc > 1)
            {
                m_bShow = false; 
                proc = 1;
                // Runs once, on the frame that ends the slide-in, because m_bShow is cleared just
                // above.
                m_MainActivity.showChatText();
            }
            
            proc = 0 - proc;
            proc = 1.0f + proc;
        }
        else if(m_bToLogin)
        {
            float curtime2 = (curtime - m_ToLoginTime);
            
            // Left unclamped, so at 600 ms proc is 2 and the content is two canvas widths to the
            // right.
            proc =  curtime2/300.0f;
            if(proc > 1)
            {
                // Set on every frame after 300 ms, not just once, while the offset keeps growing.
                m_bMovedToLogin = true;

            }
        }
        
        int w = (int)(canvasWidth*proc);
        
        // The title is a square 90% of the canvas width, centred horizontally and 9% down. On 480
        // x 800 it spans x 24 to 456 and y 72 to 504 before the offset is added.
        float  pw = canvasWidth*0.9f;
        float  pos = (canvasWidth - pw)*0.5f;
        float  posy = canvasHeight*0.09f;
        

        m_SpriteTitle.setBounds((int)pos+w, (int)posy, (int)pw+(int)pos+w, (int)posy+(int)pw);
        
        float bw = canvasWidth*0.4f;
        
        float gap = (canvasWidth - bw*2)/3.0f;
        // Buttons are squares 40% of the canvas width, with their top at 82% of the height; on 480
        // x 800 each is 192 px and starts at y 656.
        float bhh = canvasHeight*0.82f;
        pos = canvasWidth*0.0f;
        
        float px5 = canvasWidth*0.1f;    
        
        // The halo is drawn before the button at the same bounds, so it shows behind it while the
        // finger is down.
        if(m_AboutTouched == 1)
        {
            m_BtnBackHalo.setBounds((int)pos+(int)px5+w, (int)bhh, (int)pos+(int)bw+(int)px5+w, (int)bhh+(int)bw);
            m_BtnBackHalo.draw(canvas);
        }
        
        m_BtnBack.setBounds((int)pos+(int)px5+w, (int)bhh, (int)pos+(int)bw+(int)px5+w, (int)bhh+(int)bw);
        m_BtnBack.draw(canvas);
        
        bw = canvasWidth*0.4f;
        bhh = canvasHeight*0.82f;
        float px15 = canvasWidth*0.03f;
        // Send starts at 55% of the width, so on 480 px it spans x 264 to 456; back spans 48 to
        // 240 from its 10% inset.
        pos = canvasWidth*0.55f;

        if(m_MoreTouched == 1)
        {
            m_BtnMoreHalo.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
            m_BtnMoreHalo.draw(canvas);
            
        }
        
        m_BtnMore.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
        m_BtnMore.draw(canvas);
        
        // Requesting another draw from inside the draw keeps frames coming; without it the slide
        // animations would stop after one frame.
        invalidate();
    }
    
    /**
     * Restarts only the timing; m_bShow is not set again, so once the slide-in has finished this
     * changes nothing on screen.
     */
    public void setStart()
    {
        m_ShowTime = System.currentTimeMillis();  
        m_OpenTime = System.currentTimeMillis();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        
        doDraw(canvas);
    }
    
 
    public void surfaceCreated(SurfaceHolder holder) {
        
        System.out.println("#####Surface about created");
        this.sh = holder;
    }

    /* Callback invoked when the surface dimensions change. */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        
        // These sizes drive both the layout and the touch ratios, and they are also written into
        // MainActivity's fields.
        canvasWidth = width;
        canvasHeight = height;

        
        m_MainActivity.m_CanvasWidth = width;
        m_MainActivity.m_CanvasHeight = height;

        System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
    }


    public void surfaceDestroyed(SurfaceHolder holder) {
        
        System.out.println("#####Surface about destroyed");
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e){

        final int evaction = e.getAction();
        final float px = e.getX();
        final float py = e.getY();
        
        boolean  bProc = true;
        
        float  pxratio = px/canvasWidth;
        float  pyratio = py/canvasHeight;
        
        System.out.println("Touch event procx: "+ pxratio + " procy: "+ pyratio);
        
        switch (evaction) {
        
            case MotionEvent.ACTION_DOWN:

                // A press only sets a halo flag. The action runs on release and depends on where
                // the finger lifts, not where it went down.
                if(0 < pxratio && pxratio < 0.5f &&
                   0.8f<pyratio)
                {
                    m_AboutTouched = 1;
                    
                    
                }
                else if( 0.5f < pxratio && pxratio < 1.0f &&
                         0.8f<pyratio)
                {
                    m_MoreTouched = 1;

                }
                
                break;
        

            case MotionEvent.ACTION_UP:
 
                if(0 < pxratio && pxratio < 0.5f &&
                   0.8f<pyratio)
                {
                    // m_MoveToAbout latches to 1 and nothing in this class clears it. So only the
                    // first release on back hides the chat text, starts the exit slide and calls
                    // createGameFromChat.
                    if(m_MoveToAbout == 0)
                    {
                        m_MainActivity.playClick();
                        m_MoveToAbout = 1;
                        m_MoveToAboutTime = System.currentTimeMillis(); 

                        m_bToLogin = true;
                        m_ToLoginTime = System.currentTimeMillis();

                        m_MainActivity.hideChatText();
                        m_MainActivity.createGameFromChat();
                    }
                }
                else if( 0.5f < pxratio && pxratio < 1.0f &&
                         0.8f<pyratio)
                {
                    m_MainActivity.playClick();

                    m_MainActivity.sendChatText();
                }
                
                // Every flag is cleared on any release, wherever it lands, so halos vanish even
                // when the finger lifts outside every zone.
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
                bProc = false;
        } 
            
        
        return bProc;
    }
    
    /**
     * Drops the drawables and the activity reference. doDraw and onTouchEvent dereference these,
     * so the view must not be drawn or touched after this call.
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

    
    /**
     * This inner thread shares the outer view's fields: its constructor overwrites the outer sh
     * and ctx.
     */
    class BubbleThread extends Thread {
        
        private static final int SPEED = 2;
        
        private boolean run = false;
        private boolean m_bStopped = false; 
        

        public BubbleThread(SurfaceHolder surfaceHolder, Context context
                 ) {
            
            sh = surfaceHolder;
            ctx = context;

        }

        public void doStart() {
            synchronized (sh) {

            }
        }

        @Override
        public void run() {
            // Spins until setRunning(false) clears run, then records the stop so
            // getIsThreadStropped can report it.
            while (run) {
            }
            
            m_bStopped = true;
        }
        
        public boolean getIsThreadStropped(){
            return m_bStopped;
        }

        public void setRunning(boolean b) {
            run = b;
        }


        /**
         * Locks on the outer holder while replacing the outer canvas size, so the two values
         * change together for any code that locks the same holder.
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
