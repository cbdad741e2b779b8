package net.valrerel.abacus.framework;

public interface Audio {

    /**
     * Loads music from the assets.
     */
    Music createMusic(String fileName);
}
