package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.TouchListener;

import java.util.List;

/**
 * Drags the touched entity with the pointer. On release the entity's centre is tested against the
 * drop boxes in list order: onDrop for the first box that contains it, else onDropFailed.
 */
public abstract class DragListener implements TouchListener {

    private final List<DropBox> dropBoxes;
    private int pointer = -1;
    private float startTouchX;
    private float startTouchY;
    private float startX;
    private float startY;

    public DragListener(List<DropBox> dropBoxes) {
        this.dropBoxes = dropBoxes;
    }

    /** Hook: the entity was picked up at (x, y). */
    public void onDragStart(Entity entity, int pointer, float x, float y) {
    }

    /** Hook: the entity was released at (x, y), before the drop test; dx, dy is the pointer's travel. */
    public void onDragEnd(Entity entity, float x, float y, float orgX, float orgY, float dx, float dy) {
    }

    /** The entity was released over dropBox; deltaX, deltaY is the pointer's travel. */
    public abstract void onDrop(Entity entity, DropBox dropBox, float deltaX, float deltaY);

    /** The entity was released over no box: by default it goes back to where the drag started. */
    public void onDropFailed(Entity entity, float startX, float startY) {
        entity.setPosition(startX, startY);
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        if (this.pointer < 0) {
            this.pointer = pointer;
            startTouchX = x;
            startTouchY = y;
            startX = entity.getX();
            startY = entity.getY();
            onDragStart(entity, pointer, x, y);
        }
    }

    @Override
    public void touchDragged(Entity entity, int pointer, float x, float y) {
        if (pointer == this.pointer) {
            entity.setPosition(startX + x - startTouchX, startY + y - startTouchY);
        }
    }

    @Override
    public void touchUp(Entity entity, int pointer, float x, float y) {
        if (pointer != this.pointer) {
            return;
        }
        this.pointer = -1;
        float dx = x - startTouchX;
        float dy = y - startTouchY;
        onDragEnd(entity, x, y, startX, startY, dx, dy);
        float cx = entity.getCenterX();
        float cy = entity.getCenterY();
        for (DropBox dropBox : dropBoxes) {
            if (dropBox.contains(cx, cy)) {
                onDrop(entity, dropBox, dx, dy);
                return;
            }
        }
        onDropFailed(entity, startX, startY);
    }
}
