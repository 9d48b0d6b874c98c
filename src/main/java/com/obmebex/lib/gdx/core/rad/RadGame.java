package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.service.GameServices;

/**
 * A game of the lib: the user session, the level, start index and mode it is started with, and
 * its language.
 */
public class RadGame<U extends RadWorld, V extends RadAsset> extends JadeGame<U, V> {

    private int level = 1;
    private int startIndex = 0;
    private String language = "en";

    public RadGame() {
        super();
    }

    public boolean isLoggedIn() {
        return GameServices.userSession != null && GameServices.userSession.isLoggedIn();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /** The mode is the game's flags: GameLauncher.MODE_POPUP (1) makes it no back target. */
    public void setMode(int mode) {
        setFlags(mode);
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Lets go of what plays on while the game leaves: its world's music.
     */
    public void release() {
        if (getWorld() != null) {
            getWorld().stopAllMusic();
        }
    }
}
