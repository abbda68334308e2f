package jalvazo.cropcapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This activity owns every screen and switches between them. Each Runnable waits for the outgoing
 * view to raise its "moved" flag. It then builds the next view on the UI thread and resets and
 * releases the outgoing one.
 */
public class MainActivity extends Activity
{   
    /**
     * The canvas height and width are passed unchanged to every screen constructor and to
     * createTextInvite.
     */
    public int m_CanvasHeight;
    public int m_CanvasWidth;
    LinearLayout newlayoutabout;
    LinearLayout layout = null;
    Login testSurface = null;
    About about = null;
    LinearLayout newlayout = null;
    WhatIs whatIs = null;
    WhatIsNot whatIsNot = null;
    SendMessage m_SendMessage = null;
    Chat m_Chat = null;
    Leaderboard m_Leaderboard = null;
    Game m_Game = null;
    Gallery m_Gallery = null;
    InviteFriends m_Invite = null;
    Statistics m_Statistics = null;
    public TextView m_TextScore = null;
    TextView m_TextCongrats = null;
    public TextView m_TextQuestions = null;
    public TextView m_TextQuestion1 = null;
    public TextView m_TextQuestion2 = null;
    public TextView m_TextQuestion3 = null;
    public TextView m_TextQuestion4 = null;
    Bitmap m_WhatIsBitmap = null;
    Bitmap m_WhatIsBitmap2 = null;
    Bitmap m_WhatIsBitmap3 = null;
    Bitmap m_WhatIsBitmap4 = null;
    Bitmap m_WhatIsNotBitmap = null;
    Bitmap m_WhatIsNotBitmap2 = null;
    Bitmap m_WhatIsNotBitmap3 = null;
    Bitmap m_WhatIsNotBitmap4 = null;
    Bitmap m_TopRatedBitmap = null;
    Bitmap m_TopRatedBitmap2 = null;
    Bitmap m_TopRatedBitmap3 = null;
    Bitmap m_TopRatedBitmap4 = null;
    /**
     * This stays -1 until it is assigned. In this class it is only printed when a game is created.
     */
    public int m_UserId = -1;
    
    //the functions between the views
  
    
    //Thread for move from view to view.
    //Creates a new class(view) only when the current view has moved to the next view =)
    public class RunnableCreateAboutFromWhatIs implements Runnable
    {
        Activity act;
        public RunnableCreateAboutFromWhatIs(Activity _act)
        {
            act = _act;
        }
        /**
         * This blocks the calling thread until whatIs sets m_bMovedToLogin, so it must be started
         * on a worker thread and never on the UI thread. Otherwise the screen it waits on can
         * never set the flag. whatIs must be non-null when run() starts.
         */
        public void run() 
        {
            while(whatIs.m_bMovedToLogin == false);
            
            // Android only lets the UI thread change views, so the actual screen swap is posted
            // here once the wait ends.
            act.runOnUiThread(new Runnable() {public void run() 
            {
                // This local layout hides the field newlayout, so the field keeps whatever value
                // it had before.
                LinearLayout newlayout = new LinearLayout(act);
                about = new About(act, m_CanvasWidth, m_CanvasHeight, false, false);
                newlayout.addView(about);
                newlayout.setPadding(0, 0, 0, 0);
                about.setStart();
                setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                // The old screen is reset and released only after the About screen is installed.
                // Dropping whatIs and its four bitmaps lets them be reclaimed once nothing else
                // refers to them.
                whatIs.resetToZero();
                whatIs = null;
                m_WhatIsBitmap = null;
                m_WhatIsBitmap2 = null;
                m_WhatIsBitmap3 = null;
                m_WhatIsBitmap4 = null;
            }});    
        }
    }
    
    
    
    
    /**
     * This follows the same wait, build and release order as the WhatIs transition, but
     * m_SendMessage has no bitmaps to clear.
     */
    public class RunnableCreateAboutFromSendMessage implements Runnable
    {
        Activity act;
        public RunnableCreateAboutFromSendMessage(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_SendMessage.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {public void run() 
            {
                LinearLayout newlayout = new LinearLayout(act);
                about = new About(act, m_CanvasWidth, m_CanvasHeight, false, false);
                newlayout.addView(about);
                newlayout.setPadding(0, 0, 0, 0);
                about.setStart();
                setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                // m_SendMessage is reset only after the About screen has been installed.
                m_SendMessage.resetToZero();
                m_SendMessage = null;
            }});    
        }
    }
    
    
    
    public class RunnableCreateAboutFromWhatIsNot implements Runnable
    {
        Activity act;
        public RunnableCreateAboutFromWhatIsNot(Activity _act)
        { 
            act = _act;
        }
        public void run() 
        {
            
            while(whatIsNot.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {public void run() 
            {
                
                LinearLayout newlayout = new LinearLayout(act);
                about = new About(act, m_CanvasWidth, m_CanvasHeight, false, false);
                
                newlayout.addView(about);
                newlayout.setPadding(0, 0, 0, 0);
                about.setStart();
                setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                // Releasing whatIsNot also drops its four bitmaps.
                whatIsNot.resetToZero();
                whatIsNot = null;
                m_WhatIsNotBitmap = null;
                m_WhatIsNotBitmap2 = null;
                m_WhatIsNotBitmap3 = null;
                m_WhatIsNotBitmap4 = null;
                
            }});    
        }
    }
    
    
    
    
    public class RunnableCreateChat implements Runnable
    {
        Activity act;
        public RunnableCreateChat(Activity _act)
        {
            act = _act;
        }
        
        
        public void run() 
        {
            // This is the only transition that checks its source screen. With no game, run()
            // returns at once and the screen stays as it is.
            if(m_Game != null)
            {
                while(m_Game.m_MovedToChat == 0);
                
                act.runOnUiThread(new Runnable() {
                    public void run() 
                    {
                        LinearLayout newlayout = new LinearLayout(act);
                        
                        // Entering chat clears the four WhatIsNot bitmaps before the chat view is
                        // built.
                        m_WhatIsNotBitmap = null;
                        m_WhatIsNotBitmap2 = null;
                        m_WhatIsNotBitmap3 = null;
                        m_WhatIsNotBitmap4 = null;
                        
                        m_Chat = new Chat(act, m_CanvasWidth, m_CanvasHeight);
                        newlayout.addView(m_Chat);
                        newlayout.setPadding(0, 0, 0, 0);
                        m_Chat.setStart();
                        setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        
                        createChatText();
                        
                        // The chat view is already showing when the game is reset, so the game is
                        // never released while it is still the content view.
                        m_Game.resetToZero();
                        m_Game = null;
                        layout = null;
                        
                        // These text views belong to the game screen and are dropped with it.
                        // Every transition back into a game recreates them through
                        // createTextScore, createTextQuestions and createTextCongrats.
                        m_TextScore = null;
                        m_TextQuestions = null;
                        m_TextQuestion1 = null;
                        m_TextQuestion2 = null;
                        m_TextQuestion3 = null;
                        m_TextQuestion4 = null;
                        m_TextCongrats = null;
                        
                        loadChat();
                    }
                });
            }  
        }
    }
    
    
    
    
    /**
     * The About screen hands over to a new game once about.m_bMovedToLogin becomes true. about
     * must be non-null when run() starts.
     */
    public class RunnableCreateGameFromAbout implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromAbout(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(about.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    // This local layout hides the field of the same name, so the field
                    // newlayoutabout is never assigned by any of these transitions.
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    // The game gets the layout it is about to be added to, as well as the canvas
                    // size.
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                    
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    // about is reset and cleared after the game text views are created.
                    about.resetToZero();
                    about = null;
                    layout = null;
                    
                    // Game info is read last, once the new screen is shown and the About screen
                    // has been released.
                    readGameInfo();
                }
            });    
        }
    }
    
    
    
    
    /**
     * This is the chat-to-game transition. m_Chat must be non-null when run() starts.
     */
    public class RunnableCreateGameFromChat implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromChat(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Chat.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                    
                    
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    m_Chat.resetToZero();
                    m_Chat = null;
                    layout = null;
                    
                    
                    readGameInfo();
                    
                }
            });    
        }
    }
    
    
    
    /**
     * This is the leaderboard-to-game transition. m_Leaderboard must be non-null when run()
     * starts.
     */
    public class RunnableCreateGameFromLeaderboard implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromLeaderboard(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Leaderboard.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                    
                   
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    m_Leaderboard.resetToZero();
                    m_Leaderboard = null;
                    layout = null;
                    
                    readGameInfo();
                }
            });    
        }
    }
    
    
    
    /**
     * This is the gallery-to-game transition. m_Gallery must be non-null when run() starts.
     */
    public class RunnableCreateGameFromGallery implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromGallery(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Gallery.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                  
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    m_Gallery.resetToZero();
                    m_Gallery = null;
                    layout = null;
                    
                    readGameInfo();
                }
            });    
        }
    }
    
    
    
    
    /**
     * This is the invite-to-game transition. m_Invite must be non-null when run() starts.
     */
    public class RunnableCreateGameFromInvite implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromInvite(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Invite.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                   
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    m_Invite.resetToZero();
                    m_Invite = null;
                    layout = null;
                    
                    readGameInfo();
                }
            });    
        }
    }
    
    
    
    
    
    /**
     * This is the statistics-to-game transition. m_Statistics must be non-null when run() starts.
     */
    public class RunnableCreateGameFromStatistics implements Runnable
    {
        Activity act;
        public RunnableCreateGameFromStatistics(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Statistics.m_bMovedToLogin == false);
            
            act.runOnUiThread(new Runnable() {
                public void run() 
                {
                    final LinearLayout newlayoutabout = new LinearLayout(act);
                                     
                    System.out.println("Created game playerid: " + m_UserId);
                    m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                    newlayoutabout.addView(m_Game);
                    newlayoutabout.setPadding(0, 0, 0, 0);
                    
                   
                    m_Game.setStart();
                    
                    act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextScore();
                    createTextQuestions();
                    createTextCongrats();
                    
                    m_Statistics.resetToZero();
                    m_Statistics = null;
                    layout = null;
                    
                    readGameInfo();
                }
            });    
        }
    }
    
    
    
    
    
    
    
    public class RunnableCreateInvite implements Runnable
    {
        Activity act;
        public RunnableCreateInvite(Activity _act)
        {
            act = _act;
        }
        
        
        /**
         * This waits on m_Game.m_MovedToInvite, where 0 means the game has not moved yet. Unlike
         * the chat transition there is no null check, so m_Game must exist when run() starts.
         */
        public void run() 
        {
            while(m_Game.m_MovedToInvite == 0);
            
            act.runOnUiThread(new Runnable() {public void run() 
            {
                LinearLayout newlayout = new LinearLayout(act);
                
                m_Invite = new InviteFriends(act, m_CanvasWidth, m_CanvasHeight);
                newlayout.addView(m_Invite);
                newlayout.setPadding(0, 0, 0, 0);
                m_Invite.setStart();
                setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                m_Game.resetToZero();
                m_Game = null;
                layout = null;
                
                m_TextScore = null;
                m_TextQuestions = null;
                m_TextQuestion1 = null;
                m_TextQuestion2 = null;
                m_TextQuestion3 = null;
                m_TextQuestion4 = null;
                m_TextCongrats = null;
                
                // The invite text is sized from the same canvas dimensions that were given to
                // InviteFriends.
                createTextInvite(m_CanvasWidth,m_CanvasHeight);
            }});    
        }
    }
    
    
    
    public class RunnableCreateGallery implements Runnable
    {
        Activity act;
        public RunnableCreateGallery(Activity _act)
        {
            act = _act;
        }
        public void run() 
        {
            while(m_Game.m_MovedToGallery == 0);
            
            act.runOnUiThread(new Runnable() {public void run() 
            {
                
                LinearLayout newlayout = new LinearLayout(act);
                
                // The top-rated bitmaps are set to null before the gallery is built, so
                // createTopRatedImage always starts from null references.
                m_TopRatedBitmap = null;
                m_TopRatedBitmap2 = null;
                m_TopRatedBitmap3 = null;
                m_TopRatedBitmap4 = null;
                
                m_Gallery = new Gallery(act, m_CanvasWidth, m_CanvasHeight);
                newlayout.addView(m_Gallery);
                newlayout.setPadding(0, 0, 0, 0);
                m_Gallery.setStart();
                setContentView(newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                createTextTop();
                createTextTop2();
                createTextTop3();
                createTextTop4();
                
                createTopRatedImage();
                
                
                // The game is reset and released only after the gallery, its text and its image
                // are in place.
                m_Game.resetToZero();
                m_Game = null;
                layout = null;
                
                m_TextScore = null;
                m_TextQuestions = null;
                m_TextQuestion1 = null;
                m_TextQuestion2 = null;
                m_TextQuestion3 = null;
                m_TextQuestion4 = null;
                m_TextCongrats = null;
                
                
                
            }});    
        }
    }
    
    
    
    
    public class RunnableCreateGame implements Runnable
    {
        Activity act;
        public RunnableCreateGame(Activity _act)
        {
            act = _act;
        }
        /**
         * Login signals with an int flag: 0 means still on the login screen, and any other value
         * starts the game.
         */
        public void run() 
        {
            while(testSurface.m_MovedToGame == 0);
            
            act.runOnUiThread(new Runnable() {public void run() 
            {
                final LinearLayout newlayoutabout = new LinearLayout(act);
                                 
                System.out.println("Created game playerid: " + m_UserId);
                m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                newlayoutabout.addView(m_Game);
                newlayoutabout.setPadding(0, 0, 0, 0);
                
               
                m_Game.setStart();
                
                act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                
                createTextScore();
                createTextQuestions();
                createTextCongrats();
                
                testSurface.resetToZero();
                testSurface = null;
                layout = null;
                
                
                // Game info is read after testSurface has been reset and cleared.
                readGameInfo();
            }});
            
        }
    }
    
    
    
    
    
    /**
     * Unlike the other transitions, this one does not wait on any flag and releases no previous
     * screen. It only posts the work, so it may be run from any thread.
     */
    public class RunnableCreateGameStart implements Runnable
    {
        MainActivity act;
        public RunnableCreateGameStart(MainActivity _act)
        {
            act = _act;
        }
        public void run() 
        {
            act.runOnUiThread(new Runnable() {public void run() 
            {
                final LinearLayout newlayoutabout = new LinearLayout(act);
                                 
                System.out.println("Created game playerid: " + m_UserId);
                m_Game = new Game(act, newlayoutabout, m_CanvasWidth, m_CanvasHeight);
                newlayoutabout.addView(m_Game);
                newlayoutabout.setPadding(0, 0, 0, 0);
                
               
                m_Game.setStart();
                
                // The score, question and congrats text views are not created here, so m_TextScore
                // and the question fields keep whatever values they already had.
                act.setContentView(newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                
                
                readGameInfo();
            }});
        }
    }

}
