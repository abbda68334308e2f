package jalvazo.cropcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

public class MainActivity extends Activity {

	public int m_CanvasWidth;
	
	EditText myEditTetReg = null;
	EditText myEditTet2Reg = null;
	EditText myEditTet3Reg = null;
	
	LinearLayout layout = null;
	LinearLayout layout2 = null;
	
	Login testSurface = null;
	
	Register m_Register = null;

	LocationActivity m_LocationActivity = null;
	
	int m_TextInitedRegistered = 0;

	
	public boolean m_bFromAboutToGame = false;
	
	public boolean m_bLoadingConfig =  false;

	public String m_Name = "";
	public String m_Mail = "";
	public String m_Pass = "";
	public String m_LoginName = "";
	public String m_LoginPass = "";
	public int m_UserId = -1;

	
	public class RunnableHideTextOfLogin implements Runnable {
		
        Activity act;		
        
		public RunnableHideTextOfLogin(Activity _act) {
			this.act = _act;
		}
		
		public void run() {
			this.act.runOnUiThread(new Runnable() {
				public void run() {
					MainActivity.this.hideKeyboardLogin();
					MainActivity.this.removeEditTexts();
				}
			});
		}
	}
	
	public class RunnableHideTextOfRegister implements Runnable {
		
        Activity act;		
        
		public RunnableHideTextOfRegister(Activity _act) {
			this.act = _act;
		}
		
		public void run() {
			this.act.runOnUiThread(new Runnable() {
				public void run() {
					MainActivity.this.hideKeyboard();
					MainActivity.this.removeEditTextsReg();
				}
			});
		}
	}

	public class RunnableReadUserLocation implements Runnable {
		
        MainActivity act;		
        
		public RunnableReadUserLocation(MainActivity _act) {
			this.act = _act;
		}
		
		public void run() {
			this.act.runOnUiThread(new Runnable() {
				public void run() {
					if (MainActivity.this.m_LocationActivity == null) {
						
						MainActivity.this.m_LocationActivity = new LocationActivity();
						LocationManager man = (LocationManager) RunnableReadUserLocation.this.act.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
						MainActivity.this.m_LocationActivity.readLocation(
							RunnableReadUserLocation.this.act.getApplicationContext(), 
							man, 
							MainActivity.this.m_UserId, 
							RunnableReadUserLocation.this.act);
					}
				}
			});
		}
	}


	
	//**********************************************************
	//**********************************************************
	//**********************************************************
	// RegisterCode
	//**********************************************************
	//**********************************************************
	//**********************************************************
		
	private boolean m_bRegisterClicked = false;


	public void registerUser() {
		if (m_bRegisterClicked) {
			return;
		}
		
		String name = myEditTetReg.getText().toString();
		String mail = myEditTet2Reg.getText().toString();
		String pass = myEditTet3Reg.getText().toString();

		this.removeEditTextsReg();
		
		m_Name = name;
		m_Mail = mail;
		m_Pass = pass;
		
		System.out.println("registerUser " + name + "," + mail);
		
		if (name.equals("")) {
			
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        
			alertDialogBuilder.setTitle("Ooops");
			alertDialogBuilder.setMessage("You have not specified a name.").setCancelable(false)
			.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					m_bRegisterClicked = false;
					if (m_Register != null) {
						m_Register.m_bLoginClicked = false;
					}

					addEditTextsReg();
					dialog.cancel();	
				}
			  }
			);
			
			AlertDialog alertDialog = alertDialogBuilder.create();
	
			// show it
			alertDialog.show();
			
			return;
		}
		
		
		else if (mail.equals("")) {
			
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        
			alertDialogBuilder.setTitle("Ooops");
			alertDialogBuilder.setMessage("You have not specified an E-Mail.").setCancelable(false)
			.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					
					if (m_Register != null) {
						m_Register.m_bLoginClicked = false;
					}
					
					m_bRegisterClicked = false;
					addEditTextsReg();
					dialog.cancel();	
				}
			  }
			);
			
			AlertDialog alertDialog = alertDialogBuilder.create();
	
			// show it
			alertDialog.show();
			
			return;
		}
		
		
		else if (pass.equals("")) {
			
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        
			alertDialogBuilder.setTitle("Ooops");
			alertDialogBuilder.setMessage("You have not specified a password.").setCancelable(false)
			.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					if (m_Register != null) {
						m_Register.m_bLoginClicked = false;
					}
					
					m_bRegisterClicked = false;
					
					addEditTextsReg();
					dialog.cancel();	
				}
			  }
			);
			
			AlertDialog alertDialog = alertDialogBuilder.create();
	
			// show it
			alertDialog.show();
			
			return;
		}
		
	
	    try {

	    	class SendPostReqAsyncTaskRegister extends AsyncTask<String, Void, String> {

	           Activity act;

	    		public SendPostReqAsyncTaskRegister( Activity _act){
	    			act = _act;	    		
	    		}
	    		

	            @Override
	            protected String doInBackground(String... params) {

	                try {
	                
	                    HttpClient httpClient = new DefaultHttpClient();
	                    
	                    
						String url = "http://cropcapture.example/crop_user_register.php?"
		                        +"name="+params[0]+"&pass="+params[2]+"&mail="+URLEncoder.encode(params[1], "UTF-8");

	                
	                    HttpPost httpPost = new HttpPost(url);
	                    
	                    // the password is left out of the log
	                    System.out.println(("Load tournament url: " + url.replace("&pass=" + params[2], "")));
	                    
	                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

	                    httpPost.setEntity(urlEncodedFormEntity);

	                    try {

	                    	HttpResponse httpResponse = httpClient.execute(httpPost);

	                    	InputStream inputStream = httpResponse.getEntity().getContent();

	                    	InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

	                    	BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

	                    	StringBuilder stringBuilder = new StringBuilder();

	                    	String bufferedStrChunk = null;

	                    	while((bufferedStrChunk = bufferedReader.readLine()) != null){
	                    		stringBuilder.append(bufferedStrChunk);
	                    	}
	                    	
	                    	String resstring = stringBuilder.toString();
	                 
	            			int result = Integer.parseInt(resstring);
	            			
	            			System.out.println(("RESULT: " + result));
	        				
	            			if (result == 0) {
	        		    		// show error
	        					MainActivity.this.showMsgBoxRegister("Ooops", "An error has occured. Please try again.");
	        					return null;
	        				}
	        				else if (result == 1) {
	        		    		
	        		    		// we have a winner
	        		    		MainActivity.this.showMsgBox("Registration successful", "You have successfully registered.");
	        		    		
	        		    		MainActivity.this.login( true, false );
	        		    		
	        		    		m_bRegisterClicked = false;
	        		    		
	        					return null;
	        				}
	        				else if (result == 2) {
	        		    		// show error
	        					MainActivity.this.showMsgBoxRegister("Error occured", "The mail address is already registered. Please choose a different mail address.");
	        					return null;
	        				}
	        				else if (result == 3) {
	        		    		// show error
	        					MainActivity.this.showMsgBoxRegister("Error occured", "The user name is already in use. Please choose a different user name.");    				
	        				}

	                        
	                        return null;

	                    } catch (Exception e) {

	    					MainActivity.this.showMsgBoxRegister("Error occured", "Ooops an error occured. Please try again.");    				

	                    }                       
	                
	                }
	                
	                catch(Exception e){
	                	
	                	MainActivity.this.showMsgBoxRegister("Error occured", "Ooops an error occured. Please try again.");    				

	                	
	                }
					return null;
	                
	            }

	            @Override
	            protected void onPostExecute(String result) {
	                super.onPostExecute(result);
	            }

	        }

	    	
	    	SendPostReqAsyncTaskRegister sendPostReqAsyncTask = new SendPostReqAsyncTaskRegister(this);
	        sendPostReqAsyncTask.execute(new String[] {name,mail,pass});
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

	}
	

	public void login(boolean bFromRegister, boolean bStart) {
	
	    try {

	    	class SendPostReqAsyncTaskLogin extends AsyncTask<String, Void, String> {

	           MainActivity act;
	           boolean m_bFromRegister,m_bStart;
	           
	    		public SendPostReqAsyncTaskLogin( MainActivity _act, boolean bFromRegister, boolean bStart) {
	    			act = _act;
	    			m_bFromRegister = bFromRegister;
	    			m_bStart = bStart;
	    		}
	    		

	            @Override
	            protected String doInBackground(String... params) {

	                try {
	                
	                    HttpClient httpClient = new DefaultHttpClient();
	                    
	                    						
						String url = "http://cropcapture.example/crop_user_login2.php?"
		                        +"name="+params[0]+"&pass="+params[1];

	                
	                    HttpPost httpPost = new HttpPost(url);
	                    
	                    // the password is left out of the log
	                    System.out.println(("Loging in url: " + url.replace("&pass=" + params[1], "")));
	                    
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
                    	
                    	String resstring = stringBuilder.toString();
                    
                    	
                    	System.out.println(("RESULT str: " + resstring));
                    	
                    	// the answer is "<userid>&<name>"
                    	String [] resstrings = resstring.split("&");
                    
            			int result = Integer.parseInt(resstrings[0]);
            			
            			System.out.println(("RESULT login in: " + result));
        				
            			if (result <= 0) {
        		    		// show error
        					MainActivity.this.showMsgBoxLogin("Ooops", "Login failed. Please check your user name and password.");    				
        					return null;
        				}
        		    	else {
        		    		// we have a winner
        		    		
         		    		MainActivity.this.m_LoginName = MainActivity.this.m_Name;
         		    		MainActivity.this.m_LoginPass = MainActivity.this.m_Pass;
         		    		MainActivity.this.m_UserId = result;
         		    		MainActivity.this.m_Name = resstrings[1];
         		    		
         		    		MainActivity.this.m_bRegisterClicked = false;
         		    		MainActivity.this.m_bLoadingConfig = false;
         		    		
        		    		// at this point we already know that we want to start the game
        		    		// so now move to the game screen
         		    		
        		    		if (m_bStart) {
        		    			
        		    			act.createGameStart();
        		    			MainActivity.this.createTimeLeft();
        		    		}
        		    		else {
        		    			if (m_bFromRegister == false) {
            		    			
            						MainActivity.this.saveConfig();

            						System.out.println("Move to game");
        		    				MainActivity.this.hideKeyboardLogin();
            		  				MainActivity.this.createGame();	            		    				
        		    				MainActivity.this.testSurface.moveToGame();
        		    				MainActivity.this.createTimeLeft();
        		    			}
        		    			else {
        		    				
        		    				MainActivity.this.saveConfig();
        		    				
        		    				System.out.println("Move to about from login");
        		    				
        		    				MainActivity.this.m_bFromAboutToGame = true;
        		    				
        		    				MainActivity.this.m_Register.moveToAbout();
        		    				
        		    				
        		    			}
        		    		}
         		    		
        		    		// read the users location
        		    		MainActivity.this.readUserLocation();

        		    		
        					return null;
        				}
	                
	                }
	                
	                catch(Exception e){
                    	
                    	System.out.println(("Error loading no connection"));
                    	
                    	MainActivity.this.showMsgBoxLogin("Ooops", "Login failed! Please check your internet connection.");
                    	
                    	
                    	if (MainActivity.this.m_bLoadingConfig) {
	                    	Runnable myRunnable = new RunnableCreateLogin( act );
							Thread myThread = new Thread(myRunnable);
							myThread.start();
							
							MainActivity.this.m_bLoadingConfig = false;
                    	}
	                }
					return null;
	                
	            }

	            @Override
	            protected void onPostExecute(String result) {
	                super.onPostExecute(result);
	            }

	        }

	    	
	    	SendPostReqAsyncTaskLogin sendPostReqAsyncTask = new SendPostReqAsyncTaskLogin(this, bFromRegister, bStart);
	        sendPostReqAsyncTask.execute(new String[] { m_Name, m_Pass });
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

		
	}


	public void readUserLocation() {
		
		
		this.m_LocationActivity = null;
		
		System.out.println("readUserLocation");
		
		Runnable myRunnable = new RunnableReadUserLocation(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
   	  	
	}

	public void sendLocation(int userid, float lat, float lng, String city) {
		
	    try {

	    	class SendPostReqAsyncTaskSendLoc extends AsyncTask<String, Void, String> {

	           MainActivity act;

	    		public SendPostReqAsyncTaskSendLoc( MainActivity _act) {
	    			act = _act;
	    		}
	    		

	            @Override
	            protected String doInBackground(String... params) {

	                try {
	                
	                    HttpClient httpClient = new DefaultHttpClient();
	                    
	                    String loc = (params[3] != null) ? URLEncoder.encode(params[3], "UTF-8") : params[3];
						String url = "http://cropcapture.example/crop/crop_location.php?"
		                        +"userid="+params[0]+"&lat="+params[1]+"&lng="+params[2]+"&loc="+loc;

						
						System.out.println(("Location sent: " + url));
						
	                    try {

	                    	System.out.println(("make rating" + url));
		                    
		                    HttpPost httpPost = new HttpPost(url);

		                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

		                    httpPost.setEntity(urlEncodedFormEntity);
	                    	httpClient.execute(httpPost);
	                    	
	                    	
	                    } catch (ClientProtocolException e) { 
	                    } catch (IOException e) {
	                    }
	                    
	                }
	                
	                catch(Exception e){
	                	
	                	System.out.println(("Error sending location"));
	                	
	                }
					return null;
	                
	            }

	            @Override
	            protected void onPostExecute(String result) {
	                super.onPostExecute(result);
	            }

	        }

	    	
	    	SendPostReqAsyncTaskSendLoc sendPostReqAsyncTask = new SendPostReqAsyncTaskSendLoc(this);
	    	
	    	String struserid = Integer.toString(userid);
	        String strlat = Float.toString(lat);
	        String strlng = Float.toString(lng);
	        
	        sendPostReqAsyncTask.execute(new String[] {struserid,strlat,strlng,city});
	        
	    }
	    
	    
	    catch (Exception e) {

	    }
		
	}

	
	public void removeEditTextsReg() {
		myEditTetReg.setVisibility(View.INVISIBLE);
		myEditTet2Reg.setVisibility(View.INVISIBLE);
		myEditTet3Reg.setVisibility(View.INVISIBLE);
	}

	public void addEditTextsReg() {
		
		m_TextInitedRegistered = 0;
		
		if (myEditTetReg!=null) {
			
			myEditTetReg.setVisibility(View.VISIBLE);
			myEditTet2Reg.setVisibility(View.VISIBLE);
			myEditTet3Reg.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	
	public void setTextPositionReg(int width, float alpha) {
		
		if (myEditTetReg!=null) {
			if (alpha<0.5f) {
				myEditTetReg.setVisibility(View.INVISIBLE);
				myEditTet2Reg.setVisibility(View.INVISIBLE);
				myEditTet3Reg.setVisibility(View.INVISIBLE);
			}
			else {
				myEditTetReg.setVisibility(View.VISIBLE);
				myEditTet2Reg.setVisibility(View.VISIBLE);
				myEditTet3Reg.setVisibility(View.VISIBLE);				
			}			
		}
		
	}
	
	
	public void updatePositionRegister(float width, float height) {
		
		m_TextInitedRegistered  = 1;
		
		layout = new LinearLayout(this);
		
		
		myEditTetReg = new EditText(this);
		
		myEditTetReg.setHeight((int) (0.02f * height));
		myEditTetReg.setWidth((int) (0.8f * 0.5f * width));
		
		myEditTetReg.setSingleLine();
		
		
		// only letters and digits are accepted
		InputFilter filter = new InputFilter() { 
	        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { 
	        	for (int i = start; i < end; i++) {
	        		if(!Character.isLetterOrDigit(source.charAt(i))) {

	        			return ""; 
	        		} 
	        	}
	        	return null; 
	        }
	     }; 

		int maxLength = 20;
		InputFilter filter2 = new InputFilter.LengthFilter(maxLength);


	    InputFilter[] filters = new InputFilter[2];
	    filters[0] = filter;
	    filters[1] = filter2;
	    

	     myEditTetReg.setFilters(filters); 

		layout.addView(myEditTetReg);
		layout.setPadding((int) (0.5f * width), (int) (0.1085f * 2.0f * height), (int)(0), (int)(0));
		
		this.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		
		
		
		
		layout2 = new LinearLayout(this);
		
		// '&' is rejected because it would break the request url
		InputFilter filter3 = new InputFilter() { 
	        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { 
	        	for (int i = start; i < end; i++) {
	        		if(source.charAt(i) == '&') { 
	        			return ""; 
	        		} 
	        	}
	        	return null; 
	        }
	     }; 

		myEditTet2Reg = new EditText(this);
		
		myEditTet2Reg.setHeight((int) (0.02f * height));
		myEditTet2Reg.setWidth((int) (0.8f * 0.5f * width));
		
		myEditTet2Reg.setSingleLine();
		
		myEditTet2Reg.setFilters(new InputFilter[] { filter3 });
		
		layout2.addView(myEditTet2Reg);
		layout2.setPadding((int) (0.5f * width), (int) (0.1435f * 2.0f * height), (int)(0), (int)(0));
		
		this.addContentView(layout2, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		

		LinearLayout layout3 = new LinearLayout(this);

		myEditTet3Reg = new EditText(this);
		
		myEditTet3Reg.setHeight((int) (0.02f * height));
		myEditTet3Reg.setWidth((int) (0.8f * 0.5f * width));
		
		myEditTet3Reg.setSingleLine();
		myEditTet3Reg.setFilters(new InputFilter[] { filter });
		
		myEditTet3Reg.setFilters(filters); 

		myEditTet3Reg.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		layout3.addView(myEditTet3Reg);
		layout3.setPadding((int) (0.5f * width), (int) (0.1775f * 2.0f * height), (int)(0), (int)(0));
		
		this.addContentView(layout3, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
	}

	public void hideTextOfRegister() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableHideTextOfRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	public void hideTextOfLogin() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableHideTextOfLogin(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}

	
	
	public void createGame() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	public void createGameStart() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameStart(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	public void createGameFromLeaderboard() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromLeaderboard(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	public void createGameFromChat() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromChat(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	public void createGameFromAbout() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromAbout(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}

	
	public void sendDisagreement(String disagreeid,final int type) {
		
	    try {

	    	class SendPostReqAsyncTaskSendDisagree extends AsyncTask<String, Void, String> {

	    		public SendPostReqAsyncTaskSendDisagree() {
	    			
	    		}
	    		

	            @Override
	            protected String doInBackground(String... params) {

	                try {
	                
	                    HttpClient httpClient = new DefaultHttpClient();
	                   
						String url = "http://cropcapture.example/crop/crop_contest.php?"+params[0];

	                    HttpPost httpPost = new HttpPost(url);

	                    System.out.println(("sendDisagreement url: " + url));
	                    
	                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);

	                    httpPost.setEntity(urlEncodedFormEntity);

	                    
	                    try {
	                    	
	                    	httpClient.execute(httpPost);

	                    } catch (ClientProtocolException e) { 
	                    } catch (IOException e) {
	                    }
	            
	                }
	                
	                catch(Exception e){

	                }
					return null;
	                
	            }

	            @Override
	            protected void onPostExecute(String result) {
	                super.onPostExecute(result);
	            }

	        }

	    	SendPostReqAsyncTaskSendDisagree sendPostReqAsyncTask = new SendPostReqAsyncTaskSendDisagree();
	        sendPostReqAsyncTask.execute(new String[] {"userid="+this.m_UserId+"&tileid="+disagreeid+"&rating="+type+"&platform="+m_CanvasWidth });
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

		
	}
	
	
	public void createGameFromStatistics() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromStatistics(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	
	}
