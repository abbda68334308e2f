package jalvazo.cropcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;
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

	String m_InviteMail;
	public String m_Name = "";
	public int m_UserId = -1;
	public int m_XPComp = 0;
	private boolean m_bRegisterClicked = false;

	Login testSurface = null;
	Leaderboard m_Leaderboard = null;
	Register m_Register = null;
	public Countries m_Countries = new Countries();
	EditText m_TextChat2 = null;
	TextView m_TextLeaderboard = null;
	TextView m_TextLeaderboard2 = null;
	int m_CurrentCompetition = 1;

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

	public class RunnableUpdateChat implements Runnable {
		Activity act;

		public RunnableUpdateChat(Activity a) {
			act = a;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {

					if (m_StrTextChat != null && m_TextChat2 != null) {
						m_TextChat2.setText(m_StrTextChat);
						m_TextChat2.postInvalidate();
						m_TextChat2.setSelection(m_TextChat2.getText().length());
					}

				}
			});
		}
	}

	public class RunnableUpdateScoreText implements Runnable {
		Activity act;

		public RunnableUpdateScoreText(Activity a) {
			act = a;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (m_TextScore != null) {
						int curcomp = m_CurrentCompetition+1;
						
						if(curcomp < 5){
							m_TextScore.setText("Scores loading...");
						}
						else{
							m_TextScore.setText("Score Week " + curcomp + ": " + m_XPComp);								
						}
					}
				}
			});
		}
	}

	public TextView m_TextScore = null;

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

					String[] winners = builder.toString().split("&");

					String outputtext = "";

					boolean bFirst = true;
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
					
					int nrentries = winners.length / 3;
					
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

	String m_StrTextLeaderboard;
	String m_StrTextLeaderboard2;
	String m_StrTextChat;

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

					String[] results = resultstr.split("&");

					String xpstr = results[0];
					String tilescorrectstr = results[1];
					String tileswrongstr = results[2];
					String nrusersstr = results[3];
					String landexploredstr = results[4];

					int xp = Integer.parseInt(xpstr);
					
					int totalland = Integer.parseInt(landexploredstr);

					int countryindex = m_Countries.getCurCountryIndex(xp);
					int countryarea = 0;
					int countryareanext = 0;
					String pCountryName = "";
					String pCountryNameNext = "";

					if (countryindex != -1) {
						pCountryName = m_Countries.g_CountryNames
								.get(countryindex);
						countryarea = m_Countries.g_CountrySizes
								.get(countryindex);
						pCountryNameNext = m_Countries.g_CountryNames
								.get(countryindex - 1);
						countryareanext = m_Countries.g_CountrySizes
								.get(countryindex - 1);
					}
					
					int countryindextotal = m_Countries.getCurCountryIndex(totalland);
					String pCountryNameTotal = "";
					int countryareatotal = 0;
					
					if(countryindextotal != -1){
						pCountryNameTotal = m_Countries.g_CountryNames
								.get(countryindextotal);
						countryareatotal = m_Countries.g_CountrySizes
								.get(countryindextotal);
					}

					String statsstr = "";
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

	LocationActivity m_LocationActivity = null;

	public class RunnableReadUserLocation implements Runnable {
		MainActivity act;

		public RunnableReadUserLocation(MainActivity a) {
			act = a;
		}

		public void run() {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (m_LocationActivity == null) {
						m_LocationActivity = new LocationActivity();
						LocationManager man = (LocationManager) act
								.getApplicationContext().getSystemService(
										Context.LOCATION_SERVICE);
						m_LocationActivity.readLocation(act
								.getApplicationContext(), man, m_UserId, act);
					}
				}
			});

		}
	}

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

											if (testSurface != null) {
												testSurface.m_bLoginClicked = false;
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

	public class RunnableSendInvite implements Runnable {
		Activity act;
		int iResult = 0;

		public RunnableSendInvite(Activity a) {
			act = a;
		}

		public void run() {
			try {

				String url = "http://cropcapture.example/crop/crop_user_invite.php?userid="
						+ m_UserId + "&mail=" + URLEncoder.encode(String.valueOf(m_InviteMail), "UTF-8")
						+ "&name=" + URLEncoder.encode(String.valueOf(m_Name), "UTF-8");

				System.out.println("url: " + url);

				InputStream input = OpenHttpConnection(url);

				// this will take the incoming "stream-of-data" and convert it
				// to a string

				String theResult = convertStreamToString(input);

				System.out.println("Result: " + theResult);

				iResult = Integer.parseInt(theResult);

			} catch (Exception e) {

				System.out.println("Error calling site!");
			}

			act.runOnUiThread(new Runnable() {
				public void run() {
					try {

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
