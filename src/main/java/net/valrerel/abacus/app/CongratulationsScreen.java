package net.valrerel.abacus.app;

import java.util.List;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Input.TouchEvent;
import net.valrerel.abacus.framework.Screen;

/**
 * Shown when a lesson, a quiz or their mental sums are done; a tap goes on. After the lesson come
 * mental sums of its numbers (PlayScreen exercise 1), after the quiz of its numbers (exercise 2),
 * else the menu.
 */
public class CongratulationsScreen extends Screen {
    /**
     * The screen that was done: the current one when this is made.
     */
    private final Screen done;

    public CongratulationsScreen(Game game) {
        super(game);
        done = game.getCurrentScreen();
        Assets.congratulation = game.getGraphics().newImage("congratulation.png", ImageFormat.RGB565);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (TouchEvent event : touchEvents) {
            if (event.type == TouchEvent.TOUCH_UP) {
                goOn();
                break;
            }
        }
    }

    private void goOn() {
        // The exercises play the list's numbers from the first, with no difficulty set.
        DifficultyScreen.state = 0;
        PlayScreen.valueThirdExercise = 1;
        if (done instanceof GameScreen) {
            game.setScreen(new PlayScreen(game, 1, 5));
        } else if (done instanceof QuizScreen) {
            game.setScreen(new PlayScreen(game, 2, QuizScreen.choices.size()));
        } else {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void paint(float deltaTime) {
        game.getGraphics().drawImage(Assets.congratulation, 0, 0);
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
