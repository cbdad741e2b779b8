/*
 * Draws on the frame buffer through one Canvas made over it, so every call lands in the bitmap
 * that FastRenderView later scales to the surface. Images are decoded from assets and wrapped as
 * ImageImpt, and drawImage casts back to that type.
 */
package net.valrerel.abacus.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

import net.valrerel.abacus.framework.Graphics;
import net.valrerel.abacus.framework.Image;

public class GraphicsImpt implements Graphics {
    private final AssetManager assets;
    private final Canvas canvas;
    private final Paint paint = new Paint();

    public GraphicsImpt(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only two formats exist, so anything but RGB565 asks for ARGB_4444. The decoder treats
        // this option as a preference.
        options.inPreferredConfig = format == ImageFormat.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_4444;
        try (InputStream in = assets.open(fileName)) {
            return new ImageImpt(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
        }
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        canvas.drawBitmap(((ImageImpt) image).bitmap, x, y, null);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        // The Canvas call wants right and bottom edges, not a size: x 10 with width 50 gives right
        // 60. The shared paint keeps the last colour set.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }
}
