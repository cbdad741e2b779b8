package net.valrerel.abacus.app;

import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Graphics.ImageFormat;
import net.valrerel.abacus.framework.Screen;

/**
 * The trophies won: the first one once the lesson is done.
 */
public class TrophiesScreen extends Screen {

    public TrophiesScreen(Game game) {
        super(game);
        Graphics g = game.getGraphics();
        Assets.trophies_screen = g.newImage("trophies_screen.png", ImageFormat.RGB565);
        Assets.trophies_screen_first_trophy = g.newImage("trophies_screen_first_trophy.png", ImageFormat.RGB565);
    }

    @Override
    public void update(float deltaTime) {
        // Touches do nothing here; they are taken so that the menu does not get them later.
        game.getInput().getTouchEvents();
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(GameScreen.firstTrophy ? Assets.trophies_screen_first_trophy : Assets.trophies_screen, 0, 0);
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
