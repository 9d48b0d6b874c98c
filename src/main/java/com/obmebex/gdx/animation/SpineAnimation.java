package com.obmebex.gdx.animation;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A loaded Spine skeleton: its data and the shared mix data of its animations.
 */
public class SpineAnimation {

    private final SkeletonData skeletonData;
    private final AnimationStateData stateData;

    public SpineAnimation(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        this.stateData = new AnimationStateData(skeletonData);
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public AnimationStateData getStateData() {
        return stateData;
    }
}
