package jalvazo.cropcapture;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
	LinearLayout layout = null;
	Leaderboard m_Leaderboard = null;

	TextView m_TextWeeklyWinners = null;
	TextView m_TextLeaderboard = null;
	TextView m_TextLeaderboard2 = null;
	LeaderboardSpinner m_SpinnerLeaderboard = null;
    /**
     * Starts at 1. The leaderboard defaults are derived from it as m_CurrentCompetition + 1.
     */
    int m_CurrentCompetition = 1;
    
	public TextView m_TextScore = null;
	TextView m_TextCongrats = null;
	TextView m_TextCongratsTitle = null;
	TextView m_TextCountry = null;
	TextView m_TextStatistics = null;
	public TextView m_TextQuestions = null;
	public TextView m_TextQuestion1 = null;
	public TextView m_TextQuestion2 = null;
	public TextView m_TextQuestion3 = null;
	public TextView m_TextQuestion4 = null;
	public int m_CanvasWidth;
	public int m_CanvasHeight;
	
	public int m_LeaderboardCompetition = 1;
	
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
		m_TextCongrats.setBackgroundColor(0);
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
		m_TextCongratsTitle.setBackgroundColor(0);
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
		m_TextCountry.setBackgroundColor(0);
		m_TextCountry.setTextColor(Color.WHITE);
		m_TextCountry.setVisibility(View.INVISIBLE);
		linearlayout3.addView(m_TextCountry);
		linearlayout3.setPadding((int)(0.02f*m_CanvasWidth), (int)(0.22f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
		addContentView(linearlayout3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	}
	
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
		m_TextStatistics.setBackgroundColor(0);
		m_TextStatistics.setVisibility(View.INVISIBLE);
		linearlayout.addView(m_TextStatistics);
		linearlayout.setPadding((int)(0.1f*m_CanvasWidth), (int)(0.327f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
        addContentView(linearlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	}
	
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
	
	public void createTextLeaderboard() {
		RelativeLayout linearlayout = new RelativeLayout(this);
		m_TextLeaderboard = new TextView(this);
		m_TextLeaderboard.setHeight((int)(0.50f*m_CanvasHeight));
		m_TextLeaderboard.setWidth((int)(0.80f*m_CanvasWidth));
		m_TextLeaderboard.setLines(12);
		m_TextLeaderboard.setText("");
		float scoreheight = (0.02f*m_CanvasHeight);
		m_TextLeaderboard.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreheight);
		m_TextLeaderboard.setClickable(false);
		m_TextLeaderboard.setBackgroundColor(0);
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
		m_TextLeaderboard2.setBackgroundColor(0);
		m_TextLeaderboard2.setVisibility(View.INVISIBLE);
		linearlayout2.addView(m_TextLeaderboard2);
		// The second column starts at 70% of the width, beside the first, which starts at 10%.
		linearlayout2.setPadding((int)(0.70f*m_CanvasWidth), (int)(0.317f*m_CanvasHeight), (int)(0.0f*m_CanvasWidth), (int)(0.0f*m_CanvasHeight));
		addContentView(linearlayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        // The first page of the current competition is requested as soon as both columns exist.
        loadLeaderboard(m_LeaderboardCompetition, 0);
	}
	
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

	public void createLeaderboardCombo() {
        // The spinner position is used directly as the competition number: 0 is "Total Scores",
        // 1-25 are the weeks and 26 is "Open End".
        String[] colors = new String[]{"Total Scores", "Week 1", "Week 2", "Week 3", "Week 4", "Week 5", "Week 6", "Week 7", "Week 8", "Week 9", "Week 10", "Week 11", "Week 12", "Week 13", "Week 14", "Week 15", "Week 16", "Week 17", "Week 18", "Week 19", "Week 20", "Week 21", "Week 22", "Week 23", "Week 24", "Week 25", "Open End"};
        // The selection is captured before the listener is attached. The later setSelection then
        // shows the competition chosen by the caller, not the first entry.
        final int currentselection = m_LeaderboardCompetition;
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
	
	public void loadWeeklyWinners(int page) {
		try {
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
                        for (int loop = i, end = loop + 10; loop < end; loop++) {
                        	int place = loop + 1;
                        	String winnername = "No winner yet";
                        	// A response with fewer '&'-separated fields than the index shows "No
                        	// winner yet" instead of throwing. An empty body still yields one
                        	// empty field at index 0.
                        	if (winners.length > loop) {
                        		winnername = winners[loop];
                        	}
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
                		
                		// The text is only replaced after a full read and parse. Any exception
                		// leaves the previous text, empty at first, in place.
                		MainActivity.this.m_TextWeeklyWinners.setText(outputtext);

                    } catch (ClientProtocolException cpe) {
            	
                    } catch (IOException ioe) {
           
                    }
        		} catch(Exception e) {}

                // The result is unused; onPostExecute does nothing with it.
                return null;
            }
                          
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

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
						Runnable myRunnable = new RunnableCreateLeaderbaord(act);
						Thread myThread = new Thread(myRunnable);
						myThread.start();	        			
        		} catch(Exception e) {}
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

}
