/*
 * Drives a collectible ball through one round. launchToScene places it, loads the item picture and
 * sound for a word and category, then moves and fades it into the scene over one second. Touches
 * stay off until that tween ends; its callback then enables them, starts the idle bob and sets
 * world.spawnEnabled. A tap plays a click, runs flyToBoat, and plays the item sound if one was
 * loaded. flyToBoat clears spawnEnabled, stops the bob and tweens the ball toward the boat while
 * fading it out, then asks the world to dismiss the boxes.
 */
package com.obmebex.lms.enpirate.sea.entity;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.TouchHandler;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.ParallelEffect;
import com.obmebex.gdx.tween.effect.basic.FadeEffect;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.lms.enpirate.sea.SeaAsset;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.sea.SeaWorld;

/**
 * A ball that comes from above the mountain into the scene, bobs in place until touched, then flies
 * back to the boat while fading out.
 */
public class BallEntity extends SpineAnimationEntity {

    public static final String TAG = "BallEntity";

    private static final int Z_ORDER_START = 900;
    private static final int Z_ORDER_END = 14;
    private static final float BALL_FLY_TIME = 1;
    private static final float BALL_START_Y_MODIFY = 200;

    private static final Vector2 SCENE_DEST_POS = new Vector2(600, 200);
    private static final Vector2 BOAT_DEST_POS = new Vector2(355, 443);

    private SeaGame game;
    private SeaWorld world;
    private SeaAsset asset;

    private ManagedMusic music;

    private MoveEffect idleEffect;

    public BallEntity(SpineAnimation spineAnimation) {
        super(spineAnimation);
        game = SeaGame.getInstance();
        world = SeaGame.getInstance().getWorld();
        asset = SeaGame.getInstance().getAsset();

        // Same visibility value that flyToBoat sets when the ball is done; launchToScene switches
        // it to 0 before the fly-in.
        setVisibility(1);
        // State 0 only while it waits in the scene for a tap; the idle hint points at it.
        setState(1);

        findSlot("item").getBone().setScale(0.8f);

        // The 0.5 s cooldown drops repeat taps within half a second. Music is only non-null after
        // loadItem, so a tap before launchToScene plays just the click.
        addTouchListener(new TouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                world.playSound("ball_click_sea");
                flyToBoat();
                if (music != null) {
                    music.play();
                }
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
            }
        }.setCooldown(0.5f));
    }

    public void loadItem(String word, String category) {
        TextureRegion itemRegion = world.getItemRegion(category, word);
        replaceAttachment("item", "pic", "new_pic", itemRegion);
        music = world.getItemSound(category, word);
    }

    /**
     * startPos is changed in place: the caller's vector ends 200 higher (y - 200).
     */
    public void launchToScene(Vector2 startPos, String word, String category) {
        setPosition(startPos);

        // start above the given position
        startPos.y -= BALL_START_Y_MODIFY;
        setPosition(startPos);

        setVisibility(0);

        // Starts transparent so the FadeEffect below can take alpha from 0 to 1 over the same
        // second as the move.
        setAlpha(0);
        loadItem(word, category);
        setAnimation("effect", true);
        play();
        // Touch stays off for the whole fly-in so the ball can't be sent to the boat before it has
        // arrived and its idle bob exists.
        setTouchEnabled(false);
        // cpy() leaves the shared static target unchanged, since Vector2.add changes its receiver;
        // with world offset (40, 0) the target is (640, 200).
        new ParallelEffect().add(new MoveEffect(this)
                .moveTo(SCENE_DEST_POS.cpy().add(world.getOffsetX(), world.getOffsetY())).setDuration(BALL_FLY_TIME))
                .add(new FadeEffect(this).toAlpha(1).setDuration(BALL_FLY_TIME)).setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        setTouchEnabled(true);
                        setState(0);
                        // The bob starts from the arrival point, because startIdleEffect reads the
                        // current x and y.
                        startIdleEffect();
                        world.spawnEnabled = true;
                    }
                }).start();
    }

    private void flyToBoat() {
        world.spawnEnabled = false;
        setState(1);
        // The bob tween also drives position, so it is killed before the move to the boat starts.
        if (idleEffect != null) {
            idleEffect.kill();
        }
        final float time = 0.5f;
        new ParallelEffect().add(new MoveEffect(this)
                .moveTo(BOAT_DEST_POS.cpy().add(world.getOffsetX(), world.getOffsetY())).setDuration(time))
                .add(new FadeEffect(this).toAlpha(0).setDuration(time)).setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        setVisibility(1);
                        world.dismissBoxes();
                    }
                }).start();
    }

    public void startIdleEffect() {
        if (DebugConfig.DEBUG) {
            Gdx.app.log(TAG, "idleEffect stop");
        }
        if (idleEffect != null) {
            idleEffect.kill();
        }
        float x = getX();
        float y = getY();
        float vy = 10;
        float time = 1;
        // endless up-and-down bobbing
        idleEffect = new MoveEffect(this).moveToXY(x, y + vy).repeat(1000, 0).repeatYoyo(Integer.MAX_VALUE, 0)
                .setDuration(time);
        if (DebugConfig.DEBUG) {
            Gdx.app.log(TAG, "idleEffect start");
        }
        idleEffect.start();
    }

}
