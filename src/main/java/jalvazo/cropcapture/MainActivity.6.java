package jalvazo.cropcapture;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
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

public class MainActivity extends Activity {

    int m_CurrentCompetition = 1;
	public TextView m_TextScore=null;
	private boolean m_bTimeShown = false;
	private boolean m_bTimeClosed= true;
	
	public int m_UploadNrRatingsDone    = 0;
	public int m_UploadNrRatingsDoneCorrect        = 0;
	public int m_UploadNrRatingsDoneWrong  = 0;
	public ArrayList<String> m_UploadTypes = new ArrayList<String>();
	public ArrayList<String> m_UploadIDs   = new ArrayList<String>();
	public ArrayList<String> m_UploadTimes = new ArrayList<String>();

	public String m_Name = "";
	public String m_Pass = "";
	public int m_UserId=-1;
	public int m_XP=0;
	public int m_XPComp = 0;
	public boolean m_bCreateLandCover = false;
	public boolean m_bSuccessfulUpload = false; // have enough correct ratings

	public boolean m_bGod = false;

	public int m_NrCorrectTiles=0;
	public int m_NrWrongTiles  =0;
	public int m_NrMaybeTiles  =0;
	
	public int m_CanvasWidth  = 0;

	
	String m_StrTextChat;	
	String m_DateNextComp = "";
	
	
	public class RunnableUpdateChat implements Runnable{
		Activity act;
		public  RunnableUpdateChat(Activity _act){
			act = _act;
		}
		public void run(){
			act.runOnUiThread(new Runnable() {
				public void run() {
					if(m_StrTextChat != null)
					if(m_TextChat2  != null){
						m_TextChat2.setText(m_StrTextChat);
						m_TextChat2.postInvalidate();
						m_TextChat2.setSelection(m_TextChat2.getText().length()); // move cursor to end of text
					}
				}
			});
		}
	}
	
	public class RunnableUpdateScoreText implements Runnable{
		Activity act;
		public  RunnableUpdateScoreText(Activity _act){
			act = _act;
		}
		public void run(){
			act.runOnUiThread(new Runnable() {
				public void run() {
					if(m_TextScore != null){
						int curcomp = m_CurrentCompetition+1;
						if(curcomp < 5)
							m_TextScore.setText("Scores loading...");
						else
							m_TextScore.setText("Score Week "+curcomp+": "+m_XPComp);
					}
				
				}
			});
		}
	}	
	
	
	public void createGameFromGallery(  ) {
		System.out.println("createGame");
		Runnable myRunnable = new RunnableCreateGameFromGallery (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	public void createGameFromInvite(  ) {
		System.out.println("createGame");
		Runnable myRunnable = new RunnableCreateGameFromInvite (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}	
    public void makeRating(String tileid){
    	try{
    		class SendPostReqAsyncTaskMakeRating extends AsyncTask<String, Void, String> {
    		   public SendPostReqAsyncTaskMakeRating( Activity _act){
    		   }
    		   @Override
    		   protected String doInBackground(String... params) {
    			   
    				try {
    					HttpClient httpClient = new DefaultHttpClient();
    					
    					String url = "http://server.example/crop/crop_tile_like.php?tileid="+params[1]+"&userid="+params[0];
    					System.out.println("make rating"+url);
    					
    					HttpPost httpPost = new HttpPost(url);
    					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

					    httpPost.setEntity(urlEncodedFormEntity);
					    try {
					        HttpResponse httpResponse = httpClient.execute(httpPost);
					    } catch (ClientProtocolException cpe) {
					    } catch (IOException ioe) {
					    }
					} catch (Exception ex) {
					    //TODO: Handle the exception properly!
					}

    				return null;
    		   }
    		   @Override
    		   protected void onPostExecute(String result) {
    		        super.onPostExecute(result);
    		   }
    		}

    		SendPostReqAsyncTaskMakeRating sendPostReqAsyncTask = new SendPostReqAsyncTaskMakeRating(this);
    		sendPostReqAsyncTask.execute(new String[]{m_UserId+"", tileid});
    		
    	}
    	catch(Exception ex){
    	}
    	
    }
    		    

    
	
	public void createLandcoverImage() {
		if(!m_bCreateLandCover){
			m_bCreateLandCover = true;
			Runnable myRunnable = new RunnableCreateLandcoverImage (this);
			Thread myThread = new Thread(myRunnable);  
			myThread.start();
			
			myRunnable = new RunnableCreateLandcoverImage (this);
			myThread = new Thread(myRunnable);  
			myThread.start();
			
			myRunnable = new RunnableCreateLandcoverImage (this);
			myThread = new Thread(myRunnable);  
			myThread.start();
			
			myRunnable = new RunnableCreateLandcoverImage (this);
			myThread = new Thread(myRunnable);  
			myThread.start();
			
		}
		
	}
	
	public void createTimeLeftShow() {
		m_bTimeClosed=false;
		
		
		Runnable myRunnable = new RunnableCreateTimeLeft(this);  
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	public void friendsGavePoints( ) {
		
		Runnable myRunnable = new RunnableFriendsGavePoints(this);  
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	public void createTimeLeft( ) {
	
		try{
			if(m_bTimeShown==false && m_bTimeClosed)
			{
				m_bTimeShown = true;
	    		class SendPostReqAsyncTaskCreateTimeLeft extends AsyncTask<String, Void, String> {
	    			
	    		   Activity act = null;
	    		   
	    		   public SendPostReqAsyncTaskCreateTimeLeft( Activity _act){
	    			   act = _act;
	    		   }
	    		   @Override
	    		   protected String doInBackground(String... params) {
	    			   System.out.println("======CREATETIMELEFT=======");
	    			   

	    				try{
	    					//---------------- get current competition ---------------
	    					{
	    						HttpClient httpClient = new DefaultHttpClient(); // Default HttpClient
	    					    String url = "http://server.example/crop/competitionf.txt";
	    					    
	    					    HttpPost httpPost = new HttpPost(url);
	    						
	    					    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    					    
	    					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

	    					    httpPost.setEntity(urlEncodedFormEntity);
	    					    
	    				        HttpResponse httpResponse = httpClient.execute(httpPost);
	    				        
	    				        InputStream inputStream = httpResponse.getEntity().getContent();
	    				        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

	    				        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

	    				        StringBuilder stringBuilder = new StringBuilder();

	    				        String bufferedStrChunk = null;

	    				        while((bufferedStrChunk = bufferedReader.readLine()) != null){
	    				            stringBuilder.append(bufferedStrChunk);
	    				        }
	    				        m_CurrentCompetition = Integer.parseInt(stringBuilder.toString());
	    		    			System.out.println("m_XP: "+m_XP);
	    					}
	    				}
	    				catch(Exception ex){}
	    				//---------------- get date competition ---------------
	    				m_DateNextComp = "";
	    				try{
		    				{
	    				        HttpClient httpClient = new DefaultHttpClient(); // Default HttpClient
	    					    String url = "http://server.example/crop/datenextcompetition.txt";
	    					    
	    					    HttpPost httpPost = new HttpPost(url);
	    						
	    					    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    					    
	    					    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

	    					    httpPost.setEntity(urlEncodedFormEntity);
	    					    
	    				        HttpResponse httpResponse = httpClient.execute(httpPost);
	    				        
	    				        InputStream inputStream = httpResponse.getEntity().getContent();
	    				        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

	    				        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

	    				        StringBuilder stringBuilder = new StringBuilder();

	    				        String bufferedStrChunk = null;

	    				        while((bufferedStrChunk = bufferedReader.readLine()) != null){
	    				            stringBuilder.append(bufferedStrChunk);
	    				        }
	    				        m_DateNextComp = stringBuilder.toString();
	    					}
	    				}
	    				catch(Exception ex){}
	    				
	    				createTimeLeftShow();
	    				
						readGameInfo();
	    				return null;
	    		   }
	    		   @Override
	    		   protected void onPostExecute(String result) {
	    		        super.onPostExecute(result);
	    		   }
	    		}

	    		SendPostReqAsyncTaskCreateTimeLeft sendPostReqAsyncTask = new SendPostReqAsyncTaskCreateTimeLeft(this);
	    		sendPostReqAsyncTask.execute(new String[]{m_Name,m_Pass});
	    		
			}
    		
    		
    	}
    	catch(Exception ex){
    	}
	}
	
 

	
	public void updateTileInfo(){
		try{
			HttpClient httpClient = new DefaultHttpClient(); // Default HttpClient
		    String url = "http://server.example/crop/crop_user_settileinfo.php?userid="+m_UserId+"&correct="+m_NrCorrectTiles+"&wrong="+m_NrWrongTiles+"&maybe="+m_NrMaybeTiles;
		    System.out.println("update tile info"+url);
		    
		    HttpPost httpPost = new HttpPost(url);
			
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		    
		    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

		    httpPost.setEntity(urlEncodedFormEntity);
		    try {
		        HttpResponse httpResponse = httpClient.execute(httpPost);
		    } catch (ClientProtocolException cpe) {
		    } catch (IOException ioe) {
		    }
		} catch (Exception ex) {
		    //TODO: Handle the exception properly!
		}
	}
	
	
	public void uploadRatings(final ArrayList<String> types, final ArrayList<String> ids, final ArrayList<String> times){
		try{
			
			for(int i=0; i< types.size() && i< ids.size() && i< times.size();i++){
				String type = types.get(i);
				String id   =  ids.get(i);
				String time = times.get(i);
				
	    		class SendPostReqAsyncTaskUploadRatings extends AsyncTask<String, Void, String> {
	    		   MainActivity act = null;
	    		   public SendPostReqAsyncTaskUploadRatings( MainActivity _act){
	    		   act = _act;
	    		   }
	    		   @Override
	    		   protected String doInBackground(String... params) {
	    					try {
	    					HttpClient httpClient = new DefaultHttpClient(); // Default HttpClient
	    					String url = "http://server.example/crop/crop_makerating_platform_v2.php?userid="+m_UserId+
	    							"&id="+params[0]+"&type="+params[1]+
	    							"&platform="+this.act.m_CanvasWidth+
	    							"&timeneeded="+params[2];		
	    					
	    					System.out.println("upload rating p"+url);
	    					
	    					
	    					HttpPost httpPost = new HttpPost(url);
	    					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
	    					httpPost.setEntity(urlEncodedFormEntity);
	    					try {
	    				        HttpResponse httpResponse = httpClient.execute(httpPost);
	    					} catch (ClientProtocolException cpe) {
	    					} catch (IOException ioe) {
	    					}
	    					} catch (Exception ex) {
	    				    //TODO: Handle the exception properly!
	    					}

	    				return null;
	    		   }
	    		   @Override
	    		   protected void onPostExecute(String result) {
	    		        super.onPostExecute(result);
	    		   }
	    		}
	
	    		SendPostReqAsyncTaskUploadRatings sendPostReqAsyncTask = new SendPostReqAsyncTaskUploadRatings(this);
	    		sendPostReqAsyncTask.execute(new String[]{id, type,time});
	    		
    		}
		} catch (Exception ex) {
		    //TODO: Handle the exception properly!
		}
	}
	

	
    public void updateScoreText(){
		Runnable myRunnable = new RunnableUpdateScoreText (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();		
	}
    

   int m_XPChange = 0;
	
	
	
	public void incXP(){
		if(m_bGod) return;
		m_XP+=1;
		m_XPComp+=1;
		m_XPChange+=1;
		
		if(m_TextScore != null){
			int curcomp = m_CurrentCompetition+1;
			if(curcomp < 5)
				m_TextScore.setText("Scores loading...");
			else
				m_TextScore.setText("Score Week "+curcomp+": "+m_XPComp);
		}
	}
	
	public void incXPBig(){
		if(m_bGod) return;
		m_XP+=20;
		m_XPComp+=20;
		m_XPChange+=20;
		
		if(m_TextScore != null){
			int curcomp = m_CurrentCompetition+1;
			if(curcomp < 5)
				m_TextScore.setText("Scores loading...");
			else
				m_TextScore.setText("Score Week "+curcomp+": "+m_XPComp);
		}
	}
	
	public void decXP(){
		if(m_bGod) return;
		m_XP-=1;
		m_XPComp-=1;
		m_XPChange-=1;
		
		if(m_TextScore != null){
			int curcomp = m_CurrentCompetition+1;
			if(curcomp < 5)
				m_TextScore.setText("Scores loading...");
			else
				m_TextScore.setText("Score Week "+curcomp+": "+m_XPComp);
		}
	}
	
	
	public void decXPBig(){
		if(m_bGod) return;
		m_XP-=15;
		m_XPComp-=15;
		m_XPChange-=15;
		
		if(m_TextScore != null){
			int curcomp = m_CurrentCompetition+1;
			if(curcomp < 5)
				m_TextScore.setText("Scores loading...");
			else
				m_TextScore.setText("Score Week "+curcomp+": "+m_XPComp);
		}
	}
	
    private boolean servicesConnected() {   
	        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);  
	        return resultCode==ConnectionResult.SUCCESS;
    }
	
    
    boolean m_bCreateRatingThread = false;
    
    public void createRatingThread(){
		if(!m_bCreateRatingThread){
			m_bCreateRatingThread = true;
			Runnable myRunnable = new RunnableCreateRatingThread (this);
			Thread myThread = new Thread(myRunnable);  
			myThread.start();
		}
		
    }    
    
    // after more than 8 ratings, upload them only if over 70% were correct, then reset the batch
    public void checkUploading(){
    	if(m_UploadNrRatingsDone>8){
    		
    		float total = m_UploadNrRatingsDoneCorrect + m_UploadNrRatingsDoneWrong;
    		float proc = ((float)m_UploadNrRatingsDoneCorrect)/total;
    		if(proc > 0.7f){
    			m_bSuccessfulUpload = true;
    			
    			System.out.println("#######Rating good enough upload! "+proc);
    			System.out.println("m_UploadNrRatingsDoneCorrect: "+m_UploadNrRatingsDoneCorrect+" m_UploadNrRatingsDoneWrong: "+m_UploadNrRatingsDoneWrong);
    			uploadRatings(m_UploadTypes,m_UploadIDs,m_UploadTimes);
    		}else{
    			m_bSuccessfulUpload = false;
    			System.out.println("Rating not good enough -> trash! "+proc);
    		}    		
    		
    		m_UploadNrRatingsDone    = 0;
    		m_UploadNrRatingsDoneCorrect        = 0;
    		m_UploadNrRatingsDoneWrong  = 0;
    		m_UploadTypes = new ArrayList<String>();
    		m_UploadIDs   = new ArrayList<String>();
    		m_UploadTimes = new ArrayList<String>();
    	}
    }
    
    
	public void openDisagreeMsg(int pointsgot){
		Runnable myRunnable = new RunnableDisagreeMsg (this,pointsgot);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
	}
	
    
	  public void updateChatText(){
		  System.out.println("updateChatText: "+m_StrTextChat);
		  Runnable myRunnable = new RunnableUpdateChat (this);
		  Thread myThread = new Thread(myRunnable);  
		  myThread.start();
	  }
	  
	  
	  public void loadChat(){
			Runnable myRunnable = new RunnableLoadChat (this,m_UserId);
			Thread myThread = new Thread(myRunnable);  
			myThread.start();
		}

}
