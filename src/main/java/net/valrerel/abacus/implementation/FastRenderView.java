/*
 * Game view that runs the frame loop on its own thread. The thread starts only once both running
 * (set by resume) and hasSurface (set by surfaceCreated) are true, in whichever order those
 * callbacks arrive, and it loops until either flag is cleared. pause and surfaceDestroyed clear
 * their flag and then join the thread, so no frame is still running when they return.
 */
package net.valrerel.abacus.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game view. Its thread runs frames while the activity is resumed and the surface exists.
 */
public class FastRenderView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    private final GameImpt game;
    private final Bitmap frameBuffer;
    private final Rect dstRect = new Rect();
    private Thread renderThread;
    /**
     * These are volatile because the UI thread writes them and the render thread's loop reads
     * them.
     */
    private volatile boolean running, hasSurface;
    private long startTime = System.nanoTime();

    public FastRenderView(GameImpt game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        getHolder().addCallback(this);
    }

    /**
     * One frame: the current screen's update, then its paint, then the frame buffer scaled onto
     * the surface when one can be drawn on.
     */
    void frame() {
        // Seconds since the last frame; the first frame measures from construction.
        float deltaTime = (System.nanoTime() - startTime) / 1e9f;
        startTime = System.nanoTime();
        // The current screen is fetched again for paint, so a screen that calls setScreen in
        // update has its successor painted in the same frame.
        game.getCurrentScreen().update(deltaTime);
        game.getCurrentScreen().paint(deltaTime);
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            // With a null source rect and the clip bounds as destination, the whole buffer is
            // stretched to the surface's size.
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void run() {
        while (running && hasSurface) {
            frame();
        }
    }

    public void resume() {
        running = true;
        startThread();
    }

    public void pause() {
        running = false;
        joinThread();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        joinThread();
    }

    private void startThread() {
        // The null check keeps a second thread from starting when resume and surfaceCreated both
        // get here.
        if (running && hasSurface && renderThread == null) {
            renderThread = new Thread(this);
            renderThread.start();
        }
    }

    private void joinThread() {
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
    }
}
