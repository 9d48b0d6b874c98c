package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An entity that draws one texture region, its size being the region's size.
 */
public class SpriteEntity extends Entity {

    protected TextureRegion region;

    public SpriteEntity() {
    }

    public SpriteEntity(TextureRegion region) {
        setRegion(region);
    }

    /** Shows the region and takes its size. */
    public void setRegion(TextureRegion region) {
        this.region = region;
        if (region != null) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
        }
    }

    public TextureRegion getRegion() {
        return region;
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible() || region == null) {
            return;
        }
        drawRegion(batch, region);
    }
}
