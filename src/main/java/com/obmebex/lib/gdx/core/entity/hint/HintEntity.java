package com.obmebex.lib.gdx.core.entity.hint;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;

/**
 * The idle hint: a hand that shows the player what to do. showDrag moves it from one point to
 * another; setState(1) means the player has acted, and the hand hides.
 */
public class HintEntity extends SpineAnimationEntity {

    public static final String ANIMATION = "effect";

    private static final float MOVE_DURATION = 1f;
    private static final int MOVE_REPEATS = 1;
    private static final float REPEAT_DELAY = 0.3f;

    public HintEntity(SpineAnimation animation) {
        super(animation);
        setName("hint");
    }

    /**
     * Shows the hand at from and moves it to to, twice, then hides it. Equal points show a tap.
     */
    public void showDrag(Vector2 from, Vector2 to) {
        stopAllTweens();
        super.setState(0);
        setPosition(from.x, from.y);
        setVisibility(0);
        if (hasAnimation(ANIMATION)) {
            setAnimation(ANIMATION, true);
            play();
        }
        new MoveEffect(this).moveTo(to).setDuration(MOVE_DURATION).repeat(MOVE_REPEATS, REPEAT_DELAY)
                .setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        hide();
                    }
                }).start();
    }

    /**
     * State 1: the player has acted since the hint was shown, so it goes away.
     */
    @Override
    public void setState(int state) {
        super.setState(state);
        if (state == 1 && isVisible()) {
            stopAllTweens();
            hide();
        }
    }

    private void hide() {
        stop();
        setVisibility(1);
    }
}
