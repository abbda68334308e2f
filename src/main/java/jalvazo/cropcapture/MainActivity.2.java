package jalvazo.cropcapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**
 * Builds its overlay views at runtime with addContentView, each in its own wrap-content layout
 * placed by padding. Sizes and offsets are fractions of m_CanvasWidth and m_CanvasHeight, so both
 * must be set before any create* view method runs, or every size comes out 0.
 */
public class MainActivity extends Activity {


    EditText myEditTet = null;
    EditText myEditTet2 = null;

    LinearLayout layout2 = null;
    public int m_CanvasWidth;
    public int m_CanvasHeight;

    int m_TextInited;

    About about = null;
    WhatIs whatIs = null;
    WhatIsNot whatIsNot = null;
    SendMessage m_SendMessage = null;
    AboutCompetition m_AboutCompetition = null;
    WeeklyWinners m_WeeklyWinners = null;
    Leaderboard m_Leaderboard = null;
    Game m_Game = null;

    /**
     * At this default of 1, createTextScore shows the loading text rather than a week score.
     */
    int m_CurrentCompetition = 1;
    public TextView m_TextScore = null;

    EditText m_TextInvite = null;

    TextView m_TextTop1 = null;
    TextView m_TextTop2 = null;
    TextView m_TextTop3 = null;
    TextView m_TextTop4 = null;

    public TextView m_TextQuestions = null;
    public TextView m_TextQuestion1 = null;
    public TextView m_TextQuestion2 = null;
    public TextView m_TextQuestion3 = null;
    public TextView m_TextQuestion4 = null;

    /**
     * Kept at 0 or above by createTopRatedImageLess.
     */
    public int m_RankPage = 0;
    public int m_XPComp = 0;

    /**
     * Does nothing unless m_AboutCompetition is set. Each call starts a new thread, so repeated
     * calls run the work more than once, concurrently.
     */
    public void createWeeklyWinners()
    {
        if(m_AboutCompetition != null)
        {
            Runnable myRunnable = new RunnableCreateWeeklyWinners(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    /**
     * Unlike the other create methods, this runs loadCompetitionForLeaderboard on the calling
     * thread.
     */
    public void createLeaderboard()
    {
        if(m_AboutCompetition != null)
            loadCompetitionForLeaderboard();
    }

    /**
     * Does nothing unless m_Game is set; the load runs on the calling thread.
     */
    public void createLeaderboardFromGame()
    {
        if(m_Game != null)
        {
            System.out.println("createLeaderboardFromGame");
            loadCompetitionForLeaderboardFromGame();
        }
    }

    /**
     * Does nothing unless about is set; the work runs on a new background thread.
     */
    public void createAboutCompetition()
    {
        if(about != null)
        {
            Runnable myRunnable = new RunnableCreateAboutCompetition(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    public void createAboutCompetitionFromWeeklyWinners()
    {
        if(m_WeeklyWinners != null) {
            Runnable myRunnable = new RunnableCreateAboutCompetitionFromWeeklyWinners(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    public void createAboutCompetitionFromLeaderboard()
    {
        if(m_Leaderboard != null) {
            Runnable myRunnable = new RunnableCreateAboutCompetitionFromLeaderbaord(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }


    /**
     * The caller owns the returned stream and must close it. A malformed URL or failed connection
     * throws IOException to the caller.
     */
    private InputStream OpenHttpConnection(String strURL)  throws IOException  {
        InputStream is = null;
        URL yahoo = new URL(strURL);
        is = yahoo.openStream();
        return is;
    }

    static String convertStreamToString(InputStream is) {

        // "\\A" matches only the start of input, so the whole stream is read as one token
        Scanner s = new Scanner(is).useDelimiter("\\A");
        // An empty stream has no token, so the result is "".
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Returns null when the connection or read throws IOException, or when BitmapFactory cannot
     * decode the data.
     */
    private Bitmap getImageBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
        }
        return bm;
    }

    /**
     * These start a new thread on every call, with no guard against a second one running.
     */
    public void createWhatIsImage()
    {
        Runnable myRunnable = new RunnableCreateWhatIsImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    public void createWhatIsNotImage()
    {
        Runnable myRunnable = new RunnableCreateWhatIsNotImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    public void createTopRatedImage()
    {
        Runnable myRunnable = new RunnableCreatTopRatedImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    public void createTopRatedImageMore()
    {
        // There is no upper bound here. The page changes before the thread starts, so the new
        // value is already set when it runs.
        m_RankPage = m_RankPage+1;
        Runnable myRunnable = new RunnableCreatTopRatedImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    public void createTopRatedImageLess()
    {
        // Keeps m_RankPage at 0 or above; a call at page 0 returns without starting a thread.
        if(m_RankPage == 0) return;
        m_RankPage = m_RankPage-1;
        if(m_RankPage < 0)
            m_RankPage = 0;
        Runnable myRunnable = new RunnableCreatTopRatedImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    /**
     * Each of the createAbout* methods runs only when its source field is set, and starts a new
     * thread for the work.
     */
    public void createAboutFromWhatIs()
    {
        if(whatIs != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromWhatIs(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    public void createAboutFromCompetition()
    {
        if(m_AboutCompetition != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromCompetition(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    public void createAboutFromSendMessage()
    {
        if(m_SendMessage != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromSendMessage(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    public void createAboutFromWhatIsNot()
    {
        if(whatIsNot != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromWhatIsNot(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    public void removeEditTexts()
    {
        // Only myEditTet is checked; myEditTet2 is taken to be set whenever myEditTet is.
        if(myEditTet != null) {
            myEditTet.setVisibility(View.INVISIBLE);
            myEditTet2.setVisibility(View.INVISIBLE);
        }
    }

    public void addEditTexts()
    {
        // Resets m_TextInited so the edit texts count as not yet filled when they reappear.
        m_TextInited = 0;
        if(myEditTet != null) {
            myEditTet.setVisibility(View.VISIBLE);
            myEditTet2.setVisibility(View.VISIBLE);
        }
    }

    public void setTextPosition(int progressChanged, float positionOffset)
    {

        if(myEditTet != null) {

            // The fields show only past the halfway point; an offset of exactly 0.5 still hides
            // them.
            if(positionOffset > 0.5f)
            {
                myEditTet.setVisibility(View.VISIBLE);
                myEditTet2.setVisibility(View.VISIBLE);
            }
            else
            {
                myEditTet.setVisibility(View.INVISIBLE);
                myEditTet2.setVisibility(View.INVISIBLE);
            }

        }

    }

    public void createTextScore()
    {
        if(m_TextScore == null) {
            System.out.println("createTextScore m_CanvasWidth: " + m_CanvasWidth + " m_canvasheight: " + m_CanvasHeight);

            RelativeLayout linearlayout = new RelativeLayout(this);

            m_TextScore = new TextView(this);

            m_TextScore.setHeight((int) (m_CanvasHeight * 0.2f));
            m_TextScore.setWidth((int) (m_CanvasWidth * 0.8f));
            m_TextScore.setLines(1);

            // Shows the weekly score only when m_CurrentCompetition is 4 or more. With the default
            // of 1, curcomp is 2 and the text reads "Scores loading...".
            int curcomp = m_CurrentCompetition + 1;

            if (curcomp < 5) {
                m_TextScore.setText("Scores loading...");
            } else {
                m_TextScore.setText("Score Week " + curcomp + ": " + m_XPComp);
            }

            float btnheight = (float) m_CanvasHeight * 0.03f;
            float btnwidth = (float) m_CanvasWidth * 0.5f;

            // The text size is 5% of the canvas width; a 1080 px width gives 54 px.
            float textwidth = btnwidth * 0.1f;
            m_TextScore.setTextSize(COMPLEX_UNIT_PX, textwidth);

            m_TextScore.setClickable(false);
            m_TextScore.setBackgroundColor(Color.TRANSPARENT);

            // Starts hidden; the view is built before it has anything to show.
            m_TextScore.setVisibility(View.INVISIBLE);

            linearlayout.addView(m_TextScore);

            final int left = (int) ((float) m_CanvasWidth * 0.1f);
            // A 1920 px canvas height puts the score 51 px down and, at 10% of a 1080 px width,
            // 108 px in.
            final int top = (int) ((float) m_CanvasHeight * 0.027f);

            linearlayout.setPadding(left, top, (int) ((float) m_CanvasWidth * 0.f), (int) ((float) m_CanvasHeight * 0.f));

            addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }

    public void createTextQuestions()
    {
        // All five question views are made together, so checking only m_TextQuestions is enough to
        // stop a second call from adding them again.
        if(m_TextQuestions == null)
        {
            System.out.println("createTextScore m_CanvasWidth: "+m_CanvasWidth+" m_canvasheight: "+m_CanvasHeight);

            RelativeLayout linearlayout = new RelativeLayout(this);

            m_TextQuestions = new TextView(this);

            m_TextQuestions.setHeight((int) (m_CanvasHeight*0.2f));
            m_TextQuestions.setWidth((int) (m_CanvasWidth*0.9f));
            m_TextQuestions.setLines(2);

            m_TextQuestions.setText("Choose the smallest country");

            float btnheight = (float)m_CanvasHeight * 0.05f;
            float btnwidth = (float)m_CanvasWidth * 0.8f;

            // The question text is 5% of the canvas height, 96 px on a 1920 px canvas; the four
            // answers below use 3%, 57.6 px.
            m_TextQuestions.setTextSize(COMPLEX_UNIT_PX, btnheight);
            m_TextQuestions.setGravity(Gravity.CENTER);

            m_TextQuestions.setClickable(false);
            m_TextQuestions.setBackgroundColor(Color.TRANSPARENT);

            m_TextQuestions.setVisibility(View.INVISIBLE);

            linearlayout.addView(m_TextQuestions);

            final int left = (int)((float)m_CanvasWidth*0.05f);
            final int top = (int)((float)m_CanvasHeight*0.28f);

            linearlayout.setPadding(left, top, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

            addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


            RelativeLayout linearlayout1 = new RelativeLayout(this);

            m_TextQuestion1 = new TextView(this);

            m_TextQuestion1.setHeight((int) (m_CanvasHeight*0.2f));
            m_TextQuestion1.setWidth((int) (m_CanvasWidth*0.4f));
            m_TextQuestion1.setLines(2);

            m_TextQuestion1.setText("Question 1");

            btnheight = (float)m_CanvasHeight * 0.03f;
            btnwidth = (float)m_CanvasWidth * 0.8f;

            m_TextQuestion1.setTextSize(COMPLEX_UNIT_PX, btnheight);
            m_TextQuestion1.setGravity(Gravity.LEFT|Gravity.CENTER);

            m_TextQuestion1.setClickable(false);
            m_TextQuestion1.setBackgroundColor(Color.TRANSPARENT);

            m_TextQuestion1.setVisibility(View.INVISIBLE);

            linearlayout1.addView(m_TextQuestion1);

            final int left1 = (int)((float)m_CanvasWidth*0.01f);
            // Question 1 and Question 2 share the 50% line. Question 1 starts at 1% of the width
            // and Question 2 at 59%; with 40% widths they span 1–41% and 59–99%.
            final int top1 = (int)((float)m_CanvasHeight*0.5f);

            linearlayout1.setPadding(left1, top1, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

            addContentView(linearlayout1, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


            RelativeLayout linearlayout2 = new RelativeLayout(this);

            m_TextQuestion2 = new TextView(this);

            m_TextQuestion2.setHeight((int) (m_CanvasHeight*0.2f));
            m_TextQuestion2.setWidth((int) (m_CanvasWidth*0.4f));
            m_TextQuestion2.setLines(2);

            m_TextQuestion2.setText("Question 2");

            btnheight = (float)m_CanvasHeight * 0.03f;
            btnwidth = (float)m_CanvasWidth * 0.99f;

            m_TextQuestion2.setTextSize(COMPLEX_UNIT_PX, btnheight);
            m_TextQuestion2.setGravity(Gravity.RIGHT|Gravity.CENTER);

            m_TextQuestion2.setClickable(false);
            m_TextQuestion2.setBackgroundColor(Color.TRANSPARENT);

            m_TextQuestion2.setVisibility(View.INVISIBLE);

            linearlayout2.addView(m_TextQuestion2);

            final int left2 = (int)((float)m_CanvasWidth*0.59f);
            final int top2 = (int)((float)m_CanvasHeight*0.5f);

            linearlayout2.setPadding(left2, top2, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

            addContentView(linearlayout2, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


            RelativeLayout linearlayout3 = new RelativeLayout(this);

            m_TextQuestion3 = new TextView(this);

            m_TextQuestion3.setHeight((int) (m_CanvasHeight*0.2f));
            m_TextQuestion3.setWidth((int) (m_CanvasWidth*0.8f));
            m_TextQuestion3.setLines(1);

            m_TextQuestion3.setText("Question 3");

            btnheight = (float)m_CanvasHeight * 0.03f;
            btnwidth = (float)m_CanvasWidth * 0.8f;

            m_TextQuestion3.setTextSize(COMPLEX_UNIT_PX, btnheight);
            m_TextQuestion3.setGravity(Gravity.CENTER);

            m_TextQuestion3.setClickable(false);
            m_TextQuestion3.setBackgroundColor(Color.TRANSPARENT);

            m_TextQuestion3.setVisibility(View.INVISIBLE);

            linearlayout3.addView(m_TextQuestion3);

            final int left3 = (int)((float)m_CanvasWidth*0.1f);
            // Question 3 sits at 80% of the height and Question 4 at 20%, both starting at 10% of
            // the width.
            final int top3 = (int)((float)m_CanvasHeight*0.80f);

            linearlayout3.setPadding(left3, top3, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

            addContentView(linearlayout3, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


             RelativeLayout linearlayout4 = new RelativeLayout(this);

            m_TextQuestion4 = new TextView(this);

            m_TextQuestion4.setHeight((int) (m_CanvasHeight*0.2f));
            m_TextQuestion4.setWidth((int) (m_CanvasWidth*0.8f));
            m_TextQuestion4.setLines(1);

            m_TextQuestion4.setText("Question 4");

            btnheight = (float)m_CanvasHeight * 0.03f;
            btnwidth = (float)m_CanvasWidth * 0.8f;

            m_TextQuestion4.setTextSize(COMPLEX_UNIT_PX, btnheight);
            m_TextQuestion4.setGravity(Gravity.CENTER);

            m_TextQuestion4.setClickable(false);
            m_TextQuestion4.setBackgroundColor(Color.TRANSPARENT);

            m_TextQuestion4.setVisibility(View.INVISIBLE);

            linearlayout4.addView(m_TextQuestion4);

            final int left4 = (int)((float)m_CanvasWidth*0.1f);
            final int top4 = (int)((float)m_CanvasHeight*0.2f);

            linearlayout4.setPadding(left4, top4, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

            addContentView(linearlayout4, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            setTextQuestionsInvisible();
        }
    }

    /**
     * Top2 shares Top1's height line at 75% across.
     */
    public void createTextTop2()
    {
        RelativeLayout linearlayout = new RelativeLayout(this);

        m_TextTop2 = new TextView(this);

        m_TextTop2.setHeight((int) (m_CanvasHeight*0.2f));
        m_TextTop2.setWidth((int) (m_CanvasWidth*0.8f));
        m_TextTop2.setLines(4);

        m_TextTop2.setText("");
        m_TextTop2.setTextSize(30.0f);

        m_TextTop2.setClickable(false);
        m_TextTop2.setBackgroundColor(Color.TRANSPARENT);
        m_TextTop2.setVisibility(View.INVISIBLE);

        m_TextTop2.setTextColor(Color.WHITE);

        float topy = ((float)m_CanvasHeight*0.5f - (float)m_CanvasWidth*0.1f);

        linearlayout.addView(m_TextTop2);

        final int left = (int)((float)m_CanvasWidth*0.75f);
        final int top = (int)topy;

        linearlayout.setPadding(left, top, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

        addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextTop2Invisible()
    {
        if(m_TextTop2 != null)
            m_TextTop2.setVisibility(View.INVISIBLE);
    }

    /**
     * Setting text also makes the view visible.
     */
    public void setTextTop2(String text)
    {
        if(m_TextTop2 != null)
        {
            m_TextTop2.setText(text);
            m_TextTop2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes and offsets use the width and height passed in, not the canvas fields. The box is 40%
     * of width wide and 2% of height tall, placed at 52% across and 37.7% down.
     */
    public void createTextInvite(float width, float height)
    {

        if(m_TextInvite == null)
        {
            layout2 = new LinearLayout(this);

            // rejects any input that contains '&'
            InputFilter filter = new InputFilter() {
                // Returning "" drops the whole inserted chunk when any character in it is '&', so
                // pasting "a&b" inserts nothing at all. Returning null keeps the source as typed.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (source.charAt(i) == '&') {
                            return "";
                        }
                    }
                    return null;
                }
            };

            m_TextInvite = new EditText(this);
            m_TextInvite.setHeight(((int)(0.02f*(float)height)));
            m_TextInvite.setWidth(((int)(0.4f*width)));
            m_TextInvite.setSingleLine();
            m_TextInvite.setFilters(new InputFilter[] { filter });
            m_TextInvite.setVisibility(View.INVISIBLE);

            layout2.addView(m_TextInvite);
            final int left = (int)((float)width*0.52f);
            final int top = (int)((float)height*0.377f);
            layout2.setPadding(left, top, (int)((float)width*0.f), (int)((float)height*0.f));


            addContentView(layout2, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Does nothing after hideTextInvite until createTextInvite runs again.
     */
    public void showTextInvite()
    {
        if(m_TextInvite != null)
        {
            m_TextInvite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dropping the reference lets the next createTextInvite build and add a fresh EditText; the
     * hidden one stays in the content view, and showTextInvite does nothing until then.
     */
    public void hideTextInvite()
    {
        if(m_TextInvite != null) {
            m_TextInvite.setVisibility(View.INVISIBLE);
        }
        m_TextInvite = null;
    }

    public void createTextTop3()
    {
        RelativeLayout linearlayout = new RelativeLayout(this);

        m_TextTop3 = new TextView(this);

        m_TextTop3.setHeight((int) (m_CanvasHeight*0.2f));
        m_TextTop3.setWidth((int) (m_CanvasWidth*0.8f));
        m_TextTop3.setLines(4);

        m_TextTop3.setText("");
        m_TextTop3.setTextSize(30.0f);

        m_TextTop3.setClickable(false);
        m_TextTop3.setBackgroundColor(Color.TRANSPARENT);
        m_TextTop3.setVisibility(View.INVISIBLE);

        m_TextTop3.setTextColor(Color.WHITE);

        // Top3 sits below the centre by half the canvas width, at 25% across.
        float topy = ((float)m_CanvasHeight*0.5f + (float)m_CanvasWidth*0.5f);

        linearlayout.addView(m_TextTop3);

        final int left = (int)((float)m_CanvasWidth*0.25f);
        final int top = (int)topy;

        linearlayout.setPadding(left, top, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

        addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextTop3Invisible()
    {
        if(m_TextTop3 != null)
            m_TextTop3.setVisibility(View.INVISIBLE);
    }

    public void setTextTop3(String text)
    {
        if(m_TextTop3 != null)
        {
            m_TextTop3.setText(text);
            m_TextTop3.setVisibility(View.VISIBLE);
        }
    }

    public void createTextTop4()
    {
        RelativeLayout linearlayout = new RelativeLayout(this);

        m_TextTop4 = new TextView(this);

        m_TextTop4.setHeight((int) (m_CanvasHeight*0.2f));
        m_TextTop4.setWidth((int) (m_CanvasWidth*0.8f));
        m_TextTop4.setLines(4);

        m_TextTop4.setText("");
        m_TextTop4.setTextSize(30.0f);

        m_TextTop4.setClickable(false);
        m_TextTop4.setBackgroundColor(Color.TRANSPARENT);
        m_TextTop4.setVisibility(View.INVISIBLE);

        m_TextTop4.setTextColor(Color.WHITE);

        // Top4 shares Top3's line at 75% across.
        float topy = ((float)m_CanvasHeight*0.5f + (float)m_CanvasWidth*0.5f);

        linearlayout.addView(m_TextTop4);

        final int left = (int)((float)m_CanvasWidth*0.75f);
        final int top = (int)topy;

        linearlayout.setPadding(left, top, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

        addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextTop4Invisible()
    {
        if(m_TextTop4 != null)
            m_TextTop4.setVisibility(View.INVISIBLE);
    }

    public void setTextTop4(String text)
    {
        if(m_TextTop4 != null)
        {
            m_TextTop4.setText(text);
            m_TextTop4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the score and question views, the four corner texts have no null guard; each call
     * adds another layout and the field then points to the newest view. setTextTop and the other
     * setters do nothing until their create method has run.
     */
    public void createTextTop()
    {
        RelativeLayout linearlayout = new RelativeLayout(this);

        m_TextTop1 = new TextView(this);

        m_TextTop1.setHeight((int) (m_CanvasHeight*0.2f));
        m_TextTop1.setWidth((int) (m_CanvasWidth*0.8f));
        m_TextTop1.setLines(1);

        m_TextTop1.setText("");
        // Without a unit, setTextSize takes scaled pixels, whereas the score and question texts
        // use raw pixels.
        m_TextTop1.setTextSize(30.0f);

        m_TextTop1.setClickable(false);
        m_TextTop1.setBackgroundColor(Color.TRANSPARENT);

        m_TextTop1.setTextColor(Color.WHITE);
        m_TextTop1.setVisibility(View.INVISIBLE);
        // For a 1080x1920 canvas, top is 960 - 108 = 852 px. Top2 uses the same top, and Top3 and
        // Top4 use 960 + 540 = 1500. Left is 25% for Top1 and Top3 and 75% for Top2 and Top4.
        float topy = ((float)m_CanvasHeight*0.5f - (float)m_CanvasWidth*0.1f);

        linearlayout.addView(m_TextTop1);

        final int left = (int)((float)m_CanvasWidth*0.25f);
        final int top = (int)topy;

        linearlayout.setPadding(left, top, (int)((float)m_CanvasWidth*0.f), (int)((float)m_CanvasHeight*0.f));

        addContentView(linearlayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextTopInvisible()
    {
        if(m_TextTop1 != null)
            m_TextTop1.setVisibility(View.INVISIBLE);
    }

    public void setTextTop(String text)
    {
        if(m_TextTop1 != null)
        {
            m_TextTop1.setText(text);
            m_TextTop1.setVisibility(View.VISIBLE);
        }
    }

}
