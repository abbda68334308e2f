package jalvazo.cropcapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity 
{
	public int m_CanvasHeight; 
	public int m_CanvasWidth;
	LinearLayout layout = null;
	Login testSurface = null;
	About about = null;
	AboutCompetition m_AboutCompetition = null;
	WeeklyWinners m_WeeklyWinners = null;
	Leaderboard m_Leaderboard = null;
	Register m_Register = null;
	Game m_Game = null;
	
	public TextView m_TextScore = null;
	TextView m_TextCongrats = null;
	public TextView m_TextQuestions = null;
	public TextView m_TextQuestion1 = null;
	public TextView m_TextQuestion2 = null;
	public TextView m_TextQuestion3 = null;
	public TextView m_TextQuestion4 = null;
    
	Bitmap m_TopRatedBitmap = null;
	Bitmap m_TopRatedBitmap2 = null;
	Bitmap m_TopRatedBitmap3 = null;
	Bitmap m_TopRatedBitmap4 = null;
	
	
	public String m_Name = "";
	public String m_Pass = "";    
	public int m_UserId = -1;
		
	class MainThread extends Thread
    {
    
        public MainThread()
        {        
        	
        }

        public void doStart()
        {        
           
        }   

        public void run()
        {
           
        }
    };

    public class RunnableCreateAbout implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAbout(Activity _act)
    	{
    		   act = _act;
    	}
		public void run()
		{												
			// busy-wait until the login screen requests the about screen
			while(testSurface.m_MovedToAbout == 0)
			{}
					act.runOnUiThread(new Runnable() {
				    public void run() 
				    {
				    	LinearLayout newlayoutabout = new LinearLayout(act);		
				    	
						about = new About(act, m_CanvasWidth, m_CanvasHeight, true, false);   
				    	newlayoutabout.addView(about);
				    	newlayoutabout.setPadding(0, 0, 0, 0);
				    	
				    	about.setStart();
				    	
				    	act.setContentView(newlayoutabout,
				                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				                    ViewGroup.LayoutParams.WRAP_CONTENT));

				    	testSurface.resetToZero();
				    	testSurface = null;
				    	layout = null;
				    }
				});			
			
		}		
	}		
	
    public class RunnableCreateAboutCompetition implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutCompetition(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(!about.m_bMovedToAboutCompetition)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					LinearLayout newlayout = new LinearLayout(act);
					m_AboutCompetition = new AboutCompetition(act, m_CanvasWidth, m_CanvasHeight, true);    	
					m_AboutCompetition.m_bAnimateSocial = false;
			    	newlayout.addView(m_AboutCompetition);
			    	newlayout.setPadding(0, 0, 0, 0);
			    	
			    	m_AboutCompetition.setStart();
			    	setContentView(newlayout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	
			    	about.resetToZero();
			    	about = null;
			    }
			});
			
		}		
	}
	
	public class RunnableCreateAboutCompetitionFromLeaderbaord implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutCompetitionFromLeaderbaord(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(!m_Leaderboard.m_bMovedToLogin)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					LinearLayout newlayout = new LinearLayout(act);
					m_AboutCompetition = new AboutCompetition(act, m_CanvasWidth, m_CanvasHeight, false);    	
					m_AboutCompetition.m_bAnimateSocial = true;
			    	newlayout.addView(m_AboutCompetition);
			    	newlayout.setPadding(0, 0, 0, 0);			    	
			    	m_AboutCompetition.setStart();
			    	setContentView(newlayout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	m_Leaderboard.resetToZero();
			    	m_Leaderboard = null;
			    }
			});			
		}		
	}	

	public class RunnableCreateAboutCompetitionFromWeeklyWinners implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutCompetitionFromWeeklyWinners(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(!m_WeeklyWinners.m_bMovedToLogin)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					LinearLayout newlayout = new LinearLayout(act);
					m_AboutCompetition = new AboutCompetition(act, m_CanvasWidth, m_CanvasHeight, false);    	
					m_AboutCompetition.m_bAnimateSocial = true;
			    	newlayout.addView(m_AboutCompetition);
			    	newlayout.setPadding(0, 0, 0, 0);
			    	
			    	m_AboutCompetition.setStart();
			    	setContentView(newlayout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	
			    	m_WeeklyWinners.resetToZero();
			    	m_WeeklyWinners = null;
			    }
			});			
		}		
	}
	
	public class RunnableCreateAboutFromCompetition implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutFromCompetition(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(!m_AboutCompetition.m_bMovedToLogin)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					LinearLayout newlayout = new LinearLayout(act);
					about = new About(act, m_CanvasWidth, m_CanvasHeight, false, false);    	
					about.m_bAnimateSocial = false;
			    	newlayout.addView(about);
			    	newlayout.setPadding(0, 0, 0, 0);
			    	
			    	about.setStart();
			    	setContentView(newlayout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	
			    	m_AboutCompetition.resetToZero();
			    	m_AboutCompetition = null;
			    }
			});
			
		}		
	}
	
	LinearLayout newlayout = null;
	LinearLayout newlayoutabout = null;
	public class RunnableCreateAboutFromGame implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutFromGame(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(m_Game.m_MovedToAbout == 0)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					m_bFromAboutToGame2 = true;
					LinearLayout newlayoutabout = new LinearLayout(act);
					about = new About(act, m_CanvasWidth, m_CanvasHeight, true, false);    	
			    	newlayoutabout.addView(about);
			    	newlayoutabout.setPadding(0, 0, 0, 0);
			    	
			    	about.setStart();
			    	
			    	act.setContentView(newlayoutabout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	
			    	m_Game.resetToZero();
			    	m_Game = null;
			    	m_TextScore = null;		
			    	m_TextQuestions = null;				
			    	m_TextQuestion1 = null;
					m_TextQuestion2 = null;
					m_TextQuestion3 = null;
					m_TextQuestion4 = null;
					m_TextCongrats = null;
					layout = null;
			    }
			});
			
		}		
	}
	
    public class RunnableCreateAboutFromRegister implements Runnable
	{		
    	Activity act;
    	public RunnableCreateAboutFromRegister(Activity _act)
    	{
    		act = _act;
    	}
		public void run()
		{												
			while(m_Register.m_MovedToAbout == 0)
			{}
			act.runOnUiThread(new Runnable() {
				public void run() 
			    {
					LinearLayout newlayoutabout = new LinearLayout(act);		
					about = new About(act, m_CanvasWidth, m_CanvasHeight, true, false);    	
			    	newlayoutabout.addView(about);
			    	newlayoutabout.setPadding(0, 0, 0, 0);
			    	
			    	about.setStart();
			    	
			    	act.setContentView(newlayoutabout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	
			    	m_Register.resetToZero();
			    	m_Register = null;
			    	layout = null;
			    }
			});
			
		}		
	}
	int m_CurrentCompetition = 1;

    public void readGameInfo()
    {	
    	try
		{	
			class SendPostReqAsyncTaskReadGameInfo extends AsyncTask<String, Void, String> {
			    
			    Activity act = null;
			    
			    public SendPostReqAsyncTaskReadGameInfo(Activity _act)
				{
			    	act = _act;	
				}
			    @Override
			    protected String doInBackground(String... params) 
			    {
			    	try
			    	{	
			    		HttpClient httpClient = new DefaultHttpClient();
				        String url = "http://cropcapture.example/crop/competitionf.txt";
				        HttpPost httpPost = new HttpPost(url);
			    		        		
					    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);		 
				        httpPost.setEntity(urlEncodedFormEntity);		 
				        try
				        {
				            HttpResponse httpResponse = httpClient.execute(httpPost);
				            InputStream inputStream = httpResponse.getEntity().getContent();
				            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);		 
				            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);		 
				            StringBuilder stringBuilder = new StringBuilder();		 
				            String bufferedStrChunk = null;		 
				            while( (bufferedStrChunk = bufferedReader.readLine()) != null){
				                stringBuilder.append(bufferedStrChunk);
				            }		 
				            m_CurrentCompetition = Integer.parseInt(stringBuilder.toString());
				    	    System.out.println("m_XP: "+m_XP);	
							    
				        } catch (ClientProtocolException cpe) {
				        } catch (IOException ioe) {
				        }
						
						}catch(Exception e)
			    		{}
			    	
			        if(m_UserId != -1)
		    		{
				        try
				    	{	
				    		HttpClient httpClient = new DefaultHttpClient();
					        String url = "http://cropcapture.example/crop/crop_user_checkcontests.php"+"?userid="+m_UserId+"&competition="+m_CurrentCompetition;;
					        HttpPost httpPost = new HttpPost(url);
				    		        		
						    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
						    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
					        // UrlEncodedFormEntity is an entity composed of a list of url-encoded pairs.
						 
					        httpPost.setEntity(urlEncodedFormEntity);		 
					        try{
					            HttpResponse httpResponse = httpClient.execute(httpPost);
					            InputStream inputStream = httpResponse.getEntity().getContent();		 
					            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);		 
					            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);		 
					            StringBuilder stringBuilder = new StringBuilder();		 
					            String bufferedStrChunk = null;		 
					            while( (bufferedStrChunk = bufferedReader.readLine()) != null){
					                stringBuilder.append(bufferedStrChunk);
					            }
					            String resultstr =  stringBuilder.toString();	
					    	    System.out.println(url+" result: "+resultstr);
					    	    int nrpointsgot = Integer.parseInt(resultstr.toString());
					    	    
					    	    if(nrpointsgot != 0)
					    	    {
					    	    	openDisagreeMsg(nrpointsgot);
					    	    }							    	    
							    
					        } catch (ClientProtocolException cpe) {
					        } catch (IOException ioe) {
					        }
							
							}catch(Exception e)
				    		{}
		    		}
			        
			    	try
			    	{	
			    		HttpClient httpClient = new DefaultHttpClient();
			    	    System.out.println("=====Read game info====");
				        String url = "http://cropcapture.example/crop/crop_user_getxp.php"+"?userid="+m_UserId;
				        HttpPost httpPost = new HttpPost(url);
			    		        		
					    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
				        // UrlEncodedFormEntity is an entity composed of a list of url-encoded pairs.
					 
				        httpPost.setEntity(urlEncodedFormEntity);		 
				        try{
				            HttpResponse httpResponse = httpClient.execute(httpPost);
				            InputStream inputStream = httpResponse.getEntity().getContent();		 
				            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);		 
				            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);		 
				            StringBuilder stringBuilder = new StringBuilder();		 
				            String bufferedStrChunk = null;		 
				            while( (bufferedStrChunk = bufferedReader.readLine()) != null){
				                stringBuilder.append(bufferedStrChunk);
				            }
				            
				            m_XP = Integer.parseInt(stringBuilder.toString());
				    	    System.out.println("XP: "+m_XP);				            
						    				    	   
						    
				        } catch (ClientProtocolException cpe) {
				        } catch (IOException ioe) {
				        }
						
						}catch(Exception e)
			    		{}
			    	
			    	try
			    	{	
			    		HttpClient httpClient = new DefaultHttpClient();
				        String url = new String("http://cropcapture.example/crop/crop_user_getxp" + m_CurrentCompetition + ".php" + "?userid="+m_UserId);
				        HttpPost httpPost = new HttpPost(url);
			    		        		
					    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
				        // UrlEncodedFormEntity is an entity composed of a list of url-encoded pairs.
					 
				        httpPost.setEntity(urlEncodedFormEntity);		 
				        try
				        {
				            HttpResponse httpResponse = httpClient.execute(httpPost);
				            InputStream inputStream = httpResponse.getEntity().getContent();		 
				            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);		 
				            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);		 
				            StringBuilder stringBuilder = new StringBuilder();		 
				            String bufferedStrChunk = null;		 
				            while( (bufferedStrChunk = bufferedReader.readLine()) != null){
				                stringBuilder.append(bufferedStrChunk);
				            }
				            
				            m_XPComp = Integer.parseInt(stringBuilder.toString());
				    	    System.out.println("m_XPComp: "+m_XPComp);				            
						    				    	   
						    
				        } catch (ClientProtocolException cpe) {
				        } catch (IOException ioe) {
				        } 
						
						}catch(Exception e)
			    		{}	
			    	
			    	System.out.println("======Game info read============");    	
	    	    	System.out.println("m_XP: "+m_XP);
	    	    	System.out.println("m_XPComp: "+m_XPComp);
	    	    	System.out.println("m_CurrentCompetition: "+m_CurrentCompetition);
	    	    	
	    	    	System.out.println("m_NrCorrectTiles: "+m_NrCorrectTiles);
	    	    	System.out.println("m_NrWrongTiles: "+m_NrWrongTiles);
	    	    	System.out.println("m_NrMaybeTiles: "+m_NrMaybeTiles);	
	    	    	
	    	    	
			    	updateScoreText();		    	
			    		    	
					createLandcoverImage();
			    	createRatingThread();    		    		    	
			    	return null;
			    }
			    
			    @Override
			    protected void onPostExecute(String result) {
			        super.onPostExecute(result);
			    }
			}
			
			SendPostReqAsyncTaskReadGameInfo sendPostReqAsyncTask = new SendPostReqAsyncTaskReadGameInfo(this);
			sendPostReqAsyncTask.execute(m_Name, m_Pass);
		}catch(Exception e)
		{}
		
    		
    }
    
    public void readStatistics()
    {    	
	    Runnable myRunnable = new RunnableLoadStatistics(this, m_UserId);
	    Thread myThread = new Thread(myRunnable);
	    myThread.start();			    	
    }
    
    
	public int m_NrCorrectTiles = 0;
	public int m_NrWrongTiles = 0;
	public int m_NrMaybeTiles = 0;

    public int m_RankPage = 0;	    
    public class RunnableCreatTopRatedImage implements Runnable
	{		
    	MainActivity act;
    	public RunnableCreatTopRatedImage(MainActivity _act)
    	{
    			act = _act;
    	}
    	
		public void run()
		{		
			m_TopRatedBitmap = null;
			m_TopRatedBitmap2 = null;
			m_TopRatedBitmap3 = null;
			m_TopRatedBitmap4 = null;
			
			System.out.println("createWhatIsImage");
			
			for(int i=0;i<4;i++)
			{
				try
		    	{
	
		    		int rank = act.m_RankPage*4+i;
		    		
		    		String url = "http://cropcapture.example/crop/crop_tiles_gallery.php?rank="+rank;
		    		InputStream input = OpenHttpConnection(url);
		    		
		    		// the answer has the form "<image id>&<likes>"
		    		String theString = convertStreamToString(input);				       
		    		String[] result = theString.split("&");			
				    if(result.length == 2)
		    	    {											    	
				    	if(m_TopRatedBitmap == null)
				    	{
				    		
				    		m_TopLikes1 = result[1];
				    		
				    		String urlImg = "http://cropcapture.example/crop/img_"+result[0]+".jpg";
				    		m_TopRatedBitmap = getImageBitmap(urlImg);		
				    	}
				    	else if(m_TopRatedBitmap2 == null)
				    	{
				    		m_TopLikes2 = result[1];
				    		String urlImg = "http://cropcapture.example/crop/img_"+result[0]+".jpg";
				    		m_TopRatedBitmap2 = getImageBitmap(urlImg);		
				    	}
				    	else if(m_TopRatedBitmap3 == null)
				    	{
				    		m_TopLikes3 = result[1];
				    		String urlImg = "http://cropcapture.example/crop/img_"+result[0]+".jpg";
				    		m_TopRatedBitmap3 = getImageBitmap(urlImg);		
				    	}
				    	else if(m_TopRatedBitmap4 == null)
				    	{
				    		m_TopLikes4 = result[1];
				    		String urlImg = "http://cropcapture.example/crop/img_"+result[0]+".jpg";
				    		m_TopRatedBitmap4 = getImageBitmap(urlImg);						    		
				    	}
					    
		    	    		System.out.println(theString);										    	   
				    	
		    	    }
				} catch (NumberFormatException e)	
				{
					System.out.println("createTopRatedImage ERROR");				
					break;
				} catch (IOException e) {
					System.out.println("createTopRatedImage IO ERROR");				
					break;
				}
			}
			System.out.println("createTopRatedImage result done");	
			
			
			
		}	
    }
    
    public int m_XP = 0;
    public int m_XPComp = 0;
    public String m_TopLikes1 = "";
    public String m_TopLikes2 = "";
    public String m_TopLikes3 = "";
    public String m_TopLikes4 = "";
    
	public boolean m_bFromAboutToGame2 = false;
	
}
