/*
 * Static shared references to the launcher and to the current game, transition, task queue and
 * settings; each stays null until something assigns it.
 */
package com.obmebex.gdx.core;

import com.badlogic.gdx.Preferences;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.TaskQueue;
import com.obmebex.gdx.jade.Transition;

/**
 * The launcher, and the game it launched last.
 */
public class GameContext {

    public static GameLauncher instance;

    public static JadeGame<?, ?> currentGame;
    public static Transition currentTransition;
    public static TaskQueue currentTaskQueue;
    public static Preferences currentSettings;
}
