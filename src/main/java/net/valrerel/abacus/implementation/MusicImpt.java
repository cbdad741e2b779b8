/*
 * Wraps one MediaPlayer. play and pause check isPlaying first, so a second call in a row does
 * nothing.
 */
package net.valrerel.abacus.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import net.valrerel.abacus.framework.Music;

/**
 * Music played by a MediaPlayer, prepared once it is made.
 */
public class MusicImpt implements Music {
    final MediaPlayer mediaPlayer = new MediaPlayer();

    MusicImpt(AssetFileDescriptor descriptor) throws IOException {
        // Only the asset's byte range is given to the player: from the start offset, for its
        // length.
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        mediaPlayer.prepare();
    }

    @Override
    public void play() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        // The same volume goes to both channels.
        mediaPlayer.setVolume(volume, volume);
    }
}
