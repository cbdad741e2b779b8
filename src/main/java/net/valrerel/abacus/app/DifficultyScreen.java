package net.valrerel.abacus.app;

import java.util.List;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Input.TouchEvent;
import net.valrerel.abacus.framework.Screen;

/**
 * Three buttons, one under another, for the difficulty of practice in PlayScreen.
 */
public class DifficultyScreen extends Screen {
    /**
     * The difficulty PlayScreen plays: 0 for none, when it plays a list's numbers, else 1 to 3.
     */
    static int state = 0;

    public DifficultyScreen(Game game) {
        super(game);
        Assets.difficulty = game.getGraphics().newImage("difficulty.png", ImageFormat.RGB565);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (TouchEvent event : touchEvents) {
            for (int level = 1; level <= 3; level++) {
                if (event.type == TouchEvent.TOUCH_UP && MainMenuScreen.inBounds(event, 300, 30 + level * 90, 200, 60)) {
                    state = level;
                    // Exercise numbers 1 and 2 are for the lesson's and the quiz's numbers.
                    game.setScreen(new PlayScreen(game, 3, 0));
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        game.getGraphics().drawImage(Assets.difficulty, 0, 0);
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
        game.setScreen(new MainMenuScreen(game));
    }
}
