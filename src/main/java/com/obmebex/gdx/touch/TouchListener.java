package com.obmebex.gdx.touch;

import com.obmebex.gdx.entity.Entity;

/**
 * Receives the touches of one pointer on the entity it is attached to (world coordinates).
 */
public interface TouchListener {

    void touchDown(Entity entity, int pointer, float x, float y);

    void touchDragged(Entity entity, int pointer, float x, float y);

    void touchUp(Entity entity, int pointer, float x, float y);
}
