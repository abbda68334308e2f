package jalvazo.cropcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one full-screen view at a time. Each runnable below waits for a flag on the current
 * screen, swaps the content view on the UI thread, then resets and releases the previous screen.
 */
public class MainActivity extends Activity
{	
	LinearLayout layout = null;
	About about = null;
	
	LinearLayout newlayout = null;
	WhatIs whatIs = null;
	WhatIsNot whatIsNot = null;
	SendMessage m_SendMessage = null;
	AboutCompetition m_AboutCompetition = null;
	WeeklyWinners m_WeeklyWinners = null;
	
	Game m_Game = null;
	Statistics m_Statistics = null;
	
	int m_CurrentCompetition = 1;
	
	public TextView m_TextScore = null;
	TextView m_TextCongrats = null;
	public TextView m_TextQuestions = null;
	
	public TextView m_TextQuestion1 = null;
	public TextView m_TextQuestion2 = null;
	public TextView m_TextQuestion3 = null;
	public TextView m_TextQuestion4 = null;
	
	private boolean m_bTimeClosed = true;
	public boolean m_bFromAboutToGame = false;
	
	Bitmap m_WhatIsBitmap = null;
	Bitmap m_WhatIsBitmap2 = null;
	Bitmap m_WhatIsBitmap3 = null;
	Bitmap m_WhatIsBitmap4 = null;
	
	Bitmap m_WhatIsNotBitmap = null;
	Bitmap m_WhatIsNotBitmap2 = null;
	Bitmap m_WhatIsNotBitmap3 = null;
	Bitmap m_WhatIsNotBitmap4 = null;
	
	/**
	 * Holds the text parsed by RunnableCreateTimeLeft. It stays empty until assigned, and in that
	 * state no dialog is shown.
	 */
	String m_DateNextComp = "";
	/**
	 * Holds '&'-separated "name,points" entries read by RunnableFriendsGavePoints.
	 */
	String m_CheckFriends = "";
	 
	/**
	 * Passed to every screen constructor. Both values stay 0 until assigned.
	 */
	public int m_CanvasWidth = 0;
   	public int m_CanvasHeight = 0;
   	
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
			
			while(true && testCount < 4)
			{
				try 
				{
					InputStream in = OpenHttpConnection("http://cropcapture.example/crop/crop_about_wrong.php");
		   	    
		   	    	String theString = convertStreamToString(in);
		   	    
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
	* FUNCTION:		public class RunnableHideTextOfRegister implements Runnable
	************************************************************************************************************/
	public class RunnableHideTextOfRegister implements Runnable
	{
		Activity act;
		
		public RunnableHideTextOfRegister(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// Only posts to the UI thread, so it can be started from any thread.
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	hideKeyboard();
                    removeEditTextsReg();
                }
			});
    	}
	}
	
	/************************************************************************************************************
	* FUNCTION:		public class RunnableHideTextOfLogin implements Runnable
	************************************************************************************************************/
	public class RunnableHideTextOfLogin implements Runnable
	{
		Activity act;
		
		public RunnableHideTextOfLogin(Activity _act)
		{
			act = _act;
		}
		
		public void run()
		{
			// Only posts to the UI thread, so it can be started from any thread.
			act.runOnUiThread(new Runnable()
			{
                @Override
                public void run() 
                {   
                	hideKeyboardLogin();
                    removeEditTexts();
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
	
}
