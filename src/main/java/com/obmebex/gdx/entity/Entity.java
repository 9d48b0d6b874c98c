/*
 * Base entity keeping geometry, appearance, touch and world membership in plain fields. The
 * centre, hit test and drawing all read position and size through the getters, so a subclass that
 * overrides getX or getY, as EntitySet does, changes all of them. Touch routing goes through
 * hitEntity, which needs visibility, touch enabled, at least one listener and a hit. stopAllTweens
 * and destroy act only while the entity has a world.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of everything a world holds. (x, y) is the top-left of the unscaled box in world units (y down);
 * scale and rotation apply about the centre.
 */
public class Entity {

    protected String name;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected float scale = 1f;
    protected float rotation;
    /**
     * Added to y only when drawing, so hit tests and centre getters ignore it.
     */
    protected float translationY;
    protected float alpha = 1f;
    /**
     * Any nonzero value counts as hidden, since isVisible compares with 0.
     */
    protected int visibility;
    protected int zOrder;
    protected int state;
    protected boolean touchEnabled = true;
    protected JadeWorld world;
    /**
     * getTouchListeners returns this live list, so changes made through it affect hitEntity.
     */
    protected final List<TouchListener> touchListeners = new ArrayList<TouchListener>();

    public Entity() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(Vector2 p) {
        setPosition(p.x, p.y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Vector2 getPosition() {
        // A new vector each call, so changing it does not move the entity.
        return new Vector2(getX(), getY());
    }

    public void setCenterPosition(float cx, float cy) {
        // Uses the unscaled size: width 100, height 40 and centre (200, 300) give top-left (150,
        // 280).
        setPosition(cx - getWidth() / 2f, cy - getHeight() / 2f);
    }

    public float getCenterX() {
        return getX() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2f;
    }

    public void setCenterY(float cy) {
        setY(cy - getHeight() / 2f);
    }

    public Vector2 getCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float w, float h) {
        this.width = w;
        this.height = h;
    }

    public void setScale(float s) {
        this.scale = s;
    }

    public float getScale() {
        return scale;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    /** Draw offset on y; not part of getY(). */
    public void setTranslationY(float ty) {
        this.translationY = ty;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setAlpha(float a) {
        this.alpha = a;
    }

    public float getAlpha() {
        return alpha;
    }

    /** 0 shown, 1 hidden. */
    public void setVisibility(int v) {
        this.visibility = v;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isVisible() {
        return getVisibility() == 0;
    }

    public void setZOrder(int z) {
        this.zOrder = z;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setTouchEnabled(boolean e) {
        this.touchEnabled = e;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setState(int s) {
        this.state = s;
    }

    public int getState() {
        return state;
    }

    public void addTouchListener(TouchListener l) {
        if (l != null) {
            touchListeners.add(l);
        }
    }

    public List<TouchListener> getTouchListeners() {
        return touchListeners;
    }

    /** True when the world point lies inside the box scaled about its centre. */
    public boolean hit(float px, float py) {
        // Edges are inclusive and rotation is ignored: width 100 at x 0 with scale 2 has centre 50
        // and half-width 100, accepting px from -50 to 150.
        float halfW = getWidth() * getScale() / 2f;
        float halfH = getHeight() * getScale() / 2f;
        float cx = getCenterX();
        float cy = getCenterY();
        return px >= cx - halfW && px <= cx + halfW && py >= cy - halfH && py <= cy + halfH;
    }

    /** The entity that receives a touch at (px, py): this one or null; containers look into children first. */
    public Entity hitEntity(float px, float py) {
        // An entity without listeners is never returned, however it overlaps the point.
        if (isVisible() && isTouchEnabled() && !touchListeners.isEmpty() && hit(px, py)) {
            return this;
        }
        return null;
    }

    public void setWorld(JadeWorld w) {
        this.world = w;
    }

    public JadeWorld getWorld() {
        return world;
    }

    public void update(float delta) {
    }

    public void draw(Batch batch) {
    }

    /** Draws a region over this entity's box with its alpha, scale (about the centre) and rotation. */
    protected void drawRegion(Batch batch, TextureRegion region) {
        // The packed colour is saved so the batch's tint is restored for later draws; only alpha
        // is replaced, the tint's red, green and blue stay.
        float packed = batch.getPackedColor();
        Color c = batch.getColor();
        batch.setColor(c.r, c.g, c.b, getAlpha());
        float w = getWidth();
        float h = getHeight();
        // The origin is half the size, relative to the drawn position, so scale and rotation turn
        // about the box centre.
        batch.draw(region, getX(), getY() + getTranslationY(), w / 2f, h / 2f, w, h, getScale(), getScale(), getRotation());
        batch.setPackedColor(packed);
    }

    /** Kills every tween on this entity in its world's tween manager. */
    public void stopAllTweens() {
        JadeWorld w = getWorld();
        if (w != null) {
            // Kills the tweens registered with this entity as their target.
            w.getTweenManager().killTarget(this);
        }
    }

    /** Removes this entity from its world. */
    public void destroy() {
        JadeWorld w = getWorld();
        if (w != null) {
            // Does nothing when the entity has no world.
            w.removeEntity(this);
        }
    }
}
