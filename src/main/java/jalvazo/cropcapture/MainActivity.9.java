package jalvazo.cropcapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity  {

    public int m_CanvasWidth;
    public int m_CanvasHeight;

    LinearLayout newlayoutabout;

    Login testSurface = null;

    // the about lil thing
    About about = null;

    LinearLayout newlayout = null;

    SendMessage m_SendMessage = null;
    AboutCompetition m_AboutCompetition = null;
    Leaderboard m_Leaderboard = null;
    Register m_Register = null;

    Game m_Game = null;

    int m_CurrentCompetition = 1;
    public TextView m_TextScore = null;
    TextView m_TextCongrats = null;
    public TextView m_TextQuestions = null;
    public TextView m_TextQuestion1 = null;
    public TextView m_TextQuestion2 = null;
    public TextView m_TextQuestion3 = null;
    public TextView m_TextQuestion4 = null;

    Bitmap m_WhatIsNotBitmap = null;
    Bitmap m_WhatIsNotBitmap2 = null;
    Bitmap m_WhatIsNotBitmap3 = null;
    Bitmap m_WhatIsNotBitmap4 = null;

    public int m_UserId = -1;

    public ArrayList<Bitmap> m_LandCovers = new ArrayList<Bitmap>();
    public ArrayList<String> m_LandCoversId = new ArrayList<String>();
    public ArrayList<String> m_LandCoversTypes = new ArrayList<String>();
    public ArrayList<String> m_LandCoversCountries = new ArrayList<String>();
    public ArrayList<String> m_LandCoversLat = new ArrayList<String>();
    public ArrayList<String> m_LandCoversLng = new ArrayList<String>();
    public ArrayList<String> m_LandCoversZoom = new ArrayList<String>();

    public boolean m_bSuccessfulUpload = false;
    public boolean m_bGod = false;

    // data collection: XP Change
    // save multiple positive and negative xp changes during the game
    // and upload sum to the server occassionally...
    int m_XPChange = 0;

    // get a new random landcover picture and push it to @m_LandCovers
    public class RunnableCreateLandcoverImage implements Runnable
    {
        Activity act;

        public RunnableCreateLandcoverImage(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Exception e)
            {

            }

            System.out.println("RunnableCreateLandcoverImage");

            while (true)
            {
                int size = 0;
                synchronized (m_LandCovers)
                {
                    size = m_LandCovers.size();
                }
                if (size < 3)
                {
                    try
                    {
                        // get 1 in 10 randomly
                        float probmaybe = (float)Math.random();
                        System.out.println("probmaybe: "+probmaybe);
                        if (!m_bSuccessfulUpload)
                        {
                            probmaybe = 1.0f;
                        }
                        if (m_bGod)
                        {
                            probmaybe = 0.0f;
                        }

                        float threscorrect = 0.5f;

                        InputStream is = null;
                        String strMessage = null;
                        int type = 0;

                        if (probmaybe <= 0.1f)
                        {
                            type = 0;
                            is = OpenHttpConnection("http://server.example/crop/crop_tiles_getrandommaybe_allzooms_v3.php");
                            strMessage = MainActivity.convertStreamToString(is);
                            System.out.println("Maybe loaded");
                        }
                        else
                        {
                            float probcorrect = (float)Math.random();
                            if (probcorrect > threscorrect)
                            {
                                is = OpenHttpConnection("http://server.example/crop/crop_tiles_getrandomcorrect_allzooms_v3.php");
                                strMessage = MainActivity.convertStreamToString(is);
                                type = 1;
                                System.out.println("Correct loaded");
                            }
                            else
                            {
                                is = OpenHttpConnection("http://server.example/crop/crop_tiles_getrandomwrong_allzooms_v3.php");
                                strMessage = MainActivity.convertStreamToString(is);
                                type = 2;
                                System.out.println("Wrong loaded");
                            }
                        }

                        System.out.println(">>>>> maybe result: "+strMessage);

                        String[] foo = strMessage.split("&");

                        if (foo.length > 6)
                        {
                            String strid = foo[0];
                            String strlat = foo[1];
                            String strlng = foo[2];
                            String strzoom = foo[3];
                            String strcountry = foo[4];
                            String strgroup = foo[5];
                            String strpos = foo[6];
                            String struniqueid = "";
                            if (foo.length > 7)
                            {
                                struniqueid = foo[7];
                            }
                            int id = Integer.parseInt(strid);

                            if (id == 0)
                            {
                                type = 0;
                                is = OpenHttpConnection("http://server.example/crop/crop_tiles_getrandommaybe_allzooms_v3.php");
                                strMessage = MainActivity.convertStreamToString(is);

                                foo = strMessage.split("&");

                                if (foo.length > 6)
                                {
                                    strid = foo[0];
                                    strlat = foo[1];
                                    strlng = foo[2];
                                    strzoom = foo[3];
                                    strcountry = foo[4];
                                    strgroup = foo[5];
                                    strpos = foo[6];
                                    struniqueid = "";
                                    if (foo.length > 7)
                                    {
                                        struniqueid = foo[7];
                                    }
                                    id = Integer.parseInt(strid);
                                }
                                else
                                {
                                    id = 0;
                                }
                                System.out.println("Maybe loaded second try");
                            }

                            if (id != 0)
                            {
                                Bitmap bitmap = null;
                                System.out.println("Loaded image "+strid+" lat: "+strlat+" lng: "+strlng+" group: "+strgroup+" uniqueid: "+struniqueid);

                                if (strgroup.endsWith("0"))
                                {
                                    String imgname = strlat+"_"+strlng+"_"+strzoom+".jpg";
                                    System.out.println("http://server.example/crop/img_"+imgname);
                                    bitmap = getImageBitmap("http://server.example/crop/img_"+imgname);
                                }
                                else if (strgroup.endsWith("1"))
                                {
                                    String imgname = strlat+"_"+strlng+"_"+strzoom+"_"+strpos+".jpg";
                                    System.out.println("http://server.example/crop/"+strgroup+"/img_"+imgname);
                                    bitmap = getImageBitmap("http://server.example/crop/"+strgroup+"/img_"+imgname);
                                }
                                else
                                {
                                    String imgname = struniqueid+".jpg";
                                    System.out.println("http://server.example/crop/"+strgroup+"/img_"+imgname);
                                    bitmap = getImageBitmap("http://server.example/crop/"+strgroup+"/img_"+imgname);
                                }

                                System.out.println(">>>>> Created landcover image");

                                if (bitmap != null)
                                {
                                    synchronized (m_LandCovers)
                                    {
                                        m_LandCovers.add(bitmap);
                                        m_LandCoversId.add(strid);
                                        m_LandCoversTypes.add(""+type);
                                        m_LandCoversCountries.add(strcountry);
                                        m_LandCoversLat.add(strlat);
                                        m_LandCoversLng.add(strlng);
                                        m_LandCoversZoom.add(strzoom);
                                    }
                                }
                                else
                                {
                                    System.out.println(">>>>> bitmap could not be loaded!");
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println("creatingImage THERE WAS AN ERROR");
                    }
                }
            }
        }
    }

    // this thread will wait on m_AboutCompetition and create the leaderboard if
    // m_AboutCompetition.m_bMovedToWhatIs is true
    public class RunnableCreateLeaderbaord implements Runnable
    {
        Activity act;

        public RunnableCreateLeaderbaord(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            System.out.println("RunnableCreateLeaderbaord in run");

            if (m_AboutCompetition != null)
            {
                while (!m_AboutCompetition.m_bMovedToWhatIs)
                {

                }
            }

            act.runOnUiThread(new Runnable()
            {

                public void run()
                {
                    final LinearLayout newlayout = new LinearLayout(act);

                    m_WhatIsNotBitmap = null;
                    m_WhatIsNotBitmap2 = null;
                    m_WhatIsNotBitmap3 = null;
                    m_WhatIsNotBitmap4 = null;

                    // generate leaderboard
                    System.out.println("creating leaderboard");
                    m_Leaderboard = new Leaderboard(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_Leaderboard);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_Leaderboard.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    System.out.println("createLeaderboardCombo");
                    createLeaderboardCombo();
                    System.out.println("leaderboard createTextLeaderboard");
                    createTextLeaderboard();

                    System.out.println("leaderboard reset about competition");
                    // free about competition
                    if (m_AboutCompetition != null)
                    {
                        m_AboutCompetition.resetToZero();
                    }
                    m_AboutCompetition = null;
                    System.out.println("created leaderboard");
                }
            });
        }
    }

    public class RunnableCreateLeaderbaordFromGame implements Runnable {
        Activity act;

        public RunnableCreateLeaderbaordFromGame(Activity _act) {
            act = _act;
        }

        public void run() {
            System.out.println("createLeaderboardFromGame thread");
            if (m_Game != null) {
               while (m_Game.m_MovedToLeaderboard == 0) {

                }
            }

            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("run start leaderbaord");
                    final LinearLayout newlayout = new LinearLayout(act);

                    m_WhatIsNotBitmap = null;
                    m_WhatIsNotBitmap2 = null;
                    m_WhatIsNotBitmap3 = null;
                    m_WhatIsNotBitmap4 = null;

                    // generate leaderboard
                    m_Leaderboard = new Leaderboard(act, m_CanvasWidth, m_CanvasHeight);
                    m_Leaderboard.m_bCameFromGame = true;
                    newlayout.addView(m_Leaderboard);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_Leaderboard.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    System.out.println("create leaderboard combo");
                    createLeaderboardCombo();
                    System.out.println("create Text leaderboard");
                    createTextLeaderboard();

                    if (m_Game != null) {
                        m_Game.resetToZero();
                    }
                    m_Game = null;

                    layout = null;
                    m_TextScore = null;
                    m_TextQuestions = null;
                    m_TextQuestion1 = null;
                    m_TextQuestion2 = null;
                    m_TextQuestion3 = null;
                    m_TextQuestion4 = null;
                    m_TextCongrats = null;
                    System.out.println("created leaderbaord");
                }
            });
        }
    }

    // this thread will wait on about and create the send message layout if
    // about.m_bMovedToSendMessage is true
    public class RunnableCreateSendMessage implements Runnable
    {
        Activity act;

        public RunnableCreateSendMessage(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            // wait until the run was finished!
            while (!about.m_bMovedToSendMessage)
            {

            }

            act.runOnUiThread(new Runnable()
            {

                public void run()
                {
                    final LinearLayout newlayout = new LinearLayout(act);

                    m_WhatIsNotBitmap = null;
                    m_WhatIsNotBitmap2 = null;
                    m_WhatIsNotBitmap3 = null;
                    m_WhatIsNotBitmap4 = null;

                    // generate message
                    m_SendMessage = new SendMessage(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_SendMessage);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_SendMessage.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    createEditText();

                    // free about
                    about.resetToZero();
                    about = null;
                }
            });
        }
    }

    // this thread will wait on about and create the login layout when
    // about.m_bMovedToLogin is true!
    public class RunnableCreateLogin implements Runnable
    {
        Activity act;

        public RunnableCreateLogin(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            // waits for the about animation to finish
            if (about != null)
            {
                while (!about.m_bMovedToLogin)
                {

                }
            }

            act.runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    final LinearLayout newlayout = new LinearLayout(act);

                    testSurface = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);

                    newlayout.addView(testSurface);
                    newlayout.setPadding(0, 0, 0, 0);
                    testSurface.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                    // free about
                    if (about != null)
                        about.resetToZero();
                    about = null;
                }
            });
        }
    }

    // takes you from the game screen to the login screen
    public class RunnableCreateLoginFromGame implements Runnable
    {
        Activity act;

        public RunnableCreateLoginFromGame(Activity _act)
        {
            act = _act;
        }

        @Override
        public void run()
        {
            while (m_Game.m_MovedToRegister == 0)
            {

            }

            act.runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {

                    final LinearLayout newlayout = new LinearLayout(act);
                    testSurface = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(testSurface);
                    newlayout.setPadding(0, 0, 0, 0);
                    testSurface.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    m_Game.resetToZero();
                    m_Game = null;

                    m_TextScore = null;
                    m_TextQuestions = null;
                    m_TextQuestion1 = null;
                    m_TextQuestion2 = null;
                    m_TextQuestion3 = null;
                    m_TextQuestion4 = null;
                    m_TextCongrats = null;
                }
            });
        }
    }

    // takes you from the register screen to the login screen
    public class RunnableCreateLoginFromRegister implements Runnable
    {
        Activity act;

        public RunnableCreateLoginFromRegister(Activity _act)
        {
            act = _act;
        }

        @Override
        public void run()
        {
            while (m_Register.m_MovedToLogin == 0)
            {

            }

            act.runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {

                    final LinearLayout newlayout = new LinearLayout(act);
                    testSurface = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);
                    testSurface.m_bAnimateAbout = false;
                    newlayout.addView(testSurface);
                    newlayout.setPadding(0, 0, 0, 0);
                    testSurface.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    m_Register.resetToZero();
                    m_Register = null;
                }
            });
        }
    }

    // this thread will wait on the login view and create the register layout when
    // testSurface.m_MovedToRegister is set
    public class RunnableCreateRegister implements Runnable
    {
        Activity act;

        public RunnableCreateRegister(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            while (testSurface.m_MovedToRegister == 0)
            {

            }
            act.runOnUiThread(new Runnable()
            {

                public void run()
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                    m_Register = new Register(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Register);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                    m_Register.setStart();
                    act.setContentView(newlayoutabout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                    updatePositionRegister(m_CanvasWidth, m_CanvasHeight);
                    testSurface.resetToZero();
                    testSurface = null;
                    layout = null;
                }
            });
        }
    }

    public class RunnableCreateRatingThread implements Runnable
    {
        Activity act;

        public RunnableCreateRatingThread(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            System.out.println("RunnableCreateRatingThread");
            while (true)
            {
                // only xp change after some time!!!
                try
                {
                    Thread.sleep(5000);
                }
                catch (Exception e)
                {

                }

                int xpchange = m_XPChange;
                m_XPChange = 0;
                if (xpchange != 0)
                {
                    try
                    {
                        HttpClient httpClient = new DefaultHttpClient();
                        String strposturl = "http://server.example/crop/crop_user_incxp_v2.php?userid="+m_UserId+"&competition="+m_CurrentCompetition+"&xpchange="+xpchange;
                        System.out.println("xp change: "+strposturl);
                        HttpPost httpPost = new HttpPost(strposturl);

                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

                        UrlEncodedFormEntity en = new UrlEncodedFormEntity(nameValuePairs);
                        httpPost.setEntity(en);

                        httpClient.execute(httpPost);
                    }
                    catch (Exception ex)
                    {

                    }
                }
            }
        }
    }
}
