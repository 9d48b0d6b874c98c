/*
 * A cannon ball that starts at (600, 400) just behind the boat. It loops its idle animation while
 * a tween carries it to a target x. On a miss it switches to its one-shot effect animation, which
 * stops and sets visibility 1 at the first animation event.
 */
package com.obmebex.lms.enpirate.sea.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.lms.enpirate.sea.SeaAsset;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.sea.SeaWorld;

public class BulletEntity extends SpineAnimationEntity {

    private SeaGame game;
    private SeaWorld world;
    private SeaAsset asset;

    public BulletEntity(SpineAnimation spine) {
        super(spine);
        game = SeaGame.getInstance();
        world = SeaGame.getInstance().getWorld();
        asset = SeaGame.getInstance().getAsset();

        setName(spine.getSkeletonData().getName());
        setPosition(600, 400);
        // drawn just behind the boat
        setZOrder(world.boat.getZOrder() - 1);
    }

    public void fire(float destX, float duration, EffectCallback onComplete) {
        setAnimation("idle", true);
        play();
        world.playSound("fire");

        // Only x is a free target; y is taken from the bullet's current centre. A null onComplete
        // leaves the tween without a callback.
        MoveEffect bulletMoveAnim = new MoveEffect(this).moveToXY(destX, getCenterY()).setDuration(duration);
        if (onComplete != null) {
            bulletMoveAnim.setCallback(onComplete);
        }
        bulletMoveAnim.start();
    }

    public void playWrongEffect() {
        stop();
        setAnimation("effect");
        play();
        world.playSound("bullet_wrong");
        // The listener is added after play, and any event, not only an end event, stops the
        // animation.
        setAnimationEventListener(new AnimationEventListener() {
            @Override
            public void onAnimationEvent(AnimationEntity source, String animation, String event) {
                stop();

                setVisibility(1);
            }
        });

    }

}
