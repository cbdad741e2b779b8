/*
 * Touch queue that onTouch fills on the UI thread and screens empty on the render thread. The list
 * itself is the lock on both sides, and getTouchEvents hands back a copy before clearing.
 */
package net.valrerel.abacus.implementation;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.valrerel.abacus.framework.Input;

/**
 * Keeps the view's touch downs and ups, scaled from the view to the frame buffer, until a screen
 * takes them.
 */
public class InputImpt implements Input, View.OnTouchListener {
    private final Bitmap frameBuffer;
    private final List<TouchEvent> events = new ArrayList<>();

    public InputImpt(View view, Bitmap frameBuffer) {
        this.frameBuffer = frameBuffer;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // Moves and extra pointers are dropped: ACTION_DOWN is the first finger down and ACTION_UP
        // the last finger up.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent event = new TouchEvent();
            event.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            // View pixels become buffer pixels: on a view 1600 wide, x 800 becomes 800 * 800 /
            // 1600 = 400.
            event.x = (int) (motionEvent.getX() * frameBuffer.getWidth() / view.getWidth());
            event.y = (int) (motionEvent.getY() * frameBuffer.getHeight() / view.getHeight());
            synchronized (events) {
                events.add(event);
            }
        }
        // Returning true claims the gesture, so the view keeps getting its later events, the up
        // among them.
        return true;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (events) {
            List<TouchEvent> taken = new ArrayList<>(events);
            events.clear();
            return taken;
        }
    }
}
