package com.obmebex.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.config.DebugConfig;

/**
 * A sound effect owned by a game's asset; a missing file falls back like {@link ManagedMusic}.
 */
public class ManagedSound {

    private static final String TAG = "ManagedSound";

    private Sound sound;

    public ManagedSound(FileHandle file) {
        try {
            sound = Gdx.audio.newSound(ManagedMusic.orFallback(file));
        } catch (Throwable t) {
            if (DebugConfig.logAudio && Gdx.app != null) {
                Gdx.app.error(TAG, "cannot open sound " + file, t);
            }
        }
    }

    /**
     * Returns the id of the playing instance, or -1.
     */
    public long play() {
        return sound != null ? sound.play() : -1;
    }

    public long play(float volume) {
        return sound != null ? sound.play(volume) : -1;
    }

    public void dispose() {
        if (sound != null) {
            sound.dispose();
            sound = null;
        }
    }
}
