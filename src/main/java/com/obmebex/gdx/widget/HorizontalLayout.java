/*
 * Lays child entities out in a row. Each child is moved to a running x at the layout's own y, then
 * x advances by the child's width plus a TextEntity's right margin. The layout's size becomes the
 * row's total width and the tallest child's height. arrange runs after add, on each update and on
 * each draw, so moving the layout or resizing a child shows within the frame. The layout also
 * passes its world, updates, draws and touches on to the children.
 */
package com.obmebex.gdx.widget;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;

/**
 * Places its children left to right from its own position, tops aligned, each followed by its
 * right margin (TextEntity). Children are placed again every frame, so text that changes width
 * pushes the following ones along.
 */
public class HorizontalLayout extends Entity {

    private final List<Entity> children = new ArrayList<Entity>();

    public void add(Entity entity) {
        children.add(entity);
        // The child takes the layout's current world now, and a later setWorld on the layout
        // passes any new world on to it.
        entity.setWorld(getWorld());
        arrange();
    }

    private void arrange() {
        float x = getX();
        float height = 0;
        for (Entity child : children) {
            child.setPosition(x, getY());
            x += child.getWidth();
            if (child instanceof TextEntity) {
                x += ((TextEntity) child).getMarginRight();
            }
            height = Math.max(height, child.getHeight());
        }
        // Example: children 40 and 60 wide with the layout at x 10 leave x at 110, giving a width
        // of 100 plus any margins.
        setSize(x - getX(), height);
    }

    @Override
    public void setWorld(JadeWorld world) {
        super.setWorld(world);
        for (Entity child : children) {
            child.setWorld(world);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        arrange();
        for (Entity child : children) {
            child.update(delta);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        arrange();
        for (Entity child : children) {
            child.draw(batch);
        }
    }

    @Override
    public Entity hitEntity(float x, float y) {
        if (!isVisible() || !isTouchEnabled()) {
            return null;
        }
        // Children are tried from the last added to the first, so where two overlap the later one
        // wins. Only when no child hits is the layout itself tested.
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity hit = children.get(i).hitEntity(x, y);
            if (hit != null) {
                return hit;
            }
        }
        return super.hitEntity(x, y);
    }
}
