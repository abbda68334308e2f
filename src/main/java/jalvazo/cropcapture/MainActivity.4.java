package jalvazo.cropcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity {
	public int m_CanvasWidth;
	public int m_CanvasHeight;

	int m_TextInited = 0;
	
	EditText myEditTet = null;
	EditText	myEditTet2 = null;
	EditText	myEditTet2Reg = null;
	LinearLayout	layout = null;
	LinearLayout	layout2 = null;
	
	Login testSurface = null;
	
	EditText m_TextFeedback = null;
	EditText m_TextChat = null;
	EditText m_TextChat2 = null;
		
	public void sendAnswer( int questiontype, int question1, int question2, int question3, int question4, int answer, int correct, int question0)
 	{
		try
		{
	        class SendPostReqAsyncTaskSendAnswer extends AsyncTask<String, Void, String> 
	        {
	            @Override
	            protected String doInBackground(String... params)
	            {
					try
					{
						HttpClient httpClient = new DefaultHttpClient();
						
						// The answer values are passed in the URL query
						String url = "http://crop.example/crop/" + "crop_answer.php?" + params[0];
						HttpPost httpPost = new HttpPost(url);
						
						System.out.println("Load tournament url: " + url);
	
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	
						try
						{
							// UrlEncodedFormEntity is an entity composed of a url-encoded form data.This will be used for HttpPost object
							UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

							// Setting the urlEncodedFormEntity to the entity of the HttpPost.
							httpPost.setEntity(urlEncodedFormEntity);
	
							try
							{
								// Create a new HttpResponse and passing the HttpPost request to execute
								HttpResponse httpResponse = httpClient.execute(httpPost);
	
								InputStream inputStream = httpResponse.getEntity().getContent();
	
								InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	
								BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	
								StringBuilder stringBuilder = new StringBuilder();
	
								String bufferedStrChunk = null;
	
								while ((bufferedStrChunk = bufferedReader.readLine()) != null)
								{
									stringBuilder.append(bufferedStrChunk);
								}
								
								return null;
							}
							catch (ClientProtocolException cpe) {} 
							catch (IOException ioe) {}
						}
						catch (UnsupportedEncodingException uee) {}
					}
					catch (Exception e) {}				
						
	                return null;
	            }
	
	            @Override
	            protected void onPostExecute(String result)
	            {
	                super.onPostExecute(result);
	            }
	        }
	       
	        // Create new SendPostReqAsyncTask class object
	        SendPostReqAsyncTaskSendAnswer sendPostReqAsyncTaskSendAnswer = new SendPostReqAsyncTaskSendAnswer();
	
	        String sendURL = "userid=" + m_UserId + "&questiontype=" + questiontype  + "d" +
	        		"&question1=" + question1 + "&question2=" + question2 + "&question3=" + question3 + "&question4=" + question4 +
	        		"&answer=" + answer + "&correct=" + correct +
	        		"&question0=" + question0;
	        
	        sendPostReqAsyncTaskSendAnswer.execute(new String[] {sendURL});
		}
 		catch (Exception e) {}
 	}
	
	
	public void sendEditText()
	{
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> 
        {
            @Override
            protected String doInBackground(String... params)
            {
				HttpClient httpClient = new DefaultHttpClient();
				
				//In a POST request, we don't pass the values in the URL.
				//Therefore we use only the web page URL as the parameter of the HttpPost argument
				HttpPost httpPost = new HttpPost("http://crop.example/crop/" + "crop_feedback.php");
				
				String message = "fromandroid userid: " + 0 + " msg: "+m_TextFeedback.getText().toString();
				
				System.out.println("Try sending message: "+message);
				
				//Because we are not passing values over the URL, we should have a mechanism to pass the values that can be
				//uniquely separate by the other end.
				//To achieve that we use BasicNameValuePair             
				//Things we need to pass with the POST request
				BasicNameValuePair messageBasicNameValuePair = new BasicNameValuePair("text", message);                    
				
				//We add the content that we want to pass with the POST request to as name-value pairs
				//Now we put those sending details to an ArrayList with type safe of NameValuePair
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);           
				nameValuePairs.add(messageBasicNameValuePair);
				
				try
				{
					//UrlEncodedFormEntity is an entity composed of a url-encoded form data.This will be used for HttpPost object
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
					
					//Setting the urlEncodedFormEntity to the entity of the HttpPost.
					//That means we are passing the POST request with all those values
					httpPost.setEntity(urlEncodedFormEntity);
					
					try
					{
						//Create a new HttpResponse and passing the HttpPost request to execute
						HttpResponse httpResponse = httpClient.execute(httpPost);                               
						
						InputStream inputStream = httpResponse.getEntity().getContent();
						
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
						
						StringBuilder stringBuilder = new StringBuilder();
						
						String bufferedStrChunk = null;
						
						while((bufferedStrChunk = bufferedReader.readLine()) != null)
						{  
							stringBuilder.append(bufferedStrChunk);
						}
						
						System.out.println("Feedback sent :" + stringBuilder.toString());
						
						return stringBuilder.toString();
						
					}
					catch (ClientProtocolException cpe) {System.out.println("First Exception caz of HttpResponese :" + cpe); cpe.printStackTrace();}
					catch (IOException ioe)
					{System.out.println("Second Exception caz of HttpResponse :" + ioe); ioe.printStackTrace();}
				}
				catch (UnsupportedEncodingException uee) {System.out.println("An Exception given because of UrlEncodedFormEntity argument :" + uee); uee.printStackTrace();}
				
                return null;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
            }
        }
       
        //Create new SendPostReqAsyncTask class object
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
            
        sendPostReqAsyncTask.execute(new String[] {}); 
	}
	
	public void sendChatText()
	{
		String sendtext = m_TextChat.getText().toString();
		
		m_TextChat.setText("");
		
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> 
        {
            @Override
            protected String doInBackground(String... params)
            {
                String paramUsername = params[0];
                String paramText = params[1];
                
				HttpClient httpClient = new DefaultHttpClient();
				
				// The user name goes into the URL query, so it is URL-encoded
				String encodedUsername = paramUsername;
				try
				{
					if (paramUsername != null)
						encodedUsername = URLEncoder.encode(paramUsername, "UTF-8");
				}
				catch (UnsupportedEncodingException uee) {}
				
				HttpPost httpPost = new HttpPost("http://crop.example/crop/" + 
						"crop_chat2.php?username=" + encodedUsername);
				
				System.out.println("SendChatText: http://crop.example/crop/" + 
						"crop_chat2.php?username=" + encodedUsername);
				
				String message = paramText;
				
				System.out.println("Try sending message: "+message);
				
				//The message text is passed as a BasicNameValuePair in the POST body
				BasicNameValuePair messageBasicNameValuePair = new BasicNameValuePair("text", message);                    
				
				//We add the content that we want to pass with the POST request to as name-value pairs
				//Now we put those sending details to an ArrayList with type safe of NameValuePair
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);           
				nameValuePairs.add(messageBasicNameValuePair);
				
				try
				{
					//UrlEncodedFormEntity is an entity composed of a url-encoded form data.This will be used for HttpPost object
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
					
					//Setting the urlEncodedFormEntity to the entity of the HttpPost.
					//That means we are passing the POST request with all those values
					httpPost.setEntity(urlEncodedFormEntity);
					
					try
					{
						//Create a new HttpResponse and passing the HttpPost request to execute
						HttpResponse httpResponse = httpClient.execute(httpPost);                               
						
						InputStream inputStream = httpResponse.getEntity().getContent();
						
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
						
						StringBuilder stringBuilder = new StringBuilder();
						
						String bufferedStrChunk = null;
						
						while((bufferedStrChunk = bufferedReader.readLine()) != null)
						{  
							stringBuilder.append(bufferedStrChunk);
						}
						
						System.out.println("Feedback sent :" + stringBuilder.toString());
						
						loadChat();
						
						return stringBuilder.toString();
						
					}
					catch (ClientProtocolException cpe) {System.out.println("First Exception caz of HttpResponese :" + cpe); cpe.printStackTrace();}
					catch (IOException ioe)
					{System.out.println("Second Exception caz of HttpResponse :" + ioe); ioe.printStackTrace();}
				}
				catch (UnsupportedEncodingException uee) {System.out.println("An Exception given because of UrlEncodedFormEntity argument :" + uee); uee.printStackTrace();}
				
                return null;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
            }
        }
       
        //Create new SendPostReqAsyncTask class object
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
            
        sendPostReqAsyncTask.execute(new String[] {m_Name, sendtext});        
	}
	
	public void createEditText()
	{
		LinearLayout layout = new LinearLayout(this);
		
		m_TextFeedback = new EditText(this);	

		m_TextFeedback.setHeight((int)(m_CanvasHeight * 0.6f));
		m_TextFeedback.setWidth((int)(m_CanvasWidth * 0.8f));

       	m_TextFeedback.setHint("Please write your feedback here.");

       	m_TextFeedback.setOnEditorActionListener(new TextView.OnEditorActionListener() 
       	{
       	      @Override
       	      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
       	      {
       	        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
       	        {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(m_TextFeedback.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    
       	        	return true;
       	        }
       	        
       	        return false;
       	      }
       	    });				
		
       	m_TextFeedback.setVisibility(View.INVISIBLE);
       	
		layout.addView(m_TextFeedback);
	
		layout.setPadding((int)(m_CanvasWidth * 0.1f), (int)(m_CanvasHeight * 0.217f), (int)(m_CanvasWidth * 0.0f), (int)(m_CanvasHeight * 0.0f));
			
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
	}

	public void showTextFeedback()
	{
		m_TextFeedback.setVisibility(View.VISIBLE);
	}
	
	public void hideTextFeedback()
	{
		m_TextFeedback.setVisibility(View.INVISIBLE);
	}

	public void createChatText()
	{
		// New EditText
		LinearLayout layout = new LinearLayout(this);
		
		m_TextChat = new EditText(this);	

		m_TextChat.setHeight((int)(m_CanvasHeight * 0.08f));
		m_TextChat.setWidth((int)(m_CanvasWidth * 0.9f));

       	m_TextChat.setHint("Please write your message here.");

       	m_TextChat.setOnEditorActionListener(new TextView.OnEditorActionListener() 
       	{
       	      @Override
       	      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
       	      {
       	        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
       	        {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(m_TextChat.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    
       	        	return true;
       	        }
       	        
       	        return false;
       	      }
       	    });				
		
       	m_TextChat.setVisibility(View.INVISIBLE);
       	
		layout.addView(m_TextChat);
	
		layout.setPadding((int)(m_CanvasWidth * 0.05f), (int)(m_CanvasHeight * 0.117f), (int)(m_CanvasWidth * 0.0f), (int)(m_CanvasHeight * 0.0f));
			
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		

		// New EditText
		LinearLayout layout1 = new LinearLayout(this);
		
		m_TextChat2 = new EditText(this);	

		m_TextChat2.setHeight((int)(m_CanvasHeight * 0.6f));
		m_TextChat2.setWidth((int)(m_CanvasWidth * 0.9f));

       	m_TextChat2.setText("");
       	
       	m_TextChat2.setKeyListener(null);

       	m_TextChat2.setSelection(m_TextChat2.getText().length());
       	
		m_TextChat2.setVisibility(View.INVISIBLE);

		layout1.addView(m_TextChat2);
	
		layout1.setPadding((int)(m_CanvasWidth * 0.05f), (int)(m_CanvasHeight * 0.267f), (int)(m_CanvasWidth * 0.0f), (int)(m_CanvasHeight * 0.0f));
			
		addContentView(layout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
	}
	
	public void showChatText()
	{
		if(m_TextChat == null || m_TextChat2 == null)
			return;
		
		m_TextChat.setVisibility(View.VISIBLE);
		m_TextChat2.setVisibility(View.VISIBLE);
	}

	public void hideChatText()
	{
		if(m_TextChat == null || m_TextChat2 == null)
			return;

		m_TextChat.setVisibility(View.INVISIBLE);
		m_TextChat2.setVisibility(View.INVISIBLE);
	}
	
	public void updatePosition(float w, float h)
	{		
		if( m_TextInited == 0 )
		{
			m_TextInited = 1;
		
			layout = new LinearLayout(this);
			
			myEditTet = new EditText(this);	

			myEditTet.setHeight((int)(h * 0.02f));
			myEditTet.setWidth((int)(w * 0.4f));
			
			myEditTet.setSingleLine();

			InputFilter filterForSpecialChars = new InputFilter() 
			{
			    public CharSequence filter(CharSequence source, int start, int end,
			            Spanned dest, int dstart, int dend) 
			    {
			        for (int i = start; i < end; ++i) 
			        {
			            if (source.charAt(i) == '&') 
			            {
			                return "";
			            }
			        }
			        return null;
			    }
			};
			
			InputFilter f = new InputFilter.LengthFilter(20);

			myEditTet.setFilters(new InputFilter[] { filterForSpecialChars, f });

			// This replaces the filters set above, so only '&' is filtered here
			myEditTet.setFilters(new InputFilter[] { new InputFilter()
			{
			    public CharSequence filter(CharSequence source, int start, int end,
			        Spanned dest, int dstart, int dend) 
			    {
			        for (int i = start; i < end; i++) 
			        {
			            if (source.charAt(i) == '&') 
			            {
			                return "";
			            }
			        }
			        return null;
			    }
			} });

			layout.addView(myEditTet);
			
			layout.setPadding((int)(w * 0.5f), (int)(h * 0.217f), (int)(w * 0.0f), (int)(h * 0.0f));
						 
			addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
			
			layout2 = new LinearLayout(this);
			
			myEditTet2 = new EditText(this);	

			myEditTet2.setHeight((int)(h * 0.02f));
			myEditTet2.setWidth((int)(w * 0.4f));

			myEditTet2.setSingleLine();
		  
			myEditTet2.setFilters(new InputFilter[] { filterForSpecialChars });

			myEditTet2.setFilters(new InputFilter[] { filterForSpecialChars, f });

			myEditTet2.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			
			layout2.addView(myEditTet2);
			
			layout2.setPadding((int)(w * 0.5f), (int)(h * 0.319f), (int)(w * 0.0f), (int)(h * 0.0f));
						 
			addContentView(layout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
		}
	}
	
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		
        imm.hideSoftInputFromWindow(myEditTet2Reg.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void hideKeyboardLogin()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		
        imm.hideSoftInputFromWindow(myEditTet.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void showMsgBox(final String title, final String msg) 
	{
        Runnable myRunnable = new RunnableShowMsg(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
	}	
	
	public void showMsgBoxRegister(final String title, final String msg) 
	{
        Runnable myRunnable = new RunnableShowMsgRegister(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
	}
	
	public void showMsgBoxLogin(final String title, final String msg) 
	{
 		Runnable myRunnable = new RunnableShowMsgLogin(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
 	}
	
	private boolean m_bRegisterClicked = false;
	
	public void loginUser() 
	{
		m_Name = myEditTet.getText().toString();

		m_Pass = myEditTet2.getText().toString();

		removeEditTexts();
		
		if( m_Name.equals("") )
		{
  		 	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);  		 	
 		 	// set title
       	 	alertDialogBuilder.setTitle("Ooops");

       	 	//set dialog message
       	 	alertDialogBuilder.setMessage("Login failed. Please insert your user name.")
       	 	.setCancelable(false)
       	 	.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
       	 	{
       	 		public void onClick(DialogInterface dialog,int id) 
       	 		{
       	 			m_bRegisterClicked = false;
           	 		testSurface.m_bLoginClicked = false;

           	 		addEditTexts();
           	 		
       	 			dialog.cancel();
       	 		}
       	 	  });
       	
       	 	// create alert dialog
       	 	AlertDialog alertDialog = alertDialogBuilder.create();
       	
       	 	// show it
       	 	alertDialog.show();
		}
		else if( m_Pass.equals("") )
		{
  		 	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);  		 	
 		 	// set title
       	 	alertDialogBuilder.setTitle("Ooops");

       	 	//set dialog message
       	 	alertDialogBuilder.setMessage("Login failed. Please insert your password.")
       	 	.setCancelable(false)
       	 	.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
       	 	{
       	 		public void onClick(DialogInterface dialog,int id) 
       	 		{
       	 			m_bRegisterClicked = false;
           	 		testSurface.m_bLoginClicked = false;

           	 		addEditTexts();
       	 			
       	 			dialog.cancel();
       	 		}
       	 	  });
       	
       	 	// create alert dialog
       	 	AlertDialog alertDialog = alertDialogBuilder.create();
       	
       	 	// show it
       	 	alertDialog.show();
		}
		else
		{
			login(false, false);			
		}	 	
	}
	
	public String m_Name = "";
	public String m_Pass = "";
	public int m_UserId = -1;
}
