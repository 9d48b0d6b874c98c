/*
 * A mountain carrying a word board and an item picture enters at the world's right edge. It slides
 * toward x 620 plus the world offset over ten seconds with linear easing, and crashes the boat
 * through the world if it gets there without having exploded. explode marks it destroyed, plays a
 * one-shot effect and removes itself when that ends. retreat replaces the approach with a
 * one-second move by its own height in y and reports back through RetreatCallback. The word
 * texture made in the constructor is owned here and disposed in destroy.
 */
package com.obmebex.lms.enpirate.sea.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.graphics.PixmapUtils;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.lms.enpirate.sea.SeaAsset;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.sea.SeaWorld;

public class MountainEntity extends SpineAnimationEntity {

    public static final String TAG = "MountainEntity";

    private static final float TARGET_X = 620;

    private static final float SURVIVAL_TIME = 10;

    public static final int FAST_SPEED_RATE = 5;

    private SeaGame game;
    private SeaWorld world;
    private SeaAsset asset;

    private boolean isDestroyed;

    private float speed;

    private MoveEffect movingAnimation;

    private Texture mWordTexture;

    public MountainEntity(SpineAnimation animation, Vector2 pos, String item) {
        super(animation);
        setDestroyed(false);
        game = SeaGame.getInstance();
        world = SeaGame.getInstance().getWorld();
        asset = SeaGame.getInstance().getAsset();

        setName("mountain:" + item);
        setAnimation("idle", true);

        // Only pos.y is used. The x puts the left edge exactly on the world width: width 1280 and
        // mountain width 200 give centre x 1380.
        setCenterPosition(world.getWorldWidth() + getWidth() / 2, pos.y);
        play();

        // Must come after asset and game are set, since the board needs the font and the language.
        createWordBoard(item);
    }


    private void createWordBoard(String word) {
        int fontSize;
        // longer words get a smaller font
        if (word.length() < 13) {
            fontSize = 40;
        } else {
            fontSize = 30;
        }
        TextEntity boardWordEntity = new TextEntity(word, fontSize, Color.WHITE,
                asset.getFont("shared/font/arial.ttf"));
        boardWordEntity.setPadding(8);
        boardWordEntity.layout();

        // render the word into a texture for the board attachment
        Pixmap pixmap = PixmapUtils.createPixmap(boardWordEntity, game.getLanguage(), true);
        mWordTexture = new Texture(pixmap);
        TextureRegion wordRegion = new TextureRegion(mWordTexture);
        // The pixmap is freed once the Texture is built from it; the texture itself is kept in
        // mWordTexture until destroy.
        pixmap.dispose();
        // Any failure to swap the attachment is swallowed and construction carries on; only an
        // IllegalArgumentException in debug builds is logged.
        try {
            replaceAttachment("att_word", "word", "ph_word", wordRegion);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG && e instanceof IllegalArgumentException) {
                e.printStackTrace();
                Gdx.app.log(TAG, "attachment is incorrect in " + mAnimation.getSkeleton().getData().getName());
            }
        }
    }

    public void attachItemRegion(TextureRegion region) {
        replaceAttachment("asset", "item", "new_item", region);
    }


    public void explode() {
        // Set first so that if the approach tween finishes during the effect, its callback sees a
        // destroyed mountain and skips crashBoat.
        isDestroyed = true;
        setAnimation("effect", false);
        // 0.9 slows the effect animation to 90% speed, lengthening it to match.
        setTimeScale(0.9f);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity source) {
                clearListeners();

                if (movingAnimation != null) {
                    movingAnimation.kill();
                }
                world.removeEntity(MountainEntity.this);
            }
        });
        play();
        world.playSound("mountain_explode");
    }

    public void startMoving() {
        // Speed is in units per second toward the target without the world offset: from x 1280 it
        // is (620 - 1280) / 10 = -66, negative because the mountain moves left.
        speed = (TARGET_X - getX()) / SURVIVAL_TIME;
        movingAnimation = new MoveEffect(this)
                .moveToXY(world.getOffsetX() + TARGET_X, getY())
                .setDuration(SURVIVAL_TIME)
                .setEase(Linear.INOUT)
                .setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        if (!isDestroyed()) {
                            world.crashBoat();
                        }
                    }
                })
                .start();
    }

    public void retreat(RetreatCallback callback) {
        // Stops the approach so only the retreat tween moves the mountain.
        if (movingAnimation != null) {
            movingAnimation.kill();
        }
        movingAnimation = new MoveEffect(this)
                .moveToXY(getX(), getY() + getHeight()).setDuration(1).setEase(Quart.IN)
                .setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                })
                .start();
    }

    /**
     * Leaves the world and frees the word texture that only this mountain draws.
     */
    @Override
    public void destroy() {
        super.destroy();
        mWordTexture.dispose();
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public void setDestroyed(boolean isDestroyed) {
        this.isDestroyed = isDestroyed;
    }

    public interface RetreatCallback {
        void onFinish();
    }

}
