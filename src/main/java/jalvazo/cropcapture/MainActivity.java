/*
 * Runs a crop-validation game from one activity. At start it loads a saved login and sound
 * setting, then either logs in automatically or shows the login screen, and afterwards moves
 * between screens while keeping shared game state in public fields. Network work runs in
 * AsyncTasks and plain threads that send '&'-joined queries or form fields to the server and parse
 * '&'-separated text replies. The results land in fields such as m_XP, m_XPComp,
 * m_CurrentCompetition, the leaderboard and chat strings and the bitmap slots, which the views and
 * overlay texts read. Two endless background loops keep a queue of landcover tiles topped up and
 * send accumulated score changes every five seconds. One SoundPool plays the effects and one
 * looping MediaPlayer plays the music, and m_bSoundEnabled gates both.
 */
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import static android.util.TypedValue.COMPLEX_UNIT_PX;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.apache.http.message.BasicNameValuePair;
import android.location.LocationManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import android.view.ViewGroup.LayoutParams;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;



/**
 * Builds its overlay views at runtime with addContentView, each in its own wrap-content layout
 * placed by padding. Sizes and offsets are fractions of m_CanvasWidth and m_CanvasHeight, so both
 * must be set before any create* view method runs, or every size comes out 0.
 *
 * This activity owns every screen and switches between them. Each Runnable waits for the outgoing
 * view to raise its "moved" flag. It then builds the next view on the UI thread and resets and
 * releases the outgoing one.
 *
 * Shows one full-screen view at a time. Each runnable below waits for a flag on the current
 * screen, swaps the content view on the UI thread, then resets and releases the previous screen.
 */
public class MainActivity extends Activity {

	/**
	 * myEditTet and myEditTet2 hold the login name and password fields that updatePosition builds.
	 * loginUser reads them, and removeEditTexts, addEditTexts and setTextPosition show or hide
	 * them as a pair.
	 */
	EditText myEditTet = null;
	EditText myEditTet2 = null;
	/**
	 * These are the three register fields, for name, mail and password, built by
	 * updatePositionRegister and read by registerUser. removeEditTextsReg touches them without a
	 * null check, so they must be built first.
	 */
	EditText myEditTetReg = null;
	EditText myEditTet2Reg = null;
	EditText myEditTet3Reg = null;
	/**
	 * Holds the latest overlay layout made by updatePosition or updatePositionRegister; the screen
	 * transitions set it to null when they leave a screen.
	 */
	LinearLayout layout = null;
	LinearLayout layout2 = null;
	/**
	 * The login screen while it is showing. Transitions that leave it call resetToZero and then
	 * set this to null, so code that reads m_Login must run only while the login screen is
	 * current.
	 */
	Login m_Login = null;
	/**
	 * The About screen. Several create methods return early while it is null, and several wait
	 * loops poll its flags.
	 */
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
	/**
	 * Area table that RunnableLoadStatistics uses to turn a validated area into a country name and
	 * a country size.
	 */
	public Countries m_Countries = new Countries();
	public boolean m_bWeeklyScore = false;
	/**
	 * Stays 0 until updatePosition has built the login fields, then becomes 1. addEditTexts puts
	 * it back to 0, so the next updatePosition call builds and adds a new pair of fields.
	 */
	int m_TextInited;
	EditText m_TextFeedback = null;
	EditText m_TextChat = null;
	EditText m_TextChat2 = null;
	TextView m_TextWeeklyWinners = null;
	TextView m_TextLeaderboard = null;
	TextView m_TextLeaderboard2 = null;
	LeaderboardSpinner m_SpinnerLeaderboard = null;
	/**
	 * Competition number as last read from the server by createTimeLeft or readGameInfo. Displays
	 * use it plus one, so a value of 4 shows "Score Week 5".
	 */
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
	/**
	 * Chat text that RunnableLoadChat builds on a worker thread; RunnableUpdateChat later copies
	 * it into m_TextChat2 on the UI thread.
	 */
	String m_StrTextChat;
	/**
	 * Left and right leaderboard columns built by RunnableLoadLeaderboard;
	 * RunnableUpdateLeaderboard copies them into the two text views.
	 */
	String m_StrTextLeaderboard;
	String m_StrTextLeaderboard2;
	/**
	 * Mail address read from m_TextInvite on the UI thread in btnInviteClick, then used by
	 * RunnableSendInvite on its own worker thread.
	 */
	String m_InviteMail;
	LocationActivity m_LocationActivity = null;
	int m_TextInitedRegistered = 0;
	/**
	 * Other code sets this flag and the loop in listenForFinishingAnim polls it. It is volatile so
	 * that loop sees a write made on another thread.
	 */
	public volatile boolean m_bCreateAbout = false;
	private boolean m_bShow = true;
	private long m_ShowTime = 0;
	/**
	 * m_bTimeShown and m_bTimeClosed gate createTimeLeft. It runs only if the request has not run
	 * since the last onStop and the previous time dialog was closed with Ok.
	 */
	private boolean m_bTimeShown = false;
	private boolean m_bTimeClosed = true;
	/**
	 * Canvas size in pixels. Every screen constructor and every overlay size uses these values,
	 * and rating uploads and contests send the width as the platform value.
	 */
	public int m_CanvasWidth;
	public int m_CanvasHeight;
	/**
	 * Rating counters for the current batch. checkUploading evaluates them and resets them to 0
	 * once more than eight ratings are done.
	 */
	public int m_UploadNrRatingsDone = 0;
	public int m_UploadNrRatingsDoneCorrect = 0;
	public int m_UploadNrRatingsDoneWrong = 0;
	/**
	 * Three parallel lists with one entry per rating. They are passed to uploadRatings, which
	 * pairs them by index.
	 */
	public ArrayList<String> m_UploadTypes = new ArrayList<String>();
	public ArrayList<String> m_UploadIDs = new ArrayList<String>();
	public ArrayList<String> m_UploadTimes = new ArrayList<String>();
	/**
	 * One pool plays every short effect; the ids below are the values load returned, and play
	 * needs them.
	 */
	private SoundPool soundPool;
	private int m_ClickID;
	private int m_Click2ID;
	private int m_ClappingID;
	private int m_QuestionID;
	private int m_DingID;
	private int m_ErrorID;
	private int m_OooID;
	/**
	 * Becomes true when the first sample reports that loading is complete. Every play method stays
	 * silent until then.
	 */
	boolean m_SoundLoaded = false;
	/**
	 * Sound setting. saveConfig stores it as 1 or 0 and loadConfig restores it at start.
	 */
	boolean m_bSoundEnabled = true;
	public MediaPlayer mediaplayer;
	public boolean m_bFromAboutToGame = false;
	public boolean m_bFromAboutToGame2 = false;
	/**
	 * True while the login started by loadConfig is in flight. A failed login then opens the login
	 * screen and clears it, and a successful login also clears it.
	 */
	public boolean m_bLoadingConfig = false;
	boolean m_bOnResume = false;
	boolean flag = false;
	/**
	 * Bitmap slots that the image runnables fill in order, taking the first empty slot each time.
	 * The transitions that leave the matching screens set them to null.
	 */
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
	 * Gallery page number. Each page covers four ranks, so page 2 asks for ranks 8 to 11.
	 */
	public int m_RankPage = 0;
	/**
	 * Like counts taken from the gallery replies, one for each top-rated bitmap slot.
	 */
	public String m_TopLikes1 = "";
	public String m_TopLikes2 = "";
	public String m_TopLikes3 = "";
	public String m_TopLikes4 = "";
	public int m_LeaderboardCompetition = 1;// see Leaderboard
	/**
	 * registerUser returns at once while this is true. The dialog Ok buttons and a successful
	 * login set it back to false.
	 */
	private boolean m_bRegisterClicked = false;
	/**
	 * m_Name and m_Pass hold what was typed or loaded from the config. A successful login replaces
	 * m_Name with the display name the server returns.
	 */
	public String m_Name = "";
	public String m_Mail = "";
	public String m_Pass = "";
	/**
	 * Copied from m_Name and m_Pass only when a login succeeds. saveConfig writes these fields,
	 * not m_Name and m_Pass.
	 */
	public String m_LoginName = "";
	public String m_LoginPass = "";
	/**
	 * Stays -1 until a login succeeds, then holds the positive id the server returned. onResume
	 * and readGameInfo skip user-specific requests while it is -1.
	 */
	public int m_UserId = -1;
	/**
	 * m_XP is the total score and m_XPComp the score in the current competition. readGameInfo
	 * replaces both, and the incXP and decXP methods change both.
	 */
	public int m_XP = 0;
	public int m_XPComp = 0;
	/**
	 * Seven parallel queues of loaded tiles: bitmap, id, type, country, latitude, longitude and
	 * zoom. The loader threads append to all seven while holding the lock on m_LandCovers, so one
	 * index names the same tile in every list.
	 */
	public ArrayList<Bitmap> m_LandCovers = new ArrayList<Bitmap>();
	public ArrayList<String> m_LandCoversId = new ArrayList<String>();
	public ArrayList<String> m_LandCoversTypes = new ArrayList<String>();
	public ArrayList<String> m_LandCoversCountries = new ArrayList<String>();
	public ArrayList<String> m_LandCoversLat = new ArrayList<String>();
	public ArrayList<String> m_LandCoversLng = new ArrayList<String>();
	public ArrayList<String> m_LandCoversZoom = new ArrayList<String>();
	/**
	 * Set once by createLandcoverImage so the loader threads are started only once.
	 */
	public boolean m_bCreateLandCover = false;
	/**
	 * Result of the last checkUploading batch. While it is false the tile loader never asks for
	 * "maybe" tiles.
	 */
	public boolean m_bSuccessfulUpload = false;
	/**
	 * When set, the score methods change nothing and the tile loader asks only for "maybe" tiles.
	 */
	public boolean m_bGod = false;
	/**
	 * Tile counters that updateTileInfo sends to the server and readGameInfo logs.
	 */
	public int m_NrCorrectTiles = 0;
	public int m_NrWrongTiles = 0;
	public int m_NrMaybeTiles = 0;
	/**
	 * Date text that createTimeLeft fetches and RunnableCreateTimeLeft parses.
	 */
	String m_DateNextComp = "";
	/**
	 * '&'-separated "name,points" entries that RunnableFriendsGavePoints turns into dialogs.
	 */
	String m_CheckFriends = "";
	/**
	 * Score change not yet sent. The incXP and decXP methods add to it, and the rating thread
	 * sends it and sets it back to zero every five seconds.
	 */
	int m_XPChange = 0;
	/**
	 * Set once by createRatingThread so only one sending thread is started.
	 */
	boolean m_bCreateRatingThread = false;
	LocationClient mLocationClient;
	Location mCurrentLocation; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("LOGGEDIN");
		// The memory class and the maximum heap are only logged.
		ActivityManager am =  (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass();
		System.out.println("Memory to use: "+memoryClass);

		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		System.out.println("maxMemory:" + maxMemory);
		m_TextInited = 0;

		// The volume keys then act on the music stream, which is the stream both the effects and
		// the background music play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 10 effects can play at once on the music stream; the last argument is the source
		// quality, 0.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// The listener runs for every sample, but only the first call matters, since
				// nothing ever sets the flag back to false.
				m_SoundLoaded = true;
			}
		});

		// load returns an id at once and decodes the sample in the background. Each id is kept for
		// the matching play method.
		m_ClickID = soundPool.load(this, R.raw.click1, 1);
		m_Click2ID = soundPool.load(this, R.raw.click4, 1);
		m_ClappingID = soundPool.load(this, R.raw.clapping, 1);
		m_QuestionID = soundPool.load(this, R.raw.soundqu, 1);
		m_DingID = soundPool.load(this, R.raw.ding, 1);
		m_ErrorID = soundPool.load(this, R.raw.error, 1);
		m_OooID = soundPool.load(this, R.raw.ooo3, 1);

		// This player is replaced by the one that MediaPlayer.create returns just below.
		mediaplayer = new MediaPlayer();

		try {
			// MediaPlayer.create returns null on failure. setVolume then throws, the empty catch
			// absorbs the exception, and mediaplayer stays null, which every later use checks.
			mediaplayer = MediaPlayer.create(this, R.raw.backmusic7_01);
			// The music plays at 21% on both channels and loops until it is paused.
			mediaplayer.setVolume(0.21f, 0.21f);
			mediaplayer.setLooping(true);
		} catch (Exception e) {
		}

		// loadConfig runs last because it starts or pauses the music player made above and may
		// start the automatic login.
		loadConfig();
	}
	
	/**
	 * Turns the sound flag on, starts the music if it is not already playing, and saves the
	 * setting so that loadConfig restores it at the next start.
	 */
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

	/**
	 * Opposite of enableSound: it pauses the music, keeping its position, and saves the setting.
	 */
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

	/**
	 * Reads the stream line by line and joins the lines with no separator. An IOException ends the
	 * reading and returns what was read so far, and the reader is closed in every case.
	 */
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

	/**
	 * Returns the whole config file as one string with its line breaks removed. It returns an
	 * empty string when the file is missing or cannot be read.
	 */
	private String readFromFile() {

		String ret = "";

		try {
			// openFileInput opens a file in the app's private storage and throws
			// FileNotFoundException when the file does not exist yet, as on the first start.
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

	/**
	 * Restores the saved login and sound setting. With a non-empty name and password it starts an
	 * automatic login that goes straight to the game; otherwise it shows the login screen.
	 */
	public void loadConfig() {

		boolean bLogin = false;
		System.out.println("loading config");

		String strload = readFromFile();
		System.out.println("loadConfig len: " + strload.length());

		if (strload.length() > 0) {
			
			// split drops trailing empty strings. So "&&1" gives three entries, two of them empty,
			// while "ann&pw&" gives only two entries and is ignored.
			String[] entries = strload.split("&");
			System.out.println("loading entries: " + entries.length);

			// Only an entry with exactly three fields is used. Any other field count keeps the
			// defaults and falls through to createLogin.
			if (entries.length == 3) {
				m_Name = entries[0];
				m_Pass = entries[1];
				String music = entries[2];
				// parseInt throws NumberFormatException when the third field is not a number, and
				// nothing in loadConfig catches it.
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

				// Both values must be non-empty. The flag marks this login as the automatic one so
				// a failure can reopen the login screen, and the second argument sends a success
				// straight to createGameStart.
				if (m_Name.length() > 0 && m_Pass.length() > 0) {
					System.out.println("loadConfig -> login in " + m_Name);
					m_bLoadingConfig = true;
					login(false, true);
					bLogin = true;
				}
			}
		} else {
			// An empty result means there is no saved config, so sound starts enabled.
			m_bSoundEnabled = true;
			if (mediaplayer != null && m_bSoundEnabled && !mediaplayer.isPlaying()) {
				mediaplayer.start();
			}
		}

		// When no automatic login started, the login screen is built now. createLogin builds it on
		// this thread because about is still null.
		if (bLogin == false) {
			createLogin();
		}
	}

	/**
	 * MODE_PRIVATE replaces the file's whole content on every write, so the file always holds a
	 * single entry.
	 */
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

	/**
	 * Writes "name&password&flag" from the last successful login; for user ann with password pw
	 * and sound on, this is "ann&pw&1". Before any login both parts are empty and the file holds
	 * "&&1", which loadConfig reads back as no saved login.
	 */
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

	/**
	 * Clearing m_bTimeShown lets the next createTimeLeft call, from onResume or from a login,
	 * fetch the competition time again.
	 */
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
		// The music pauses whenever the activity leaves the foreground; onResume restarts it only
		// when sound is enabled.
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

		// Playback resumes from the paused position. When sound is disabled the music stays
		// paused.
		if (mediaplayer != null && m_bSoundEnabled) {
			if (!mediaplayer.isPlaying()) {
				mediaplayer.start();
			}
		}

		m_bOnResume = true;
		
		// Only a logged-in user gets the competition check. createTimeLeft itself returns early
		// while an earlier check is still marked as shown.
		if( m_UserId != -1 )
        	createTimeLeft();
		
	}

	/**
	 * Plays the click effect at the current music-stream volume. With the stream at 7 of 15 steps,
	 * both channels get 7/15, about 0.47. Nothing plays while sound is disabled or before any
	 * sample has loaded.
	 */
	public void playClick() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Ratio of the current to the maximum stream volume, in the 0 to 1 range that play
			// expects.
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				// Priority 1, no loop and normal playback rate.
				soundPool.play(m_ClickID, volume, volume, 1, 0, 1f);
			}
		}
	}
	
	/**
	 * Same volume rule as playClick, applied to the second click sample.
	 */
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
	
	/**
	 * Same volume rule as playClick, applied to the clapping sample.
	 */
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

	/**
	 * Same volume rule as playClick, applied to the question sample.
	 */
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

	/**
	 * Same volume rule as playClick, applied to the ding sample.
	 */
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

	/**
	 * Same volume rule as playClick, with the result then scaled down to 42%.
	 */
	public void playError() {

		if (m_bSoundEnabled) {

			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			if (m_SoundLoaded) {
				// At 7 of 15 steps the error sound plays at about 0.47 × 0.42 ≈ 0.20 on each
				// channel.
				volume *= 0.42f;
				soundPool.play(m_ErrorID, volume, volume, 1, 0, 1f);
			}
		}
	}

	/**
	 * Same volume rule as playClick, applied to the ooo sample.
	 */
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
		// Inflates the menu resource into the options menu; returning true lets the menu show.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	
		
	/**
	 * Starts RunnableCreateAbout, which waits for m_Login.m_MovedToAbout and then shows the About
	 * screen. m_Login must exist when the thread starts.
	 */
	public void createAbout() {																			
		Runnable myRunnable = new RunnableCreateAbout(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	/**
	 * Like createAbout, but it waits on the game screen and clears the game's overlay fields after
	 * the switch.
	 */
	public void createAboutFromGame() {																			
		Runnable myRunnable = new RunnableCreateAboutFromGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	/**
	 * Like createAbout, but it waits on the register screen's m_MovedToAbout flag.
	 */
	public void createAboutFromRegister() {																			
		Runnable myRunnable = new RunnableCreateAboutFromRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	/**
	 * Starts RunnableCreateRegister, which waits for the login screen's m_MovedToRegister flag
	 * before it builds the register screen.
	 */
	public void createRegister() {																			
		Runnable myRunnable = new RunnableCreateRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}

	/**
	 * Starts a thread that watches m_bCreateAbout. Each time other code sets the flag, the loop
	 * clears it and calls createAbout once.
	 */
	public void listenForFinishingAnim() {	
		
    	// the wait runs on its own thread, so the UI thread goes on
    	new Thread(new Runnable() {
    		public void run() {
				while( true ) {
					System.out.println("run");
					
					if( m_bCreateAbout ) {
						m_bCreateAbout = false;
						createAbout();
					}
				}
    		}
    	}).start();
		
	}
	
	/**
	 * Shows whatever layout the field newlayoutabout holds.
	 */
	public void switchAbout() {
		setContentView( newlayoutabout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
	}
	
	/**
	 * Without an About screen, the login view is built at once on the calling thread, so that call
	 * must come from the UI thread, as it does from onCreate. With an About screen present,
	 * RunnableCreateLogin first waits for that screen to finish.
	 */
	public void createLogin() {																			
		
		if( about == null ) {
			LinearLayout newlayout = new LinearLayout(this);
			// Login receives the layout that holds it as well as the canvas size.
			m_Login = new Login(this, newlayout, m_CanvasWidth, m_CanvasHeight);
			newlayout.addView(m_Login);
			newlayout.setPadding(0, 0, 0, 0);
			// setStart runs before setContentView, so the screen has already started when it
			// appears.
			m_Login.setStart();																			
			setContentView( newlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		}
		else {
			Runnable myRunnable = new RunnableCreateLogin(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	/**
	 * Waits for the game's m_MovedToRegister flag and then shows the login screen.
	 */
	public void createLoginFromGame() {																			
		Runnable myRunnable = new RunnableCreateLoginFromGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();		
	}
	
	/**
	 * Waits for the register screen's m_MovedToLogin flag and then shows the login screen.
	 */
	public void createLoginFromRegister() {																			
		Runnable myRunnable = new RunnableCreateLoginFromRegister(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();		
	}
	
	/**
	 * Only an existing About screen can hand over to What-is, since the runnable polls about.
	 */
	public void createWhatIs() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateWhatIs(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	/**
	 * Only an existing About screen can hand over to What-is-not, since the runnable polls about.
	 */
	public void createWhatIsNot() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateWhatIsNot(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	/**
	 * Also returns the gallery to page 0, so it opens on ranks 0 to 3.
	 */
	public void createGallery() {																			
		if( m_Game != null ) {
			m_RankPage = 0;
			Runnable myRunnable = new RunnableCreateGallery(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	/**
	 * Runs only from a game, since the runnable polls m_Game.m_MovedToInvite.
	 */
	public void createInvite() {																			
		if( m_Game != null ) {
			Runnable myRunnable = new RunnableCreateInvite(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	/**
	 * Runs only from a game; the runnable waits for m_Game.m_MovedToWin.
	 */
	public void createWinFromGame() {																			
		if( m_Game != null ) {
			Runnable myRunnable = new RunnableCreateWinFromGame(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}
	
	/**
	 * The address is read here, on the UI thread, because the request itself runs on a worker
	 * thread.
	 */
	public void btnInviteClick() {
		playClick();
		System.out.println("btnInviteClick");
		
		// Without an invite field, a click plays the sound and does nothing else.
		if (m_TextInvite != null) {
			m_InviteMail = m_TextInvite.getText().toString();

			Runnable myRunnable = new RunnableSendInvite(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	/**
	 * Resets m_RankPage as createGallery does, then waits on the game's statistics flag.
	 */
	public void createStatistics() {																			
		if( m_Game != null ) {
			m_RankPage = 0;
			Runnable myRunnable = new RunnableCreateStatistics(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	/**
	 * Runs only from the About screen; the runnable waits on about.m_bMovedToSendMessage.
	 */
	public void createSendMessage() {																			
		if( about != null ) {
			Runnable myRunnable = new RunnableCreateSendMessage(this);
			Thread myThread = new Thread(myRunnable);
			myThread.start();
		}
	}	
	
	/**
	 * RunnableCreateChat checks m_Game itself, so no guard is needed here.
	 */
	public void createChat() {																			
		Runnable myRunnable = new RunnableCreateChat(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}

	/**
	 * Runs only from the competition screen, whose m_bMovedToSendMessage flag the runnable polls.
	 */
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

    /**
     * Runs only from the weekly winners screen, whose m_bMovedToLogin flag the runnable polls.
     */
    public void createAboutCompetitionFromWeeklyWinners()
    {
        if(m_WeeklyWinners != null) {
            Runnable myRunnable = new RunnableCreateAboutCompetitionFromWeeklyWinners(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    /**
     * Runs only from the leaderboard, whose m_bMovedToLogin flag the runnable polls.
     */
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
        URL url = new URL(strURL);
        is = url.openStream();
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

    /**
     * Loads up to four What-is-not images into their slots on a new thread.
     */
    public void createWhatIsNotImage()
    {
        Runnable myRunnable = new RunnableCreateWhatIsNotImage(this);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    /**
     * Loads the four top-rated images for the current m_RankPage on a new thread, without changing
     * the page.
     */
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

    /**
     * Goes from the competition screen back to About once that screen raises m_bMovedToLogin.
     */
    public void createAboutFromCompetition()
    {
        if(m_AboutCompetition != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromCompetition(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    /**
     * Goes from the message screen back to About once that screen raises m_bMovedToLogin.
     */
    public void createAboutFromSendMessage()
    {
        if(m_SendMessage != null)
        {
            Runnable myRunnable = new RunnableCreateAboutFromSendMessage(this);
            Thread myThread = new Thread(myRunnable);
            myThread.start();

        }
    }

    /**
     * Goes from What-is-not back to About once that screen raises m_bMovedToLogin.
     */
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
        // Transitions out of a game set m_TextScore to null, so each new game builds and adds a
        // fresh score view.
        if(m_TextScore == null) {
            System.out.println("createTextScore m_CanvasWidth: " + m_CanvasWidth + " m_canvasheight: " + m_CanvasHeight);

            RelativeLayout linearlayout = new RelativeLayout(this);

            m_TextScore = new TextView(this);

            // On a 1080×1920 canvas the score box is 384 px high and 864 px wide, with a single
            // line.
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

            // The wrap-content layout places the text only through its padding, measured from the
            // top-left of the content area.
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

            // The title view is 90% of the width, two lines and centred; the four answers follow
            // it.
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


            // Questions 3 and 4 are 80% of the width wide, one line each, and centred.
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

            // All five views exist by now, so the single null check inside
            // setTextQuestionsInvisible covers every one of them.
            setTextQuestionsInvisible();
        }
    }

    /**
     * Top2 shares Top1's height line at 75% across.
     */
    public void createTextTop2()
    {
        // Builds a new overlay on every call and points m_TextTop2 at it, as createTextTop does
        // for the first corner.
        RelativeLayout linearlayout = new RelativeLayout(this);

        m_TextTop2 = new TextView(this);

        m_TextTop2.setHeight((int) (m_CanvasHeight*0.2f));
        m_TextTop2.setWidth((int) (m_CanvasWidth*0.8f));
        // Four lines at 30 sp, white on a transparent background.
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

            // A single-line field 2% of the height tall and 40% of the width wide, hidden until
            // showTextInvite.
            m_TextInvite = new EditText(this);
            m_TextInvite.setHeight((int)(0.02f*height));
            m_TextInvite.setWidth(((int)(0.4f*width)));
            m_TextInvite.setSingleLine();
            m_TextInvite.setFilters(new InputFilter[] { filter });
            m_TextInvite.setVisibility(View.INVISIBLE);

            layout2.addView(m_TextInvite);
            final int left = (int)(width*0.52f);
            final int top = (int)(height*0.377f);
            layout2.setPadding(left, top, (int)(width*0.f), (int)(height*0.f));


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

    /**
     * Builds the third corner text: four lines at 30 sp in white, as a new overlay on every call.
     */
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

    /**
     * Builds the fourth corner text with the same settings as the third.
     */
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
	
	public void createTextCongrats() {
		// Only this create method returns early when called twice. The other create methods add
		// another overlay layer and replace the field on each call.
		if (m_TextCongrats != null) return;
		RelativeLayout linearlayout = new RelativeLayout(this);
		m_TextCongrats = new TextView(this);
		// Sizes are fractions of the canvas, so m_CanvasWidth and m_CanvasHeight must be set
		// before any create method runs. Otherwise the views come out zero-sized.
		m_TextCongrats.setHeight((int)(0.2f*m_CanvasHeight));
		m_TextCongrats.setWidth((int)(0.8f*m_CanvasWidth));
		m_TextCongrats.setLines(4);
		// Here the size is in sp, so this text follows the user's font scale, unlike the
		// pixel-sized statistics text.
		m_TextCongrats.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		m_TextCongrats.setClickable(false);
		m_TextCongrats.setBackgroundColor(Color.TRANSPARENT);
		m_TextCongrats.setVisibility(View.INVISIBLE);
		m_TextCongrats.setGravity(Gravity.CENTER_VERTICAL);
		linearlayout.addView(m_TextCongrats);
		// Each view is positioned only by its parent's padding. With a 1000 px wide and 1000 px
		// high canvas this gives 100 px left and 327 px top.
		linearlayout.setPadding((int)(0.1f*m_CanvasWidth), (int)(0.327f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
        // addContentView stacks a new layer over the existing content. These overlays overlap
        // rather than lay out next to each other.
        addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        
        RelativeLayout linearlayout2 = new RelativeLayout(this);
		m_TextCongratsTitle = new TextView(this);
		m_TextCongratsTitle.setHeight((int)(0.2f*m_CanvasHeight));
		m_TextCongratsTitle.setWidth((int)(1.00f*m_CanvasWidth));
		m_TextCongratsTitle.setLines(1);
		m_TextCongratsTitle.setText("Congratulations!");
		// The single-argument setTextSize uses sp units.
		m_TextCongratsTitle.setTextSize(40);
		m_TextCongratsTitle.setClickable(false);
		m_TextCongratsTitle.setBackgroundColor(Color.TRANSPARENT);
		m_TextCongratsTitle.setVisibility(View.INVISIBLE);
		m_TextCongratsTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		linearlayout2.addView(m_TextCongratsTitle);
		linearlayout2.setPadding((int)(0.0f*m_CanvasWidth), (int)(0.227f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
		addContentView(linearlayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
		
		RelativeLayout linearlayout3 = new RelativeLayout(this);
		m_TextCountry = new TextView(this);
		m_TextCountry.setHeight((int)(0.2f*m_CanvasHeight));
		m_TextCountry.setWidth((int)(0.8f*m_CanvasWidth));
		m_TextCountry.setLines(1);
		m_TextCountry.setText("Congratulations!");
		m_TextCountry.setTextSize(18);
		m_TextCountry.setClickable(false);
		m_TextCountry.setBackgroundColor(Color.TRANSPARENT);
		m_TextCountry.setTextColor(Color.WHITE);
		m_TextCountry.setVisibility(View.INVISIBLE);
		linearlayout3.addView(m_TextCountry);
		linearlayout3.setPadding((int)(0.02f*m_CanvasWidth), (int)(0.22f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
		addContentView(linearlayout3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	}
	
	/**
	 * Sets the country line and shows it; it does nothing before createTextCongrats has run.
	 */
	public void setTextContry(String country) {
		if (m_TextCountry != null) {
			m_TextCountry.setText(country);
			m_TextCountry.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTextCountry() {
		if (m_TextCountry != null) {
			m_TextCountry.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showTextCountry() {
		if (m_TextCountry != null) {
			m_TextCountry.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds a new statistics overlay on every call, with room for 15 lines; readStatistics fills
	 * it through setTextStatistcs.
	 */
	public void createTextStatistics() {
		RelativeLayout linearlayout = new RelativeLayout(this);
		m_TextStatistics = new TextView(this);
		m_TextStatistics.setHeight((int)(0.2f*m_CanvasHeight));
		m_TextStatistics.setWidth((int)(0.8f*m_CanvasWidth));
		m_TextStatistics.setText("");
		m_TextStatistics.setLines(15);
		float scoreheight = (0.02f*m_CanvasHeight);
		// The size is in raw pixels at 2% of canvas height, so it ignores the user's font scale. A
		// 1920 px canvas gives 38.4 px text.
		m_TextStatistics.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreheight);
		m_TextStatistics.setClickable(false);
		m_TextStatistics.setBackgroundColor(Color.TRANSPARENT);
		m_TextStatistics.setVisibility(View.INVISIBLE);
		linearlayout.addView(m_TextStatistics);
		// Same position as the congrats text: 10% across and 32.7% down.
		linearlayout.setPadding((int)(0.1f*m_CanvasWidth), (int)(0.327f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
        addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	}
	
	/**
	 * Sets the text and shows the view; it does nothing before createTextStatistics has run.
	 */
	public void setTextStatistcs(String country) {
		if (m_TextStatistics != null) {
			m_TextStatistics.setText(country);
			m_TextStatistics.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTextStatistics() {
		if (m_TextStatistics != null) {
			m_TextStatistics.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showTextStatistics() {
		if (m_TextStatistics != null) {
			m_TextStatistics.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTextCongrats(String text) {
		if (m_TextCongrats != null) {
			m_TextCongrats.setText(text);
			m_TextCongrats.setVisibility(View.VISIBLE);
			// m_TextCongratsTitle is created together with m_TextCongrats, so the single null
			// check covers both.
			m_TextCongratsTitle.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTextCongratsInvisible() {
		if (m_TextCongrats != null) {
			m_TextCongrats.setVisibility(View.INVISIBLE);
			// Same pairing as setTextCongrats: both congrats views are hidden together.
			m_TextCongratsTitle.setVisibility(View.INVISIBLE);
		}
	}
	
	public void removeTextScore() {
	}
	
	public void setScoreVisible() {
		if (m_TextScore != null) {
			m_TextScore.setVisibility(View.VISIBLE);
		}
	}
	
	public void setScoreInvisible() {
		if (m_TextScore != null) {
			m_TextScore.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Answer texts can be set while they are hidden; setTextQuestionsVisible shows them later.
	 */
	public void setQuestionText1(String text) {
		if (m_TextQuestion1 != null) {
			m_TextQuestion1.setText(text);
		}
	}
	
	public void setQuestionText2(String text) {
		if (m_TextQuestion2 != null) {
			m_TextQuestion2.setText(text);
		}
	}
	public void setQuestionText3(String text) {
		if (m_TextQuestion3 != null) {
			m_TextQuestion3.setText(text);
		}
	}
	
	public void setQuestionText4(String text) {
		if (m_TextQuestion4 != null) {
			m_TextQuestion4.setText(text);
		}
	}
	
	/**
	 * Sets the question title, then shows the title and all four answers.
	 */
	public void setTextQuestionsVisible(String text) {
		System.out.println("setTextQuestionsVisible");
		if (m_TextQuestions == null) {
			System.out.println("m_TextQuestions == null");
			return;
		}	  
		else {
			System.out.println("setTextQuestionsVisible2");
			m_TextQuestions.setText(text);
			System.out.println("Text questions setVisibility");
			m_TextQuestions.setVisibility(View.VISIBLE);
			System.out.println("SETTEXTQUESTIONSVISIBLE!!!");
			// m_TextQuestion1 to 4 are public and assigned outside this method. They must be
			// non-null whenever m_TextQuestions is, or these calls throw.
			m_TextQuestion1.setVisibility(View.VISIBLE);
			m_TextQuestion2.setVisibility(View.VISIBLE);
			m_TextQuestion3.setVisibility(View.VISIBLE);
			m_TextQuestion4.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTextQuestionsInvisible() {
		if (m_TextQuestions != null) {
			m_TextQuestions.setVisibility(View.INVISIBLE);
			// Same precondition as setTextQuestionsVisible for the four question views.
			m_TextQuestion1.setVisibility(View.INVISIBLE);
			m_TextQuestion2.setVisibility(View.INVISIBLE);
			m_TextQuestion3.setVisibility(View.INVISIBLE);
			m_TextQuestion4.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shows only the title and leaves the four answers as they are.
	 */
	public void setTextQuestionTitleVisible() {
		if (m_TextQuestions != null) {
			m_TextQuestions.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTextQuestionTitleInvisible() {
		if (m_TextQuestions != null) {
			m_TextQuestions.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Builds the two leaderboard columns as new overlays on every call, with names on the left and
	 * scores on the right. Both are 12 lines and 50% of the height tall, with text at 2% of the
	 * height.
	 */
	public void createTextLeaderboard() {
		RelativeLayout linearlayout = new RelativeLayout(this);
		m_TextLeaderboard = new TextView(this);
		// On a 1920 px canvas each column is 960 px tall with 38.4 px text, starting 608 px down.
		m_TextLeaderboard.setHeight((int)(0.50f*m_CanvasHeight));
		m_TextLeaderboard.setWidth((int)(0.80f*m_CanvasWidth));
		m_TextLeaderboard.setLines(12);
		m_TextLeaderboard.setText("");
		float scoreheight = (0.02f*m_CanvasHeight);
		m_TextLeaderboard.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreheight);
		m_TextLeaderboard.setClickable(false);
		m_TextLeaderboard.setBackgroundColor(Color.TRANSPARENT);
		m_TextLeaderboard.setVisibility(View.INVISIBLE);
		linearlayout.addView(m_TextLeaderboard);
		linearlayout.setPadding((int)(0.10f*m_CanvasWidth), (int)(0.317f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
        addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        
        RelativeLayout linearlayout2 = new RelativeLayout(this);
		m_TextLeaderboard2 = new TextView(this);
		m_TextLeaderboard2.setHeight((int)(0.50f*m_CanvasHeight));
		m_TextLeaderboard2.setWidth((int)(0.80f*m_CanvasWidth));
		m_TextLeaderboard2.setLines(12);
		m_TextLeaderboard2.setText("");
		m_TextLeaderboard2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreheight);
		m_TextLeaderboard2.setClickable(false);
		m_TextLeaderboard2.setBackgroundColor(Color.TRANSPARENT);
		m_TextLeaderboard2.setVisibility(View.INVISIBLE);
		linearlayout2.addView(m_TextLeaderboard2);
		// The second column starts at 70% of the width, beside the first, which starts at 10%.
		linearlayout2.setPadding((int)(0.70f*m_CanvasWidth), (int)(0.317f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
		addContentView(linearlayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        // The first page of the current competition is requested as soon as both columns exist.
        loadLeaderboard(m_LeaderboardCompetition, 0);
	}
	
	/**
	 * Builds the weekly winners list in a LinearLayout: 60% of the height tall, 80% of the width
	 * wide, with text at 1.85% of the height, which is 35.52 px on a 1920 px canvas.
	 */
	public void createTextWeeklyWinners() {
		LinearLayout linearlayout = new LinearLayout(this);
		m_TextWeeklyWinners = new TextView(this);
		m_TextWeeklyWinners.setHeight((int)(0.60f*m_CanvasHeight));
		m_TextWeeklyWinners.setWidth((int)(0.80f*m_CanvasWidth));
		m_TextWeeklyWinners.setText("");
		float scoreheight = (0.0185f*m_CanvasHeight);
		m_TextWeeklyWinners.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreheight);
		m_TextWeeklyWinners.setVisibility(View.INVISIBLE);
		linearlayout.addView(m_TextWeeklyWinners);
		linearlayout.setPadding((int)(0.10f*m_CanvasWidth), (int)(0.217f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
        addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first page, Weeks 1-10, is requested right after the view is added.
        loadWeeklyWinners(0);
	}

	/**
	 * Builds the competition spinner as a new overlay on every call and points
	 * m_SpinnerLeaderboard at it.
	 */
	public void createLeaderboardCombo() {
        // The spinner position is used directly as the competition number: 0 is "Total Scores",
        // 1-25 are the weeks and 26 is "Open End".
        String[] colors = new String[]{"Total Scores", "Week 1", "Week 2", "Week 3", "Week 4", "Week 5", "Week 6", "Week 7", "Week 8", "Week 9", "Week 10", "Week 11", "Week 12", "Week 13", "Week 14", "Week 15", "Week 16", "Week 17", "Week 18", "Week 19", "Week 20", "Week 21", "Week 22", "Week 23", "Week 24", "Week 25", "Open End"};
        // The selection is captured before the listener is attached. The later setSelection then
        // shows the competition chosen by the caller, not the first entry.
        final int currentselection = m_LeaderboardCompetition;
        // The adapter uses the platform's simple spinner and dropdown item layouts for the 27
        // labels.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, colors);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerArrayAdapter.setNotifyOnChange(true);
        spinnerArrayAdapter.notifyDataSetChanged();
        
		LinearLayout linearlayout = new LinearLayout(this);
        LeaderboardSpinner spinner = new LeaderboardSpinner (this);
        spinner.setFocusable(true);
        spinner.setAdapter(spinnerArrayAdapter);
    	m_SpinnerLeaderboard = spinner;
    	m_SpinnerLeaderboard.setVisibility(View.INVISIBLE);
    	linearlayout.addView(spinner);
    	linearlayout.setPadding((int)(0.35f*m_CanvasWidth), (int)(0.19f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
     	// Unlike the other overlays, this layout matches the parent's width, so the spinner row
     	// extends across the screen from 35% in.
     	addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            	System.out.println("Leaderboard item selected: " + i);
            	m_LeaderboardCompetition = i;
            	// Changing competition always restarts at page 0, so a page number from the
            	// previous board is not carried over.
            	m_Leaderboard.setPage(0);
            	loadLeaderboard(m_LeaderboardCompetition, 0);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // Selecting an item fires onItemSelected, which writes m_LeaderboardCompetition, resets
        // the page and reloads. m_Leaderboard must therefore be set before this selection is
        // delivered.
        spinner.setSelection(currentselection);
	}

	public void showTextWeeklyWinners() {
		// There is no null check here, so createTextWeeklyWinners must have run first.
		m_TextWeeklyWinners.setVisibility(View.VISIBLE);
	}
	
	public void hideTextWeeklyWinners() {
		// Same precondition as showTextWeeklyWinners.
		m_TextWeeklyWinners.setVisibility(View.INVISIBLE);
	}
	
	public void showTextLeaderboard() {
		if (m_TextLeaderboard != null) {
			m_TextLeaderboard.setVisibility(View.VISIBLE);
			// m_TextLeaderboard2 is created with m_TextLeaderboard, so one null check covers both
			// columns.
			m_TextLeaderboard2.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTextLeaderboard() {
		if (m_TextLeaderboard != null) {
			m_TextLeaderboard.setVisibility(View.INVISIBLE);
			m_TextLeaderboard2.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Reloads the given page of the current competition.
	 */
	public void leaderboardTextTest(int page) {
		loadLeaderboard(m_LeaderboardCompetition,page);
	}
	
	public void showComboLeaderboard() {
		if (m_SpinnerLeaderboard != null) {
			m_SpinnerLeaderboard.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideComboLeaderboard() {
		if (m_SpinnerLeaderboard != null) {
			m_SpinnerLeaderboard.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Requests the weekly winners list and writes one page of it into m_TextWeeklyWinners. The
	 * page number picks which ten entries are shown.
	 */
	public void loadWeeklyWinners(int page) {
		try {
        	// A local AsyncTask: doInBackground makes the request off the UI thread, and
        	// onPostExecute runs back on the UI thread, where setting the view's text is allowed.
        	class SendPostReqAsyncTaskLoadWeeklyWinners extends AsyncTask<String, Void, String> { 
                          
            @Override
            protected String doInBackground(String... params) {
        		try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://app.example/crop/weeklywinners.txt");

                    // The list stays empty, so the POST carries an empty form body.
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
                    httpPost.setEntity(urlEncodedFormEntity);

                    try {
                        // Runs the POST and blocks this worker thread until the reply arrives.
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        InputStream inputStream = httpResponse.getEntity().getContent();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        StringBuilder stringBuilder = new StringBuilder();
                        String bufferedStrChunk = null;
                        // readLine drops line breaks, so multi-line content is joined with no
                        // separator and only '&' splits the entries.
                        while((bufferedStrChunk = bufferedReader.readLine()) != null){
                                stringBuilder.append(bufferedStrChunk);
                        }
                        String inhalt = stringBuilder.toString();
                        
                        // '&'-separated list: 25 weekly winners, then the overall 1st, 2nd and 3rd place
                        String[] winners = inhalt.split("&");
                        String outputtext = "";
                        // Pages hold ten entries, so the page number picks a window of indices.
                        // Page 0 covers indices 0-9 (Weeks 1-10). Page 2 covers 20-29: Weeks
                        // 21-25, then 1st, 2nd and 3rd place at places 26-28, and place 30 prints
                        // nothing.
                        int i = Integer.parseInt(params[0]) * 10;
                        // end is fixed at the start of the loop, so each page covers exactly ten
                        // indices even when fewer winners came back.
                        for (int loop = i, end = loop + 10; loop < end; loop++) {
                        	int place = loop + 1;
                        	String winnername = "No winner yet";
                        	// A response with fewer '&'-separated fields than the index shows "No
                        	// winner yet" instead of throwing. An empty body still yields one
                        	// empty field at index 0.
                        	if (winners.length > loop) {
                        		winnername = winners[loop];
                        	}
                        	// Places 29 and 30 match no branch and add no line.
                        	if (place <= 25) {
                        		outputtext += "Week " + place + ": " + winnername + "\n";
                        	} else if (place == 26) {
                        		outputtext += "\n1st place: " + winnername + "\n";
                        	} else if (place == 27) {
                        		outputtext += "2nd place: " + winnername + "\n";
                        	} else if (place == 28) {
                        		outputtext += "3rd place: " + winnername + "\n";
                        	}
                        }
                		
                		// The text is only replaced after a full read and parse, by onPostExecute on
                		// the UI thread. Any exception leaves the previous text, empty at first, in place.
                		return outputtext;

                    } catch (ClientProtocolException cpe) {
                    	System.out.println("Weekly winners not loaded: " + cpe);
                    } catch (IOException ioe) {
                    	System.out.println("Weekly winners not loaded: " + ioe);
                    }
        		} catch(Exception e) {System.out.println("Weekly winners not loaded: " + e);}

                // null when loading failed; onPostExecute then keeps the text.
                return null;
            }
                          
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // m_TextWeeklyWinners must exist at this point; createTextWeeklyWinners builds it
                // before calling loadWeeklyWinners.
                if (result != null)
                	MainActivity.this.m_TextWeeklyWinners.setText(result);
            }
        }

            SendPostReqAsyncTaskLoadWeeklyWinners sendPostReqAsyncTask = new SendPostReqAsyncTaskLoadWeeklyWinners();    //Create A new object
            // AsyncTask parameters are Strings here, so the page goes in as text and is parsed
            // back with parseInt.
            sendPostReqAsyncTask.execute("" + page);     //Execute request
        } catch(Exception e) {}
   }
	
	public void updateLeaderboardText () {
		// Each call starts its own thread. Overlapping calls finish in no fixed order.
		Runnable myRunnable = new RunnableUpdateLeaderboard(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
	}
	
	/**
	 * Sets m_LeaderboardCompetition on an AsyncTask worker and starts RunnableCreateLeaderbaord,
	 * which waits for the competition screen to hand over.
	 */
	public void loadCompetitionForLeaderboard() {
		System.out.println("loadCompetitionForLeaderboard");
		try {
        	class SendPostReqAsyncTaskLoadComp extends AsyncTask<String, Void, String> { 
        		Activity act = null;
				public SendPostReqAsyncTaskLoadComp(Activity _act) { act = _act; }
                          
            @Override
            protected String doInBackground(String... params) {
        		try {
        				// The leaderboard opens on the competition after m_CurrentCompetition.
        				// With m_CurrentCompetition at 1 this is index 2, the "Week 2" spinner
        				// entry. This write and the thread start happen on the AsyncTask worker
        				// thread.
        				m_LeaderboardCompetition = m_CurrentCompetition + 1;
        				System.out.println("RunnableCreateLeaderboard create");
						// The runnable receives the activity so it can post the screen switch to
						// the UI thread.
						Runnable myRunnable = new RunnableCreateLeaderbaord(act);
						Thread myThread = new Thread(myRunnable);
						myThread.start();	        			
        		} catch(Exception e) {}
        		// Returning null leaves onPostExecute with nothing to do.
        		return null;
            }
                          
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }

            SendPostReqAsyncTaskLoadComp sendPostReqAsyncTask = new SendPostReqAsyncTaskLoadComp(this);    //Create A new object
            sendPostReqAsyncTask.execute();     //Execute request
        } catch(Exception e) {}
	}

	public void loadCompetitionForLeaderboardFromGame() {
		System.out.println("loadCompetitionForLeaderboardFromGame");
		// Same rule as loadCompetitionForLeaderboard, but applied at once on the calling thread.
		m_LeaderboardCompetition = m_CurrentCompetition + 1;
		System.out.println("Leaderboard create runnable");
		// When a game exists, the runnable waits on m_Game.m_MovedToLeaderboard before it switches
		// screens.
		Runnable myRunnable = new RunnableCreateLeaderbaordFromGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();	        			
	}
	
	public void loadLeaderboard(int tournament, int curpage) {
		// The query string has the form "competition=2&page=0".
		Runnable myRunnable = new RunnableLoadLeaderboard(this, "competition=" + tournament + "&page=" + curpage, curpage);
		Thread myThread = new Thread(myRunnable);
		// Each load runs on a new thread. Quick page or competition changes can overlap, and the
		// last one to finish wins.
		myThread.start();
		System.out.println("loadLeaderboard tournament: " + tournament + " curpage: " + curpage);
	}
		
	/**
	 * Reports one answered question. The arguments and m_UserId become a query string that an
	 * AsyncTask posts; the reply is read and dropped, and every failure is silently ignored.
	 */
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
	
								// The reply is read to the end but not used, and null is returned
								// either way.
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
	
	        // The query string is built here on the calling thread, so m_UserId is read at call
	        // time, not when the task runs.
	        String sendURL = "userid=" + m_UserId + "&questiontype=" + questiontype  + "d" +
	        		"&question1=" + question1 + "&question2=" + question2 + "&question3=" + question3 + "&question4=" + question4 +
	        		"&answer=" + answer + "&correct=" + correct +
	        		"&question0=" + question0;
	        
	        sendPostReqAsyncTaskSendAnswer.execute(new String[] {sendURL});
		}
 		catch (Exception e) {}
 	}
	
	
	/**
	 * Posts the text of the feedback box as a form field named "text" from an AsyncTask.
	 */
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
				
				// m_TextFeedback is read inside doInBackground, on the worker thread. The message
				// always carries user id 0, so "hello" goes out as "fromandroid userid: 0 msg:
				// hello".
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
						
						// The reply goes to onPostExecute, which only calls super.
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
            
        // No parameters are passed, because doInBackground reads the feedback field itself.
        sendPostReqAsyncTask.execute(new String[] {}); 
	}
	
	/**
	 * Takes the chat line and clears the input on the calling thread, so the user can type the
	 * next line at once. The AsyncTask then posts the line under m_Name and reloads the chat if
	 * the post succeeds.
	 */
	public void sendChatText()
	{
		String sendtext = m_TextChat.getText().toString();
		
		m_TextChat.setText("");
		
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> 
        {
            @Override
            protected String doInBackground(String... params)
            {
                // params[0] is the user name and params[1] the message, in the order execute
                // passes them below.
                String paramUsername = params[0];
                String paramText = params[1];
                
				HttpClient httpClient = new DefaultHttpClient();
				
				// The user name goes into the URL query, so it is URL-encoded
				String encodedUsername = paramUsername;
				try
				{
					// URLEncoder.encode rejects a null string, so a null name is passed through
					// unencoded and concatenates as "null".
					if (paramUsername != null)
						encodedUsername = URLEncoder.encode(paramUsername, "UTF-8");
				}
				catch (UnsupportedEncodingException uee) {}
				
				// The user name goes in the query string and the message in the form body.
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
						
						// loadChat starts its own thread, so this task does not wait for the
						// refreshed chat.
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
	
	/**
	 * Builds the feedback box as a new overlay: 60% of the height tall and 80% of the width wide,
	 * placed 10% across and 21.7% down, and hidden until showTextFeedback.
	 */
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
       	        // Only a real Enter key event hides the keyboard and is consumed. Editor actions
       	        // with a null event return false and get the default handling.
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

	/**
	 * There is no null check here, so createEditText must have run first, as it does in the
	 * send-message transitions.
	 */
	public void showTextFeedback()
	{
		m_TextFeedback.setVisibility(View.VISIBLE);
	}
	
	public void hideTextFeedback()
	{
		m_TextFeedback.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds two overlays: an input box 8% of the height tall at 11.7% down, and a read-only log
	 * 60% of the height tall at 26.7% down. Both are 90% of the width wide and start hidden.
	 */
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
       	
       	// Removing the key listener makes the log box read-only, while it still shows and scrolls
       	// text.
       	m_TextChat2.setKeyListener(null);

       	// Puts the cursor at the end; RunnableUpdateChat does the same after every refresh.
       	m_TextChat2.setSelection(m_TextChat2.getText().length());
       	
		m_TextChat2.setVisibility(View.INVISIBLE);

		layout1.addView(m_TextChat2);
	
		layout1.setPadding((int)(m_CanvasWidth * 0.05f), (int)(m_CanvasHeight * 0.267f), (int)(m_CanvasWidth * 0.0f), (int)(m_CanvasHeight * 0.0f));
			
		addContentView(layout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
	}
	
	/**
	 * Shows both chat boxes, and only when both exist.
	 */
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
	
	/**
	 * Builds the login name and password fields once, from the width and height passed in. Later
	 * calls do nothing until addEditTexts resets m_TextInited.
	 */
	public void updatePosition(float w, float h)
	{		
		if( m_TextInited == 0 )
		{
			m_TextInited = 1;
		
			layout = new LinearLayout(this);
			
			myEditTet = new EditText(this);	

			// At 1080×1920 each field is 432 px wide and placed 540 px across. The name field sits
			// 416 px down and the password field 612 px down.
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
			
			// Caps the input at 20 characters.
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
			
			// layout2 is the same field that createTextInvite assigns, so it points at whichever
			// layout was built last.
			layout2 = new LinearLayout(this);
			
			myEditTet2 = new EditText(this);	

			myEditTet2.setHeight((int)(h * 0.02f));
			myEditTet2.setWidth((int)(w * 0.4f));

			myEditTet2.setSingleLine();
		  
			myEditTet2.setFilters(new InputFilter[] { filterForSpecialChars });

			// This second call replaces the first, so the password field ends up with both the '&'
			// filter and the 20-character limit.
			myEditTet2.setFilters(new InputFilter[] { filterForSpecialChars, f });

			// Text class with the password variation, so typed characters are masked.
			myEditTet2.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			
			layout2.addView(myEditTet2);
			
			layout2.setPadding((int)(w * 0.5f), (int)(h * 0.319f), (int)(w * 0.0f), (int)(h * 0.0f));
						 
			addContentView(layout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
		}
	}
	
	/**
	 * Uses the register mail field's window token, so myEditTet2Reg must exist.
	 */
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		
        imm.hideSoftInputFromWindow(myEditTet2Reg.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Uses the login name field's window token, so myEditTet must exist.
	 */
	public void hideKeyboardLogin()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		
        imm.hideSoftInputFromWindow(myEditTet.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Starts a thread that only posts the dialog to the UI thread, so this can be called from a
	 * background task such as the register AsyncTask.
	 */
	public void showMsgBox(final String title, final String msg) 
	{
        Runnable myRunnable = new RunnableShowMsg(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
	}	
	
	/**
	 * Like showMsgBox, but the Ok button also restores the register fields.
	 */
	public void showMsgBoxRegister(final String title, final String msg) 
	{
        Runnable myRunnable = new RunnableShowMsgRegister(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
	}
	
	/**
	 * Like showMsgBox, but the Ok button also resets the login state and shows the login fields
	 * again.
	 */
	public void showMsgBoxLogin(final String title, final String msg) 
	{
 		Runnable myRunnable = new RunnableShowMsgLogin(this, title, msg);
        Thread myThread = new Thread(myRunnable);
        myThread.start();
 	}
	
	/**
	 * Reads the login fields and hides them. It then shows a dialog for an empty name or password,
	 * or starts the network login. The name is checked before the password, so when both are empty
	 * only the name is reported.
	 */
	public void loginUser() 
	{
		m_Name = myEditTet.getText().toString();

		m_Pass = myEditTet2.getText().toString();

		// The fields are hidden before any dialog so they do not cover it; the Ok handler shows
		// them again through addEditTexts.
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
           	 		// m_Login must still be the current screen when Ok is tapped.
           	 		m_Login.m_bLoginClicked = false;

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
           	 		m_Login.m_bLoginClicked = false;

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
			// Neither from register nor the automatic start, so a success saves the config and
			// moves the login screen on to the game.
			login(false, false);			
		}	 	
	}

	
	/**
	 * Hides the keyboard and the login fields on the UI thread; hideTextOfLogin starts it.
	 */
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
	
	/**
	 * Hides the keyboard and the three register fields on the UI thread; hideTextOfRegister starts
	 * it.
	 */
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

	/**
	 * Creates one LocationActivity on the UI thread and hands it the application context, the
	 * location service, the user id and this activity. readUserLocation clears the field first, so
	 * every call gets a new one.
	 */
	public class RunnableReadUserLocation implements Runnable {
		
        MainActivity act;		
        
		public RunnableReadUserLocation(MainActivity _act) {
			this.act = _act;
		}
		
		public void run() {
			this.act.runOnUiThread(new Runnable() {
				public void run() {
					// The null check skips creation when a LocationActivity already exists for
					// this round.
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


	/**
	 * Checks the three register fields and, when all are filled, posts the registration from an
	 * AsyncTask. The reply is a number that selects a dialog and, on success, starts a login.
	 */
	public void registerUser() {
		if (m_bRegisterClicked) {
			return;
		}
		
		String name = myEditTetReg.getText().toString();
		String mail = myEditTet2Reg.getText().toString();
		String pass = myEditTet3Reg.getText().toString();

		// The fields are hidden before any dialog, and every Ok handler shows them again with
		// addEditTextsReg.
		this.removeEditTextsReg();
		
		// Stored before validation, so the login after a successful registration uses these
		// values.
		m_Name = name;
		m_Mail = mail;
		m_Pass = pass;
		
		System.out.println("registerUser " + name + "," + mail);
		
		// The checks run name, then mail, then password, and only the first empty one is reported.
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
	                    
	                    
						// Only the mail goes in the query string, URL-encoded, so a '+' or '@' in
						// it is sent as %2B or %40.
						String url = "http://cropcapture.example/crop_user_register.php?"
		                        +"mail="+URLEncoder.encode(params[1], "UTF-8");

	                
	                    HttpPost httpPost = new HttpPost(url);
	                    
	                    // the password is left out of the log
	                    System.out.println(("Load tournament url: " + url.replace("&pass=" + params[2], "")));
	                    
	                    // name and password go in the form body, not in the URL
	                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	                    nameValuePairs.add(new BasicNameValuePair("name", params[0]));
	                    nameValuePairs.add(new BasicNameValuePair("pass", params[2]));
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
	                 
	            			// A reply that is not a plain number throws here, and the catch below
	            			// shows the generic error.
	            			int result = Integer.parseInt(resstring);
	            			
	            			System.out.println(("RESULT: " + result));
	        				
	            			// Reply codes: 0 is an error, 1 means registered, 2 means the mail is
	            			// taken and 3 means the name is taken. Any other number shows nothing.
	            			if (result == 0) {
	        		    		// show error
	        					MainActivity.this.showMsgBoxRegister("Ooops", "An error has occured. Please try again.");
	        					return null;
	        				}
	        				else if (result == 1) {
	        		    		
	        		    		// we have a winner
	        		    		MainActivity.this.showMsgBox("Registration successful", "You have successfully registered.");
	        		    		
	        		    		// Logs in with the new account; the first argument sends a success
	        		    		// on to the About screen through m_Register.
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
	        // The order matters: doInBackground reads name, mail and password as params 0, 1 and
	        // 2.
	        sendPostReqAsyncTask.execute(new String[] {name,mail,pass});
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

	}
	

	/**
	 * Posts m_Name and m_Pass and handles the reply on the AsyncTask worker thread. bFromRegister
	 * and bStart choose where a success leads: the automatic start goes straight to the game, a
	 * login from the login screen moves to the game, and a new registration moves to About.
	 */
	public void login(boolean bFromRegister, boolean bStart) {
	
	    try {

	    	class SendPostReqAsyncTaskLogin extends AsyncTask<String, Void, String> {

	           /**
	            * The task keeps its own copies of the two flags, so later calls to login cannot
	            * change them.
	            */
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
	                    
	                    						
						String url = "http://cropcapture.example/crop_user_login2.php";

	                
	                    HttpPost httpPost = new HttpPost(url);
	                    
	                    // the password is left out of the log
	                    System.out.println(("Loging in url: " + url.replace("&pass=" + params[1], "")));
	                    
	                    // name and password go in the form body, not in the URL
	                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	                    nameValuePairs.add(new BasicNameValuePair("name", params[0]));
	                    nameValuePairs.add(new BasicNameValuePair("pass", params[1]));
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
                    
            			// A reply of "42&ann" gives user id 42 and display name "ann". A
            			// non-numeric first field throws and lands in the catch below.
            			int result = Integer.parseInt(resstrings[0]);
            			
            			System.out.println(("RESULT login in: " + result));
        				
            			// Zero or a negative id means the server refused the name or the password.
            			if (result <= 0) {
        		    		// show error
        					MainActivity.this.showMsgBoxLogin("Ooops", "Login failed. Please check your user name and password.");    				
        					if (MainActivity.this.m_bLoadingConfig) {
        						// Only the automatic login from loadConfig opens the login screen
        						// here; a login typed on the login screen is already there.
        						new Thread(new RunnableCreateLogin(act)).start();
        						MainActivity.this.m_bLoadingConfig = false;
        					}
        					return null;
        				}
        		    	else {
        		    		// we have a winner
        		    		
         		    		MainActivity.this.m_LoginName = MainActivity.this.m_Name;
         		    		MainActivity.this.m_LoginPass = MainActivity.this.m_Pass;
         		    		MainActivity.this.m_UserId = result;
         		    		// A positive id with no second field fails here after m_UserId and the
         		    		// login pair were set, and the catch below then reports a connection
         		    		// error.
         		    		MainActivity.this.m_Name = resstrings[1];
         		    		
         		    		MainActivity.this.m_bRegisterClicked = false;
         		    		MainActivity.this.m_bLoadingConfig = false;
         		    		
        		    		// at this point we already know that we want to start the game
        		    		// so now move to the game screen
         		    		
        		    		if (m_bStart) {
        		    			
        		    			// Automatic start: the game is built directly, with no login
        		    			// screen to wait for. The config is not saved here, since it was
        		    			// just read.
        		    			act.createGameStart();
        		    			MainActivity.this.createTimeLeft();
        		    		}
        		    		else {
        		    			if (m_bFromRegister == false) {
            		    			
            						MainActivity.this.saveConfig();

            						System.out.println("Move to game");
        		    				MainActivity.this.hideKeyboardLogin();
            		  				// createGame's runnable waits for m_Login.m_MovedToGame to
            		  				// become nonzero before it switches screens.
            		  				MainActivity.this.createGame();	            		    				
        		    				MainActivity.this.m_Login.moveToGame();
        		    				MainActivity.this.createTimeLeft();
        		    			}
        		    			else {
        		    				
        		    				MainActivity.this.saveConfig();
        		    				
        		    				System.out.println("Move to about from login");
        		    				
        		    				MainActivity.this.m_bFromAboutToGame = true;
        		    				
        		    				// The register screen hands over to About, with
        		    				// m_bFromAboutToGame already set to true. After every
        		    				// successful branch the user's location is read.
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
                    	
                    	// Any exception in the request or in parsing ends up here, so a malformed
                    	// reply also shows the connection message.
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
	        // execute receives the name and password as they are at this moment.
	        sendPostReqAsyncTask.execute(new String[] { m_Name, m_Pass });
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

		
	}


	/**
	 * Clears m_LocationActivity so RunnableReadUserLocation creates a new one.
	 */
	public void readUserLocation() {
		
		
		this.m_LocationActivity = null;
		
		System.out.println("readUserLocation");
		
		Runnable myRunnable = new RunnableReadUserLocation(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
   	  	
	}

	/**
	 * Posts the user's position. Latitude and longitude go out through Float.toString, so 48.2f is
	 * sent as "48.2", and the city is URL-encoded when present. The reply is ignored.
	 */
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
	                    
	                    // A null city is passed through unencoded and concatenates as "null".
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
	        
	        // The parameter order must match params 0 to 3 in doInBackground: user id, latitude,
	        // longitude, city.
	        sendPostReqAsyncTask.execute(new String[] {struserid,strlat,strlng,city});
	        
	    }
	    
	    
	    catch (Exception e) {

	    }
		
	}

	
	/**
	 * There are no null checks, so updatePositionRegister must have built all three fields.
	 */
	public void removeEditTextsReg() {
		myEditTetReg.setVisibility(View.INVISIBLE);
		myEditTet2Reg.setVisibility(View.INVISIBLE);
		myEditTet3Reg.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets m_TextInitedRegistered and shows the three fields when they exist.
	 */
	public void addEditTextsReg() {
		
		m_TextInitedRegistered = 0;
		
		if (myEditTetReg!=null) {
			
			myEditTetReg.setVisibility(View.VISIBLE);
			myEditTet2Reg.setVisibility(View.VISIBLE);
			myEditTet3Reg.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	
	/**
	 * Shows the register fields from an alpha of 0.5 upward and hides them below it. So exactly
	 * 0.5 shows them here, while setTextPosition hides at exactly 0.5.
	 */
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
	
	
	/**
	 * Builds the name, mail and password fields as three new overlays on every call. Each is 40%
	 * of the width wide and 2% of the height tall, placed 50% across.
	 */
	public void updatePositionRegister(float width, float height) {
		
		m_TextInitedRegistered  = 1;
		
		layout = new LinearLayout(this);
		
		
		myEditTetReg = new EditText(this);
		
		myEditTetReg.setHeight((int) (0.02f * height));
		myEditTetReg.setWidth((int) (0.8f * 0.5f * width));
		
		myEditTetReg.setSingleLine();
		
		
		// only letters and digits are accepted
		InputFilter filter = new InputFilter() { 
	        // Any character that is not a letter or digit drops the whole inserted chunk, so
	        // pasting "ann-1" inserts nothing.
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
		// 0.1085 × 2 puts the name field at 21.7% of the height, which is 416 px on a 1920 px
		// canvas.
		layout.setPadding((int) (0.5f * width), (int) (0.1085f * 2.0f * height), 0, 0);
		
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
		
		// The mail field only rejects '&' and has no length limit.
		myEditTet2Reg.setFilters(new InputFilter[] { filter3 });
		
		layout2.addView(myEditTet2Reg);
		// 0.1435 × 2 puts the mail field at 28.7% of the height, 551 px on a 1920 px canvas.
		layout2.setPadding((int) (0.5f * width), (int) (0.1435f * 2.0f * height), 0, 0);
		
		this.addContentView(layout2, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		

		LinearLayout layout3 = new LinearLayout(this);

		myEditTet3Reg = new EditText(this);
		
		myEditTet3Reg.setHeight((int) (0.02f * height));
		myEditTet3Reg.setWidth((int) (0.8f * 0.5f * width));
		
		myEditTet3Reg.setSingleLine();
		myEditTet3Reg.setFilters(new InputFilter[] { filter });
		
		// This replaces the previous setFilters, so the password field gets both the
		// letter-or-digit filter and the 20-character limit, sharing the same filter objects as
		// the name field.
		myEditTet3Reg.setFilters(filters); 

		myEditTet3Reg.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		layout3.addView(myEditTet3Reg);
		// 0.1775 × 2 puts the password field at 35.5% of the height, 681 px on a 1920 px canvas.
		layout3.setPadding((int) (0.5f * width), (int) (0.1775f * 2.0f * height), 0, 0);
		
		this.addContentView(layout3, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
	}

	/**
	 * Starts RunnableHideTextOfRegister, which posts the keyboard and field hiding to the UI
	 * thread.
	 */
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

	
	
	/**
	 * Starts RunnableCreateGame, which waits for the login screen to raise m_MovedToGame.
	 */
	public void createGame() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGame(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	/**
	 * Starts RunnableCreateGameStart, which builds the game at once without waiting on any screen.
	 */
	public void createGameStart() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameStart(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	/**
	 * Goes from the leaderboard to a new game once the leaderboard raises m_bMovedToLogin.
	 */
	public void createGameFromLeaderboard() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromLeaderboard(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	/**
	 * Goes from the chat to a new game once the chat raises m_bMovedToLogin.
	 */
	public void createGameFromChat() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromChat(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	/**
	 * Goes from About to a new game once About raises m_bMovedToLogin.
	 */
	public void createGameFromAbout() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromAbout(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}

	
	/**
	 * Posts a contest for one tile, sending the user id, the tile id, type as the rating and the
	 * canvas width as the platform. The reply is ignored.
	 */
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
	        // For user 42, tile "abc" and type 1 on a 1080 px canvas, the query is
	        // "userid=42&tileid=abc&rating=1&platform=1080".
	        sendPostReqAsyncTask.execute(new String[] {"userid="+this.m_UserId+"&tileid="+disagreeid+"&rating="+type+"&platform="+m_CanvasWidth });
	        
	    }
	    
	    
	    catch (Exception e) {

	    }

		
	}
	
	
	/**
	 * Goes from the statistics screen to a new game once it raises m_bMovedToLogin.
	 */
	public void createGameFromStatistics() {
		System.out.println("createGame");
		
		Runnable myRunnable = new RunnableCreateGameFromStatistics(this);
		Thread myThread = new Thread(myRunnable);
		myThread.start();
		
	}
	
	
	/**
	 * Copies m_StrTextChat into the chat log on the UI thread, and does nothing when either of
	 * them is null.
	 */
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
	
	/**
	 * Rewrites the score line by the rule createTextScore uses. The work is posted to the UI
	 * thread because readGameInfo calls updateScoreText from a worker.
	 */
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
	
	
	/**
	 * Goes from the gallery to a new game once the gallery raises m_bMovedToLogin.
	 */
	public void createGameFromGallery(  ) {
		System.out.println("createGame");
		Runnable myRunnable = new RunnableCreateGameFromGallery (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	/**
	 * Goes from the invite screen to a new game once that screen raises m_bMovedToLogin.
	 */
	public void createGameFromInvite(  ) {
		System.out.println("createGame");
		Runnable myRunnable = new RunnableCreateGameFromInvite (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}	
    /**
     * Posts a like for one tile with the current user id. The reply is ignored and every failure
     * is swallowed.
     */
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
    		// params[0] is the user id and params[1] the tile id, matching the URL built in
    		// doInBackground.
    		sendPostReqAsyncTask.execute(new String[]{m_UserId+"", tileid});
    		
    	}
    	catch(Exception ex){
    	}
    	
    }
    		    

    
	
	/**
	 * Runs only once and starts four loader threads that all fill the same tile queues.
	 */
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
	
	/**
	 * Clears m_bTimeClosed, which stops createTimeLeft from fetching again until the dialog's Ok
	 * sets it back. When the date does not parse, no dialog appears and the flag stays false.
	 */
	public void createTimeLeftShow() {
		m_bTimeClosed=false;
		
		
		Runnable myRunnable = new RunnableCreateTimeLeft(this);  
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	/**
	 * Shows one dialog per friend entry in m_CheckFriends, on the UI thread.
	 */
	public void friendsGavePoints( ) {
		
		Runnable myRunnable = new RunnableFriendsGavePoints(this);  
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
		
	}
	
	/**
	 * Fetches the current competition and the next competition date in the background, then shows
	 * the time dialog and reads the user's game info. The two flags allow only one such round
	 * until onStop and the dialog's Ok allow the next.
	 */
	public void createTimeLeft( ) {
	
		try{
			if(m_bTimeShown==false && m_bTimeClosed)
			{
				// Set before the task starts, so a second call during the request returns at once.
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
	    				        // A reply that is not a number throws, the catch skips it, and the
	    				        // previous competition number stays.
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
	    				
	    				// Both calls are made from this worker thread; each passes its UI work on
	    				// to the UI thread or to its own task.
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
	
 

	
	/**
	 * Posts the three tile counters on the calling thread and blocks it until the reply, which is
	 * ignored.
	 */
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
	
	
	/**
	 * Starts one AsyncTask per rating, pairing the three lists by index and stopping at the
	 * shortest one. Each task sends one id, type and time.
	 */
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
	    					// params arrive as id, type, time, and the URL lists id before type.
	    					// The platform value is the canvas width.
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
	    		// The strings are passed as task parameters, so the caller may replace its lists
	    		// once this returns.
	    		sendPostReqAsyncTask.execute(new String[]{id, type,time});
	    		
    		}
		} catch (Exception ex) {
		    //TODO: Handle the exception properly!
		}
	}
	

	
    /**
     * Hands the score text update to the UI thread through a new thread.
     */
    public void updateScoreText(){
		Runnable myRunnable = new RunnableUpdateScoreText (this);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();		
	}
	
	
	
	/**
	 * Adds one point to the total, to the competition score and to the pending change; the rating
	 * thread sends the change later.
	 */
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
	
	/**
	 * Adds 20 points in the same three places.
	 */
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
	
	/**
	 * Takes one point off in the same three places.
	 */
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
	
	
	/**
	 * Takes 15 points off; a +20 and a −15 in the same five-second window leave +5 to send.
	 */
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
	
    /**
     * Returns true only when Google Play services report SUCCESS on this device.
     */
    private boolean servicesConnected() {   
	        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);  
	        return resultCode==ConnectionResult.SUCCESS;
    }
    
    /**
     * Runs only once and starts the thread that sends pending score changes.
     */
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
    		
    		// The ratio uses correct plus wrong, not m_UploadNrRatingsDone. 8 correct and 1 wrong
    		// give 0.89 and upload the batch; 6 correct and 3 wrong give 0.67 and discard it.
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
    		// New lists are made instead of clearing the old ones; uploadRatings has already
    		// copied every entry into its task parameters.
    		m_UploadTypes = new ArrayList<String>();
    		m_UploadIDs   = new ArrayList<String>();
    		m_UploadTimes = new ArrayList<String>();
    	}
    }
    
    
	/**
	 * Shows the contest result dialog for the given points on the UI thread.
	 */
	public void openDisagreeMsg(int pointsgot){
		Runnable myRunnable = new RunnableDisagreeMsg (this,pointsgot);
		Thread myThread = new Thread(myRunnable);  
		myThread.start();
	}
	
    
	  /**
	   * Pushes m_StrTextChat into the chat log through a post to the UI thread.
	   */
	  public void updateChatText(){
		  System.out.println("updateChatText: "+m_StrTextChat);
		  Runnable myRunnable = new RunnableUpdateChat (this);
		  Thread myThread = new Thread(myRunnable);  
		  myThread.start();
	  }
	  
	  
	  /**
	   * Loads the chat text on a new thread.
	   */
	  public void loadChat(){
			Runnable myRunnable = new RunnableLoadChat (this,m_UserId);
			Thread myThread = new Thread(myRunnable);  
			myThread.start();
		}

    /**
     * Login-to-About transition: it waits for the login screen's m_MovedToAbout, builds About,
     * then resets and drops the login screen.
     */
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
			while(m_Login.m_MovedToAbout == 0)
			{}
					act.runOnUiThread(new Runnable() {
				    public void run() 
				    {
				    	// This local layout shadows the field newlayoutabout, so the field is left
				    	// unchanged.
				    	LinearLayout newlayoutabout = new LinearLayout(act);		
				    	
						about = new About(act, m_CanvasWidth, m_CanvasHeight, true, false);   
				    	newlayoutabout.addView(about);
				    	newlayoutabout.setPadding(0, 0, 0, 0);
				    	
				    	about.setStart();
				    	
				    	act.setContentView(newlayoutabout,
				                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				                    ViewGroup.LayoutParams.WRAP_CONTENT));

				    	// The login screen is reset only after About is on screen.
				    	m_Login.resetToZero();
				    	m_Login = null;
				    	layout = null;
				    }
				});			
			
		}		
	}		
	
    /**
     * About-to-competition transition: it waits for about.m_bMovedToAboutCompetition, then builds
     * the competition screen.
     */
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
					// Coming from About turns the social animation off; the routes from the
					// leaderboard, the weekly winners and a game win turn it on.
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
	
	/**
	 * Leaderboard-to-competition transition, waiting on the leaderboard's m_bMovedToLogin flag.
	 */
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
			    	// setContentView replaces all content, including the spinner and the text
			    	// overlays that were added with addContentView.
			    	setContentView(newlayout,
			                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			                    ViewGroup.LayoutParams.WRAP_CONTENT));		    										
			    	m_Leaderboard.resetToZero();
			    	m_Leaderboard = null;
			    }
			});			
		}		
	}	

	/**
	 * Weekly-winners-to-competition transition, waiting on that screen's m_bMovedToLogin flag.
	 */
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
	
	/**
	 * Competition-to-About transition; here About is built with both of its flags false.
	 */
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
	/**
	 * Game-to-About transition, waiting for m_Game.m_MovedToAbout to become nonzero.
	 */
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
					// Records that About was reached from the game.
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
			    	// The game's overlay views went away with setContentView, so their fields are
			    	// cleared and the next game rebuilds them.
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
	
    /**
     * Register-to-About transition, waiting for m_Register.m_MovedToAbout.
     */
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

    /**
     * Reads the competition number, any contest points, the total score and the competition score
     * in four background requests, one after another. It then updates the score line and starts
     * the tile loaders and the score sender.
     */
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
				            // Sets the competition number that the later requests in this task
				            // use.
				            m_CurrentCompetition = Integer.parseInt(stringBuilder.toString());
				    	    System.out.println("m_XP: "+m_XP);	
							    
				        } catch (ClientProtocolException cpe) {
				        } catch (IOException ioe) {
				        }
						
						}catch(Exception e)
			    		{}
			    	
			        // The contest check needs a logged-in user.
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
					    	    
					    	    // A nonzero point count opens the congratulations or apology
					    	    // dialog, and zero shows nothing.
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
				            
				            // A reply that is not a number keeps the old m_XP.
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
				        // The script name carries the competition number, so competition 3 asks
				        // crop_user_getxp3.php.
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
	    	    	
	    	    	
			    	// updateScoreText posts its work to the UI thread, since this code runs on a
			    	// worker.
			    	updateScoreText();		    	
			    		    	
					// Both calls start their threads only the first time.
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
    
    /**
     * Starts RunnableLoadStatistics for the current user id.
     */
    public void readStatistics()
    {    	
	    Runnable myRunnable = new RunnableLoadStatistics(this, m_UserId);
	    Thread myThread = new Thread(myRunnable);
	    myThread.start();			    	
    }	    
    /**
     * Loads the four top-rated images of page m_RankPage. Page 2 asks for ranks 8 to 11, one
     * request each, and each usable reply fills the first empty slot.
     */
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
				    // A reply with any other field count is skipped and a later rank fills the
				    // slot instead, so if rank 9 is skipped, rank 10 takes slot two.
				    if(result.length == 2)
		    	    {											    	
				    	if(m_TopRatedBitmap == null)
				    	{
				    		
				    		m_TopLikes1 = result[1];
				    		
				    		String urlImg = "http://cropcapture.example/crop/img_"+result[0]+".jpg";
				    		// A failed image leaves the slot null with its like count already set,
				    		// so the next usable rank overwrites both.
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
					// A read error stops the page early, and the remaining slots stay null.
					break;
				} catch (IOException e) {
					System.out.println("createTopRatedImage IO ERROR");				
					break;
				}
			}
			System.out.println("createTopRatedImage result done");	
			
			
			
		}	
    }
    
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
    
    
    
    /**
     * What-is-not-to-About transition, waiting for whatIsNot.m_bMovedToLogin.
     */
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
    
    
    
    
    /**
     * Builds the chat screen and its two text boxes once the game raises m_MovedToChat, then loads
     * the chat text.
     */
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
                        
                        // The chat boxes are added after setContentView, which would otherwise
                        // remove them.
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
                        
                        // The chat text is loaded last, once the log box exists for
                        // RunnableUpdateChat to fill.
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
                    
                    
                    // The overlays are added after setContentView, since a new content view
                    // removes any overlays added before it.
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
                    
                    
                    // Game info is read once the chat screen has been released.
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
                
                // The four corner texts are new overlays on the gallery content; the gallery fills
                // them through setTextTop and the three matching setters.
                createTextTop();
                createTextTop2();
                createTextTop3();
                createTextTop4();
                
                // Starts the image loader for the current m_RankPage, which createGallery set to
                // 0.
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
    
    
    
    
    /**
     * Login-to-game transition, building the game and its overlays once the login screen raises
     * m_MovedToGame.
     */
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
            while(m_Login.m_MovedToGame == 0);
            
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
                
                m_Login.resetToZero();
                m_Login = null;
                layout = null;
                
                
                // Game info is read after m_Login has been reset and cleared.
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

    // get a new random landcover picture and push it to @m_LandCovers
    public class RunnableCreateLandcoverImage implements Runnable
    {
        Activity act;

        public RunnableCreateLandcoverImage(Activity _act)
        {
            act = _act;
        }

        /**
         * Loops for the life of the process. Whenever the queue holds fewer than three tiles it
         * fetches one more, and a failure waits a second before the next try.
         */
        public void run()
        {
            try
            {
                // A short delay before the first request.
                Thread.sleep(100);
            }
            catch (Exception e)
            {

            }

            System.out.println("RunnableCreateLandcoverImage");

            while (true)
            {
                int size = 0;
                // The size is read under the same lock that the appends take.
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

                        // With probmaybe at 0.07 a "maybe" tile is fetched as type 0. Above 0.1 a
                        // second draw decides: above 0.5 fetches a correct tile, type 1, and
                        // otherwise a wrong tile, type 2.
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

                        // Expected reply: id, lat, lng, zoom, country, group, position and an
                        // optional unique id, separated by '&'. A reply with fewer than seven
                        // fields is dropped without a retry.
                        String[] entries = strMessage.split("&");

                        if (entries.length > 6)
                        {
                            String strid = entries[0];
                            String strlat = entries[1];
                            String strlng = entries[2];
                            String strzoom = entries[3];
                            String strcountry = entries[4];
                            String strgroup = entries[5];
                            String strpos = entries[6];
                            String struniqueid = "";
                            if (entries.length > 7)
                            {
                                struniqueid = entries[7];
                            }
                            // A non-numeric id throws into the catch, which waits a second.
                            int id = Integer.parseInt(strid);

                            // An id of 0 triggers one retry with a "maybe" tile, and the type
                            // becomes 0.
                            if (id == 0)
                            {
                                type = 0;
                                is = OpenHttpConnection("http://server.example/crop/crop_tiles_getrandommaybe_allzooms_v3.php");
                                strMessage = MainActivity.convertStreamToString(is);

                                entries = strMessage.split("&");

                                if (entries.length > 6)
                                {
                                    strid = entries[0];
                                    strlat = entries[1];
                                    strlng = entries[2];
                                    strzoom = entries[3];
                                    strcountry = entries[4];
                                    strgroup = entries[5];
                                    strpos = entries[6];
                                    struniqueid = "";
                                    if (entries.length > 7)
                                    {
                                        struniqueid = entries[7];
                                    }
                                    id = Integer.parseInt(strid);
                                }
                                else
                                {
                                    // A short reply on the second try also counts as no tile.
                                    id = 0;
                                }
                                System.out.println("Maybe loaded second try");
                            }

                            if (id != 0)
                            {
                                Bitmap bitmap = null;
                                System.out.println("Loaded image "+strid+" lat: "+strlat+" lng: "+strlng+" group: "+strgroup+" uniqueid: "+struniqueid);

                                // The group's last character selects the image name. '0' uses
                                // lat_lng_zoom in the top folder, so lat 10, lng 20 and zoom 17
                                // give img_10_20_17.jpg. '1' adds the position and uses the group
                                // folder, and any other group uses the unique id inside the group
                                // folder.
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
                                    // All seven values go in under one lock, so every list grows
                                    // by one at the same index.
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
                        System.out.println("creatingImage THERE WAS AN ERROR: " + e);
                        // wait a second before the next try, so a failing server is not asked at once again
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (Exception e2)
                        {

                        }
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

            // With no competition screen there is nothing to wait for, and the leaderboard is
            // built at once.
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
                    // The spinner is built before the columns. Its selection listener calls
                    // m_Leaderboard.setPage, and m_Leaderboard was set just above.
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

    /**
     * Game-to-leaderboard transition; with no game it builds the leaderboard at once.
     */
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
                    // Marks that this leaderboard was opened from a game.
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

                    // The feedback box is added after the new content view, so it sits on the
                    // message screen.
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

                    m_Login = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);

                    newlayout.addView(m_Login);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_Login.setStart();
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
                    m_Login = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_Login);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_Login.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    m_Game.resetToZero();
                    m_Game = null;

                    // The game's overlay fields are cleared because the new content view removed
                    // those views.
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
                    m_Login = new Login(act, newlayout, m_CanvasWidth, m_CanvasHeight);
                    // When coming from register, the login screen is built with m_bAnimateAbout
                    // off.
                    m_Login.m_bAnimateAbout = false;
                    newlayout.addView(m_Login);
                    newlayout.setPadding(0, 0, 0, 0);
                    m_Login.setStart();
                    setContentView(newlayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));

                    m_Register.resetToZero();
                    m_Register = null;
                }
            });
        }
    }

    // this thread will wait on the login view and create the register layout when
    // m_Login.m_MovedToRegister is set
    public class RunnableCreateRegister implements Runnable
    {
        Activity act;

        public RunnableCreateRegister(Activity _act)
        {
            act = _act;
        }

        public void run()
        {
            while (m_Login.m_MovedToRegister == 0)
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
                    // The register fields are added after the new content view and sized from the
                    // stored canvas.
                    updatePositionRegister(m_CanvasWidth, m_CanvasHeight);
                    m_Login.resetToZero();
                    m_Login = null;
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

        /**
         * Every five seconds it takes the pending score change, sets it to zero and posts it for
         * the current user and competition. A +20 and a −1 in one window are sent once as 19, and
         * a failed post loses that change, since the field was already zeroed.
         */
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
   	
   	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWhatIsImage implements Runnable
	* Loads up to four example images of what is a crop.
	************************************************************************************************************/
	public class RunnableCreateWhatIsImage implements Runnable
	{
		Activity act;
		
		public RunnableCreateWhatIsImage(Activity _act)
		{
			act = _act;
		}

		public void run()
		{
			int testCount = 0;
			
			// Clears all four slots first, so a repeated run fills from slot one instead of
			// finding the slots already taken.
			m_WhatIsBitmap = null;
			m_WhatIsBitmap2 = null;
			m_WhatIsBitmap3 = null;
			m_WhatIsBitmap4 = null;

			System.out.println("createWhatIsImage");
			
			// Makes at most four passes, one image per pass. An IOException or
			// NumberFormatException ends the loop early, and any slots not yet filled stay null.
			while(true && testCount < 4)
			{
				try 
				{
					InputStream in = OpenHttpConnection("http://cropcapture.example/crop/crop_about_correct.php");
					
		   	    	// The response text is used unchanged as part of the image file name, so
		   	    	// surrounding whitespace or line breaks become part of the requested URL.
		   	    	String theString = convertStreamToString(in);
		   	    
		   	    	// Fills the first empty slot. If getImageBitmap yields null, the next pass
		   	    	// targets the same slot, so fewer than four images can result because the pass
		   	    	// count is fixed.
		   	    	if(m_WhatIsBitmap == null)
		   	    	{
			   	    	m_WhatIsBitmap = getImageBitmap("http://cropcapture.example/crop/correct/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsBitmap2 == null)
		   	    	{
			   	    	m_WhatIsBitmap2 = getImageBitmap("http://cropcapture.example/crop/correct/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsBitmap3 == null)
		   	    	{
			   	    	m_WhatIsBitmap3 = getImageBitmap("http://cropcapture.example/crop/correct/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsBitmap4 == null)
		   	    	{
			   	    	m_WhatIsBitmap4 = getImageBitmap("http://cropcapture.example/crop/correct/img_" + theString + ".jpg");
		   	    	}
		   	    
		   	    	System.out.println(theString);
				} 
				catch (NumberFormatException e)
				{
					System.out.println("createWhatIsImage ERROR");
					break;
				} 
				catch(IOException e)
				{
					System.out.println("createWhatIsImage IO ERROR");
					break;
				}
		   	    
	    	    testCount++;
			}
			
			System.out.println("createWhatIsImage result done");
		}	
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWhatIsNotImage implements Runnable
	* Loads up to four example images of what is not a crop.
	************************************************************************************************************/
	public class RunnableCreateWhatIsNotImage implements Runnable
	{
		Activity act;
		
		public RunnableCreateWhatIsNotImage(Activity _act)
		{
			act = _act;
		}

		public void run()
		{
			int testCount = 0;
			
			// Clears all four slots first, so a repeated run fills from slot one instead of
			// finding the slots already taken.
			m_WhatIsNotBitmap = null;
			m_WhatIsNotBitmap2 = null;
			m_WhatIsNotBitmap3 = null;
			m_WhatIsNotBitmap4 = null;
			
			System.out.println("createWhatIsImage");
			
			// At most four passes, one image each. A read error ends the loop and leaves the
			// remaining slots null.
			while(true && testCount < 4)
			{
				try 
				{
					InputStream in = OpenHttpConnection("http://cropcapture.example/crop/crop_about_wrong.php");
		   	    
		   	    	String theString = convertStreamToString(in);
		   	    
		   	    	// Each pass fills the first empty slot, and a failed decode leaves that slot
		   	    	// for the next pass.
		   	    	if(m_WhatIsNotBitmap == null)
		   	    	{
			   	    	m_WhatIsNotBitmap = getImageBitmap("http://cropcapture.example/crop/wrong/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsNotBitmap2 == null)
		   	    	{
			   	    	m_WhatIsNotBitmap2 = getImageBitmap("http://cropcapture.example/crop/wrong/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsNotBitmap3 == null)
		   	    	{
			   	    	m_WhatIsNotBitmap3 = getImageBitmap("http://cropcapture.example/crop/wrong/img_" + theString + ".jpg");
		   	    	}
		   	    	else if(m_WhatIsNotBitmap4 == null)
		   	    	{
			   	    	m_WhatIsNotBitmap4 = getImageBitmap("http://cropcapture.example/crop/wrong/img_" + theString + ".jpg");
		   	    	}
		   	    
		   	    	System.out.println(theString);
				} 
				catch (NumberFormatException e) 
				{
					System.out.println("createWhatIsImage ERROR");
					break;
				}
				catch(IOException e)
				{
					System.out.println("createWhatIsImage IO ERROR");
					break;
				}
		   	    
				testCount++;
			}
			System.out.println("createWhatIsImage result done");
		}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWhatIs implements Runnable
	************************************************************************************************************/
	public class RunnableCreateWhatIs implements Runnable
	{
		Activity act;
		
		public RunnableCreateWhatIs(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// busy-wait until the about screen requests the switch
			while(!about.m_bMovedToWhatIs)
			{
			}

			// Views and setContentView are touched only inside runOnUiThread. The spin loop above
			// must therefore run on a worker thread, or it would block the UI thread that sets the
			// flag.
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	
                	// The What-is slots are emptied before the new screen starts, and
                	// createWhatIsImage is called afterwards.
                	m_WhatIsBitmap = null;
        			m_WhatIsBitmap2 = null;
        			m_WhatIsBitmap3 = null;
        			m_WhatIsBitmap4 = null;
        			
        			// Every screen is built with the stored canvas size, which stays 0 by 0 until
        			// m_CanvasWidth and m_CanvasHeight are set.
        			whatIs = new WhatIs(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(whatIs);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    whatIs.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    createWhatIsImage();
                    
                    // The About screen is reset before its reference is dropped. A new About must
                    // be assigned before either wait runnable is started again, because both read
                    // about.
                    about.resetToZero();
        			about = null;
                }
			});
		}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWhatIsNot implements Runnable
	************************************************************************************************************/
	public class RunnableCreateWhatIsNot implements Runnable
	{
		Activity act;
		
		public RunnableCreateWhatIsNot(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// busy-wait until the about screen requests the switch
			while(!about.m_bMovedToWhatIsNot)
			{
			}

			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	
                	// The What-is-not slots are emptied before the new screen starts, and
                	// createWhatIsNotImage is called afterwards.
                	m_WhatIsNotBitmap = null;
        			m_WhatIsNotBitmap2 = null;
        			m_WhatIsNotBitmap3 = null;
        			m_WhatIsNotBitmap4 = null;
        			
        			whatIsNot = new WhatIsNot(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(whatIsNot);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    whatIsNot.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    createWhatIsNotImage();
                    
                    // The About screen is reset before its reference is dropped. A new About must
                    // be assigned before either wait runnable is started again, because both read
                    // about.
                    about.resetToZero();
        			about = null;
                }
			});
		}
	}
	
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateSendMessageFromCompetition implements Runnable
	************************************************************************************************************/
	public class RunnableCreateSendMessageFromCompetition implements Runnable
	{
		Activity act;
		
		public RunnableCreateSendMessageFromCompetition(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// busy-wait until the competition screen requests the switch
			while(!m_AboutCompetition.m_bMovedToSendMessage)
			{
			}

			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	
                	m_WhatIsNotBitmap = null;
        			m_WhatIsNotBitmap2 = null;
        			m_WhatIsNotBitmap3 = null;
        			m_WhatIsNotBitmap4 = null;
        			
                	m_SendMessage = new SendMessage(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_SendMessage);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    m_SendMessage.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    createEditText();
                    
                    // Drops the competition screen after the switch. A new AboutCompetition must
                    // be assigned before this runnable or RunnableCreateWeeklyWinners starts,
                    // since both poll it.
                    m_AboutCompetition.resetToZero();
                    m_AboutCompetition = null;
                }
			});
		}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWeeklyWinners implements Runnable
	************************************************************************************************************/
	public class RunnableCreateWeeklyWinners implements Runnable
	{
		Activity act;
		
		public RunnableCreateWeeklyWinners(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// busy-wait until the competition screen requests the switch
			while(!m_AboutCompetition.m_bMovedToWhatIsNot)
			{
			}

			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	
                	m_WhatIsNotBitmap = null;
        			m_WhatIsNotBitmap2 = null;
        			m_WhatIsNotBitmap3 = null;
        			m_WhatIsNotBitmap4 = null;
        			
                	m_WeeklyWinners = new WeeklyWinners(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_WeeklyWinners);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    m_WeeklyWinners.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    
                    createTextWeeklyWinners();
                    
                    // Drops the competition screen after the switch. A new AboutCompetition must
                    // be assigned before this runnable or RunnableCreateWeeklyWinners starts,
                    // since both poll it.
                    m_AboutCompetition.resetToZero();
                    m_AboutCompetition = null;
                }
			});
		}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateWinFromGame implements Runnable
	************************************************************************************************************/
	public class RunnableCreateWinFromGame implements Runnable
	{
		Activity act;
		
		public RunnableCreateWinFromGame(Activity _act)
		{
			act = _act;
		}

		/**
		 * The win screen opens only once m_MovedToWin becomes nonzero, and m_Game must be non-null
		 * when this starts.
		 */
		public void run()
		{
			// busy-wait until the game signals a win
			while(m_Game.m_MovedToWin == 0)
			{
			}

			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	 
                	m_AboutCompetition = new AboutCompetition(act, m_CanvasWidth, m_CanvasHeight, true);
                	m_AboutCompetition.m_bAnimateSocial = true;
                	
                    newlayout.addView(m_AboutCompetition);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    // Records that the competition screen was reached from the game.
                    m_bFromAboutToGame = true;
                    
                    m_AboutCompetition.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    // Resets and releases the game. RunnableCreateWinFromGame and
                    // RunnableCreateStatistics both poll m_Game, so a new Game must exist before
                    // either is started again.
                    m_Game.resetToZero();
        			m_Game = null;
        			layout = null;
        			
        			// These text views belong to the game layout that setContentView just
        			// replaced, so the references are cleared with it.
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
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateStatistics implements Runnable
	************************************************************************************************************/
	public class RunnableCreateStatistics implements Runnable
	{
		Activity act;
		
		public RunnableCreateStatistics(Activity _act)
		{
			act = _act;
		}

		/**
		 * The statistics screen opens only once m_MovedToStatistics becomes nonzero, and m_Game
		 * must be non-null when this starts.
		 */
		public void run()
		{
			// busy-wait until the game requests the statistics screen
			while(m_Game.m_MovedToStatistics == 0)
			{
			}

			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	LinearLayout newlayout = new LinearLayout(act);
                	
                	m_Statistics = new Statistics(act, m_CanvasWidth, m_CanvasHeight);
                    newlayout.addView(m_Statistics);
                    newlayout.setPadding(0, 0, 0, 0);
                    
                    m_Statistics.setStart();
                    
                    setContentView(newlayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    // The statistics view is created before readStatistics starts, so the loaded
                    // text has a view to land in.
                    createTextStatistics();
                    readStatistics();
                    
                    // Resets and releases the game. RunnableCreateWinFromGame and
                    // RunnableCreateStatistics both poll m_Game, so a new Game must exist before
                    // either is started again.
                    m_Game.resetToZero();
        			m_Game = null;
        			layout = null;
        			
        			// These text views belong to the game layout that setContentView just
        			// replaced, so the references are cleared with it.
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
	
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableCreateTimeLeft implements Runnable
	************************************************************************************************************/
	public class RunnableCreateTimeLeft implements Runnable
	{
		Activity act;
		
		public RunnableCreateTimeLeft(Activity _act)
		{
			act = _act;
		}
		
		public void run() 
		{
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	try
                	{   
                		// m_DateNextComp must match this pattern. The initial empty value, or any
                		// other unparsable text, throws here and falls into the catch, so no
                		// dialog is shown.
                		Date Enddate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(m_DateNextComp);
                		Date currentdate = new Date();
                		
                		// Converts milliseconds to seconds, truncated to an int.
                		int secondsBetween = (int) ((Enddate.getTime() - currentdate.getTime()) / 1000L);
                		
                		int days    = secondsBetween / 86400;
                		int hours   = secondsBetween / 3600 % 24;
                		int minutes = secondsBetween / 60 % 60;
                		int seconds = secondsBetween % 60;
                		
	         			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);

	         			int competitionNext = m_CurrentCompetition + 1;
	         			
	         			alertDialogBuilder.setTitle("Competition finished");
	         			alertDialogBuilder.setMessage("The whole Geo-Wiki team would like to thank you all for this totally awesome competition! It was fantastic! Thanks!")
	         			.setCancelable(false)
	         			.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
	         			{
	         				public void onClick(DialogInterface dialog,int id) 
	         				{				 						
	         					// The dialog is not cancelable, so tapping Ok is the only path
	         					// that sets this flag.
	         					m_bTimeClosed = true;
	         					dialog.cancel();
	         				}
	         			});
	
	         			AlertDialog alertDialog = alertDialogBuilder.create();
	         			alertDialog.show();
                	}
                	catch (Exception e)
                	{
                		System.out.println("Error occured in creating date!!!"); 
                	}
                }
			});
		}
	} 
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableFriendsGavePoints implements Runnable
	* Shows one dialog per "name,points" entry of the '&'-separated friends result.
	************************************************************************************************************/
	public class RunnableFriendsGavePoints implements Runnable
	{
		Activity act;
		
		public RunnableFriendsGavePoints(Activity _act)
		{
			act = _act;
		}

		public void run()
		{
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	try
                	{
                		// Each '&'-separated entry must hold "name,points". For example,
                		// "a,10&b,5" opens two dialogs, each titled with that friend's points. An
                		// entry without a comma throws an index error, which the catch below
                		// absorbs, so the remaining entries show no dialog. The initial empty
                		// m_CheckFriends yields one empty entry and therefore no dialog at all.
                		String [] results = m_CheckFriends.split("&");

                		// All dialogs are created and shown in one pass, so several entries stack
                		// on screen at once.
                		for(int x = 0; x < results.length; x++)
                		{
                			String [] friendentries = results[x].split(",");
                			
                			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
                	    	int competitionNext = m_CurrentCompetition + 1;
                	    	
                	    	alertDialogBuilder.setTitle("Received " + friendentries [1] + " points");
                	    	alertDialogBuilder.setMessage(" because your invited friend " + friendentries [0] + " made this much points!")
                	    	.setCancelable(false)
                	    	.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
                	    	{
                	    		public void onClick(DialogInterface dialog,int id) 
                	    		{				 						
                	            	dialog.cancel();
                	    		}
                	    	});
                	    	
                	    	AlertDialog alertDialog = alertDialogBuilder.create();
                	    	alertDialog.show();
                		}
                	}
                	catch (Exception e)
                	{
                		System.out.println("Error occured in creating date!!!"); 
                	}
                }
			});
		}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableDisagreeMsg implements Runnable
	************************************************************************************************************/
	public class RunnableDisagreeMsg implements Runnable
	{
		int iResult = 0;
		int m_PointsGot = 0;
		Activity act;
		
		/**
		 * pointsgot selects the dialog: a positive value congratulates, a negative value
		 * apologizes, and zero shows nothing.
		 */
		public RunnableDisagreeMsg(Activity _act, int pointsgot)
		{
			act = _act;
			m_PointsGot = pointsgot;
		}
		
		public void run()
		{
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	try
                	{   
                		System.out.println("RunnableDisagreeMsg: " + m_PointsGot);
                		// A value of zero shows no dialog. Only a nonzero point change is
                		// reported.
                		if(m_PointsGot > 0)
                		{
		         			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
		
		         			alertDialogBuilder.setTitle("Congratulations.");
		         			alertDialogBuilder.setMessage("You received " + m_PointsGot + " extra points from your contests!")
		         			.setCancelable(false)
		         			.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		         			{
		         				public void onClick(DialogInterface dialog,int id) 
		         				{				 						
		         					dialog.cancel();
		         				}
		         			});
		
		         			AlertDialog alertDialog = alertDialogBuilder.create();
		         			alertDialog.show();
                		}
                		else if(m_PointsGot < 0)
                		{
		         			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
		
		         			alertDialogBuilder.setTitle("Sorry.");
		         			// The signed value is printed as passed in.
		         			alertDialogBuilder.setMessage("You lost " + m_PointsGot + " points because some of your contests have been validated wrong by experts.")
		         			.setCancelable(false)
		         			.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		         			{
		         				public void onClick(DialogInterface dialog,int id) 
		         				{				 						
		         					dialog.cancel();
		         				}
		         			});
		
		         			AlertDialog alertDialog = alertDialogBuilder.create();
		         			alertDialog.show();
                		}
                		
                	}
                	catch (Exception e)
                	{
                		System.out.println("Error opening url");
                	}
                }
			});
		}
	}

	/**
	 * Copies both leaderboard strings into their columns on the UI thread, and only when both
	 * columns exist.
	 */
	public class RunnableUpdateLeaderboard implements Runnable {
		Activity act;

		public RunnableUpdateLeaderboard(Activity a) {
			act = a;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {

					System.out.println("m_StrTextLeaderboard: "
							+ m_StrTextLeaderboard);
					System.out.println("m_StrTextLeaderboard2: "
							+ m_StrTextLeaderboard2);

					if (m_TextLeaderboard != null && m_TextLeaderboard2 != null) {
						m_TextLeaderboard.setText(m_StrTextLeaderboard);
						m_TextLeaderboard2.setText(m_StrTextLeaderboard2);
						m_TextLeaderboard2.postInvalidate();
						m_TextLeaderboard.postInvalidate();
					}

				}
			});
		}
	}

	/**
	 * Reads the whole chat in one request, joins it into m_StrTextChat, and then posts it to the
	 * log view.
	 */
	public class RunnableLoadChat implements Runnable {
		Activity act;
		int m_Msg;

		public RunnableLoadChat(Activity a, int msg) {
			act = a;
			m_Msg = msg;
		}

		public void run() {

			try {
				// the HTTP object
				HttpClient httpClient = new DefaultHttpClient();
				String url = "http://cropcapture.example/crop/crop_readchat.php";
				
				HttpPost httpPost = new HttpPost(url);

				System.out.println("Load chat url: " + url);
				// add parameters to the URL call
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
		

				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs);

				httpPost.setEntity(formEntity);

				try {

					// Send this to the HTTP object and wait for the result
					HttpResponse response = httpClient.execute(httpPost);
					InputStream content = response.getEntity().getContent();
					// this will take the incoming "stream-of-data" and convert
					// it
					// to a string
					InputStreamReader inputStreamReader = new InputStreamReader(
							content);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					StringBuilder builder = new StringBuilder();
					String bufferedStrChunk = null;
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						builder.append(bufferedStrChunk);
					}

					// The reply alternates two fields per message, and every second field, at the
					// odd indices, is a line of text. "a&hi&b&yo" becomes "hi" with "yo" on the
					// next line.
					String[] winners = builder.toString().split("&");

					String outputtext = "";

					boolean bFirst = true;
					// With an odd field count, the last winners[i + 1] reads past the end of the
					// array. The outer catch takes the exception and nothing is updated.
					for (int i = 0; i < winners.length; i += 2) {

						if (bFirst) {
							outputtext = winners[i + 1];
							bFirst = false;
						} else {
							outputtext += "\n" + winners[i + 1];
						}

					}
					
					System.out.println(outputtext);
					
					m_StrTextChat = outputtext;
					updateChatText();

				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads one leaderboard page for the query string built by loadLeaderboard and fills both
	 * columns.
	 */
	public class RunnableLoadLeaderboard implements Runnable {
		Activity act;
		int m_Msg;
		String m_Title;

		public RunnableLoadLeaderboard(Activity a, String title, int msg) {
			act = a;
			m_Title = title;
			m_Msg = msg;
		}

		public void run() {
			
			System.out.println("loadLeaderboard tournament: " + m_Title);

			try {
				// the HTTP object
				HttpClient httpClient = new DefaultHttpClient();
				String url = "http://cropcapture.example/crop/crop_leaderboardpage.php?" + m_Title;
				HttpPost httpPost = new HttpPost(url);

				System.out.println("Load leaderboard url: " + url);
				// add parameters to the URL call
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
			

				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs);

				httpPost.setEntity(formEntity);

				try {

					System.out.println("load leaderboard exec");
					
					// Send this to the HTTP object and wait for the result
					HttpResponse response = httpClient.execute(httpPost);

					System.out.println("load leaderboard executed");
					
					InputStream content = response.getEntity().getContent();
					// this will take the incoming "stream-of-data" and convert
					// it
					// to a string
					InputStreamReader inputStreamReader = new InputStreamReader(
							content);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					StringBuilder builder = new StringBuilder();
					String bufferedStrChunk = null;
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						builder.append(bufferedStrChunk);
					}

					String[] winners = builder.toString().split("&");

					String outputtext = "";
					String outputtext2 = "";
					
					int page = m_Msg;
					
					// Fields come in threes per entry, and leftover fields are ignored, so 31
					// fields give 10 entries.
					int nrentries = winners.length / 3;
					
					// Previous is offered from page 1 onward; Next is offered when the page came
					// back with at least ten entries.
					if(page > 0)
						m_Leaderboard.setPrevButtonVisible(true);
					else
						m_Leaderboard.setPrevButtonVisible(false);				
				
					if(nrentries >= 10)
						m_Leaderboard.setNextButtonVisible(true);
					else
						m_Leaderboard.setNextButtonVisible(false);
					
					for (int i = 0; i < nrentries; i ++) {

						int index = i * 3;
						
						// Entries with a zero or negative score are left out, but the rank numbers
						// still count them. On page 1 the first entry is rank 11 whether or not
						// earlier entries were shown.
						if(Integer.parseInt(winners[index + 2]) > 0){//only print users which have gained XP
							int weeknr = page * 10 + i+1;
							
							outputtext += "\n" + weeknr + ". " + winners[index];
							outputtext2 += "\n" + winners[index + 2];
						}

					}

					System.out.println(outputtext);
					System.out.println(outputtext2);
					
					m_StrTextLeaderboard = outputtext;
					m_StrTextLeaderboard2 = outputtext2;
					// The columns are updated on the UI thread through RunnableUpdateLeaderboard.
					updateLeaderboardText();

					System.out.println("leaderboard updated");					
					
				} catch (Exception e) {
					
					System.out.println("Leaderboard ERROR");
					
				}

			} catch (Exception e) {
				System.out.println("Leaderboard ERROR");
			}
		}
	}

	/**
	 * Reads the user's totals and writes a statistics message that compares the validated area
	 * with country sizes.
	 */
	public class RunnableLoadStatistics implements Runnable {
		Activity act;
		int m_Msg;

		public RunnableLoadStatistics(Activity a, int msg) {
			act = a;
			m_Msg = msg;
		}

		public void run() {

			try {
				System.out.println("readStatistics");

				// the HTTP object
				HttpClient httpClient = new DefaultHttpClient();
				String url = "http://cropcapture.example/crop/crop_user_getinfo.php?userid="
						+ m_Msg;

				HttpPost httpPost = new HttpPost(url);

				// add parameters to the URL call
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
			

				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs);

				httpPost.setEntity(formEntity);

				try {

					// Send this to the HTTP object and wait for the result
					HttpResponse response = httpClient.execute(httpPost);
	

					InputStream content = response.getEntity().getContent();
					// this will take the incoming "stream-of-data" and convert
					// it
					// to a string
					InputStreamReader inputStreamReader = new InputStreamReader(
							content);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					StringBuilder builder = new StringBuilder();
					String bufferedStrChunk = null;
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						builder.append(bufferedStrChunk);
					}

					System.out.println("Statistics have been read");
					
					// value1&value2&value3

					String resultstr = builder.toString();

					// Expected reply: score, correct, wrong, number of players and total area,
					// separated by '&'. A shorter reply throws and nothing is shown.
					String[] results = resultstr.split("&");

					String xpstr = results[0];
					String tilescorrectstr = results[1];
					String tileswrongstr = results[2];
					String nrusersstr = results[3];
					String landexploredstr = results[4];

					int xp = Integer.parseInt(xpstr);
					
					int totalland = Integer.parseInt(landexploredstr);

					// The next bigger country is taken from the entry just before the current
					// index.
					int countryindex = m_Countries.getCurCountryIndex(xp);
					int countryarea = 0;
					int countryareanext = 0;
					String pCountryName = "";
					String pCountryNameNext = "";

					if (countryindex != -1) {
						pCountryName = m_Countries.g_CountryNames
								.get(countryindex);
						countryarea = (int) m_Countries.g_CountrySizes
								.get(countryindex).doubleValue();
						pCountryNameNext = m_Countries.g_CountryNames
								.get(countryindex - 1);
						countryareanext = (int) m_Countries.g_CountrySizes
								.get(countryindex - 1).doubleValue();
					}
					
					// The same lookup maps the players' total area to a country.
					int countryindextotal = m_Countries.getCurCountryIndex(totalland);
					String pCountryNameTotal = "";
					int countryareatotal = 0;
					
					if(countryindextotal != -1){
						pCountryNameTotal = m_Countries.g_CountryNames
								.get(countryindextotal);
						countryareatotal = (int) m_Countries.g_CountrySizes
								.get(countryindextotal).doubleValue();
					}

					String statsstr = "";
					// When the country's area is below the score the text says "bigger than";
					// otherwise it says "the size of".
					if (countryarea < xp) {
						statsstr = "You have already successfully validated "
								+ xp
								+ " km\u00ac\u2264 land.\nThis is bigger than "
								+ pCountryName
								+ " ("
								+ countryarea
								+ " km\u00ac\u2264).\nThe next bigger country is "
								+ pCountryNameNext
								+ " ("
								+ countryareanext
								+ " km\u00ac\u2264)."
								+ "\n\nYou have made "
								+ tilescorrectstr
								+ " correct and "
								+ tileswrongstr
								+ " wrong validations."
								+ "\n\n"
								+ nrusersstr
								+ " people are playing Cropland Capture.\nThey have validated in total "
								+ landexploredstr
								+ " km\u00ac\u2264 land.\n" 
								+ "This is bigger than "
								+ pCountryNameTotal + " (" + countryareatotal + " km\u00ac\u2264).";
					} else {
						statsstr = "You have already successfully validated "
								+ xp
								+ "km\u00ac\u2264 land.\nThis is the size of "
								+ pCountryName
								+ ".\nThe next bigger country is "
								+ pCountryNameNext
								+ " ("
								+ countryareanext
								+ " km\u00ac\u2264)."
								+ "\n\nYou have made "
								+ tilescorrectstr
								+ " correct and "
								+ tileswrongstr
								+ " wrong validations."
								+ "\n\n"
								+ nrusersstr
								+ " people are playing Cropland Capture.\nThey have validated in total "
								+ landexploredstr
								+ " km\u00ac\u2264 land.\n" 
								+ "This is bigger than "
								+ pCountryNameTotal + " (" + countryareatotal + " km\u00ac\u2264).";

					}

					System.out.println("Statistics set");
					
					setTextStatistcs(statsstr);

				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows a plain dialog whose single Ok button only closes it.
	 */
	public class RunnableShowMsg implements Runnable {
		Activity act;
		String m_Msg;
		String m_Title;

		public RunnableShowMsg(Activity a, String title, String msg) {
			act = a;
			m_Title = title;
			m_Msg = msg;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							act);

					// set title
					alertDialogBuilder.setTitle(m_Title);

					// set dialog message
					alertDialogBuilder
							.setMessage(m_Msg)
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// if this button is clicked, just
											// close
											// the dialog box and do nothing
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}
			});
		}
	}

	public class RunnableShowMsgLogin implements Runnable {
		Activity act;
		String m_Msg;
		String m_Title;

		public RunnableShowMsgLogin(Activity a, String title, String msg) {
			act = a;
			m_Title = title;
			m_Msg = msg;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							act);

					// set title
					alertDialogBuilder.setTitle(m_Title);

					// set dialog message
					alertDialogBuilder
							.setMessage(m_Msg)
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// reset the login state and show the input fields again
											m_bRegisterClicked = false;

											if (m_Login != null) {
												m_Login.m_bLoginClicked = false;
												addEditTexts();
											}
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}
			});
		}
	}

	public class RunnableShowMsgRegister implements Runnable {
		Activity act;
		String m_Msg;
		String m_Title;

		public RunnableShowMsgRegister(Activity a, String title, String msg) {
			act = a;
			m_Title = title;
			m_Msg = msg;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							act);

					// set title
					alertDialogBuilder.setTitle(m_Title);

					// set dialog message
					alertDialogBuilder
							.setMessage(m_Msg)
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// reset the register state and show the input fields again
											if (m_Register != null) {
												m_Register.m_bLoginClicked = false;
											}

											m_bRegisterClicked = false;
											addEditTextsReg();

											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}
			});
		}
	}

	/**
	 * Sends the invite for m_InviteMail under m_UserId and m_Name, then shows a dialog chosen by
	 * the numeric reply.
	 */
	public class RunnableSendInvite implements Runnable {
		Activity act;
		int iResult = 0;

		public RunnableSendInvite(Activity a) {
			act = a;
		}

		public void run() {
			try {

				// String.valueOf turns a null into "null" before encoding.
				String url = "http://cropcapture.example/crop/crop_user_invite.php?userid="
						+ m_UserId + "&mail=" + URLEncoder.encode(String.valueOf(m_InviteMail), "UTF-8")
						+ "&name=" + URLEncoder.encode(String.valueOf(m_Name), "UTF-8");

				System.out.println("url: " + url);

				InputStream input = OpenHttpConnection(url);

				// this will take the incoming "stream-of-data" and convert it
				// to a string

				String theResult = convertStreamToString(input);

				System.out.println("Result: " + theResult);

				// A failed request or a non-numeric reply leaves iResult at 0, which shows the
				// error dialog.
				iResult = Integer.parseInt(theResult);

			} catch (Exception e) {

				System.out.println("Error calling site!");
			}

			act.runOnUiThread(new Runnable() {
				public void run() {
					try {

						// Codes: 0 is an error, 1 means already playing, 2 means already invited
						// and 3 means sent. Any other value shows nothing.
						if (iResult == 0) {

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									act);
							alertDialogBuilder.setTitle("Error");

							alertDialogBuilder
									.setMessage(
											"An error has occured. Please restart and try again.")
									.setCancelable(false)
									.setPositiveButton(
											"Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													dialog.cancel();
												}
											});

							AlertDialog alertDialog = alertDialogBuilder
									.create();

							// show alert
							alertDialog.show();
						} else if (iResult == 1) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									act);

							alertDialogBuilder.setTitle("Ooops");

							alertDialogBuilder
									.setMessage(
											"Your friend is already playing Cropland Capture!")
									.setCancelable(false)
									.setPositiveButton(
											"Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													dialog.cancel();
												}
											});

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder
									.create();

							// show alert
							alertDialog.show();

						} else if (iResult == 2) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									act);

							alertDialogBuilder.setTitle("Ooops");

							alertDialogBuilder
									.setMessage(
											"Your friend has already been invited to play Cropland Capture!")
									.setCancelable(false)
									.setPositiveButton(
											"Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													dialog.cancel();
												}
											});

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder
									.create();

							// show it
							alertDialog.show();

						} else if (iResult == 3) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									act);

							alertDialogBuilder.setTitle("Thank You!");

							alertDialogBuilder
									.setMessage(
											"An invite mail has been sent to your friend!")
									.setCancelable(false)
									.setPositiveButton(
											"Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

													dialog.cancel();
												}
											});

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder
									.create();

							// show it
							alertDialog.show();
						}

					} catch (Exception e) {
						System.out.println("Error opening url");
					}
				}
			});

		}

	}
}
