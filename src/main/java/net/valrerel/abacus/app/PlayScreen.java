/*
 * Runs a mental-arithmetic round: numbers flash one at a time, and the player types their sum on a
 * keypad and checks it. update turns touch-up events into digits or a check. Every 150 updates it
 * adds a new number to sum, drawn at random according to DifficultyScreen.state or taken from a
 * preset exercise list. paint draws a countdown, the current number and the typed answer, then
 * acts on the static flag that update set. The static fields flag, valueThirdExercise and numbers
 * are shared by all instances, and the constructor does not reset valueThirdExercise.
 */
package net.valrerel.abacus.app;

import android.graphics.Color;
import android.graphics.Paint;

import java.math.BigInteger;
import java.util.List;
import java.util.Random;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Input;
import net.valrerel.abacus.framework.Screen;

public class PlayScreen extends Screen {
	enum GameState {
		difficulty, Running, Paused, GameOver
	}
	GameState state = GameState.difficulty;
	Paint paint;
	Paint paint2;
	int timer;
	int timer1;
	int sum;
	String s;
	String sum_s;
	/**
	 * 0 means no result, 1 correct and 2 incorrect; update sets it, and paint acts on it once and
	 * clears it.
	 */
	static int flag = 0;
	String answer;
	int num;
	/**
	 * 1-based index of the current preset exercise.
	 */
	static int valueThirdExercise = 1;
	int exercise;
	int maxExercises;
	public static Integer[] numbers;

	public PlayScreen(Game game, int exercise, int maxExercises) {
		super(game);
		timer=0; //to schedule the timing between appearance of two numbers.
		timer1=0;//to schedule the timing between phases of the game.
		sum=0;
		s = "";
		sum_s="";
		answer="";
		num=0;
		this.exercise = exercise;
		this.maxExercises = maxExercises;
		numbers = new Integer[3];
		// Exercise 1 reads its first three numbers from GameScreen.games and exercise 2 from
		// QuizScreen.choices; any other value leaves the three slots null.
		if(exercise == 1) {
			numbers[0] = GameScreen.games.get(0).num1;
			numbers[1] = GameScreen.games.get(0).num2;
			numbers[2] = GameScreen.games.get(0).num3;
		}
		if(exercise == 2) {
			numbers[0] = QuizScreen.choices.get(0).num1;
			numbers[1] = QuizScreen.choices.get(0).num2;
			numbers[2] = QuizScreen.choices.get(0).num3;
		}
		Graphics g = game.getGraphics();
		Assets.play_background=g.newImage("PlayScreen with answer.png", Graphics.ImageFormat.RGB565);
		paint = new Paint();
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);



	}

		
	@Override
	public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		timer++;
		Graphics g = game.getGraphics();
		int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Buttons react to TOUCH_UP events only.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Check button: an empty answer, or a check made before any number has appeared,
                // counts as incorrect.
                if(inBounds(event, 545, 120, 105, 40)){
                    // Digit presses are not limited in count, so the answer is compared as a
                    // BigInteger, which takes any length.
                    if(answer.isEmpty() || sum_s.isEmpty()) flag=2;
                    else if(new BigInteger(answer).equals(new BigInteger(sum_s))) flag=1;
                    else flag=2;
                }
                
                else if(inBounds(event, 160, 420, 40, 40)){
                    // Keypad keys sit 50 pixels apart from x=160, digits 1 to 9 followed by 0.
                    answer= answer+"1";
                }
                else if(inBounds(event, 210, 420, 40, 40)){
                    answer= answer+"2";
                }
                else if(inBounds(event, 260, 420, 40, 40)){
                    answer= answer+"3";
                }
                else if(inBounds(event, 310, 420, 40, 40)){
                    answer= answer+"4";
                }
                else if(inBounds(event, 360, 420, 40, 40)){
                    answer= answer+"5";
                }
                else if(inBounds(event, 410, 420, 40, 40)){
                    answer= answer+"6";
                }
                else if(inBounds(event, 460, 420, 40, 40)){
                    answer= answer+"7";
                }
                else if(inBounds(event, 510, 420, 40, 40)){
                    answer= answer+"8";
                }
                else if(inBounds(event, 560, 420, 40, 40)){
                    answer= answer+"9";
                }
                else if(inBounds(event, 610, 420, 40, 40)){
                    answer= answer+"0";
                }
                else {
                	answer=answer+"";
				}
            }
        }
		if(DifficultyScreen.state == 1){
            // Numbers appear on multiples of 150 updates and are cleared at the next multiple of
            // 50. Each number therefore shows for 50 updates, then 100 blank ones follow.
            if (timer % 150 == 0) {
                if (num<3){
                    int m;
                    Random rand = new Random();
                    Random randNum = new Random();
                    // m ends up 0, 1 or 2, and number is the remainder modulo 10^m plus one, made
                    // non-negative, so it lies in 0..100. E.g. nextInt -37 with m=2 gives -36,
                    // shown as 36; m=0 always gives 1.
                    m = (rand.nextInt() % 2) + 1;
                    if(m < 0) m = -m;
                    int number = (int) (randNum.nextInt() % Math.pow(10.0, m) + 1);
                    if(number < 0) number = -number;
                    s = "+ " + number;
                    sum += number;
                    sum_s = ("" + sum);
                    num++;
                }
            }
            else if (timer % 50 == 0){
                s = "";
            }
        }
        else if (DifficultyScreen.state == 2){
            if (timer % 150 == 0) {
                if (num<5){
                    Random rand = new Random();
                    // The remainder lies in -99..99; adding one and making it non-negative gives
                    // 0..100.
                    int number = rand.nextInt() % 100 + 1;
                    if(number < 0) number = -number;
                    s = "+ " + number;
                    sum += number;
                    sum_s = ("" + sum);
                    num++;
                }
            }
            else if (timer % 50 == 0){
                s = "";
            }
        }
        else if (DifficultyScreen.state == 3){
            if (timer % 150 == 0) {
                if (num<5){
                    int n0, n1, n2, number;

                    Random rand0 = new Random();
                    Random rand1 = new Random();
                    Random rand2 = new Random();
                    n0 = rand0.nextInt() % 10;
                    n1 = rand1.nextInt() % 10;
                    n2 = rand2.nextInt() % 10 + 1;
                    if(n1 < 0) {n1 = -n1;}
                    // n0 and n2 keep their sign, so number ranges from -809 to 1099. E.g. n0=-3,
                    // n1=4 and n2=-2 give -163, which is shown without a plus. A zero leaves s
                    // unchanged.
                    number = n0 + (n1*10) + (n2*100);
                    if(number < 0) s = "" + number;
                    if(number > 0) s = "+ " + number;
                    sum += number;
                    sum_s = ("" + sum);
                    num++;
                }
            }
            else if (timer % 50 == 0){
                s = "";
            }
        }
        else if (valueThirdExercise <= maxExercises && (exercise == 2 || exercise == 1)){
			if (timer % 150 == 0) {
				if (num<3){
					g.drawString(numbers[num].toString(), 140, 155, paint);
					if(numbers[num] < 0){ s = "" + numbers[num] ;}
					if(numbers[num] > 0) {s= "+ " + numbers[num];}
					sum += numbers[num];
					sum_s = ("" + sum);
					num++;
				}
			}
			else if (timer % 50 == 0){
				s = "";
			}
		}
	}
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        return event.x > x && event.x < x + width - 1 && event.y > y && event.y < y
                + height - 1;
    }

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.play_background, 0, 0);
		timer1++;
		// timer1 counts paint calls: Ready, Set and GO appear at 25, 45 and 75. From 95 on, the
		// background is drawn again over them, hiding the countdown.
		if(timer1>=25){
			g.drawString("Ready.", 110, 150, paint);
		}
		if(timer1>=45){
			g.drawString("Set.", 180, 150, paint);
		}
		if(timer1>=75){
			g.drawString("GO!", 230, 150, paint);
		}
		if(timer1>=95){
			g.drawImage(Assets.play_background, 0, 0 );
		}
		g.drawString(s, 140, 155, paint);
		g.drawString(answer, 500, 155, paint);
		if(flag==1) {
			g.drawString("correct!", 500, 200, paint);
			// A correct answer resets the running total and counter, so the next number starts a
			// new sum.
			sum_s = "0";
			num=0;
			answer="";
			sum=0;
			if (exercise==1){
				valueThirdExercise++;
				// The next exercise's numbers are fetched before the check for 6, so games is read
				// up to index 5.
				numbers[0] = GameScreen.games.get(PlayScreen.valueThirdExercise - 1).num1;
				numbers[1] = GameScreen.games.get(PlayScreen.valueThirdExercise - 1).num2;
				numbers[2] = GameScreen.games.get(PlayScreen.valueThirdExercise - 1).num3;
				if(valueThirdExercise == 6) {
					game.setScreen(new CongratulationsScreen(game));
				}
			}
			if (exercise==2){
				PlayScreen.valueThirdExercise++;
				// Checking the limit first means choices is read only for exercises within
				// maxExercises.
				if (valueThirdExercise > maxExercises) {
					game.setScreen(new CongratulationsScreen(game));
				} else {
					numbers[0] = QuizScreen.choices.get(PlayScreen.valueThirdExercise - 1).num1;
					numbers[1] = QuizScreen.choices.get(PlayScreen.valueThirdExercise - 1).num2;
					numbers[2] = QuizScreen.choices.get(PlayScreen.valueThirdExercise - 1).num3;
				}
			}
			
		}
		else if (flag==2) {
			g.drawString("incorrect!", 500, 200, paint);
			answer="";
		}
		// Clearing the flag here means each result message is drawn for a single paint call.
		flag = 0;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {
	   goToMenu();
	}

	private void goToMenu() {
		// Back from exercise 2 goes to the main menu; any other exercise goes back to difficulty
		// selection.
		if (exercise == 2)
			game.setScreen(new MainMenuScreen(game));
		else
			game.setScreen(new DifficultyScreen(game));
    }

}
