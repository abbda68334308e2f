package jalvazo.cropcapture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface whose callbacks record its size, and which also holds the quiz state. Every g_Question
 * and g_Answer value is an index into m_Countries.g_CountryNames and g_CountryCapitals.
 */
public class Game extends SurfaceView implements SurfaceHolder.Callback {
    public int g_CorrectQuestionId; // Index of the country in country database for the correct country
    /**
     * Counted from 1: slots 1 to 4 match setQuestionText1 to setQuestionText4.
     */
    public int g_CorrectQuestion; // One of the four possible questions which is the correct answer
    /**
     * Only set by question types 2 and 3. For types 0 and 1 it keeps whatever the last capital
     * question left.
     */
    public int g_Question0; // Needed for when a second question also includes the country
    /**
     * Indices shown in answer slots 1 to 4. askAQuestion always leaves four distinct values here.
     */
    public int g_Question1;
    public int g_Question2;
    public int g_Question3;
    public int g_Question4;
    public int g_QuestionType; // Type of question that was asked
    /**
     * Snapshot written by noteAnswer, so a later askAQuestion can refill the g_Question fields
     * without changing it. g_AnswerQuestion0 is only refreshed for types 2 and 3.
     */
    public int g_AnswerQuestion0;
    public int g_AnswerQuestion1;
    public int g_AnswerQuestion2;
    public int g_AnswerQuestion3;
    public int g_AnswerQuestion4;
    public int g_AnswerQuestionType; // Type of question as it was asked to the user
    boolean m_bShowQuestion=false;
    private long m_QuestionTimer=0; // Time at which the current question was asked


    private SurfaceHolder sh;
    private int canvasWidth=200;
    private int canvasHeight=400;
    private MainActivity m_MainActivity;
    public boolean m_bSurfaceCreated=false;

    // Determines question:
    // Type 0: Which one is the smallest country...
    // Type 1: Which one is the biggest country...
    // Type 2: Which one is the capital of country X...
    // Type 3: Which country does capital X belong to...
    public void askAQuestion() {
        // g_CountryNames needs at least four entries. Each slot loop redraws until it gets an
        // unused index, so with fewer entries it never ends. Names and capitals are read with the
        // same index, so the two lists must line up.
        m_QuestionTimer=System.currentTimeMillis();
        System.out.println("Start asking a question!!!");
        m_bShowQuestion=true;
        int nrcountries=m_MainActivity.m_Countries.g_CountryNames.size();
        // -1 marks a slot as not yet filled. Each pass of i fills the first empty slot, in the
        // order 1, 2, 3, 4.
        int country1=-1;
        int country2=-1;
        int country3=-1;
        int country4=-1;
        int correctanswer=-1;
        boolean bFound;
        int whichcountry;

        // Math.random() is in [0,1), so each type has a 1 in 4 chance.
        float randnr=(float)Math.random();
        // Randomly select one of the four question types
        if (randnr<0.25) g_QuestionType = 0;
        else if (randnr<0.5) g_QuestionType = 1;
        else if (randnr<0.75) g_QuestionType = 2;
        else g_QuestionType = 3;

        // Smallest country
        if (g_QuestionType ==0) {
            m_MainActivity.setTextQuestionsVisible("Choose the smallest country");

            // Find four random countries
            for (int i=0;i<4;i++) {
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    // Keeps the index within 0 to nrcountries-1.
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        country1=whichcountry;
                        bFound=true;
                        correctanswer=1;
                        g_CorrectQuestionId=country1;
                    }
                    else if (country2==-1) {
                        // A repeated index is dropped and redrawn, so all four are distinct. That
                        // is why the strict comparisons always pick exactly one slot.
                        if (country1!=whichcountry) {
                            bFound=true;
                            country2=whichcountry;
                            if (country2>country1) {
                                correctanswer=2;
                                g_CorrectQuestionId=country2;
                            }
                        }
                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)) {
                            bFound=true;
                            country3=whichcountry;
                            if ((country3>country1) && (country3>country2)) {
                                correctanswer=3;
                                g_CorrectQuestionId=country3;
                            }

                        }
                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)) {
                            bFound=true;
                            country4=whichcountry;
                            if ((country4>country1) && (country4>country2) && (country4>country3)) {
                                correctanswer=4;
                                g_CorrectQuestionId=country4;
                            }
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the stored answers
            g_CorrectQuestion=correctanswer;
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;


        }
        // Biggest country
        else  if (g_QuestionType ==1) {
            m_MainActivity.setTextQuestionsVisible("Choose the biggest country");

            // Find four random countries
            for (int i=0;i<4;i++) {
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        country1=whichcountry;
                        bFound=true;
                        correctanswer=1;
                        g_CorrectQuestionId=country1;
                    }
                    else if (country2==-1) {
                        if (country1!=whichcountry) {
                            bFound=true;
                            country2=whichcountry;
                            if (country2<country1) {
                                correctanswer=2;
                                g_CorrectQuestionId=country2;
                            }
                        }
                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)) {
                            bFound=true;
                            country3=whichcountry;
                            if ((country3<country1) && (country3<country2)) {
                                correctanswer=3;
                                g_CorrectQuestionId=country3;
                            }

                        }
                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)) {
                            bFound=true;
                            country4=whichcountry;
                            if ((country4<country1) && (country4<country2) && (country4<country3)) {
                                correctanswer=4;
                                g_CorrectQuestionId=country4;
                            }
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the stored answers
            g_CorrectQuestion=correctanswer;
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;

        }
        // Capital of countries
        else if (g_QuestionType == 2) {

            // Select a random country
            whichcountry=(int)(Math.random()*nrcountries);
            if (whichcountry>=nrcountries) whichcountry=nrcountries-1;
            g_Question0=whichcountry;
            // Select a random answer spot
            g_CorrectQuestion=(int)(Math.random()*4);
            if (g_CorrectQuestion >3) g_CorrectQuestion=3;
            g_CorrectQuestion ++;
            // The correct option is the asked country itself, shown through its capital.
            g_CorrectQuestionId=g_Question0;

            // Show country to know what capital to find
            String text="Capital of "+m_MainActivity.m_Countries.g_CountryNames.get(g_Question0)+" is...";
            m_MainActivity.setTextQuestionsVisible(text);


            // Find four distinct options, the correct one on its answer spot
            for (int i=0;i<4;i++) {
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        if (whichcountry!=g_Question0) {
                            country1=whichcountry;
                            bFound=true;
                        }
                        // Checked after the random pick so that it overrides it.
                        if (g_CorrectQuestion==1) {
                            country1 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country2==-1) {
                        if ((country1 != whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound = true;
                            country2 = whichcountry;
                        }

                        if (g_CorrectQuestion == 2) {
                            country2 = g_Question0;
                            bFound = true;
                        }

                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country3=whichcountry;
                        }
                        if (g_CorrectQuestion==3) {
                            country3 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country4=whichcountry;
                        }
                        if (g_CorrectQuestion==4) {
                            country4 = g_Question0;
                            bFound=true;
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryCapitals.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryCapitals.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryCapitals.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryCapitals.get(country4));

            // note the options on screen
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;



        }
        // Which country does this capital belong to
        else if (g_QuestionType == 3) {

            // Select a random country
            whichcountry=(int)(Math.random()*nrcountries);
            if (whichcountry>=nrcountries) whichcountry=nrcountries-1;
            g_Question0=whichcountry;
            // Select a random answer spot
            g_CorrectQuestion=(int)(Math.random()*4);
            if (g_CorrectQuestion >3) g_CorrectQuestion=3;
            g_CorrectQuestion ++;
            g_CorrectQuestionId=g_Question0;

            // Show capital to know what country to find
            String text=m_MainActivity.m_Countries.g_CountryCapitals.get(g_Question0)+" is capital of...";
            m_MainActivity.setTextQuestionsVisible(text);


            // Find four distinct options, the correct one on its answer spot
            for (int i=0;i<4;i++) {
                bFound=false;
                do {
                    whichcountry=(int)(Math.random()*nrcountries);
                    if (whichcountry>=nrcountries) whichcountry=nrcountries-1;

                    if (country1==-1) {
                        if (whichcountry!=g_Question0) {
                            country1=whichcountry;
                            bFound=true;
                        }
                        if (g_CorrectQuestion==1) {
                            country1 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country2==-1) {
                        if ((country1 != whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound = true;
                            country2 = whichcountry;
                        }

                        if (g_CorrectQuestion == 2) {
                            country2 = g_Question0;
                            bFound = true;
                        }

                    }
                    else if (country3==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country3=whichcountry;
                        }
                        if (g_CorrectQuestion==3) {
                            country3 = g_Question0;
                            bFound=true;
                        }

                    }
                    else if (country4==-1) {
                        if ((country1!=whichcountry) && (country2!=whichcountry) && (country3!=whichcountry)&&(whichcountry!=g_Question0)) {
                            bFound=true;
                            country4=whichcountry;
                        }
                        if (g_CorrectQuestion==4) {
                            country4 = g_Question0;
                            bFound=true;
                        }
                    }
                } while (bFound==false);
            }
            // Put answers on screen
            m_MainActivity.setQuestionText1(m_MainActivity.m_Countries.g_CountryNames.get(country1));
            m_MainActivity.setQuestionText2(m_MainActivity.m_Countries.g_CountryNames.get(country2));
            m_MainActivity.setQuestionText3(m_MainActivity.m_Countries.g_CountryNames.get(country3));
            m_MainActivity.setQuestionText4(m_MainActivity.m_Countries.g_CountryNames.get(country4));

            // note the options on screen
            g_Question1=country1;
            g_Question2=country2;
            g_Question3=country3;
            g_Question4=country4;


        }


    }

    /**
     * Copies the current question into the g_Answer fields. For types 0 and 1 the four options are
     * re-ordered by index. For types 2 and 3 they keep the order in which they were displayed.
     */
    void noteAnswer() {

        // Working copies. Each entry already placed gets a sentinel, so the next search skips it.
        int questiontemp1 = g_Question1;
        int questiontemp2 = g_Question2;
        int questiontemp3 = g_Question3;
        int questiontemp4 = g_Question4;

        // Selection by index, largest first, into g_AnswerQuestion4 down to g_AnswerQuestion1. -1
        // is below any valid index, so a taken entry never wins again. The result ascends from 1
        // to 4, which puts the correct answer in g_AnswerQuestion4. For example, 12, 40, 7, 33
        // becomes 7, 12, 33, 40. The strict comparisons rely on the four indices being distinct;
        // with a tie no branch matches and that field keeps its previous value.
        if (g_QuestionType == 0) {
            questiontemp1 = g_Question1;
            questiontemp2 = g_Question2;
            questiontemp3 = g_Question3;
            questiontemp4 = g_Question4;
            if ((g_Question1 > g_Question2) && (g_Question1 > g_Question3) && (g_Question1 > g_Question4)) {
                g_AnswerQuestion4 = g_Question1;
                questiontemp1 = -1;
            } else if ((g_Question2 > g_Question1) && (g_Question2 > g_Question3) && (g_Question2 > g_Question4)) {
                g_AnswerQuestion4 = g_Question2;
                questiontemp2 = -1;
            } else if ((g_Question3 > g_Question1) && (g_Question3 > g_Question2) && (g_Question3 > g_Question4)) {
                g_AnswerQuestion4 = g_Question3;
                questiontemp3 = -1;
            } else if ((g_Question4 > g_Question1) && (g_Question4 > g_Question2) && (g_Question4 > g_Question3)) {
                g_AnswerQuestion4 = g_Question4;
                questiontemp4 = -1;
            }
            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp1;
                questiontemp1 = -1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp2;
                questiontemp2 = -1;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion3 = questiontemp3;
                questiontemp3 = -1;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion3 = questiontemp4;
                questiontemp4 = -1;
            }

            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp1;
                questiontemp1 = -1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp2;
                questiontemp2 = -1;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion2 = questiontemp3;
                questiontemp3 = -1;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion2 = questiontemp4;
                questiontemp4 = -1;
            }

            // Only one entry is left without a sentinel, so it goes to g_AnswerQuestion1.
            if ((questiontemp1 > questiontemp2) && (questiontemp1 > questiontemp3) && (questiontemp1 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp1;
            } else if ((questiontemp2 > questiontemp1) && (questiontemp2 > questiontemp3) && (questiontemp2 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp2;
            } else if ((questiontemp3 > questiontemp1) && (questiontemp3 > questiontemp2) && (questiontemp3 > questiontemp4)) {
                g_AnswerQuestion1 = questiontemp3;
            } else if ((questiontemp4 > questiontemp1) && (questiontemp4 > questiontemp2) && (questiontemp4 > questiontemp3)) {
                g_AnswerQuestion1 = questiontemp4;
            }
        }
        else if (g_QuestionType == 1) {
            questiontemp1 = g_Question1;
            questiontemp2 = g_Question2;
            questiontemp3 = g_Question3;
            questiontemp4 = g_Question4;
            if ((g_Question1 < g_Question2) && (g_Question1 < g_Question3) && (g_Question1 < g_Question4)) {
                g_AnswerQuestion4 = g_Question1;
                questiontemp1 = 9999999;
            } else if ((g_Question2 < g_Question1) && (g_Question2 < g_Question3) && (g_Question2 < g_Question4)) {
                g_AnswerQuestion4 = g_Question2;
                questiontemp2 = 9999999;
            } else if ((g_Question3 < g_Question1) && (g_Question3 < g_Question2) && (g_Question3 < g_Question4)) {
                g_AnswerQuestion4 = g_Question3;
                questiontemp3 = 9999999;
            } else if ((g_Question4 < g_Question1) && (g_Question4 < g_Question2) && (g_Question4 < g_Question3)) {
                g_AnswerQuestion4 = g_Question4;
                questiontemp4 = 9999999;
            }
            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp1;
                questiontemp1 = 9999999;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp2;
                questiontemp2 = 9999999;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion3 = questiontemp3;
                questiontemp3 = 9999999;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion3 = questiontemp4;
                questiontemp4 = 9999999;
            }

            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp1;
                questiontemp1 = 9999999;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp2;
                questiontemp2 = 9999999;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion2 = questiontemp3;
                questiontemp3 = 9999999;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion2 = questiontemp4;
                questiontemp4 = 9999999;
            }

            if ((questiontemp1 < questiontemp2) && (questiontemp1 < questiontemp3) && (questiontemp1 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp1;
            } else if ((questiontemp2 < questiontemp1) && (questiontemp2 < questiontemp3) && (questiontemp2 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp2;
            } else if ((questiontemp3 < questiontemp1) && (questiontemp3 < questiontemp2) && (questiontemp3 < questiontemp4)) {
                g_AnswerQuestion1 = questiontemp3;
            } else if ((questiontemp4 < questiontemp1) && (questiontemp4 < questiontemp2) && (questiontemp4 < questiontemp3)) {
                g_AnswerQuestion1 = questiontemp4;
            }
        }
        else if (g_QuestionType == 2) {
            // Display order is kept, so the correct slot is still given by g_CorrectQuestion.
            g_AnswerQuestion1=g_Question1;
            g_AnswerQuestion2=g_Question2;
            g_AnswerQuestion3=g_Question3;
            g_AnswerQuestion4=g_Question4;
            g_AnswerQuestion0=g_Question0;
        }
        else if (g_QuestionType == 3) {
            g_AnswerQuestion1=g_Question1;
            g_AnswerQuestion2=g_Question2;
            g_AnswerQuestion3=g_Question3;
            g_AnswerQuestion4=g_Question4;
            g_AnswerQuestion0=g_Question0;
        }

        // Lets the snapshot be read without depending on g_QuestionType, which the next question
        // overwrites.
        g_AnswerQuestionType=g_QuestionType;
    }




    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Holder kept for later drawing. m_bSurfaceCreated lets other code check that the surface
        // exists first.
        sh=holder;
        m_bSurfaceCreated=true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Called after surfaceCreated and again on every size change, so the three texts are
        // rebuilt each time. The size is copied to m_MainActivity before the create calls, so any
        // of them that read m_CanvasWidth or m_CanvasHeight get the new values.
        canvasWidth=width;
        canvasHeight=height;
        m_MainActivity.m_CanvasWidth=width;
        m_MainActivity.m_CanvasHeight=height;

        m_MainActivity.createTextScore();
        m_MainActivity.createTextQuestions();
        m_MainActivity.createTextCongrats();



        System.out.println(">> surfaceChanged width: "+width+" height: "+height);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("#####Surface destroyed");
    }
}
