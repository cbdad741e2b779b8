/*
 * Makes Music from files in the app's assets. Any IOException from opening or preparing is wrapped
 * in a RuntimeException that names the file.
 */
package net.valrerel.abacus.implementation;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

import net.valrerel.abacus.framework.Audio;
import net.valrerel.abacus.framework.Music;

public class AudioImpt implements Audio {
    private final AssetManager assets;

    public AudioImpt(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Music createMusic(String fileName) {
        // MusicImpt's constructor sets the data source and prepares before this block closes the
        // descriptor.
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new MusicImpt(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }
}
