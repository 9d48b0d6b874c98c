package com.obmebex.gdx.jade;

/**
 * How one game leaves and appears. Each step is handed to the game's world as it is now.
 */
public class Transition {

    private final JadeGame<?, ?> game;

    public Transition(JadeGame<?, ?> game) {
        this.game = game;
    }

    public JadeGame<?, ?> getGame() {
        return game;
    }

    public void prepareExit() {
        JadeWorld world = game.getWorld();
        if (world != null) {
            world.onExit();
        }
    }

    /**
     * Plays the world's transition from one game to the other, then runs next.
     */
    public void transitionTo(JadeGame from, JadeGame to, Runnable next) {
        JadeWorld world = game.getWorld();
        if (world != null) {
            world.onGameTransition(from, to, next);
        } else if (next != null) {
            next.run();
        }
    }

    public void startAppear() {
        JadeWorld world = game.getWorld();
        if (world != null) {
            world.onShow();
        }
    }

    /**
     * -1: the appear finishes in the transition callback.
     */
    public float getAppearDuration() {
        return -1f;
    }

    public void finishAppear() {
        JadeWorld world = game.getWorld();
        if (world != null) {
            world.onEnter();
        }
    }

    public void runAfter(Runnable runnable, float seconds) {
        JadeWorld world = game.getWorld();
        if (world != null) {
            world.runLater(runnable, seconds);
        }
    }
}
