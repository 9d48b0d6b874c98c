/*
 * Keeps one shared TouchManager and one shared TouchInputProcessor. On each event the processor
 * looks up the world of the focused Transition's game and forwards touches and keys to it,
 * returning that world's answer, or false when there is no focus, game or world. Touch down and up
 * also stamp lastTouchEvent with the current time; drags and keys do not.
 */
package com.obmebex.gdx.touch;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.Transition;

/**
 * Routes input to the world of the game in focus, and remembers the last touch.
 */
public class TouchManager {

    /**
     * Created eagerly and shared, since the processor records into it through the static field.
     */
    private static final TouchManager instance = new TouchManager();
    private static final TouchInputProcessor inputProcessor = new TouchInputProcessor();

    /**
     * Replaced by a new object on each record and never changed, so a reference a caller holds
     * keeps its time.
     */
    private TouchEvent lastTouchEvent;

    public static TouchManager getInstance() {
        return instance;
    }

    public static TouchInputProcessor getInputProcessor() {
        return inputProcessor;
    }

    /**
     * The latest touch down or up; null before any touch.
     */
    public TouchEvent getLastTouchEvent() {
        return lastTouchEvent;
    }

    void record() {
        TouchEvent event = new TouchEvent();
        // Wall-clock milliseconds, so the time since the last touch is TimeUtils.millis() minus
        // this value.
        event.timestamp = TimeUtils.millis();
        lastTouchEvent = event;
    }

    public static class TouchEvent {
        public long timestamp; // TimeUtils.millis()
    }

    /**
     * Sends screen-pixel input to focus.getGame().getWorld().
     */
    public static class TouchInputProcessor implements InputProcessor {

        /**
         * May be null, and then every event is dropped with false.
         */
        private Transition focus;

        public void setFocus(Transition focus) {
            this.focus = focus;
        }

        public Transition getFocus() {
            return focus;
        }

        /**
         * The world is looked up per event, not cached, so a new focus or a new world in the game
         * takes effect on the next event.
         */
        private JadeWorld getWorld() {
            if (focus == null) {
                return null;
            }
            JadeGame<?, ?> game = focus.getGame();
            return game != null ? game.getWorld() : null;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            // Recorded before the world lookup, so a touch counts as activity even when no world
            // is in focus.
            instance.record();
            JadeWorld world = getWorld();
            return world != null && world.touchDown(screenX, screenY, pointer);
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            instance.record();
            JadeWorld world = getWorld();
            return world != null && world.touchUp(screenX, screenY, pointer);
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            // Drags are forwarded but not recorded as the last touch.
            JadeWorld world = getWorld();
            return world != null && world.touchDragged(screenX, screenY, pointer);
        }

        @Override
        public boolean keyDown(int keycode) {
            JadeWorld world = getWorld();
            return world != null && world.keyDown(keycode);
        }

        @Override
        public boolean keyUp(int keycode) {
            JadeWorld world = getWorld();
            return world != null && world.keyUp(keycode);
        }

        @Override
        public boolean keyTyped(char character) {
            JadeWorld world = getWorld();
            return world != null && world.keyTyped(character);
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            // Mouse movement and scrolling are never forwarded; false marks them unhandled.
            return false;
        }

        @Override
        public boolean scrolled(float amountX, float amountY) {
            return false;
        }
    }
}
