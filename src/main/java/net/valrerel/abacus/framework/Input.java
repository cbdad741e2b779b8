package net.valrerel.abacus.framework;

import java.util.List;

/**
 * Touches on the game view, in frame buffer coordinates.
 */
public interface Input {

    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        public int x, y;
    }

    /**
     * The touches since the last call, oldest first.
     */
    List<TouchEvent> getTouchEvents();
}
