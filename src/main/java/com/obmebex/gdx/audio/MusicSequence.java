/*
 * Chains two ManagedMusic tracks. play hooks a one-shot completion listener on the first track
 * that starts the second, with waiting marking the gap until then. stop clears both the flag and
 * the listener, so a late completion cannot start the second. When the first has no track, the
 * second plays at once.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.audio.Music;

/**
 * Plays two tracks one after the other.
 */
public class MusicSequence {

    private final ManagedMusic first;
    private final ManagedMusic second;
    private boolean waiting;

    public MusicSequence(ManagedMusic first, ManagedMusic second) {
        this.first = first;
        this.second = second;
    }

    public void play() {
        Music music = first.getMusic();
        if (music == null) {
            second.play();
            return;
        }
        waiting = true;
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music m) {
                // The listener removes itself, so a replayed first track does not start the second
                // twice.
                m.setOnCompletionListener(null);
                if (waiting) {
                    waiting = false;
                    second.play();
                }
            }
        });
        first.play();
    }

    public boolean isPlaying() {
        // Between play and the first track's completion, waiting alone reports the sequence as
        // playing.
        return waiting || first.isPlaying() || second.isPlaying();
    }

    public void stop() {
        waiting = false;
        if (first.getMusic() != null) {
            first.getMusic().setOnCompletionListener(null);
        }
        first.stop();
        second.stop();
    }
}
