package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.TouchListener;

/**
 * A button of one or two frames: the second frame shows while a touch holds it down. With a press
 * effect it also shrinks (or grows) to the given scale while held and returns when released.
 */
public class ButtonEntity extends SpriteEntity {

    private final TextureRegion pressedRegion;
    private boolean pressed;
    private float pressScale = 1f;
    private float pressDuration;
    private float currentPressScale = 1f;
    private Circle touchShape;
    private float shapeOffsetX;
    private float shapeOffsetY;

    public ButtonEntity(TextureRegion region) {
        this(region, null);
    }

    public ButtonEntity(TextureRegion normal, TextureRegion pressed) {
        super(normal);
        this.pressedRegion = pressed;
        addTouchListener(new TouchListener() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                ButtonEntity.this.pressed = true;
            }

            @Override
            public void touchDragged(Entity entity, int pointer, float x, float y) {
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
                ButtonEntity.this.pressed = false;
            }
        });
    }

    /** While held the button is drawn at scale times its own scale, reached in duration seconds. */
    public void setPressEffect(float scale, float duration) {
        this.pressScale = scale;
        this.pressDuration = duration;
    }

    /**
     * Touches hit inside this circle (world coordinates) instead of the box. The circle keeps its
     * offset from the button when the button moves.
     */
    public void setTouchShape(Circle circle) {
        this.touchShape = circle;
        this.shapeOffsetX = circle.x - getX();
        this.shapeOffsetY = circle.y - getY();
    }

    @Override
    public boolean hit(float x, float y) {
        if (touchShape == null) {
            return super.hit(x, y);
        }
        float dx = x - (getX() + shapeOffsetX);
        float dy = y - (getY() + shapeOffsetY);
        float r = touchShape.radius * getScale();
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    public Entity hitEntity(float x, float y) {
        if (!isVisible() || !isTouchEnabled() || getTouchListeners().isEmpty()) {
            return null;
        }
        return hit(x, y) ? this : null;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        float target = pressed ? pressScale : 1f;
        if (pressDuration <= 0) {
            currentPressScale = target;
            return;
        }
        float step = Math.abs(1f - pressScale) * delta / pressDuration;
        if (currentPressScale < target) {
            currentPressScale = Math.min(target, currentPressScale + step);
        } else {
            currentPressScale = Math.max(target, currentPressScale - step);
        }
    }

    @Override
    public void draw(Batch batch) {
        TextureRegion frame = pressed && pressedRegion != null ? pressedRegion : getRegion();
        if (!isVisible() || frame == null) {
            return;
        }
        Color old = batch.getColor();
        float r = old.r, g = old.g, b = old.b, a = old.a;
        batch.setColor(r, g, b, a * getAlpha());
        float w = getWidth();
        float h = getHeight();
        float s = getScale() * currentPressScale;
        batch.draw(frame, getX(), getY(), w / 2, h / 2, w, h, s, s, getRotation());
        batch.setColor(r, g, b, a);
    }
}
