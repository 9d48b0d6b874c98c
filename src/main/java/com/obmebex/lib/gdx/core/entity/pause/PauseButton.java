package com.obmebex.lib.gdx.core.entity.pause;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;

/**
 * The pause button of a playing world. A tap pauses the world (deactivate), shows the "continue"
 * image and opens the pause menu; resume() undoes it.
 */
public class PauseButton extends SpriteEntity {

    private final TextureRegion pauseRegion;
    private final TextureRegion continueRegion;
    private final UiDialogPauseGame dialog;
    private final JadeWorld pausedWorld;
    private boolean paused;
    private int touchPadding;

    public PauseButton(TextureRegion pauseRegion, TextureRegion continueRegion, UiDialogPauseGame dialog, JadeWorld world) {
        super(pauseRegion);
        this.pauseRegion = pauseRegion;
        this.continueRegion = continueRegion;
        this.dialog = dialog;
        this.pausedWorld = world;
        setName("pause");
        addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                if (!paused) {
                    press();
                    showDialog();
                }
            }
        });
    }

    /** Pauses: the world stops running and the button shows "continue". */
    public void press() {
        paused = true;
        setRegion(continueRegion);
        pausedWorld.deactivate();
    }

    public void showDialog() {
        dialog.setPauseButton(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
        setRegion(pauseRegion);
        pausedWorld.activate();
    }

    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Widens the touch area by this many units on each side. */
    public void setTouchPadding(int padding) {
        this.touchPadding = padding;
    }

    /** The same as setTouchPadding. */
    public void setPadding(int padding) {
        setTouchPadding(padding);
    }

    @Override
    public boolean hit(float x, float y) {
        return super.hit(x, y) || (x >= getX() - touchPadding && x <= getX() + getWidth() + touchPadding
                && y >= getY() - touchPadding && y <= getY() + getHeight() + touchPadding);
    }
}
