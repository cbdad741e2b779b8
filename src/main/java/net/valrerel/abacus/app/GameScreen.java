/*
 * Runs a step-by-step abacus lesson on one screen: update routes each frame's touch events by
 * GameState, and paint draws the matching UI. While running, drawRunningUI picks one stage from a
 * chain of static counters: reading shown numbers, typing a shown number on a keypad, guided
 * addition and subtraction, matching target numbers, and chained sums. Each stage's draw method
 * compares Abac.abacusValue(a) or the typed answer against a fixed target. On success it starts a
 * one-second thread that advances the stage counter and calls resetAbacus. The static
 * canStartTimer flag lets only one such thread run at a time across all stages. Because the
 * counters are static, they outlive a GameScreen instance, and goToMenu puts most of them back to
 * their starting values.
 */
package net.valrerel.abacus.app;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Input.TouchEvent;

public class GameScreen extends AbacusScreen { 
    /**
     * The Ready state switches to Running on any touch. pause and resume move only between Running
     * and Paused, and GameOver waits for a tap that leads to the main menu.
     */
    enum GameState {
        Ready, 
        Running, 
        Paused, 
        GameOver
    } 
    static boolean yellow = true;
    /**
     * valueFirstSection is the number to represent in the first stage, from 1 to 9, and reaching
     * 10 ends that stage. valueSecondSection is set to 1 by firstSection once the first stage
     * reaches 9.
     */
    static int valueFirstSection = 1, valueSecondSection = 0;
    /**
     * These are the counters of the later stages, and 0 means the stage has not been reached. The
     * third section runs lessons 1 to 6, the first exercise runs 1 to 4, and the second exercise
     * runs 1 to 7; the last step of each stage sets the next counter to 1.
     */
    static int valueThirdSection = 0, valueFirstExercise = 0, valueSecondExercise = 0;
    /**
     * printVal is the target shown in the first exercise. The timer thread in firstExercise keeps
     * it in step with valueFirstExercise (3, then 7, 5 and 9), and goToMenu sets it back to 3.
     */
    static int printVal = 3;
    /**
     * canStartTimer gates every one-second timer thread in this class. It is cleared when a thread
     * starts and set again in that thread's finally block, so repeated frames that still see a
     * correct answer cannot start a second thread.
     */
    static boolean canStartTimer = true;
    GameState state;  
    /**
     * answer holds the digits typed on the on-screen keypad. It is cleared after a correct check,
     * after a wrong answer in the second section, by the clear key, and on every frame of the
     * first section.
     */
    static String answer = ""; 
    Paint paint2; 
    /**
     * flagFirstExercise is set by the check-button handlers in updateRunning when the abacus
     * matches the first-exercise target. firstExercise reads it to show the correct image and
     * start the advance timer, which clears it.
     */
    static boolean flagFirstExercise = false;
    /**
     * firstTrophy is set to true in drawRunningUI once every stage counter has passed its limit,
     * just before the screen changes to CongratulationsScreen.
     */
    static boolean firstTrophy = false;
    /**
     * In the third-section lessons, flagThirdSection records that the first operand has been shown
     * on the abacus. The final value is accepted only after that, and the lesson's timer thread
     * clears it.
     */
    static boolean flagThirdSection = false;
    /**
     * flag is 0 when idle. The keypad check sets it to 1 for a right answer in the second section
     * and to 2 for a wrong one. The wrong-check timers of the first exercise also set it to 2 for
     * one second.
     */
    int flag = 0;
    /**
     * flag1 tracks progress through one add exercise: 0 until the first number is shown, 1 until
     * the first step is applied, and 2 until the second step is applied.
     */
    int flag1 =0; 
    /**
     * addFlash uses num as an index into its arguments, and each correct keypad check sets it back
     * to 0. addFlash compares num1 against 3.
     */
    int num = 0, num1=0;
    /**
     * timer counts addFlash calls. The local Thread variables named timer in the other methods
     * hide this field inside those methods.
     */
    int timer = 0;
    /**
     * games is static, so each new GameScreen replaces the list shared by all instances.
     */
    static ArrayList<ThreeNumbers> games= null;
    String s;
    int sum =0;
    String sum_s;
    /**
     * The constructor does not touch the static stage counters, so a new screen resumes at
     * whatever stage they hold. goToMenu sets most of them back to their starting values before a
     * fresh start.
     */
    public GameScreen(Game game, int column_x, int column_y, int total_columns) {
        super(game, column_x, column_y, total_columns, "shortbar.png");         
        state = GameState.Ready;
         
        //Initialize game objects here   
        games = new ArrayList<ThreeNumbers>();
        // These are the same seven start, step and step triples, in the same order, that
        // secondExercise passes to add.
        games.add(new ThreeNumbers(2, -1, 6));
        games.add(new ThreeNumbers(5, -5, 4));
        games.add(new ThreeNumbers(4, -3, 2));
        games.add(new ThreeNumbers(9, -6, -1));
        games.add(new ThreeNumbers(1, 5, 2));
        games.add(new ThreeNumbers(3, -2, 8));
        games.add(new ThreeNumbers(1, 2, 5));
 
        //Loading the images
        Graphics g = game.getGraphics(); 
        // Every construction loads these images again into the shared static Assets fields,
        // replacing the ones loaded before.
        Assets.game_background = g.newImage("abacus number.png", ImageFormat.RGB565);
        Assets.play_background= g.newImage("PlayScreen with answer.png", ImageFormat.RGB565);
        Assets.firstExcercise= g.newImage("firstExcercise.png", ImageFormat.RGB565);
        Assets.correct= g.newImage("correct.png", ImageFormat.RGB565);
        Assets.incorrect= g.newImage("incorrect.png", ImageFormat.RGB565);
        Assets.yellow_bead=g.newImage("yellow bead.png", ImageFormat.RGB565);
        // paint is assigned here but not declared in this class. It is set to 30 px, centered,
        // black text; later code changes its size between draws, so each caller sets the size it
        // needs first.
        paint = new Paint(); 
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        // paint2 draws the large white centered labels of the pause and game-over overlays.
        paint2= new Paint();
        paint2.setTextSize(100);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);
    }
     

    /**
     * resetAbacus returns the five beads of row 0 to their starting heights and clears their moved
     * marks. The timer threads call it, so it runs off the drawing thread one second after a
     * correct answer.
     */
    public void resetAbacus(){
        beads[0][0].setCenterY(beads[0][0].getCenterY0());
        beads[0][1].setCenterY(beads[0][1].getCenterY0());
        beads[0][2].setCenterY(beads[0][2].getCenterY0());
        beads[0][3].setCenterY(beads[0][3].getCenterY0());
        beads[0][4].setCenterY(beads[0][4].getCenterY0());
        beads[0][0].setMoved(false);
        beads[0][1].setMoved(false);
        beads[0][2].setMoved(false);
        beads[0][3].setMoved(false);
        beads[0][4].setMoved(false);
        // a is replaced by what Abac.setAbacus(a, 1) returns, after the bead positions have been
        // restored.
        a = Abac.setAbacus(a, 1);
    }
    /**
     * represent draws the beads the user should move in yellow and the untouched ones in blue,
     * then draws over any moved bead. A moved bead that was a target turns green, and a moved
     * non-target turns yellow. The argument i is valueFirstSection, from 1 to 9, which keeps the
     * bead index k within 0 to 4.
     */
    public void represent(Graphics g, int i, final int j) {
        // For 5 and above, bead 0 is also a target. For example, i = 7 marks bead 0 and beads 1 to
        // 2 yellow and leaves beads 3 to 4 blue.
        if (i>=5){ 
            g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());  
        if (beads[0][0].isMoved()) 
            g.drawImage(Assets.green_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY()); 
        for (int k=1;k<=i-5;k++)
            g.drawImage(Assets.yellow_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        // The loop starts at i + 1 - 5, the first bead past the targets. For i = 7 it starts at 3.
        for (int k=i+1-5;k<=4;k++)
           g.drawImage(Assets.blue_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        for (int k=1;k<=i-5;k++)
            if (beads[0][k].isMoved()) 
                g.drawImage(Assets.green_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        for (int k=i+1-5;k<=4;k++)
            if (beads[0][k].isMoved()) 
                g.drawImage(Assets.yellow_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
       }
        else{
            // For values below 5, bead 0 is not a target, so it is blue and turns yellow only if
            // it was moved. For i = 3, beads 1 to 3 are yellow and bead 4 is blue.
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());  
        if (beads[0][0].isMoved()) 
            g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY()); 
        for (int k=1;k<=i;k++)
            g.drawImage(Assets.yellow_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        for (int k=i+1;k<=4;k++)
           g.drawImage(Assets.blue_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        for (int k=1;k<=i;k++)
            if (beads[0][k].isMoved()) 
                g.drawImage(Assets.green_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
        for (int k=i+1;k<=4;k++)
            if (beads[0][k].isMoved()) 
                g.drawImage(Assets.yellow_bead, beads[0][k].getCenterX(), beads[0][k].getCenterY());
       }
        // This check runs on every frame while the value matches, so the Thread object is built
        // each frame but started only when canStartTimer allows it.
        if (Abac.abacusValue(a)==i) {
            g.drawImage(Assets.correct, 500, 250);
            Thread timer = new Thread() {
                public void run() {
                    try {
                        // The return in the catch block does not skip finally, so the counter
                        // still advances if the sleep is interrupted.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    } finally {
                        valueFirstSection++;
                        
                        // At j = 9 the abacus is not reset, and the counter becomes 10, which
                        // moves drawRunningUI on to the second section.
                        if (j != 9) {
                            resetAbacus();
                        }
                        canStartTimer=true;
                    }
                }
            };
            if(canStartTimer){
                timer.start();
                canStartTimer=false;
            }
        }
    }
    /**
     * firstSection passes the same counter as both the value and j. At 9 it arms the second
     * section, so that stage has a question ready once the counter passes 9.
     */
    public void firstSection(Graphics g) {
        represent(g, valueFirstSection, valueFirstSection);
        if (valueFirstSection == 9) {
            valueSecondSection = 1;
        }
    }

    /**
     * representSecond draws a fixed picture of the number dif, 40 px to the left of the beads,
     * without reading bead state. Beads counted in the number are green at their own height, and
     * the others are blue and shifted 80 px away. The result comes from the keypad check, which
     * sets flag.
     */
    public void representSecond(Graphics g, int dif, final int j) {
        // For dif = 6, bead 0 is drawn green, dif drops to 1, bead 1 is green, and beads 2 to 4
        // are blue 80 px lower. For dif = 2, bead 0 is blue 80 px higher.
        if (dif >= 5) {
            g.drawImage(Assets.green_bead, beads[0][0].getCenterX()-40, beads[0][0].getCenterY());
            dif-=5;
        }
        else
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX()-40, beads[0][0].getCenterY()-80);
        for (int k = 1; k <= dif; k++)
            g.drawImage(Assets.green_bead, beads[0][k].getCenterX()-40, beads[0][k].getCenterY());
        for (int k = dif + 1; k <= 4; k++)
            g.drawImage(Assets.blue_bead, beads[0][k].getCenterX()-40, beads[0][k].getCenterY()+80);
        // flag = 1 comes from a correct keypad check. It stays set until the timer thread clears
        // it, so the correct image shows for the full second.
        if(flag == 1)
        {
            g.drawImage(Assets.correct, 500, 250);
           Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    } finally {
                        valueSecondSection++; 
                        flag=0;
                        canStartTimer=true;
                        // The abacus is reset only after the last picture, 8, where j equals 8.
                        if (j == 8) {
                            resetAbacus();

                        }
                    }
                }
            };
            if(canStartTimer){
                timer.start();
                canStartTimer=false;
            }
        }
       else if (flag == 2) 
           { 
               // flag is cleared here at once, so the incorrect image appears for a single frame.
               // The timer thread here only keeps other timers from starting for one second.
               flag=0; 
            g.drawImage(Assets.incorrect, 500, 250);   
           Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                    } finally { 
                        canStartTimer=true;
                    }
                }
            }; 
            if(canStartTimer){   
                timer.start();
                canStartTimer=false;
            }   
            // A wrong answer empties the typed digits so the user can type again.
            answer = "";
            }
    }

    /**
     * Counter values 1 to 4 show the numbers 2, 6, 4 and 8, which are the values the keypad check
     * in updateRunning accepts for each step.
     */
    public void secondSection(Graphics g) {   
        if (valueSecondSection == 1) {
            representSecond(g, 2, 2);
        } else if (valueSecondSection == 2) {
            representSecond(g, 6, 6);
        } else if (valueSecondSection == 3) {
            representSecond(g, 4, 4);
        } else if (valueSecondSection == 4) {
            representSecond(g, 8, 8);
            // valueThirdSection is set to 1 while the last picture is shown, so the third section
            // has its first lesson ready once valueSecondSection passes 4.
            valueThirdSection = 1;
        }
    }

    /**
     * thirdSection runs six guided lessons: 1 + 2, 3 - 2, 2 + 6, 8 - 6, 2 + 5 and 7 - 5. Each
     * lesson draws yellow hint beads and step text, then redraws beads as Abac.abacusValue(a)
     * reaches the first operand and then the result. On the result, a timer thread resets the
     * abacus and moves on to the next lesson.
     */
    public void thirdSection(Graphics g) {
        // Each call sets the shared static staticX and staticY of AbacusScreen to 250 and 230.
        staticX = 250;
        staticY = 230;
        if (valueThirdSection == 1) {
            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Add the numbers", 550, 200, paint);
            g.drawString("1 + 2", 550, 250, paint);
            paint.setTextSize(20);
            g.drawString("To add the numbers:", 500, 400 , paint);
            g.drawString("Step 1: Represent number 1 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: Add 2 to 1 by moving up two more beads.", 500, 450, paint);

            // Lesson 1 does not use flagThirdSection. It reaches the value check only after bead 1
            // has been moved, then accepts a value of 3.
            if (beads[0][1].isMoved()) {
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.yellow_bead,beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());

                if (beads[0][2].isMoved()) 
                    g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                if (Abac.abacusValue(a)==3){ 
                    g.drawImage(Assets.correct, 500, 250);
                    g.drawImage(Assets.green_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());

                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            } finally {
                                // Unlike the other lessons, lesson 1's timer advances the counter
                                // before it resets the abacus.
                                valueThirdSection++;
                                resetAbacus();
                                canStartTimer=true;
                            }
                        }
                    };
                    if(canStartTimer){
                        timer.start();
                        canStartTimer=false;
                    }
                }
            }

        }
        else if(valueThirdSection == 2){

            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Subtract the numbers", 550, 200, paint);
            g.drawString("3 - 2", 550, 250, paint);

            paint.setTextSize(20);
            g.drawString("To subtract the numbers:", 500, 400 , paint);
            g.drawString("Step 1: Represent number 3 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: subtract 2 from 3 by moving down two beads,", 500, 450, paint);

            // Lesson 2 subtracts from 3. While flagThirdSection is false, moved beads 1 and 2 turn
            // green to show progress toward 3.
            if (beads[0][1].isMoved() && !(flagThirdSection)) 
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            if (beads[0][2].isMoved() && !(flagThirdSection)) 
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());

            // Once the value is 3, the flag stays set until the lesson ends, so the result 1 is
            // accepted only after 3 has been shown.
            if (Abac.abacusValue(a)==3 ) { 
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(),
                        beads[0][1].getCenterY());
                flagThirdSection=true;
            }
            if (!beads[0][3].isMoved() && flagThirdSection) {
                g.drawImage(Assets.blue_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            }

            // The result 1 counts only with the flag set, so a value of 1 reached before 3 is
            // ignored.
            if (flagThirdSection &&  Abac.abacusValue(a)==1 ){
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());

                g.drawImage(Assets.correct, 500, 250);
                g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            resetAbacus();
                            valueThirdSection++; 
                            flagThirdSection=false;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
            }
         }

        else if(valueThirdSection == 3 ){
            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Add the numbers", 550, 200, paint);
            g.drawString("2 + 6", 550, 250, paint);

            paint.setTextSize(20);
            g.drawString("To add the numbers:", 500, 400, paint);
            g.drawString("Step 1: Represent number 2 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: Add 6 to 2 by moving up one bead,", 500, 450, paint);
            g.drawString("and moving down the 5-unit bead.", 500, 475, paint);

            // Lesson 3 adds 6 to 2. Reaching 2 sets the flag and switches the hints to bead 3 and
            // the 5-unit bead 0.
            if (Abac.abacusValue(a)==2 ) { 
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(),
                        beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(),
                        beads[0][2].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(),
                        beads[0][0].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(),
                        beads[0][3].getCenterY());
                flagThirdSection=true;
            }

            // These two blocks turn each of bead 3 and bead 0 green once it has moved, after 2 was
            // shown.
            if (beads[0][3].isMoved()&& flagThirdSection) {
                g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            }

            if (beads[0][0].isMoved()&& flagThirdSection) {
                g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            }

            // The result 8 is accepted only after 2 was shown first.
            if (flagThirdSection &&  Abac.abacusValue(a)==8 ){
                g.drawImage(Assets.green_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
                g.drawImage(Assets.correct, 500, 250);
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            resetAbacus();
                            valueThirdSection++; 
                            flagThirdSection=false;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
            }
        }

        else if(valueThirdSection == 4 ){
            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Subtract the numbers", 550, 200, paint);
            g.drawString("8 - 6", 550, 250, paint);

            paint.setTextSize(20);
            g.drawString("To subtract the numbers:", 500, 400 , paint);
            g.drawString("Step 1: Represent number 8 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: subtract 6 from 8 by moving down one bead,", 500, 450, paint);
            g.drawString("and moving up the 5-unit bead.", 500, 475, paint);

            // Lesson 4 subtracts 6 from 8. Reaching 8 sets the flag and marks beads 3 and 0 as the
            // ones to move back.
            if (Abac.abacusValue(a)==8 ) { 
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(),
                        beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(),
                        beads[0][2].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(),
                        beads[0][3].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(),
                        beads[0][0].getCenterY());
                flagThirdSection=true;
            }

            // After 8 was shown, these two blocks turn bead 0 and bead 3 blue again when they are
            // no longer moved.
            if ((!beads[0][0].isMoved())&& flagThirdSection) {
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY()); 
            }

            if ((!beads[0][3].isMoved())&& flagThirdSection) {
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            }

            // The result 2 counts only after 8 was shown, because the hint picture already starts
            // with two beads.
            if (flagThirdSection &&  Abac.abacusValue(a)==2 ){
                g.drawImage(Assets.correct, 500, 250);
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(),
                        beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(),
                        beads[0][2].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(),
                        beads[0][3].getCenterY());
                g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(),
                        beads[0][0].getCenterY());

                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            resetAbacus();
                            valueThirdSection++; 
                            flagThirdSection=false;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
            }
        }
        else if(valueThirdSection == 5 ){
            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(),beads[0][1].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Add the numbers", 550, 200, paint);
            g.drawString("2 + 5", 550, 250, paint);

            paint.setTextSize(20);
            g.drawString("To add the numbers:", 500, 400, paint);
            g.drawString("Step 1: Represent number 2 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: Add 5 to 2 by moving down the 5-unit bead.", 500, 450, paint); 

            // Lesson 5 adds 5 to 2. Reaching 2 sets the flag and marks only the 5-unit bead 0 as
            // the next move.
            if (Abac.abacusValue(a)==2 ) { 
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(),
                        beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(),
                        beads[0][2].getCenterY());
                g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(),
                        beads[0][0].getCenterY());
                flagThirdSection=true;
            }

            if (flagThirdSection &&  Abac.abacusValue(a)==7 ){
                g.drawImage(Assets.correct, 500, 250);
                g.drawImage(Assets.green_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY()); 
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            resetAbacus();
                            valueThirdSection++; 
                            flagThirdSection=false;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
            }
        }
        else if(valueThirdSection == 6){
            g.drawImage(Assets.yellow_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
            g.drawImage(Assets.yellow_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
            g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());

            paint.setTextSize(30);
            g.drawString("Subtract the numbers", 550, 200, paint);
            g.drawString("7 - 5", 550, 250, paint);  
            paint.setTextSize(20);
            g.drawString("To subtract the numbers:", 500, 400, paint);
            g.drawString("Step 1: Represent number 7 on the abacus.", 500, 425, paint);
            g.drawString("Step 2: subtract 5 from 7 by moving up the 5-unit bead", 500, 450, paint);  

            // Lesson 6 subtracts 5 from 7. Reaching 7 sets the flag, and the result 2 is then
            // accepted.
            if (Abac.abacusValue(a)==7 ) {          
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                flagThirdSection=true; 
            }

            if (flagThirdSection &&  Abac.abacusValue(a)==2 ){
                g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
                g.drawImage(Assets.green_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
                g.drawImage(Assets.correct, 500, 250);

                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            resetAbacus();
                            valueThirdSection++; 
                            // The last lesson arms the first exercise, which drawRunningUI shows
                            // once valueThirdSection reaches 7.
                            valueFirstExercise=1;
                            flagThirdSection=false;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
            }

        }
    }
    
    /**
     * firstExercise draws all beads blue, leaves the target number to drawRunningUI, and leaves
     * the check to updateRunning. It only shows the incorrect image or the correct image and
     * starts the advance timer when flagFirstExercise is set.
     */
    public void firstExercise(Graphics g){
        g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY()); 
          // flag is 2 while the timer of a wrong check runs, set in updateRunning.
          if(flag == 2)
                    g.drawImage(Assets.incorrect, 500, 260);
          if(flagFirstExercise){
                    g.drawImage(Assets.correct, 500, 260);
                    Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            valueFirstExercise++; 
                            flagFirstExercise=false;
                            // The counter has already been incremented here, so the printVal
                            // chosen matches the next target. For example, after the first target
                            // 3 is solved, the counter becomes 2 and printVal becomes 7.
                            if(valueFirstExercise==1){
                                printVal=3;
                            }
                           else if(valueFirstExercise==2){
                                printVal=7;
                            }
                           else if(valueFirstExercise==3){
                                printVal=5;
                            }
                           else if(valueFirstExercise==4){
                                printVal=9; 
                                // The fourth target arms the second exercise. Solving it takes the
                                // counter to 5, which ends this stage in drawRunningUI.
                                valueSecondExercise=1; 
                            }
                            resetAbacus();
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    timer.start();
                    canStartTimer=false;
                }
          }
                   
    }

    /**
     * add shows a chained sum one step at a time. It first shows i, then i's step dif1 once the
     * value equals i, then dif2 once the value equals i + dif1. The sum is complete when the value
     * equals i + dif1 + dif2. For add(2, -1, 6), the user shows 2, sees -1, shows 1, sees +6 and
     * must reach 7.
     */
    public void add(Graphics g, Integer i, Integer dif1, Integer dif2) {
        paint.setTextSize(30);
        g.drawString("Add the numbers", 530, 200, paint);
        //First number
        g.drawString(i.toString(), 530, 250, paint);

        // flag1 only moves forward, so later frames keep each revealed step on screen even after
        // the value changes.
        if (Abac.abacusValue(a)==i&& flag1==0) { 
           flag1=1;
             
        }
        if (flag1==1)
        {
            // Positive steps get an explicit plus sign. A negative Integer already prints with its
            // minus sign.
            if(dif1>0){ 
                g.drawString("+"+dif1.toString(), 560, 250, paint); 
                 
            }
            else{ 
                g.drawString(dif1.toString(), 560, 250, paint);  
            
             } 
        }
        if (Abac.abacusValue(a)==i+dif1&&
                flag1==1) 
        { 
            flag1=2; 
        } 
        if(flag1==2)
        {
             if(dif1>0){ 
                g.drawString("+"+dif1.toString(), 560, 250, paint); 

            }
            else{ 
                g.drawString(dif1.toString(), 560, 250, paint);  
            } 
            if(dif2>0)
            {
                g.drawString("+"+dif2.toString(), 590, 250, paint);
             
            }
            else{
                g.drawString(dif2.toString(), 590, 250, paint); 
            }  
        }
        
        // The final target is checked only at stage 2, so reaching the total before the earlier
        // steps does not count.
        if (Abac.abacusValue(a)==i+dif1+dif2 && flag1==2) 
        { 
            g.drawImage(Assets.correct, 500, 250);
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    return;
                } finally {
                    valueSecondExercise++; 
                    flag1=0; 
                    resetAbacus();
                    canStartTimer=true;
                }
            }
        };
        if(canStartTimer){
            timer.start();
            canStartTimer=false;
        }   
        }
    }
    

    public void secondExercise(Graphics g){
         g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
        g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());  
        
        // The counter values 1 to 7 pick the seven fixed chains. Each add call advances the
        // counter through its own timer, and 8 ends the stage in drawRunningUI.
        if(valueSecondExercise==1){ 
            add(g,2,-1,6);   
        }
        else if(valueSecondExercise==2){  
            add(g,5, -5, 4);
        }
        else if(valueSecondExercise==3){  
            add(g, 4, -3, 2);
        }
        else if(valueSecondExercise==4){  
            add(g, 9,-6,-1);
        }
        else if(valueSecondExercise==5){  
            add(g,1, 5, 2);
        } 
        else if(valueSecondExercise==6){  
            add(g,3, -2, 8);
        } 
        else if(valueSecondExercise==7){  
            add(g,1, 2, 5);
        } 
    }
    /**
     * addFlash counts calls in timer. On every 150th call it draws i[num] and advances num while
     * num1 is below 3. On other multiples of 50 it clears s. Since 150 is a multiple of 50, calls
     * 50 and 100 clear s and call 150 draws.
     */
    public void addFlash(Graphics g, Integer... i){

        timer++;
        if(timer%150==0){
            if(num1<3){
            g.drawString(i[num].toString(),140, 155, paint);
            sum_s=""+sum;
            num++;
            }
        }
        else if(timer%50==0){
            s= "";
        }
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        if (state == GameState.Ready) 
            updateReady(touchEvents);
        if (state == GameState.Running) 
            updateRunning(touchEvents, deltaTime);
        if (state == GameState.Paused) 
            updatePaused(touchEvents);
        if (state == GameState.GameOver) 
            updateGameOver(touchEvents);
    }

    private void updateReady(List<TouchEvent> touchEvents) {

        //state can change to running after the user touches the screen.
        if (touchEvents.size() > 0){
            // Because update checks Running right after this, the same tap that starts the game is
            // also passed to updateRunning.
            state = GameState.Running;
        }
    }

    /**
     * updateRunning sends every event to MoveAbacus before testing buttons. Then it checks the
     * first-exercise check button for the current target, then the keypad check and the digit
     * keys, all on TOUCH_UP.
     */
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            MoveAbacus(event);
            // Checking the check button
            if (valueFirstExercise== 1 && event.type == TouchEvent.TOUCH_UP && inBounds(
                    event, 500, 192, 93, 29)) {
                // A match only sets flagFirstExercise. firstExercise shows the result and advances
                // the stage on the next draw.
                if(Abac.abacusValue(a)==3){
                    flagFirstExercise = true;
                }
                else {

                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            } finally {
                                flag=0;
                                canStartTimer=true;
                            }
                        }
                    };
                    // A wrong check sets flag to 2 only if no other timer is running. The timer
                    // then clears flag after one second, which is how long firstExercise shows the
                    // incorrect image.
                    if(canStartTimer){
                        flag=2;
                        timer.start();
                        canStartTimer=false;
                    }
                    }

                }

                // Targets 2 to 4 use a check area of 95 by 45 at 500, 185, while target 1 uses 93
                // by 29 at 500, 192.
                if(valueFirstExercise== 2 &&
                    event.type ==
                            TouchEvent.TOUCH_UP &&
                    inBounds(
                    event,
                    500,185,95,45)) {

                if(Abac.abacusValue(a)==7){
                    flagFirstExercise = true;
                }
                         else{

                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            } finally {
                                flag=0;
                                canStartTimer=true;
                            }
                        }
                    };
                    if(canStartTimer){
                        flag=2;
                        timer.start();
                        canStartTimer=false;
                    }

                }
                } if (valueFirstExercise== 3 &&
                event.type ==
                        TouchEvent.TOUCH_UP && inBounds(
                        event, 500, 185, 95, 45)) {

                if(Abac.abacusValue(a)==5){
                    flagFirstExercise = true;
                }
                         else{

                       Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } finally {
                            flag=0;
                            canStartTimer=true;
                        }
                    }
                };
                if(canStartTimer){
                    flag=2;
                    timer.start();
                    canStartTimer=false;
                }

                }
                
                }
                
                if (valueFirstExercise== 4 && 
                event.type ==
                        TouchEvent.TOUCH_UP &&
                        inBounds(event, 500,185,95,45)) {

                    if(Abac.abacusValue(a)==9){
                        flagFirstExercise = true;
                    }
                    else{


                        Thread timer = new Thread() {
                            public void run() {
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    return;
                                } finally {
                                    flag=0;
                                    canStartTimer=true;
                                }
                            }
                        };
                        if(canStartTimer){
                            flag=2;
                            timer.start();
                            canStartTimer=false;
                        }

                    }

                }

            
        
            //OnSCreen Keyboard -
            if (event.type == TouchEvent.TOUCH_UP){
                //Check
                if(inBounds(event, 545, 120, 105, 40)) {
                    try{
                        // Integer.parseInt throws on an empty or non-numeric answer, and the catch
                        // treats that as wrong. For example, typing 6 while valueSecondSection is
                        // 2 sets flag to 1 and clears the typed digits.
                        if(Integer.parseInt(answer)==2 && valueSecondSection ==1){

                            num=0;
                            flag=1;
                            answer="";

                        }
                        else if(Integer.parseInt(answer)==6 && valueSecondSection ==2){
                            num=0;
                            flag=1;
                            answer="";
                        } 
                        else if(Integer.parseInt(answer)==4 && valueSecondSection ==3){
                            num=0;
                            flag=1;
                            answer="";

                        }
                        else if(Integer.parseInt(answer)==8 && valueSecondSection ==4){
                            num=0;
                            flag=1;
                            answer="";

                        }   
                        else{
                            // A number that does not match the current second-section step,
                            // including a check pressed in another stage, sets flag to 2.
                            flag=2;
                        }
                    } catch (Exception e){
                        flag=2;
                    }
                }

                // The digit keys are 40 px squares in one row at y = 420, every 50 px from x =
                // 160. Keys 1 to 9 come first, then 0 at 610 and a clear key at 660.
                if(inBounds(event, 160, 420, 40, 40)){
                    answer+="1";

                }
                else if(inBounds(event, 210, 420, 40, 40)){
                    answer+="2";
                }
                else if(inBounds(event, 260, 420, 40, 40)){
                    answer+="3";
                }
                else if(inBounds(event, 310, 420, 40, 40)){
                    answer+="4";
                }
                else if(inBounds(event, 360, 420, 40, 40)){
                    answer+="5";
                }
                else if(inBounds(event, 410, 420, 40, 40)){
                    answer+="6"; 
                }
                else if(inBounds(event, 460, 420, 40, 40)){
                    answer+="7";
                }
                else if(inBounds(event, 510, 420, 40, 40)){
                    answer+="8";
                }
                else if(inBounds(event, 560, 420, 40, 40)){
                    answer+="9";
                }
                else if(inBounds(event, 610, 420, 40, 40)){
                    answer+="0";
                }
                else if(inBounds(event, 660, 420, 40, 40)){
                    answer="";
                }
                else{
                    // A tap outside every key leaves answer unchanged.
                    answer=""+answer;
                }
            }
        }
    }

    /**
     * Both edges are excluded. For inBounds(event, 160, 420, 40, 40), x must be 161 to 198 and y
     * must be 421 to 458.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width,
            int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {

                // A tap in the top half resumes, except in the 35 by 35 corner at the top left.
                if (inBounds(event, 0, 0, 800, 240)) {
                    if (!inBounds(event, 0, 0, 35, 35)) {
                        resume();
                    }
                }

                // A tap in the bottom half releases paint through nullify, then leaves through
                // goToMenu, which also resets the counters.
                if (inBounds(event, 0, 240, 800, 240)) {
                    nullify();
                    goToMenu();
                }
            }
        }
    }

    private void updateGameOver(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Only TOUCH_DOWN events count here, unlike the TOUCH_UP events the other handlers use.
            // The first one anywhere on the 800 by 480 screen leaves, and break stops the loop so
            // only one menu screen is made.
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 0, 0, 800, 480)) {
                    nullify();
                    game.setScreen(new MainMenuScreen(game));
                    break;
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) { 
        Graphics g = game.getGraphics();
        g.drawImage(Assets.game_background, 0, 0);

        if (state == GameState.Ready) 
            drawReadyUI();
        if (state == GameState.Running) 
            drawRunningUI();
        if (state == GameState.Paused) 
            drawPausedUI();
        if (state == GameState.GameOver) 
            drawGameOverUI();
    }

    /**
     * nullify sets paint to null, so nothing may draw with paint on this screen afterwards.
     */
    private void nullify() {

        paint = null;
        // Call garbage collector to clean up memory.
        System.gc();

    }

    private void drawReadyUI() {
        Graphics g = game.getGraphics();

        // The 155-alpha black fill dims the background under the start prompt.
        g.drawARGB(155, 0, 0, 0);
        g.drawString("Tap to Start.", 400, 240, paint);

    }

    private void drawRunningUI() {
        Graphics g = game.getGraphics(); 
        // Stages run in a fixed order, picked by counter: first section while valueFirstSection is
        // below 10, then second section below 5, third section below 7, first exercise below 5,
        // second exercise below 8. The last step of each stage sets the next stage's counter to 1,
        // so that stage has a question to show once the earlier counter runs past its limit.
        if(valueFirstSection<10){
            g.drawImage(Assets.game_background, 0,0);
            g.drawImage(Assets.bar, getStaticX()-75, AbacusScreen.staticY-40);
            for (int k=0;k<n;k++){
                g.drawImage(Assets.column,
                    getStaticX()+8+k, 50);
            // firstSection is called once for each pass of the column loop, so the check can run
            // several times per frame. canStartTimer still allows only one advance thread.
            firstSection(g);
            }
            paint.setTextSize(30);
            g.drawString(""+valueFirstSection, 550, 200, paint);
            paint.setTextSize(20);
            g.drawString("To represent the number on the right, " , 500, 425, paint);
            g.drawString("click the yellow bead." , 500, 450, paint);
            // answer is cleared every frame of the first section, so keys tapped there do not
            // carry into the second section.
            answer= "";
        }
        else if (valueSecondSection <5){ 
            g.drawImage(Assets.play_background, 0, 0);
            g.drawImage(Assets.bar, getStaticX()-100, AbacusScreen.staticY-40);
            paint.setTextSize(30);
            g.drawString(answer, 497, 155, paint);
            paint.setTextSize(20);
            for (int k=0;k<n;k++){
                g.drawImage(Assets.column,
                        getStaticX()-30+k, 50);

            secondSection(g);
            }
            g.drawString("Write the number represented on the Abacus, " , 550, 200, paint);
            g.drawString("then press check." , 550, 225, paint);
            if(valueSecondSection ==5){
                resetAbacus();
            }
        } 
        
        else if(valueThirdSection<7)
        {
            g.drawImage(Assets.game_background, 0,0);
            g.drawImage(Assets.bar, getStaticX()-200, AbacusScreen.staticY-40);
            for (int k=0;k<n;k++){
                g.drawImage(Assets.column,
                        getStaticX()-110+k, 50);
                // thirdSection runs inside the column loop, so it moves staticX and staticY to 250
                // and 230 on every pass.
                thirdSection(g);
            }
        }
        
        else if(valueFirstExercise<5){ 
            g.drawImage(Assets.firstExcercise, 0,0);
            g.drawImage(Assets.bar, getStaticX()-200, AbacusScreen.staticY-40);
            for (int k=0;k<n;k++){
                g.drawImage(Assets.column,
                        getStaticX()-110+50*k, 50);
                
                // firstExercise is drawn once for each column, and the check itself happens only
                // in updateRunning.
                firstExercise(g);
            }
            paint.setTextSize(22);
            g.drawString("Represent the number below on the Abacus:", 575, 125, paint);
            g.drawString("Press check when you're done.", 550, 255, paint);
            paint.setTextSize(30);
            g.drawString(""+printVal, 550, 175, paint);
            paint.setTextSize(20);
        }
        
        
        else if(valueSecondExercise < 8) {
            g.drawImage(Assets.game_background, 0,0);
            g.drawImage(Assets.bar, getStaticX()-200, AbacusScreen.staticY-40);
            for (int k=0;k<n;k++){
                g.drawImage(Assets.column,
                        getStaticX()-110+50*k, 50);
                
                // secondExercise, and through it add, runs once for each pass of the column loop,
                // so flag1 can advance on any pass where the value matches.
                secondExercise(g);
            }
        }
        
        
        
        else{
            // This branch is reached only after every stage counter has passed its limit.
            firstTrophy=true;
            game.setScreen(new CongratulationsScreen(game));  
        }
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        // Darken the entire screen so you can display the Paused screen.
        g.drawARGB(155, 0, 0, 0);
        g.drawString("Resume", 400, 165, paint2);
        g.drawString("Menu", 400, 360, paint2);

    }

    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        // The rectangle is black and larger than the 800 by 480 area the touch handlers use, so it
        // covers the whole screen before the text is drawn.
        g.drawRect(0, 0, 1281, 801, Color.BLACK);
        g.drawString("GAME OVER.", 400, 240, paint2);
        g.drawString("Tap to return.", 400, 290, paint);

    }

    @Override
    public void pause() {
        // pause only affects a running game, so pausing in Ready or GameOver changes nothing.
        if (state == GameState.Running)
            state = GameState.Paused;

    }

    @Override
    public void resume() {
        if (state == GameState.Paused)
            state = GameState.Running;

    }

    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {
        // The back button pauses the game, and leaving then goes through the paused screen's menu
        // area.
        pause();
    }

    private void goToMenu() {

        // After switching screens, goToMenu sets valueFirstSection back to 1, the other section
        // and first-exercise counters to 0, printVal to 3 and answer to empty. The other static
        // fields keep their values. The cast requires game to be a MainActivity.
        game.setScreen(new MainMenuScreen(game));
        valueFirstSection = 1;
        valueSecondSection = 0;
        valueThirdSection = 0;
        valueFirstExercise = 0;
        printVal = 3;
        answer="";
        ((MainActivity) game).showAd();
    }
}
