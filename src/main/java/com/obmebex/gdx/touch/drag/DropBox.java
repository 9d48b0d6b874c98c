package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A place a DragListener can drop an entity on: the area of an entity, plus named properties.
 */
public class DropBox {

    private final Entity entity;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public DropBox(Entity entity) {
        this.entity = entity;
    }

    /** x of the point a dropped entity is placed at: the centre of the box. */
    public float getX() {
        return entity.getCenterX();
    }

    /** y of the point a dropped entity is placed at: the centre of the box. */
    public float getY() {
        return entity.getCenterY();
    }

    public boolean contains(float x, float y) {
        return entity.hit(x, y);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }
}
