package com.obmebex.lms.enpirate.sea.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.widget.ProgressBar;

/**
 * Indicator x is limited to 14..264, a 250 unit travel, and drawn 4 units higher. The indicator
 * sprite starts with alpha 0.
 */
public class BallProgressBar extends ProgressBar {

    private static final float INDICATOR_MAX_X = 264;
    private static final float INDICATOR_MIN_X = 14;
    private static final float INDICATOR_OFFSET_Y = -4;

    public BallProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion indicator) {
        super(x, y, container, bar, indicator);

        setIndicatorMinX(INDICATOR_MIN_X);
        setIndicatorMaxX(INDICATOR_MAX_X);
        setIndicatorOffsetY(INDICATOR_OFFSET_Y);
        getIndicatorSprite().setAlpha(0);
    }
}
