package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.Transition;

/**
 * Draws one game's world with its own batch and the world's camera.
 */
public class GameScreen implements Screen {

    private final Transition transition;
    private final SpriteBatch batch;
    // A modal screen (a popup) draws over the screens below it without clearing them.
    private boolean modal;

    public GameScreen(Transition transition) {
        this.transition = transition;
        this.batch = new SpriteBatch();
    }

    public Batch getBatch() {
        return batch;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public boolean isModal() {
        return modal;
    }

    @Override
    public void render(float delta) {
        JadeWorld world = transition.getGame().getWorld();
        if (world == null) {
            return;
        }
        world.update(delta);

        if (!modal) {
            Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        OrthographicCamera camera = world.getCamera();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        try {
            world.render(batch);
        } finally {
            // A failed frame must not leave the batch open for the next one.
            if (batch.isDrawing()) {
                batch.end();
            }
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
    }

    // The game drives its world through pause, resume, hide and show; the screen keeps no state
    // for them, and the world's camera is in world units whatever the surface size.
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
    }
}
