package net.valrerel.abacus.implementation;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import net.valrerel.abacus.app.MainActivity;
import net.valrerel.abacus.framework.Image;
import net.valrerel.abacus.framework.Music;

/**
 * The host as Android is to the game: starts MainActivity, touches its content view at frame
 * buffer coordinates and steps frames as the game view's thread would.
 */
public final class GameHost {
    public final ActivityController<MainActivity> controller;
    public final MainActivity game;
    private final GameImpt impt;

    public GameHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        impt = game;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            impt.renderView.frame();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A touch down and up at (x, y) of the frame buffer, then one frame.
     */
    public void tap(int x, int y) {
        View view = game.findViewById(android.R.id.content);
        float viewX = x * view.getWidth() / 800f, viewY = y * view.getHeight() / 480f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
        frames(1);
    }

    /**
     * Waits, five seconds at most, for what a screen's timer thread brings about after its one
     * real second, then steps one frame. No frame runs while the timer thread is at work.
     */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue("state not reached in time", condition.getAsBoolean());
        frames(1);
    }

    public int pixel(int x, int y) {
        return impt.frameBuffer.getPixel(x, y);
    }

    public static int pixel(Image image, int x, int y) {
        return ((ImageImpt) image).bitmap.getPixel(x, y);
    }

    public static MediaPlayer player(Music music) {
        return ((MusicImpt) music).mediaPlayer;
    }
}
