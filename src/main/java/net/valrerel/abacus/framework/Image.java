package net.valrerel.abacus.framework;

/**
 * An image made by Graphics.newImage, for Graphics.drawImage.
 */
public interface Image {
}
