/*
 * Draws a top-rated gallery screen on a SurfaceView: background, title, a back button, two arrow
 * buttons, and up to four MainActivity bitmaps in a 2 x 2 grid. Everything is shifted by one
 * horizontal offset, so the screen slides in from the right over 300 ms and out to the left after
 * back is released. Each frame doDraw also shows or hides MainActivity's like-count labels, then
 * calls invalidate so frames repeat. Touches are hit-tested by position ratios: a press sets halo
 * flags, and a release calls MainActivity to leave or to step through the images.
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
import android.view.View;

public class Gallery extends SurfaceView implements SurfaceHolder.Callback {
    Context         ctx;
    
    private final Paint paint          = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2         = new Paint(Paint.ANTI_ALIAS_FLAG);

    
    private int          m_MoreTouched = 0;
    private int          m_LessTouched = 0;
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
     * Becomes true once the leftward exit slide has run 300 ms; volatile, so a read on another
     * thread sees the write made on the drawing path.
     */
    public volatile  boolean      m_bMovedToLogin = false;  
    
    private MainActivity m_MainActivity;
    
    private Drawable     mCustomImage;
    private Drawable     m_SpriteTitle;
    private Drawable     m_BtnBack;
    private Drawable     m_BtnBackHalo;
    private Drawable     m_BtnMore;
    private Drawable     m_BtnMoreHalo;
    private Drawable     m_BtnLess;
    private Drawable     m_BtnLessHalo;

    
    private int          m_AboutTouched;
    private int          m_MusicTouched;
    private long         m_LastTime;
    private int          m_MoveToAbout;
    private long         m_MoveToAboutTime;

    
    /** Handle to the surface manager object we interact with */
    private SurfaceHolder sh;


    /**
     * The context must be a MainActivity, since it is cast and kept; any other context throws
     * ClassCastException. Both timers start now, so the slide-in counts from construction rather
     * than from the first frame.
     */
    public Gallery(Context context, int canvasWidth, int canvasHeight) {

        super(context);
        
        m_ShowTime = System.currentTimeMillis();
        m_OpenTime = System.currentTimeMillis();
        
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        
        Activity a = (Activity) context;
        m_MainActivity = (MainActivity)context;
        
        mCustomImage = context.getResources().getDrawable(R.drawable.backimg4);
        m_SpriteTitle = context.getResources().getDrawable(R.drawable.toprated);
        
        m_BtnBack = context.getResources().getDrawable(R.drawable.btnback);
        m_BtnBackHalo = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnMore = context.getResources().getDrawable(R.drawable.arrowblueright);
        m_BtnMoreHalo = context.getResources().getDrawable(R.drawable.halo2);
        m_BtnLess = context.getResources().getDrawable(R.drawable.arrowblueleft);
        m_BtnLessHalo = context.getResources().getDrawable(R.drawable.halo2);
        
        m_AboutTouched = 0;
        m_MusicTouched = 0;
        m_LastTime = 0;
        m_MoveToAbout = 0;

        m_BalloonX = -canvasWidth * 0.2f;
        m_BalloonY = canvasHeight;
        
        sh = getHolder();
        sh.addCallback(this);
        setWillNotDraw(false);  // override the method onDraw()
        setFocusable(true); // make sure we get key events

        setVisibility(View.VISIBLE);
    }
    
    /**
     * Restarts only the timing; m_bShow is not set again, so once the slide-in has ended this
     * changes nothing on screen.
     */
    public void setStart()
    {
        m_ShowTime = System.currentTimeMillis();  
        m_OpenTime = System.currentTimeMillis();
    }
    
    /**
     * Runs for every frame from onDraw. The offset w is canvasWidth times proc. proc falls from 1
     * to 0 during the 300 ms slide-in; after back is released it falls from 0 past -1 with no
     * lower clamp. The same w shifts the title, buttons and grid bitmaps, so they move as one.
     */
    public void doDraw(Canvas canvas)
    {
        
        float destX = canvasWidth;
        float destY = canvasHeight;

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
            
            // Example: at 150 ms proc is 0.5 and inverts to 0.5, so on a 480 px canvas the content
            // sits 240 px to the right. After 300 ms it is clamped and inverted to 0.
            proc =  curtime2/300.0f;
            if(proc > 1)
            {
                m_bShow = false; 
                proc = 1;
            }
            
            proc = 0 - proc;
            proc = 1.0f + proc;
        }
        else if(m_bToLogin)
        {
            float curtime2 = (curtime - m_ToLoginTime);
            
            // Negated so the exit moves left, opposite to the slide-in: at 150 ms proc is -0.5,
            // and w is -240 on a 480 px canvas.
            proc =  -1.0f*curtime2/300.0f;
            if(proc <= -1f)
            {
                // Because the test is less-or-equal, the flag is set at exactly 300 ms as well,
                // and again on every later frame.
                m_bMovedToLogin = true;

            }
        }
        
        int w = (int)(canvasWidth*proc);
        
        float  pw = canvasWidth*0.9f;
        float  pos = (canvasWidth - pw)*0.5f;
        float  posy = canvasHeight*0.09f;
        

        // The title is a square 90% of the canvas width, centred with a 5% margin on each side and
        // placed 9% down.
        m_SpriteTitle.setBounds((int)pos+w, (int)posy, (int)pw+(int)pos+w, (int)posy+(int)pw);
        m_SpriteTitle.draw(canvas);
        
        float bw = canvasWidth*0.4f;
        
        float gap = (canvasWidth - bw*2)/3.0f;
        float bhh = canvasHeight*0.82f;
        pos = canvasWidth*0.0f;
        
        // Back sits 5% in from the left, as a square 40% of the width with its top at 82% of the
        // height; on 480 px it spans x 24 to 216.
        float px5 = canvasWidth*0.05f;    
        
        if(m_AboutTouched == 1)
        {
            m_BtnBackHalo.setBounds((int)pos+(int)px5+w, (int)bhh, (int)pos+(int)bw+(int)px5+w, (int)bhh+(int)bw);
            // Each halo is forced fully opaque before it is drawn behind its button at the same
            // bounds.
            m_BtnBackHalo.setAlpha(255);
            m_BtnBackHalo.draw(canvas);
        }
        
        m_BtnBack.setBounds((int)pos+(int)px5+w, (int)bhh, (int)pos+(int)bw+(int)px5+w, (int)bhh+(int)bw);
        m_BtnBack.draw(canvas);
        
        // The arrows are smaller squares, 20% of the width, placed lower at 88% of the height.
        // Less starts at 50% and more at 75% of the width, so on 480 px they span x 240 to 336 and
        // 360 to 456.
        bw = canvasWidth*0.2f;
        bhh = canvasHeight*0.88f;
        pos = canvasWidth*0.75f;

        if(m_MoreTouched == 1)
        {
            m_BtnMoreHalo.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
            m_BtnMoreHalo.setAlpha(255);
            m_BtnMoreHalo.draw(canvas);
        }
        
        m_BtnMore.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
        m_BtnMore.draw(canvas);
        
        pos = canvasWidth*0.5f;

        if(m_LessTouched == 1)
        {
            m_BtnLessHalo.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
            m_BtnLessHalo.setAlpha(255);
            m_BtnLessHalo.draw(canvas);
        }
        
        m_BtnLess.setBounds((int)pos+w, (int)bhh, (int)pos+(int)bw+w, (int)bhh+(int)bw);
        m_BtnLess.draw(canvas);
        
        // The grid draws only when the first bitmap exists. The second to fourth are checked only
        // inside this branch, so without a first bitmap every label is hidden even if the others
        // are set.
        if(m_MainActivity.m_TopRatedBitmap != null)
        {
            // Cells are squares 40% of the canvas width. The first row's top is half the height
            // minus half the width, and the second row's top is half the height plus a tenth of
            // the width, leaving a 0.2-width gap centred vertically. On 480 x 800 the cells are
            // 192 px, the rows start at y 160 and 448, and the columns at x 24 and 264.
            int pxbw = (int)(canvasWidth*0.4f); int pxbh = pxbw;

            float px = canvasWidth*0.05f; 
            
            float py = canvasHeight*0.5f - (canvasWidth*0.4f + canvasWidth*0.1f);
               
            Rect dst = new Rect(); 
            dst.left = (int)px+w; dst.top = (int)py; dst.bottom = dst.top +pxbh;dst.right = dst.left + pxbw;
            // A null source rect draws the whole bitmap scaled into dst; the one Rect is reused
            // for every cell.
            canvas.drawBitmap(m_MainActivity.m_TopRatedBitmap, null, dst, null);
            
            // Labels show only after the slide-in has ended and before back is released, so the
            // like counts appear only while the grid is at rest; during either slide they are
            // hidden.
            if(!m_bShow  && this.m_MoveToAbout==0)
                m_MainActivity.setTextTop(""+m_MainActivity.m_TopLikes1+" likes");
            else
                m_MainActivity.setTextTopInvisible();
            
            if(m_MainActivity.m_TopRatedBitmap2 != null)
            {
                px = canvasWidth*0.55f; 

                dst.left = (int)px+w; dst.top = (int)py; dst.bottom = dst.top +pxbh;dst.right = dst.left + pxbw;
                canvas.drawBitmap(m_MainActivity.m_TopRatedBitmap2, null, dst, null);
                
                if(!m_bShow  && this.m_MoveToAbout==0)
                    m_MainActivity.setTextTop2(""+m_MainActivity.m_TopLikes2+" likes");
                else
                    m_MainActivity.setTextTop2Invisible();
            }   
            else
                m_MainActivity.setTextTop2Invisible();
            
            py = canvasHeight*0.5f + canvasWidth*0.1f; 
            
            
            if(m_MainActivity.m_TopRatedBitmap3 != null)
            {
                px = canvasWidth*0.05f;
                               
                dst.left = (int)px+w; dst.top = (int)py; dst.bottom = dst.top +pxbh;dst.right = dst.left + pxbw;
                canvas.drawBitmap(m_MainActivity.m_TopRatedBitmap3, null, dst, null);
                
                if(!m_bShow  && this.m_MoveToAbout==0)
                    m_MainActivity.setTextTop3(""+m_MainActivity.m_TopLikes3+" likes");
                else
                    m_MainActivity.setTextTop3Invisible();
            } 
            else
                m_MainActivity.setTextTop3Invisible();
            
            if(m_MainActivity.m_TopRatedBitmap4 != null)
            {
                px = canvasWidth*0.55f; 
                dst.left = (int)px+w; dst.top = (int)py; dst.bottom = dst.top +pxbh;dst.right = dst.left + pxbw;
                canvas.drawBitmap(m_MainActivity.m_TopRatedBitmap4, null, dst, null);
                
                if(!m_bShow  && this.m_MoveToAbout==0)
                    m_MainActivity.setTextTop4(""+m_MainActivity.m_TopLikes4+" likes");
                else
                    m_MainActivity.setTextTop4Invisible();
            } 
            else
                m_MainActivity.setTextTop4Invisible();
        }
        else
        {
            // With no first bitmap, all four labels are hidden again on every frame.
            m_MainActivity.setTextTopInvisible();
            m_MainActivity.setTextTop2Invisible();
            m_MainActivity.setTextTop3Invisible();
            m_MainActivity.setTextTop4Invisible();
            
        }
                    
        // Requesting another draw from inside the draw keeps frames coming and the slides
        // advancing.
        invalidate();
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
        
        // These sizes drive the layout and the touch ratios, and they are also written into
        // MainActivity's fields.
        canvasWidth = width;
        canvasHeight = height;

        
        m_MainActivity.m_CanvasWidth = width;
        m_MainActivity.m_CanvasHeight = height;

        System.out.println(">> surfaceAboutChanged width: " + width + " height: " + height);
    }

    /**
     * Drops the drawables but keeps the activity reference. doDraw dereferences these drawables,
     * so the view must not be drawn after this call.
     */
    public void resetToZero()
    {
        mCustomImage = null;
  
        m_BtnBack = null;
        m_BtnBackHalo = null;
        m_BtnMore = null;
        m_BtnMoreHalo = null;
        m_BtnLess = null;
        m_BtnLessHalo = null;
        
        m_SpriteTitle = null;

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

                if(0 < pxratio && pxratio < 0.5f &&
                   0.8f<pyratio)
                {
                    m_AboutTouched = 1;
                    
                    
                }
                else if( 0.75f < pxratio && pxratio < 1.0f &&
                         0.8f<pyratio)
                {
                    m_MoreTouched = 1;

                }
                else if( pxratio < 0.75f && pxratio < 1.0f &&
                        0.8f<pyratio)
               {
                   m_LessTouched = 1;

               }
                
                break;
        

            case MotionEvent.ACTION_UP:
 
                if(0 < pxratio && pxratio < 0.5f &&
                   0.8f<pyratio)
                {
                    // m_MoveToAbout latches to 1 and nothing in this class clears it. So only the
                    // first release on back starts the leftward exit and calls removeEditTexts and
                    // createGameFromGallery.
                    if(m_MoveToAbout == 0)
                    {
                        m_MainActivity.playClick();
                        m_MoveToAbout = 1;
                        m_MoveToAboutTime = System.currentTimeMillis(); 

                        m_bToLogin = true;
                        m_ToLoginTime = System.currentTimeMillis();

                        m_MainActivity.removeEditTexts();
                        m_MainActivity.createGameFromGallery();
                    }
                }
                else if( 0.75f < pxratio && pxratio < 1.0f &&
                         0.8f<pyratio)
                {
                    // Arrow releases have no latch, so each one calls into MainActivity again.
                    m_MainActivity.playClick();
                    m_MainActivity.createTopRatedImageMore();
                }
                else if( pxratio < 0.75f && pxratio < 1.0f &&
                        0.8f<pyratio)
               {
                   m_MainActivity.playClick();
                   m_MainActivity.createTopRatedImageLess();
               }
                
                // Every flag is cleared on any release, wherever it lands, so halos vanish even
                // when the finger lifts outside every zone.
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
                bProc = false;
        } 
            
        
        return bProc;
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
         * Locks on the outer holder while replacing the outer canvas size, so both values change
         * together for any code that locks the same holder.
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
