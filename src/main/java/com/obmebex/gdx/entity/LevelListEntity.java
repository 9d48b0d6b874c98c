package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.FrameAnimation;

/**
 * Shows one key frame of a frame animation per level: level n shows frame n-1 (level 1 at first).
 */
public class LevelListEntity extends Entity {

    private final TextureRegion[] frames;
    private TextureRegion current;

    public LevelListEntity(FrameAnimation animation) {
        this.frames = animation.getKeyFrames();
        setLevel(1);
    }

    public void setLevel(int level) {
        if (frames == null || frames.length == 0) {
            return;
        }
        current = frames[Math.max(0, Math.min(frames.length - 1, level - 1))];
        setSize(current.getRegionWidth(), current.getRegionHeight());
    }

    /** Stops what the entity is doing: its running tweens are killed and it shows level 1 again. */
    public void stop() {
        stopAllTweens();
        setLevel(1);
    }

    @Override
    public void draw(Batch batch) {
        if (isVisible() && current != null) {
            drawRegion(batch, current);
        }
    }
}
