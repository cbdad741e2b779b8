/*
 * Shows a touchable abacus of n columns and the number it represents. The constructor loads images
 * into Assets and resets static state that every instance shares: bead sprites in beads, the Abac
 * model in a and per-column totals in AbacusValue. update passes each touch to MoveAbacus, which
 * moves sprites and mirrors the change into the model. The model's abacusValue becomes val, which
 * paint draws. Screen column i maps to model column n-i-1, so the leftmost column holds the
 * highest place.
 */
package net.valrerel.abacus.app;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Input;
import net.valrerel.abacus.framework.Screen;

public class AbacusScreen extends Screen {
	static Paint paint;
	static int n;
	static Bead[][] beads;
	static Abac[][] a;
	static int[] AbacusValue;
	protected static int staticX= 0;
	static int staticY= 0;
	static int tmpj =0;
	static boolean done= false;
	protected static String val = "0";

	public AbacusScreen(Game game, int column_x, int column_y, int total_columns, String leftColumn) {
		super(game);
        Graphics g = game.getGraphics();
        Assets.game_background = g.newImage("play_background.png", Graphics.ImageFormat.RGB565);
        Assets.blue_bead = g.newImage("blue bead.png", Graphics.ImageFormat.ARGB4444);
        Assets.green_bead = g.newImage("green bead.png", Graphics.ImageFormat.ARGB4444);
        Assets.yellow_bead = g.newImage("yellow bead.png", Graphics.ImageFormat.ARGB4444);
        Assets.bar = g.newImage(leftColumn, Graphics.ImageFormat.ARGB4444);
        Assets.column = g.newImage("Column.png", Graphics.ImageFormat.ARGB4444);

		setStaticX(column_x);
    	staticY = column_y;

    	n = total_columns;

        a = Abac.setAbacus(a, n);
        AbacusValue = new int[10];


        // beads has room for five columns, so total_columns must not exceed 5.
        beads = new Bead[5][10];
        for(int i=0; i<n; i++){
        	AbacusValue[i]=0;
            for (int j=0; j<5; j++) {
                // Bead 0 is the five-bead above the bar, and beads 1 to 4 stack 40 pixels apart
                // below it. Columns are 50 pixels apart, and each starting y is kept as that
                // bead's rest position.
                if(j==0)beads[i][j]=new Bead(i*50 + column_x, column_y -156);
                else beads[i][j]=new Bead( i*50 + column_x, column_y +61 + ((j-1)*40) );
            }
        }
        paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        val= "0";
	}
	// Checks for click event
    static void MoveAbacus(Input.TouchEvent event) {

    	// Only TOUCH_DOWN events inside a bead's 48-pixel box move beads. AbacusValue is updated
    	// per screen column, but the shown total val is recomputed from the model a.
    	for (int i=0; i<n; i++){
            for (int j=0; j<5; j++){
            	// Bead coordinates serve as the sprite's top-left corner, not its centre.
            	if(event.x >=beads[i][j].getCenterX() && event.x <=(beads[i][j].getCenterX()) + 48){
            		if(event.type == Input.TouchEvent.TOUCH_DOWN && (inBounds(event, beads[i][j].getCenterX(), beads[i][j].getCenterY(), 48, 48)) ){
            			if(j==0){
            				// The five-bead toggles: moving down 88 pixels adds 5, and returning
            				// to its rest y takes 5 away.
            				if (beads[i][j].getCenterY() == beads[i][j].getCenterY0()){
                                beads[i][j].setCenterY(beads[i][j].getCenterY() + 88);
                                beads[i][j].setMoved(true);
                                AbacusValue[i] += 5;
                                // Model indices match sprite indices: index 0 is the five-bead and
                                // index j is the unit bead worth j.
                                a[n -i - 1][j].setMoved(true, a);
                            }
            				else {
                                beads[i][j].setCenterY(beads[i][j].getCenterY0());
                                beads[i][j].setMoved(false);
                                AbacusValue[i] -= 5;
                                a[n -i - 1][j].setMoved(false, a);
                            }

            			}
            			else if (beads[i][j].getCenterY() == beads [i][j].getCenterY0()){
                                beads[i][j].setCenterY(beads[i][j].getCenterY()-80);
                                beads[i][j].setMoved(true);

                                for (int jj = j-1; jj >=1; jj--) {

                                    if (beads[i][jj].isMoved()){
                                        AbacusValue[i] -= jj;
                                        break;
                                    }
                                    else{
                                        beads[i][jj].setCenterY(beads[i][jj].getCenterY()-80);
                                        beads[i][jj].setMoved(true);
                                    }
                                }

                                AbacusValue[i] +=j;
                                a[n -i - 1][j].setMoved(true, a);

                            }
                            else {
                                // Touching a raised unit bead drops it and every bead above it.
                                // The static scratch fields tmpj and done record the highest
                                // raised bead. E.g. with beads 1 to 3 up and bead 2 touched, tmpj
                                // is 3, so 3-2+1 = 2 is subtracted and the column keeps 1.
                                tmpj=0;
                                done=false;
                                for (int jj = 4; jj >=j; jj--){
                                    if(beads[i][jj].isMoved() && !done){
                                        tmpj=jj;
                                        done=true;

                                    }
                                    beads[i][jj].setCenterY(beads[i][jj].getCenterY0());
                                    beads[i][jj].setMoved(false);
                                }

                                AbacusValue[i] -= tmpj - j +1;
                                a[n -i -1][j].setMoved(false, a);
                            }
            		}
                    // Runs for any event in the column band, whether or not a bead moved.
                    val = "" + Abac.abacusValue(a);
            	}
            }
        }
    }

    private static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        // Bounds are exclusive and the far edge loses one more pixel, so a 48-pixel box accepts
        // x+1 through x+46.
        return event.x > x && event.x < x + width - 1 && event.y > y && event.y < y  + height - 1;
    }

    public static int getStaticX() {
		return staticX;
	}

	public static void setStaticX(int staticX) {
		AbacusScreen.staticX = staticX;
	}

	@Override
	public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            MoveAbacus(event);
        }
    }
    
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
        g.drawImage(Assets.game_background, 0,0);
        // Draws the column image on both sides of the abacus and the bar image at three heights:
        // above, between and below the bead rows.
        g.drawImage(Assets.column, getStaticX()-88,50);
        g.drawImage(Assets.column, getStaticX()+290,50);
        g.drawImage(Assets.bar, getStaticX()-100, staticY-175);
        g.drawImage(Assets.bar, getStaticX()-100, staticY-40);
        g.drawImage(Assets.bar, getStaticX()-100, staticY+210);
        for(int i=0; i< n; i++){
            g.drawImage(Assets.column, getStaticX()+8+(i*50),50);
            for (int j = 0; j < 5; j++) {
                // Raised beads are drawn green and resting ones blue.
                if(beads[i][j].isMoved()) g.drawImage(Assets.green_bead, beads[i][j].getCenterX(), beads[i][j].getCenterY());
                else g.drawImage(Assets.blue_bead, beads[i][j].getCenterX(), beads[i][j].getCenterY());
            }
        }
        g.drawString("= "+val, 650, 280, paint);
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
        // The cast requires the Game to be a MainActivity, and the ad is requested right after the
        // menu screen is set.
        game.setScreen(new MainMenuScreen(game));
        ((MainActivity) game).showAd();
	}
}
