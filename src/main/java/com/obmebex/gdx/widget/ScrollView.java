package com.obmebex.gdx.widget;

import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.TouchListener;

/**
 * A view box (position and size) that shows a TableLayout whose top starts at the view's top and
 * scrolls vertically by dragging (y down). The scroll runs from 0 to (content height - scroll height), so
 * the content's bottom can rise to scroll height below the view's top; the scroll height is the
 * view height unless set. A touch that moves less than TOUCH_SLOP reaches the cell under it as a
 * normal touch (so its click listeners fire); once it moves further it scrolls, and the cell gets a
 * touch up outside itself, which cancels its click.
 */
public class ScrollView extends Entity {

    public static final float TOUCH_SLOP = 12f;

    private static final float OUTSIDE = -100000f;

    private final TableLayout content;
    private float scrollHeight;
    private float scrollY;

    private int activePointer = -1;
    private Entity target;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastY;

    public ScrollView(TableLayout content) {
        this.content = content;
        addTouchListener(new TouchListener() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                if (activePointer != -1) {
                    return;
                }
                activePointer = pointer;
                dragging = false;
                downX = x;
                downY = y;
                lastY = y;
                target = findCell(x, y);
                if (target != null) {
                    for (TouchListener l : target.getTouchListeners()) {
                        l.touchDown(target, pointer, x, y);
                    }
                }
            }

            @Override
            public void touchDragged(Entity entity, int pointer, float x, float y) {
                if (pointer != activePointer) {
                    return;
                }
                if (!dragging && (Math.abs(x - downX) > TOUCH_SLOP || Math.abs(y - downY) > TOUCH_SLOP)) {
                    dragging = true;
                    cancelTarget(pointer);
                }
                if (dragging) {
                    setScrollY(scrollY - (y - lastY));
                    lastY = y;
                } else if (target != null) {
                    for (TouchListener l : target.getTouchListeners()) {
                        l.touchDragged(target, pointer, x, y);
                    }
                }
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
                if (pointer != activePointer) {
                    return;
                }
                activePointer = -1;
                dragging = false;
                Entity cell = target;
                target = null;
                if (cell != null) {
                    for (TouchListener l : cell.getTouchListeners()) {
                        l.touchUp(cell, pointer, x, y);
                    }
                }
            }
        });
    }

    public void setWidth(float width) {
        setSize(width, getHeight());
    }

    public void setHeight(float height) {
        setSize(getWidth(), height);
    }

    public void setScrollHeight(float scrollHeight) {
        this.scrollHeight = scrollHeight;
        setScrollY(scrollY);
    }

    public float getScrollY() {
        return scrollY;
    }

    /** How far the content can scroll up: content height minus scroll height, at least 0. */
    public float getMaxScrollY() {
        content.layout();
        float viewHeight = scrollHeight > 0 ? scrollHeight : getHeight();
        return Math.max(0, content.getHeight() - viewHeight);
    }

    /** Scrolls so that the content is raised by scrollY, kept within 0..getMaxScrollY(). */
    public void setScrollY(float scrollY) {
        this.scrollY = Math.max(0, Math.min(getMaxScrollY(), scrollY));
        arrange();
    }

    private void arrange() {
        content.layout();
        float x = getX();
        if ((content.getGravity() & TableLayout.CENTER_HORIZONTAL) != 0) {
            x += (getWidth() - content.getWidth()) / 2;
        }
        content.setPosition(x, getY() - scrollY);
        content.layout();
    }

    private Entity findCell(float x, float y) {
        if (!hit(x, y)) {
            return null;
        }
        arrange();
        List<Entity> cells = content.getCells();
        for (int i = cells.size() - 1; i >= 0; i--) {
            Entity hit = cells.get(i).hitEntity(x, y);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private void cancelTarget(int pointer) {
        Entity cell = target;
        target = null;
        if (cell != null) {
            for (TouchListener l : cell.getTouchListeners()) {
                l.touchUp(cell, pointer, OUTSIDE, OUTSIDE);
            }
        }
    }

    private boolean inView(Entity cell) {
        return cell.getX() < getX() + getWidth() && cell.getX() + cell.getWidth() > getX()
                && cell.getY() < getY() + getHeight() && cell.getY() + cell.getHeight() > getY();
    }

    @Override
    public void setWorld(JadeWorld world) {
        super.setWorld(world);
        content.setWorld(world);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        arrange();
        for (Entity cell : content.getCells()) {
            cell.update(delta);
        }
    }

    /** Draws only the cells that overlap the view box (no clipping inside a cell). */
    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        arrange();
        for (Entity cell : content.getCells()) {
            if (inView(cell)) {
                cell.draw(batch);
            }
        }
    }

    /**
     * Every touch inside both the view and the content's box goes to the view, which passes clicks
     * on to the cells. Touches beside the content reach the entities under the view.
     */
    @Override
    public Entity hitEntity(float x, float y) {
        if (!isVisible() || !isTouchEnabled() || !hit(x, y)) {
            return null;
        }
        arrange();
        boolean onContent = x >= content.getX() && x <= content.getX() + content.getWidth()
                && y >= content.getY() && y <= content.getY() + content.getHeight();
        return onContent ? this : null;
    }
}
