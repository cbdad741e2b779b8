package net.valrerel.abacus.framework;

import android.graphics.Paint;

/**
 * Draws on the game's frame buffer, in its coordinates.
 */
public interface Graphics {

    enum ImageFormat {
        ARGB4444, RGB565
    }

    /**
     * Loads an image from the assets.
     */
    Image newImage(String fileName, ImageFormat format);

    void drawImage(Image image, int x, int y);

    void drawString(String text, int x, int y, Paint paint);

    void drawARGB(int a, int r, int g, int b);

    void drawRect(int x, int y, int width, int height, int color);
}
