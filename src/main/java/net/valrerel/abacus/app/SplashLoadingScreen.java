/*
 * Splash screen whose loading waits on its own paint. The game loop runs update before paint each
 * frame, so the first update finds shown false and does nothing. Paint then draws the splash, and
 * the second frame's update loads the two menu images and switches to the menu.
 */
package net.valrerel.abacus.app;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Screen;

/**
 * Shows the splash for one frame, then loads the main menu's images and hands over to it.
 */
public class SplashLoadingScreen extends Screen {
    private boolean shown = false;

    public SplashLoadingScreen(Game game) {
        super(game);
        Assets.splash = game.getGraphics().newImage("splash.png", ImageFormat.RGB565);
    }

    @Override
    public void update(float deltaTime) {
        if (shown) {
            Graphics g = game.getGraphics();
            Assets.menuSoundOn = g.newImage("menuSoundOn.png", ImageFormat.RGB565);
            Assets.menuSoundOff = g.newImage("menuSoundOff.png", ImageFormat.RGB565);
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void paint(float deltaTime) {
        game.getGraphics().drawImage(Assets.splash, 0, 0);
        // The splash reaches the surface at the end of this same frame, so the slow loading in the
        // next update happens behind a visible splash.
        shown = true;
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
    }
}
