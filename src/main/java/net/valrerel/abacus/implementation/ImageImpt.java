/*
 * Holds the decoded Bitmap that GraphicsImpt.drawImage unwraps by casting.
 */
package net.valrerel.abacus.implementation;

import android.graphics.Bitmap;

import net.valrerel.abacus.framework.Image;

public class ImageImpt implements Image {
    final Bitmap bitmap;

    ImageImpt(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
