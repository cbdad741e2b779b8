/*
 * Base activity that builds the framework around one 800 x 480 RGB_565 frame buffer. Graphics
 * draws into it, the view scales it onto the display, and input maps touches into its coordinates.
 * The current screen is a plain field: setScreen replaces it without calling pause or dispose on
 * the old one. Subclasses supply getInitScreen.
 */
package net.valrerel.abacus.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import net.valrerel.abacus.framework.Audio;
import net.valrerel.abacus.framework.Game;
import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Input;
import net.valrerel.abacus.framework.Screen;

/**
 * The activity that runs the game: a full-screen game view showing an 800 x 480 frame buffer,
 * touch input and audio, starting at getInitScreen.
 */
public abstract class GameImpt extends Activity implements Game {
    FastRenderView renderView;
    Bitmap frameBuffer;
    Graphics graphics;
    Audio audio;
    Input input;
    Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameBuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.RGB_565);
        renderView = new FastRenderView(this, frameBuffer);
        graphics = new GraphicsImpt(getAssets(), frameBuffer);
        audio = new AudioImpt(getAssets());
        input = new InputImpt(renderView, frameBuffer);
        // The first screen is made after graphics, audio and input exist, since a screen
        // constructor such as the splash's loads images through getGraphics.
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread is stopped and joined before the screen's pause, so no frame runs
        // during or after it.
        renderView.pause();
        screen.pause();
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
