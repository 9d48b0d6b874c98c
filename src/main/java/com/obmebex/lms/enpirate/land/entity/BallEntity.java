/*
 * Draggable ball in the land scene that shows an item picture in a Spine slot and must be dropped
 * on the groove whose item equals the first letter of its own item, ignoring case. The constructor
 * wires a DragListener that enlarges the ball while it is dragged and judges each drop: an
 * inactive box sends it straight home, a wrong groove bounces it home after a delay, and a right
 * groove locks it in place, removes that box from the world's active set and plays the letter
 * sound followed by the item sound. setupItem must run before any drop, because matching reads
 * item.
 */
package com.obmebex.lms.enpirate.land.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.tween.effect.ParallelEffect;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.basic.FadeEffect;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.gdx.tween.effect.basic.RotateEffect;
import com.obmebex.gdx.tween.effect.basic.ScaleEffect;
import com.obmebex.gdx.tween.effect.basic.BounceEffect;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.handler.TouchHandler;
import com.obmebex.lms.enpirate.land.LandAsset;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.land.LandWorld;

import java.util.List;

public class BallEntity extends SpineAnimationEntity {
    public static final String TAG = BallEntity.class.getSimpleName();

    private LandGame game;
    private LandWorld world;
    private LandAsset asset;

    private String item;

    /**
     * Home position that onDropFailed, returnHome and reset all move the ball back to;
     * playBounceBack uses only its y.
     */
    private Vector2 originalPos;

    /**
     * Set to true only on a correct drop; no method in this class sets it back to false.
     */
    private boolean isMatched;

    private ManagedMusic music;
    /**
     * Letter-then-item sequence built on each correct drop and kept so stopMusic can stop it.
     */
    private MusicSequence repeatMusic;

    /**
     * Z order applied by reset.
     */
    private static final int Z_ORDER_START = 900;
    private static final int Z_ORDER_END = 14;

    /**
     * Scale while dragged; onDragEnd tweens back to 1 over the same 0.2 s.
     */
    private static final float TARGET_SCALE = 1.2f;

    public BallEntity(SpineAnimation spineAnimation, Vector2 position, List<DropBox> dropBoxList) {
        super(spineAnimation);

        game = LandGame.getInstance();
        world = game.getWorld();
        asset = game.getAsset();

        // 更改item的scale
        findSlot("item").getBone().setScale(0.8f);

        setPosition(position);
        setState(1);
        originalPos = position;

        isMatched = false;

        addTouchListener(new DragListener(dropBoxList) {
            @Override
            public void onDragStart(Entity entity, int pointer, float x, float y) {
                super.onDragStart(entity, pointer, x, y);
                world.playSound("ball_click_land");
                new ScaleEffect(entity).setTarget(TARGET_SCALE).setDuration(0.2f).start();
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float orgX, float orgY, float dx, float dy) {
                super.onDragEnd(entity, x, y, orgX, orgY, dx, dy);
                new ScaleEffect(entity).setTarget(1f).setDuration(0.2f).start();
            }

            @Override
            public void onDrop(Entity entity, DropBox dropBox, float deltaX, float deltaY) {
                // The ball slides onto the box before the verdict below, so a wrong drop is seen
                // landing before it goes back.
                new MoveEffect(BallEntity.this).moveToXY(dropBox.getX(), dropBox.getY()).setDuration(0.2f).setEase(Quad.INOUT).start();
                // Each drop box must carry its GrooveEntity under the "tag" property; the cast
                // fails for any other type.
                GrooveEntity grooveEntity = (GrooveEntity) dropBox.getProperty("tag");
                // A groove leaves activeDropBoxes once matched, so a later drop there returns
                // the ball home at once.
                if (!world.activeDropBoxes.contains(dropBox)) {
                    onDropFailed(entity, deltaX, deltaY);
                } else if (!grooveEntity.getItem().toLowerCase().equals(item.substring(0, 1).toLowerCase())) {
                    // Touch stays off while the ball sits on the wrong groove; the returnHome
                    // callback turns it back on.
                    setTouchEnabled(false);
                    world.runLater(new Runnable() {
                        @Override
                        public void run() {
                            returnHome();
                            world.playSound("ball_wrong");
                        }
                    }, 1);
                } else {
                    isMatched = true;

                    world.playSound("ball_place");
                    // Once removed, any later drop on this box takes the onDropFailed branch.
                    world.activeDropBoxes.remove(dropBox);
                    world.resetBalls();

                    // The letter sound is keyed by the lowercased first letter, e.g. item "Apple"
                    // asks for ("letter", "a").
                    ManagedMusic letterMusic = world.getItemSound("letter", item.substring(0, 1).toLowerCase());
                    repeatMusic = new MusicSequence(letterMusic, music);
                    repeatMusic.play();

                    // A matched ball takes no more touches until a callback of playBounceBack,
                    // onDropFailed or returnHome enables them.
                    setTouchEnabled(false);
                    world.onBallPlaced();

                    // 置前一级Z轴
                    setZOrder(world.findEntity("mountain").getZOrder() + 1);
                }
            }

            @Override
            public void onDropFailed(final Entity entity, float startX, float startY) {
                // Touch is enabled only when the 0.2 s slide home finishes.
                new MoveEffect(BallEntity.this).moveTo(originalPos).setDuration(0.2f).setEase(Quad.INOUT).setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        setTouchEnabled(true);
                    }
                }).start();
            }

            // Slower 1 s bounce home, used for a wrong groove after the delay.
            private void returnHome() {
                new BounceEffect(BallEntity.this)
                        .moveTo(originalPos)
                        .setDuration(1f)
                        .setEase(Quad.INOUT)
                        .setCallback(new EffectCallback() {
                            @Override
                            public void onTweenEvent(int type, BaseTween<?> source) {
                                setTouchEnabled(true);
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
        // Clears any vertical offset before bouncing four times to the current x and the home y
        // over 1.2 s.
        setTranslationY(0);
        new BounceEffect(BallEntity.this)
                .setBounceCount(4)
                .moveToXY(getX(), originalPos.y)
                .setBounceHeight(0.3f)
                .setDuration(1.2f)
                .setCallback(new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        setTouchEnabled(true);
                    }
                })
                .start();
    }

    /**
     * 重置ball的位置
     */
    public void reset() {
        setPosition(originalPos);
        // Stopping tweens keeps any running move, scale or fade from overriding the values set
        // here.
        stopAllTweens();

        setRotation(0);
        setState(0);
        setScale(1);
        // Alpha 0 leaves the ball invisible until something fades it in.
        setAlpha(0);
        setZOrder(Z_ORDER_START);

        // Same 0.8 item bone scale as the constructor applies.
        findSlot("item").getBone().setScale(0.8f);
    }

    public String getItem() {
        return item;
    }

    /**
     * 切换新的图片
     */
    public void setupItem(String item, String category) {
        // True only on the first call, so the touch handler below is added once.
        boolean firstItem = this.item == null;
        this.item = item;
        setName("ball:" + item);
        TextureRegion itemRegion = world.getItemRegion(category, item);
        // Swaps the "pic" attachment in the "item" slot for the new region.
        replaceAttachment("item", "pic", "new_pic", itemRegion);
        music = world.getItemSound(category, item);

        // The music field is read at touch time, so the one listener added with the first item
        // plays the item set by the latest setupItem call.
        if (firstItem) {
            addTouchListener(new TouchHandler() {
                @Override
                public void touchDown(Entity entity, int pointer, float x, float y) {
                    world.resetBalls();
                    music.play();
                }

                @Override
                public void touchUp(Entity entity, int pointer, float x, float y) {
                }
            });
        }
    }

    /**
     * 播放旋转的动画
     */
    public void playSpinAnimation() {
        float duration = 1f;

        // Over 1 s the ball shrinks to 0, turns two full rounds (720 degrees) and fades to alpha
        // 0; no callback follows, so it stays hidden until reset.
        new ParallelEffect()
                .add(new ScaleEffect(this).setTarget(0f).setDuration(duration))
                .add(new RotateEffect(this).setTarget(720f).setDuration(duration))
                .add(new FadeEffect(this).toAlpha(0f).setDuration(duration))
                .start();
    }

    public void stopMusic() {
        // The null checks cover calls made before setupItem or before any correct drop.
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
