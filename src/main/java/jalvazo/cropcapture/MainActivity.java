package jalvazo.cropcapture;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.location.LocationClient;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class MainActivity extends Activity {

	EditText myEditTet = null;
	EditText myEditTet2 = null;
	EditText myEditTetReg = null;
	EditText myEditTet2Reg = null;
	EditText myEditTet3Reg = null;
	LinearLayout layout = null;
	LinearLayout layout2 = null;
	Login testSurface = null;
	About about = null;
	LinearLayout newlayoutabout;
	LinearLayout newlayout = null;
	MainThread thread;
	WhatIs whatIs = null;
	WhatIsNot whatIsNot = null;
	SendMessage m_SendMessage = null;
	Chat m_Chat = null;
	AboutCompetition m_AboutCompetition = null;
	WeeklyWinners m_WeeklyWinners = null;
	Leaderboard m_Leaderboard = null;
	Register m_Register = null;
	Game m_Game = null;
	Gallery m_Gallery = null;
	InviteFriends m_Invite = null;
	Statistics m_Statistics = null;
	public Countries m_Countries = new Countries();
	public boolean m_bWeeklyScore = false;
	int m_TextInited;
	EditText m_TextFeedback = null;
	EditText m_TextChat = null;
	EditText m_TextChat2 = null;
	TextView m_TextWeeklyWinners = null;
	TextView m_TextLeaderboard = null;
	TextView m_TextLeaderboard2 = null;
	LeaderboardSpinner m_SpinnerLeaderboard = null;
	int m_CurrentCompetition = 1;
	public TextView m_TextScore = null;
	EditText m_TextInvite = null;
	TextView m_TextCongrats = null;
	TextView m_TextCongratsTitle = null;
	TextView m_TextCountry = null;
	TextView m_TextStatistics = null;
	TextView m_TextTop1 = null;
	TextView m_TextTop2 = null;
	TextView m_TextTop3 = null;
	TextView m_TextTop4 = null;
	public TextView m_TextQuestions = null;
	public TextView m_TextQuestion1 = null;
	public TextView m_TextQuestion2 = null;
	public TextView m_TextQuestion3 = null;
	public TextView m_TextQuestion4 = null;
	String m_StrTextChat;
	String m_StrTextLeaderboard;
	String m_StrTextLeaderboard2;
	String m_InviteMail;
	LocationActivity m_LocationActivity = null;
	int m_TextInitedRegistered = 0;
	public boolean m_bCreateAbout = false;
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	private boolean m_bTimeShown = false;
	private boolean m_bTimeClosed = true;
	public int m_CanvasWidth;
	public int m_CanvasHeight;
	public int m_UploadNrRatingsDone = 0;
	public int m_UploadNrRatingsDoneCorrect = 0;
	public int m_UploadNrRatingsDoneWrong = 0;
	public ArrayList<String> m_UploadTypes = new ArrayList<String>();
	public ArrayList<String> m_UploadIDs = new ArrayList<String>();
	public ArrayList<String> m_UploadTimes = new ArrayList<String>();
	private SoundPool soundPool;
	private int m_ClickID;
	private int m_Click2ID;
	private int m_ClappingID;
	private int m_QuestionID;
	private int m_DingID;
	private int m_ErrorID;
	private int m_OooID;
	boolean m_SoundLoaded = false;
	boolean m_bSoundEnabled = true;
	public MediaPlayer mediaplayer;
	public boolean m_bFromAboutToGame = false;
	public boolean m_bFromAboutToGame2 = false;
	public boolean m_bLoadingConfig = false;
	boolean m_bOnResume = false;
	boolean flag = false;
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
	public int m_RankPage = 0;
	public String m_TopLikes1 = "";
	public String m_TopLikes2 = "";
	public String m_TopLikes3 = "";
	public String m_TopLikes4 = "";
	public int m_LeaderboardCompetition = 1;// see Leaderboard
	private boolean m_bRegisterClicked = false;
	public String m_Name = "";
	public String m_Mail = "";
	public String m_Pass = "";
	public String m_LoginName = "";
	public String m_LoginPass = "";
	public int m_UserId = -1;
	public int m_XP = 0;
	public int m_XPComp = 0;
	public ArrayList<Bitmap> m_LandCovers = new ArrayList<Bitmap>();
	public ArrayList<String> m_LandCoversId = new ArrayList<String>();
	public ArrayList<String> m_LandCoversTypes = new ArrayList<String>();
	public ArrayList<String> m_LandCoversCountries = new ArrayList<String>();
	public ArrayList<String> m_LandCoversLat = new ArrayList<String>();
	public ArrayList<String> m_LandCoversLng = new ArrayList<String>();
	public ArrayList<String> m_LandCoversZoom = new ArrayList<String>();
	public boolean m_bCreateLandCover = false;
	public boolean m_bSuccessfulUpload = false;
	public boolean m_bGod = false;
	public int m_NrCorrectTiles = 0;
	public int m_NrWrongTiles = 0;
	public int m_NrMaybeTiles = 0;
	String m_DateNextComp = "";
	String m_CheckFriends = "";
	int m_XPChange = 0;
	boolean m_bCreateRatingThread = false;
	LocationClient mLocationClient;
	Location mCurrentLocation; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("LOGGEDIN");
		ActivityManager am =  (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass();
		System.out.println("Memory to use: "+memoryClass);

		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		System.out.println("maxMemory:" + maxMemory);
		m_TextInited = 0;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				m_SoundLoaded = true;
			}
		});

		m_ClickID = soundPool.load(this, R.raw.click1, 1);
		m_Click2ID = soundPool.load(this, R.raw.click4, 1);
		m_ClappingID = soundPool.load(this, R.raw.clapping, 1);
		m_QuestionID = soundPool.load(this, R.raw.soundqu, 1);
		m_DingID = soundPool.load(this, R.raw.ding, 1);
		m_ErrorID = soundPool.load(this, R.raw.error, 1);
		m_OooID = soundPool.load(this, R.raw.ooo3, 1);

		mediaplayer = new MediaPlayer();

		try {
			mediaplayer = MediaPlayer.create(this, R.raw.backmusic7_01);
			mediaplayer.setVolume(0.21f, 0.21f);
			mediaplayer.setLooping(true);
		} catch (Exception e) {
		}

		loadConfig();
	}
	
	public void enableSound() {

		m_bSoundEnabled = true;

		if (mediaplayer != null) {
			if (m_bSoundEnabled) {
				if (!mediaplayer.isPlaying()) {
					mediaplayer.start();
				}
			}
		}

		saveConfig();
	}

	public void disableSound() {

		m_bSoundEnabled = false;

		if (mediaplayer != null) {
			if (m_bSoundEnabled == false) {
				if (mediaplayer.isPlaying()) {
					mediaplayer.pause();
				}
			}
		}

		saveConfig();
	}

	private static String getStringFromInputStream(InputStream is) {
	    BufferedReader br = null;
	    StringBuilder sb = new StringBuilder();
	    String line;
	    try {
	        br = new BufferedReader(new InputStreamReader(is));
	        while ((line = br.readLine()) != null) {
	            sb.append(line);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (br != null) {
	            try {
	                br.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return sb.toString();
	}

	private String readFromFile() {

		String ret = "";

		try {
			InputStream inputStream = openFileInput("CroplandCaptureConfig.txt");

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
		}

		return ret;
	}

	public void loadConfig() {

		boolean bLogin = false;
		System.out.println("loading config");

		String strload = readFromFile();
		System.out.println("loadConfig len: " + strload.length());

		if (strload.length() > 0) {
			
			String[] entries = strload.split("&");
			System.out.println("loading entries: " + entries.length);

			if (entries.length == 3) {
				m_Name = entries[0];
				m_Pass = entries[1];
				String music = entries[2];
				int musicenabled = Integer.parseInt(music);

				// the stored config is not rewritten here, so the player is toggled directly
				if (musicenabled == 1) {
					m_bSoundEnabled = true;
					m_bSoundEnabled = true;
					if (mediaplayer != null && m_bSoundEnabled && !mediaplayer.isPlaying()) {
						mediaplayer.start();
					}
				} else {
					m_bSoundEnabled = false;
					if (mediaplayer != null && !m_bSoundEnabled && mediaplayer.isPlaying()) {
						mediaplayer.pause();
					}
				}

				if (m_Name.length() > 0 && m_Pass.length() > 0) {
					System.out.println("loadConfig -> login in " + m_Name);
					m_bLoadingConfig = true;
					login(false, true);
					bLogin = true;
				}
			}
		} else {
			m_bSoundEnabled = true;
			if (mediaplayer != null && m_bSoundEnabled && !mediaplayer.isPlaying()) {
				mediaplayer.start();
			}
		}

		if (bLogin == false) {
			createLogin();
		}
	}

	private void writeToFile(String data) {
		System.out.println("writeToFile");

		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("CroplandCaptureConfig.txt", MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	public void saveConfig() {

		int enabledsound = 0;

		if (m_bSoundEnabled) {
			enabledsound = 1;
		}

		String file = m_LoginName + "&" + m_LoginPass + "&" + enabledsound;

		try {
			writeToFile(file);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		m_bTimeShown = false;

		if (mediaplayer != null) {
			if (mediaplayer.isPlaying()) {
				mediaplayer.pause();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaplayer != null) {
			if (mediaplayer.isPlaying()) {
				mediaplayer.pause();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mediaplayer != null && m_bSoundEnabled) {
			if (!mediaplayer.isPlaying()) {
				mediaplayer.start();
			}
		}

		m_bOnResume = true;
		
		if( m_UserId != -1 )
        	createTimeLeft();
		
	}

	public void playClick() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_ClickID, volume, volume, 1, 0, 1f);
			}
		}
	}
	
	public void playClick2() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_Click2ID, volume, volume, 1, 0, 1f);
			}
		}
	}
	
	public void playClapping() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_ClappingID, volume, volume, 1, 0, 1f);
			}
		}
	}

	public void playQuestion() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_QuestionID, volume, volume, 1, 0, 1f);
			}
		}
	}

	public void playDing() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_DingID, volume, volume, 1, 0, 1f);
			}
		}
	}

	public void playError() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				volume *= 0.42f;
				soundPool.play(m_ErrorID, volume, volume, 1, 0, 1f);
			}
		}
	}

	public void playOoo() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				soundPool.play(m_OooID, volume, volume, 1, 0, 1f);
			}
		}
	}
	
	@Override
    protected void onStart() {
		super.onStart();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	
		
	public void createAbout() {																			
		Runnable myRunnable = new RunnableCreateAbout(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	public void createAboutFromGame() {																			
		Runnable myRunnable = new RunnableCreateAboutFromGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	public void createAboutFromRegister() {																			
		Runnable myRunnable = new RunnableCreateAboutFromRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	public void createRegister() {																			
		Runnable myRunnable = new RunnableCreateRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}

	public void listenForFinishingAnim() {	
		
    	runOnUiThread(new Runnable() {
    		public void run() {
				while( true ) {
					System.out.println("run");
					
					if( m_bCreateAbout ) {
						m_bCreateAbout = false;
						createAbout();
					}
				}
    		}
    	});
		
	}
	
	public void switchAbout() {
		setContentView( newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
	}
	
	public void createLogin() {																			
		
		if( about == null ) {
			LinearLayout newlayout = new LinearLayout(this);
			testSurface = new Login(this, newlayout, m_CanvasWidth, m_CanvasHeight);
			newlayout.addView(testSurface);
			newlayout.setPadding(0, 0, 0, 0);
			testSurface.setStart();																			
			setContentView( newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		}
		else {
			Runnable myRunnable = new RunnableCreateLogin(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	public void createLoginFromGame() {																			
		Runnable myRunnable = new RunnableCreateLoginFromGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();		
	}
	
	public void createLoginFromRegister() {																			
		Runnable myRunnable = new RunnableCreateLoginFromRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();		
	}
	
	public void createWhatIs() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateWhatIs(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	public void createWhatIsNot() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateWhatIsNot(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	public void createGallery() {																			
		if( m_Game != null ) {
			m_RankPage = 0;
			Runnable myRunnable = new RunnableCreateGallery(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	public void createInvite() {																			
		if( m_Game != null ) {
			Runnable myRunnable = new RunnableCreateInvite(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	public void createWinFromGame() {																			
		if( m_Game != null ) {
			Runnable myRunnable = new RunnableCreateWinFromGame(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	public void btnInviteClick() {
		playClick();
		System.out.println("btnInviteClick");
		
		if (m_TextInvite != null) {
			m_InviteMail = m_TextInvite.getText().toString();

			Runnable myRunnable = new RunnableSendInvite(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	public void createStatistics() {																			
		if( m_Game != null ) {
			m_RankPage = 0;
			Runnable myRunnable = new RunnableCreateStatistics(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	public void createSendMessage() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateSendMessage(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	public void createChat() {																			
		Runnable myRunnable = new RunnableCreateChat(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}

	public void createSendMessageFromCompetition() {																			
		if( m_AboutCompetition != null ) {
			Runnable myRunnable = new RunnableCreateSendMessageFromCompetition(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	class MainThread extends Thread {
		
		public MainThread() {
		}
		
		public void doStart() {
		}	
		
		public void run() {
		}
	}
}
