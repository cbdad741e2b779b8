package net.valrerel.abacus.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Input.TouchEvent;
import net.valrerel.abacus.framework.Screen;

/**
 * Buttons, one under another, for the lesson, the quiz, practice, the free abacus and the
 * trophies, and a sound button at the bottom right. The background, menuSoundOn or menuSoundOff,
 * shows the sound preference.
 */
public class MainMenuScreen extends Screen {
    private final SharedPreferences sharedPrefs;

    public MainMenuScreen(Game game) {
        super(game);
        sharedPrefs = ((MainActivity) game).getSharedPreferences(MainActivity.APP_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (TouchEvent event : touchEvents) {
            if (event.type != TouchEvent.TOUCH_UP) {
                continue;
            }
            if (inBounds(event, 300, 100, 200, 50)) {
                game.setScreen(new GameScreen(game, 150, 230, 1));
            } else if (inBounds(event, 300, 165, 200, 50)) {
                game.setScreen(new QuizScreen(game, 150, 230, 1));
            } else if (inBounds(event, 300, 230, 200, 50)) {
                game.setScreen(new DifficultyScreen(game));
            } else if (inBounds(event, 300, 295, 200, 50)) {
                game.setScreen(new AbacusScreen(game, 200, 230, 5, "longbar.png"));
            } else if (inBounds(event, 300, 360, 200, 50)) {
                game.setScreen(new TrophiesScreen(game));
            } else if (inBounds(event, 660, 400, 120, 50)) {
                // The theme keeps playing; sound off is zero volume, as MainActivity keeps it.
                boolean soundPlaying = !isSoundPlaying();
                sharedPrefs.edit().putBoolean(MainActivity.IS_SOUND_PLAYING, soundPlaying).apply();
                Assets.theme.setVolume(soundPlaying ? 0.85F : 0.0F);
            }
        }
    }

    private boolean isSoundPlaying() {
        return sharedPrefs.getBoolean(MainActivity.IS_SOUND_PLAYING, true);
    }

    /**
     * Edges are excluded, as in the other screens.
     */
    static boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        return event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1;
    }

    @Override
    public void paint(float deltaTime) {
        game.getGraphics().drawImage(isSoundPlaying() ? Assets.menuSoundOn : Assets.menuSoundOff, 0, 0);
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
        ((MainActivity) game).finish();
    }
}
