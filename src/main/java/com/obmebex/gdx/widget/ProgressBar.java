/*
 * Draws a container image, a bar region cropped from the left to the shown progress, and an
 * indicator sprite that slides across as progress goes from 0 to 1. setProgress records a start
 * and a target, and update moves the shown progress between them linearly. arrange recomputes the
 * bar entity's and indicator's positions from the current progress. It runs before the getters
 * return and on every update and draw, so moving the widget carries both parts along.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;

/**
 * A container image with a bar inside (centred) that fills from the left with the progress, and an
 * indicator whose x runs from indicatorMinX to indicatorMaxX (relative to the container) as the
 * progress runs from 0 to 1. The entity's size is the container's.
 */
public class ProgressBar extends Entity {

    private final TextureRegion containerRegion;
    private final TextureRegion barRegion;
    private final Sprite indicatorSprite;
    /**
     * Holds only the position and filled size of the bar for getBar callers, and draw reads its
     * bounds from here.
     */
    private final Entity bar = new Entity();

    private float indicatorMinX;
    private float indicatorMaxX;
    private float indicatorOffsetY;

    /**
     * progress is the value shown now. fromProgress and targetProgress bound the running
     * animation, and elapsed counts its seconds against duration.
     */
    private float progress;
    private float fromProgress;
    private float targetProgress;
    private float duration;
    private float elapsed;

    public ProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion indicator) {
        this.containerRegion = container;
        this.barRegion = bar;
        this.indicatorSprite = new Sprite(indicator);
        setSize(container.getRegionWidth(), container.getRegionHeight());
        // By default the indicator's right edge ends on the container's right edge, so with
        // indicatorMinX at 0 it travels the full width.
        this.indicatorMaxX = getWidth() - indicatorSprite.getWidth();
        setPosition(x, y);
    }

    public void setIndicatorMinX(float x) {
        this.indicatorMinX = x;
    }

    public void setIndicatorMaxX(float x) {
        this.indicatorMaxX = x;
    }

    public void setIndicatorOffsetY(float offsetY) {
        this.indicatorOffsetY = offsetY;
    }

    public Sprite getIndicatorSprite() {
        arrange();
        return indicatorSprite;
    }

    /** The filled part of the bar: its width is the full bar width times the shown progress. */
    public Entity getBar() {
        arrange();
        return bar;
    }

    /** Moves the shown progress to current / total (0..1) over duration seconds, linearly. */
    public void setProgress(int current, float total, float duration) {
        // Example: current 3 of total 4 gives 0.75. A total of zero or less gives 0, and ratios
        // outside 0 to 1 are clamped.
        float target = total > 0 ? current / total : 0;
        targetProgress = Math.max(0f, Math.min(1f, target));
        // The animation starts from the value shown now, so calling this mid-animation continues
        // from there instead of jumping.
        fromProgress = progress;
        elapsed = 0;
        this.duration = duration;
        if (duration <= 0) {
            progress = targetProgress;
        }
        arrange();
    }

    private void arrange() {
        float barWidth = barRegion.getRegionWidth();
        float barHeight = barRegion.getRegionHeight();
        // Centres the full bar region in the container, and the next line narrows only its width.
        bar.setPosition(getX() + (getWidth() - barWidth) / 2, getY() + (getHeight() - barHeight) / 2);
        bar.setSize(barWidth * progress, barHeight);
        // Example: with min 10, max 90 and progress 0.5, the indicator sits 50 right of the
        // container's x. It is centred vertically, then shifted by indicatorOffsetY.
        indicatorSprite.setPosition(getX() + indicatorMinX + (indicatorMaxX - indicatorMinX) * progress,
                getY() + (getHeight() - indicatorSprite.getHeight()) / 2 + indicatorOffsetY);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (progress != targetProgress) {
            elapsed += delta;
            // Snapping once elapsed reaches duration keeps the value from overshooting the target.
            if (duration <= 0 || elapsed >= duration) {
                progress = targetProgress;
            } else {
                // Example: from 0.2 to 0.6 over 2 seconds, after 0.5 seconds this shows 0.2 + 0.4
                // × 0.25 = 0.3.
                progress = fromProgress + (targetProgress - fromProgress) * elapsed / duration;
            }
        }
        arrange();
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        arrange();
        Color old = batch.getColor();
        float r = old.r, g = old.g, b = old.b, a = old.a;
        batch.setColor(r, g, b, a * getAlpha());
        batch.draw(containerRegion, getX(), getY(), getWidth(), getHeight());
        if (progress > 0) {
            // The u range is cut in proportion to progress, so the bar image is cropped rather
            // than squeezed into the narrower width.
            float u2 = barRegion.getU() + (barRegion.getU2() - barRegion.getU()) * progress;
            batch.draw(barRegion.getTexture(), bar.getX(), bar.getY(), bar.getWidth(), bar.getHeight(),
                    barRegion.getU(), barRegion.getV2(), u2, barRegion.getV());
        }
        // Restores the batch colour before the indicator is drawn, since Sprite.draw takes the
        // alpha as its own argument.
        batch.setColor(r, g, b, a);
        indicatorSprite.draw(batch, getAlpha());
    }
}
