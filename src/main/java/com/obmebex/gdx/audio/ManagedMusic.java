/*
 * Wraps a libGDX Music so callers never handle a failed open. The constructor opens the file once,
 * swapping in the silent placeholder when the file is null or missing and fallbacks are on, and
 * keeps null if opening throws. Every playback method does nothing, and isPlaying is false, while
 * the track is null. orFallback is shared with the package's sound class.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.FeatureFlags;

/**
 * A music track owned by a game's asset. A missing file plays the silent placeholder when
 * FeatureFlags.useFallbackAsset is on; a track that cannot be opened does nothing.
 */
public class ManagedMusic {

    public static final String FALLBACK_PATH = "shared/sound/blank.mp3";

    private static final String TAG = "ManagedMusic";

    private Music music;

    public ManagedMusic(FileHandle file) {
        music = open(file);
    }

    /**
     * Returns the argument unchanged, null included, when fallbacks are off.
     */
    static FileHandle orFallback(FileHandle file) {
        if ((file == null || !file.exists()) && FeatureFlags.useFallbackAsset) {
            return Gdx.files.internal(FALLBACK_PATH);
        }
        return file;
    }

    private static Music open(FileHandle file) {
        try {
            return Gdx.audio.newMusic(orFallback(file));
        } catch (Throwable t) {
            if (DebugConfig.logAudio && Gdx.app != null) {
                Gdx.app.error(TAG, "cannot open music " + file, t);
            }
            return null;
        }
    }

    /**
     * Null when opening failed or after dispose; MusicSequence uses it to attach a completion
     * listener.
     */
    Music getMusic() {
        return music;
    }

    public void play() {
        if (music != null) {
            music.play();
        }
    }

    public void pause() {
        if (music != null) {
            music.pause();
        }
    }

    public void stop() {
        if (music != null) {
            music.stop();
        }
    }

    public void setLooping(boolean looping) {
        if (music != null) {
            music.setLooping(looping);
        }
    }

    public boolean isPlaying() {
        return music != null && music.isPlaying();
    }

    public void setVolume(float volume) {
        if (music != null) {
            music.setVolume(volume);
        }
    }

    public void dispose() {
        if (music != null) {
            music.dispose();
            // Nulling the field makes a second dispose and any later playback call a no-op.
            music = null;
        }
    }
}
