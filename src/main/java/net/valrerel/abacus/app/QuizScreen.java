/*
 * Runs a six-question addition drill on a single abacus column. The constructor builds a fixed
 * pool of triples and draws six distinct pool positions into the static choices list. Painting
 * shows the current question and reveals each added number only once the beads show the running
 * total. A one-second timer thread then advances valueQuiz and resets the beads. update, paint and
 * the timer's final block all lock on this screen, and update and paint choose their work from
 * GameState.
 */
package net.valrerel.abacus.app;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Input.TouchEvent;

public class QuizScreen extends AbacusScreen {
	enum GameState{
		Ready,Running,Paused,GameOver
	}
	
	/**
	 * These are static, so they outlive this screen. The constructor replaces quizzes and choices
	 * but leaves valueQuiz, answer and canStartTimer as they were.
	 */
	static int valueQuiz=0;
	static ArrayList<ThreeNumbers> quizzes=null;
	 static ArrayList<ThreeNumbers> choices=null;
	 static String answer="";
	 static boolean canStartTimer=true;
	 /**
	  * Stage of the current question: 0 shows only num1, 1 is reached when the abacus shows num1,
	  * and 2 when it shows num1+num2. The timer thread puts it back to 0.
	  */
	 int flag1=0;
	
	/**
	 * Used only in the constructor, to draw the six choices.
	 */
	Random r=null;
	GameState state=GameState.Ready;
	
	/**
	 * Large white text for the pause and game-over labels; paint holds the smaller black text.
	 */
	Paint paint2;
	
	public QuizScreen(Game game, int staticX, int staticY, int n) {
		super(game, staticX, staticY, n,"shortbar.png");
		
		r=new Random();
		// The pool is rebuilt on every construction, and each entry is read as num1, num2, num3.
		// Some triples appear more than once, and because distinctness is checked by index, an
		// identical triple can be chosen twice.
		quizzes=new ArrayList<ThreeNumbers>();
		
		quizzes.add(new ThreeNumbers(2,1,-3));
		quizzes.add(new ThreeNumbers(1,1,1));
		quizzes.add(new ThreeNumbers(1,2,-2));
		quizzes.add(new ThreeNumbers(2,-2,4));
		quizzes.add(new ThreeNumbers(1, 2, -2));
		quizzes.add(new ThreeNumbers( 3,-3,  4));
		quizzes.add(new ThreeNumbers( 2, 1 ,1));
		quizzes.add(new ThreeNumbers( 3, 1,-3));
		quizzes.add(new ThreeNumbers( 2, -1, 2));
		quizzes.add(new ThreeNumbers( 4, -3, 1));
		quizzes.add(new ThreeNumbers( 4, -1, -1));
		quizzes.add(new ThreeNumbers( 2, -1, 2));
		quizzes.add(new ThreeNumbers( 4, -2, -1));
		quizzes.add(new ThreeNumbers( 2, -1, 3));
		quizzes.add(new ThreeNumbers( 4, -1, -2));
		quizzes.add(new ThreeNumbers( 2, 2, -3));
		
		quizzes.add(new ThreeNumbers( 4, -4, 2));
		quizzes.add(new ThreeNumbers( 1, 3, -2));
		quizzes.add(new ThreeNumbers( 4, -1, -3));
		quizzes.add(new ThreeNumbers( 3, 1, -4));
		quizzes.add(new ThreeNumbers( 2, 1, -3));
		quizzes.add(new ThreeNumbers( 4, -2, 2));
		quizzes.add(new ThreeNumbers( 4, -3, 2));
		quizzes.add(new ThreeNumbers( 3, 1, -2));
		quizzes.add(new ThreeNumbers( 2, 2, -2));
		
		quizzes.add(new ThreeNumbers( 5,1, 3));
		quizzes.add(new ThreeNumbers( 4, 5, -4));
		quizzes.add(new ThreeNumbers( 5, 2, 2));
		quizzes.add(new ThreeNumbers( 5, 4, -1));
		
		quizzes.add(new ThreeNumbers( 5, -5, 4));
		quizzes.add(new ThreeNumbers( 2, 5, 1));
		quizzes.add(new ThreeNumbers( 1, 5, 1));
		quizzes.add(new ThreeNumbers( 2, 5, 2));
		quizzes.add(new ThreeNumbers( 2, 2, 5));
		quizzes.add(new ThreeNumbers( 4, 5, -1));
		quizzes.add(new ThreeNumbers( 3, 1, 5));
		quizzes.add(new ThreeNumbers( 5, -5, 1));
		
		quizzes.add(new ThreeNumbers( 2,1 , 5));
		quizzes.add(new ThreeNumbers( 5,3 , -5));
		quizzes.add(new ThreeNumbers( 5,3 , 1));
		quizzes.add(new ThreeNumbers( 5,-5 ,2));
		
		quizzes.add(new ThreeNumbers( 5, 1, -1));
		quizzes.add(new ThreeNumbers( 5, 3, -3));
		quizzes.add(new ThreeNumbers( 2, 5, -1));
		quizzes.add(new ThreeNumbers( 3, 5, 1));
		quizzes.add(new ThreeNumbers( 4, 5, -3));
		quizzes.add(new ThreeNumbers( 1, 3, 5));
		quizzes.add(new ThreeNumbers( 5, 2, -1));
		quizzes.add(new ThreeNumbers( 2, 5, 1));
		
		// pick six distinct quizzes at random
		ArrayList<Integer> repeat=new ArrayList<Integer>();
		choices=new ArrayList<ThreeNumbers>();
		int qq=0;
		// The loop ends only after six different indices are found, so it needs a pool of at least
		// six entries.
		while(qq<=5){
			
			// nextInt() % size lies strictly between -size and size, so negating a negative value
			// gives a valid index. For example, with -103 and a size of 49 the remainder is -5, so
			// index 5 is used.
			int j=(r.nextInt()) % quizzes.size();
			if(j<0){
				j=-j;
			}
			if(!repeat.contains(j)){
				choices.add(quizzes.get(j));
				repeat.add(j);
				qq++;
			}
		}
		
		Graphics g = game.getGraphics();
		// These images go into the shared Assets fields, replacing whatever was loaded there
		// before.
		Assets.game_background = g.newImage("abacus number.png", ImageFormat.RGB565);
		Assets.correct= g.newImage("correct.png", ImageFormat.RGB565);
		Assets.incorrect= g.newImage("incorrect.png", ImageFormat.RGB565);
		
		
		paint = new Paint();
	    paint.setTextSize(30);
	    paint.setTextAlign(Paint.Align.CENTER);
	    paint.setAntiAlias(true);
	    paint.setColor(Color.BLACK);
	    
	    paint2=new Paint();
	    paint2.setTextSize(100);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);
	}

	/**
	 * Draws the five beads of column 0 at their current positions, then the question text for
	 * choices[valueQuiz].
	 */
	public void secondExercise(Graphics g){
		
		g.drawImage(Assets.blue_bead, beads[0][0].getCenterX(), beads[0][0].getCenterY());
		g.drawImage(Assets.blue_bead, beads[0][1].getCenterX(), beads[0][1].getCenterY());
		g.drawImage(Assets.blue_bead, beads[0][2].getCenterX(), beads[0][2].getCenterY());
		g.drawImage(Assets.blue_bead, beads[0][3].getCenterX(), beads[0][3].getCenterY());
		g.drawImage(Assets.blue_bead, beads[0][4].getCenterX(), beads[0][4].getCenterY());
		add(g,choices.get(valueQuiz).num1, choices.get(valueQuiz).num2, choices.get(valueQuiz).num3);
	}
	
	/**
	 * Moves the five beads of column 0 back to their starting Y and clears their moved flags, so
	 * the abacus shows its start state for the next question.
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
		
		a=Abac.setAbacus(a,1);
	}

	public void add(Graphics g,Integer num1,Integer num2,Integer num3){
		
		g.drawString("Add the numbers", 550, 150, paint);
		
		g.drawString(num1.toString(), 530, 200, paint);
		
		// Example with (2,1,-3): the beads reach 2, so flag1 becomes 1 and "+1" appears. They
		// reach 3, so flag1 becomes 2 and "-3" appears. At 0 the correct image shows. Negative
		// numbers get no plus sign because their text already holds the minus.
		if(Abac.abacusValue(a)==num1 && flag1==0){
			flag1=1;
		}
		if(flag1==1){
			if(num2>0){
			g.drawString("+"+num2.toString(), 560, 200, paint);
			}
			else{
			g.drawString(num2.toString(), 560, 200, paint);	
			}
		}
		
		
		if(Abac.abacusValue(a)==num1+num2 && flag1==1){
			flag1=2;
		}
		// num2 is drawn again here because the flag1==1 block no longer runs once the stage is 2.
		if(flag1==2){
			if(num2>0){
				g.drawString("+"+num2.toString(), 560, 200, paint);
				}
				else{
				g.drawString(num2.toString(), 560, 200, paint);	
				}
			if(num3>0){
				g.drawString("+"+num3.toString(), 600, 200, paint);
				}
				else{
				g.drawString(num3.toString(), 600, 200, paint);	
				}
		}
		
		// This runs on every paint while the sum matches. canStartTimer ensures only one timer
		// thread starts until that thread sets it back to true.
		if(Abac.abacusValue(a)==num1+num2+num3 && flag1==2){
			g.drawImage(Assets.correct, 500, 250);
			// A new Thread object is built on every matching paint, but only one is started while
			// canStartTimer is true.
			Thread timer = new Thread(){
				  public void run(){
				try {
					sleep(1000);//delay in milliseconds
				} 
				catch(InterruptedException e){
					return;
				}
				finally{
					// This is in finally, so it also runs after an interrupt, even though the
					// catch returns. It changes shared fields from the timer thread, so it holds
					// this screen's lock, as update and paint do.
					synchronized(QuizScreen.this){
						// A quiz left for the menu keeps the index goToMenu reset, and the beads
						// of the screen after it.
						if(game.getCurrentScreen()==QuizScreen.this){
							// After the sixth increment, drawRunningUI sees valueQuiz reach 6 and
							// leaves for the congratulations screen.
							valueQuiz=valueQuiz+1;
							
							flag1=0;
							resetAbacus();
						}
						canStartTimer=true;
					}
				}
				  }
			};
			if(canStartTimer){
				timer.start();
				canStartTimer=false;
			}	
	}
	}
	
	
	@Override
	public synchronized void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if(state == GameState.Ready)
			updateReady(touchEvents);
		
		if(state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
				
		if(state == GameState.Paused)
			updatePaused(touchEvents);
		
		if(state == GameState.GameOver)
			updateGameOver(touchEvents);

	}
	
	private void updateReady(List<TouchEvent> touchEvents) {
		if(touchEvents.size() > 0)
			state = GameState.Running;
	}
	
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			 TouchEvent event = touchEvents.get(i);
			 // Every event goes to the abacus drag handling first, so a touch on a bead and on a
			 // digit button both take effect.
			 MoveAbacus(event);
				// put the actions on buttons click
					if(event.type == TouchEvent.TOUCH_UP) {
					
						// Ten 40-pixel buttons sit in a row at y=420, spaced 50 pixels apart from
						// x=160. They add 1 to 9 and then 0 to the static answer string.
						if(inBounds(event, 160, 420, 40, 40)){
							answer=answer+"1";
						}
						else if(inBounds(event, 210, 420, 40, 40)){
							answer=answer+"2";
						}
						else if(inBounds(event, 260, 420, 40, 40)){
							answer=answer+"3";
						}
						else if(inBounds(event, 310, 420, 40, 40)){
							answer=answer+"4";
						}
						else if(inBounds(event, 360, 420, 40, 40)){
							answer=answer+"5";
						}
						else if(inBounds(event, 410, 420, 40, 40)){
							answer=answer+"6";
						}
						else if(inBounds(event, 460, 420, 40, 40)){
							answer=answer+"7";
						}
						else if(inBounds(event, 510, 420, 40, 40)){
							answer=answer+"8";
						}
						else if(inBounds(event, 560, 420, 40, 40)){
							answer=answer+"9";
						}
						else if(inBounds(event, 610, 420, 40, 40)){
							answer=answer+"0";
						}
						else{
							// Touches outside the buttons leave answer unchanged.
							answer=""+answer;
						}
					}
	 }
}
	@Override
	public synchronized void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.drawImage(Assets.game_background, 0, 0);
	    
	    if(state == GameState.Ready) 
	        drawReadyUI();
	    if(state == GameState.Running) 
	        drawRunningUI();
	    if(state == GameState.Paused)
	        drawPausedUI();
	    if(state == GameState.GameOver) 
	        drawGameOverUI();
	}

	/**
	 * Drops the text paint before the screen is left and asks the JVM to run garbage collection.
	 */
	private void nullify() {
		paint = null;
		

		System.gc();
	}
	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		
		if(valueQuiz<6){
			g.drawImage(Assets.game_background, 0, 0);
			g.drawImage(Assets.bar, getStaticX()-60, staticY-40);
			// secondExercise runs once per column, so the beads, the question and the sum check
			// are drawn and tested n times per frame. canStartTimer keeps this to a single timer.
			for(int i=0;i<n;i++){
				g.drawImage(Assets.column, getStaticX()+8+(i*50), 50);
				secondExercise(g);
			}
		}
		// The switch happens once all six choices are done. The counter and answer are reset
		// first so the next QuizScreen starts from the first choice.
		else{
			valueQuiz=0;
			// The answer is reset to a single space rather than the empty string it starts as.
			answer=" ";
			game.setScreen(new CongratulationsScreen(game));
		}
}

	private void drawReadyUI() {
		Graphics g = game.getGraphics();

		g.drawARGB(155, 0, 0, 0);
		g.drawString("Tap to Start.", 400, 240, paint);
	}
	
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			 TouchEvent event = touchEvents.get(i);
			 if(event.type == TouchEvent.TOUCH_UP) {
					// A touch in the top half resumes, except in the 35-pixel top-left corner. A
					// touch in the bottom half goes to the menu. The strict bounds mean that y=240
					// itself does neither.
					if(inBounds(event, 0, 0, 800, 240)) {
						if(!inBounds(event, 0, 0, 35, 35)) {
							resume();
						}
					}
					
					if(inBounds(event, 0, 240, 800, 240) ) {
						nullify();
						goToMenu();
					}
			 }
		}
	}
	
	/**
	 * Any touch-down inside the 800x480 area returns to the main menu. The loop breaks so that the
	 * screen is changed only once.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			 TouchEvent event = touchEvents.get(i);
			 if(event.type == TouchEvent.TOUCH_DOWN) {
					if(inBounds(event, 0, 0, 800, 480) ) {
						nullify();
						game.setScreen(new MainMenuScreen(game));
						break;
					}
			 }
		}
	}
	
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		// The bounds are strict on both sides and also drop the last pixel. For x=160 and
		// width=40, only x values from 161 to 198 count.
		if(event.x > x && event.x < x + width - 1
				&& event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}
	
	private void drawPausedUI() {
		Graphics g = game.getGraphics();

		g.drawARGB(155, 0, 0, 0);
	    g.drawString("Resume", 400, 165, paint2);
	    g.drawString("Menu", 400, 360, paint2);
	}
	
	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		// Covers more than the whole screen in black before the text is drawn.
		g.drawRect(0, 0, 1281, 801, Color.BLACK);
		g.drawString("GAME OVER.", 400, 240, paint2);
		g.drawString("Tap to return.", 400, 290, paint);
	}

	@Override
	public void pause() {
		// Only a running quiz can pause, so the back button does nothing in the Ready state.
		if(state == GameState.Running) 
			state = GameState.Paused;
	}

	@Override
	public void resume() {
		if(state == GameState.Paused) 
			state = GameState.Running;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void backButton() {
		pause();
	}
	
	/**
	 * Switches the screen first, then resets the shared quiz index and answer so that the next
	 * QuizScreen starts again from the first choice. The cast needs game to be a MainActivity.
	 */
	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));
		valueQuiz=0;
		answer=" ";
		((MainActivity) game).showAd();
	}

}
