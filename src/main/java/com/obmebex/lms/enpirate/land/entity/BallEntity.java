package com.obmebex.lms.enpirate.land.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.action.tween.ParallelTween;
import com.obmebex.gdx.action.tween.TweenListener;
import com.obmebex.gdx.action.tween.basic.FadeTween;
import com.obmebex.gdx.action.tween.basic.MoveTween;
import com.obmebex.gdx.action.tween.basic.RotateTween;
import com.obmebex.gdx.action.tween.basic.ScaleTween;
import com.obmebex.gdx.action.tween.effect.BounceTween;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.handler.TouchListener;
import com.obmebex.lms.enpirate.land.LandAsset;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.land.LandWorld;

import java.util.List;

/**
 * Draggable ball showing one item. A drop counts as a match only on a free groove whose item
 * equals the first letter of this ball's item.
 */
public class BallEntity extends SpineAnimationEntity {
    public static final String TAG = BallEntity.class.getSimpleName();

    private LandGame game;
    private LandWorld world;
    private LandAsset asset;

    private String item;

    private Vector2 originalPos;

    private boolean isMatched;

    private ManagedMusic music;
    private MusicSequence repeatMusic;

    private static final int Z_ORDER_START = 900;
    private static final int Z_ORDER_END = 14;

    private static final float TARGET_SCALE = 1.2f;

    public BallEntity(SpineAnimation spineAnimation, Vector2 position, List<DropBox> dropBoxList) {
        super(spineAnimation);

        game = LandGame.getInstance();
        world = (LandWorld) game.getWorld();
        asset = (LandAsset) game.getAsset();

        // 更改item的scale
        findSlot("item").getBone().setScale(0.8f);

        setInitialPosition(position);
        setState(1);
        // Keeps the caller's Vector2 reference, so changing that vector elsewhere moves the home
        // spot used by every return tween.
        originalPos = position;

        isMatched = false;

        addTouchListener(new DragListener(dropBoxList) {
            @Override
            public void onDragStart(Entity entity, int pointer, float x, float y) {
                super.onDragStart(entity, pointer, x, y);
                world.playSound("ball_click_land");
                // The ball grows to 1.2 while held and shrinks back to 1 on drag end.
                new ScaleTween(entity).value(TARGET_SCALE).duration(0.2f).start();
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float orgX, float orgY, float dx, float dy) {
                super.onDragEnd(entity, x, y, orgX, orgY, dx, dy);
                new ScaleTween(entity).value(1f).duration(0.2f).start();
            }

            @Override
            public void onDrop(Entity entity, DropBox dropBox, float deltaX, float deltaY) {
                // The ball always slides onto the box first; the failed and wrong branches move it
                // back afterwards.
                new MoveTween(BallEntity.this).moveTo(dropBox.getX(), dropBox.getY()).duration(0.2f).ease(Quad.INOUT).start();
                GrooveEntity grooveEntity = (GrooveEntity) dropBox.getProperty("tag");
                // A groove leaves availableDropBoxes once matched, so a later drop there returns
                // the ball home at once.
                if (!world.availableDropBoxes.contains(dropBox)) {
                    onDropFailed(entity, deltaX, deltaY);
                } else if (!grooveEntity.getItem().toLowerCase().equals(item.substring(0, 1).toLowerCase())) {
                    // Input stays off through the 1 second wait and the bounce home, and
                    // returnHome's callback turns it back on.
                    setInputEnabled(false);
                    world.runLater(new Runnable() {
                        @Override
                        public void run() {
                            returnHome();
                            world.playSound("ball_wrong");
                        }
                    }, 1);
                } else {
                    isMatched = true;

                    world.playSoundEffect("ball_place");
                    // Removing the box stops any other ball from matching into this groove.
                    world.availableDropBoxes.remove(dropBox);
                    world.stopAllMusic();

                    // Stop other sounds, then play the letter sound followed by the item sound.
                    ManagedMusic letterMusic = world.getMusic("letter", item.substring(0, 1).toLowerCase());
                    repeatMusic = new MusicSequence(letterMusic, music);
                    repeatMusic.play();

                    // Nothing here turns input back on, so a matched ball stays fixed in its
                    // groove.
                    setInputEnabled(false);
                    world.checkCompletion();

                    // 置前一级Z轴
                    setZOrder(world.findEntity("mountain").getZOrder() + 1);
                }
            }

            @Override
            public void onDropFailed(final Entity entity, float startX, float startY) {
                new MoveTween(BallEntity.this).moveTo(originalPos).duration(0.2f).ease(Quad.INOUT).callback(new TweenListener() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setInputEnabled(true);
                    }
                }).start();
            }

            private void returnHome() {
                new BounceTween(BallEntity.this)
                        .moveTo(originalPos)
                        .duration(1f)
                        .ease(Quad.INOUT)
                        .callback(new TweenListener() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                setInputEnabled(true);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * 退回到原位的动画
     */
    public void playBounceBack() {
        // Clear the Y translation so the bounce starts from the unshifted position.
        setTranslationY(0);
        new BounceTween(BallEntity.this)
                .bounceCount(4)
                .value(getX(), originalPos.y)
                .value(0.3f)
                .duration(1.2f)
                .callback(new TweenListener() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setInputEnabled(true);
                    }
                })
                .start();
    }

    /**
     * 重置ball的位置
     */
    public void reset() {
        // The ball ends hidden (alpha 0) at the top z-order (900). isMatched and input are left as
        // they are.
        setPosition(originalPos);
        stopAllTweens();

        setRotation(0);
        setState(0);
        setScale(1);
        setAlpha(0);
        setZOrder(Z_ORDER_START);

        findSlot("item").getBone().setScale(0.8f);
    }

    public String getItem() {
        return item;
    }

    /**
     * 切换新的图片
     */
    public void setupItem(String item, String category) {
        this.item = item;
        TextureRegion itemRegion = world.getItemRegion(category, item);
        replaceAttachment("item", "pic", "new_pic", itemRegion);
        music = world.getMusic(category, item);

        // The music field is read at touch time, so touching plays the item set by the latest
        // setupItem call.
        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                world.stopAllMusic();
                music.play();
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
            }
        });
    }

    /**
     * 播放旋转的动画
     */
    public void playSpinAnimation() {
        float duration = 1f;

        // Over 1 second, the ball shrinks to nothing, turns twice (720°) and fades out, all at
        // once.
        new ParallelTween()
                .add(new ScaleTween(this).value(0f).duration(duration))
                .add(new RotateTween(this).value(720f).duration(duration))
                .add(new FadeTween(this).value(0f).duration(duration))
                .start();
    }

    public void stopMusic() {
        // Both are null until setupItem or a successful drop sets them.
        if (music != null && music.isPlaying()) {
            music.stop();
        }
        if (repeatMusic != null && repeatMusic.isPlaying()) {
            repeatMusic.stop();
        }
    }

    public boolean isMatched() {
        return isMatched;
    }
}
