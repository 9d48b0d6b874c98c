/*
 * Base world for this game's screens. It casts the generic asset and game to this game's types and
 * builds two entities from the shared cover skeleton on the top layer. These entities serve game
 * transitions and a close-then-reopen sequence, so playCloseAnimation needs create to have run
 * first. It also builds item image and voice paths from a type folder and a file name.
 */
package com.obmebex.lms.enpirate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextUtil;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.lib.gdx.core.rad.RadWorld;

public abstract class BaseEnpirateWorld extends RadWorld {

    protected BaseEnpirateAsset enpirateAsset;
    protected BaseEnpirateGame<?, ?> enpirateGame;

    public SpineAnimationEntity coverEntity;
    protected SpineAnimationEntity closeCoverEntity;

    public BaseEnpirateWorld(JadeAsset asset) {
        super(asset, GdxConfig.worldWidth, GdxConfig.worldHeight);
        // The casts assume the asset is a BaseEnpirateAsset whose game is a BaseEnpirateGame; any
        // other type throws ClassCastException here.
        enpirateAsset = (BaseEnpirateAsset) asset;
        enpirateGame = (BaseEnpirateGame<?, ?>) asset.getGame();
    }

    @Override
    public void onEnter() {
        // reset runs before the parent's onEnter, so the world's state is cleared before entry
        // logic runs.
        reset();
        super.onEnter();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void create() {
        super.create();
        preloadSound("click");
        // This cover plays open once, is scaled to the screen, and is what getTransitionAnimation
        // returns.
        coverEntity = new SpineAnimationEntity(enpirateAsset.loadSkeleton(enpirateAsset.commonPath + "/cover.skel"));
        coverEntity.setAnimation(EventNames.OPEN);
        coverEntity.setLoopCount(1);
        getTopLayer().add(coverEntity);
        scaleTransitionToScreen(coverEntity);

        // A second entity from the same skeleton file sits at a fixed offset of (600, 400) from
        // the world origin and is driven only by playCloseAnimation.
        closeCoverEntity = new SpineAnimationEntity(enpirateAsset.loadSkeleton(enpirateAsset.commonPath + "/cover.skel"));
        closeCoverEntity.setName("cover");
        closeCoverEntity.setPosition(getOffsetX() + 600, getOffsetY() + 400);
        getTopLayer().add(closeCoverEntity);
    }

    @Override
    public void onShow() {
        super.onShow();
        activate();
    }

    @Override
    public void onExit() {
        deactivate();
        super.onExit();
    }

    public JadeGame getGame() {
        return getEnpirateGame();
    }

    public JadeAsset getAsset() {
        return getEnpirateAsset();
    }

    public BaseEnpirateGame<?, ?> getEnpirateGame() {
        return enpirateGame;
    }

    public BaseEnpirateAsset getEnpirateAsset() {
        return enpirateAsset;
    }

    @Override
    public SpineAnimationEntity getTransitionAnimation(JadeGame fromGame, JadeGame toGame) {
        return coverEntity;
    }

    @Override
    public void onGameTransition(JadeGame fromGame, JadeGame toGame, Runnable onFinished) {
        // The sound is skipped when either game has id "academy". Otherwise open plays when the
        // target is this world's own game, and close plays for any other target, null included.
        if ((fromGame == null || !fromGame.getGameId().equals("academy")) && (toGame == null || !toGame.getGameId().equals("academy"))) {
            if (toGame == enpirateGame) {
                playSoundEffect(EventNames.OPEN, null, false, 1);
            } else {
                playSoundEffect(EventNames.CLOSE, null, false, 1);
            }
        }

        // The parent transition runs in every case, with or without the sound.
        super.onGameTransition(fromGame, toGame, onFinished);
    }

    protected void registerBackKey() {
        setKeyHandler(new KeyHandler() {
            @Override
            public boolean keyDown(int keycode) {
                // A click plays on every key down. Back, delete and key code 131 are consumed on
                // both down and up, and all other keys fall through with false.
                playSound(EventNames.CLICK_1);
                if (keycode == Keys.BACK || keycode == Keys.DEL || keycode == 131) {
                    Gdx.input.setCatchBackKey(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.DEL || keycode == 131) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }
        });
    }

    protected SpineAnimation getBall(String color) {
        return enpirateAsset.getAnimation(color);
    }

    /**
     * Sequence: play close; when it completes, reset; 0.5 s later enter again and play open on the
     * same cover.
     */
    protected void playCloseAnimation() {
        playSoundEffect(EventNames.CLOSE, null, false, 1);
        // Stopping before swapping the animation cuts off any running animation before close
        // starts.
        closeCoverEntity.stop();
        closeCoverEntity.setAnimation(EventNames.CLOSE);
        closeCoverEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                // Clearing the listener first keeps the open animation, played later on this same
                // entity, from firing this handler again.
                closeCoverEntity.clearListeners();
                reset();
                // The 0.5 s gap falls between reset and re-entry, and the open sound starts with
                // the open animation.
                runLater(new Runnable() {

                    @Override
                    public void run() {
                        enter();
                        playSoundEffect(EventNames.OPEN, null, false, 1);
                        closeCoverEntity.setAnimation(EventNames.OPEN);
                        closeCoverEntity.play();
                    }
                }, 0.5f);

            }
        });
        closeCoverEntity.play();
    }

    public TextureRegion getItemRegion(String type, String filename) {
        // Example: type "animal" and a name that TextUtil.toFileName maps to "cat" give graphicDir
        // + "/animal/cat.png".
        String path = enpirateAsset.graphicDir + "/" + type + "/" + TextUtil.toFileName(filename) + ".png";
        return enpirateAsset.getTextureRegion(path, true);
    }

    public ManagedMusic getItemSound(String type, String filename) {
        // Same layout as the images but under voiceDir with .mp3, for example voiceDir +
        // "/animal/cat.mp3".
        return enpirateAsset.getMusic(enpirateAsset.voiceDir + "/" + type + "/" + TextUtil.toFileName(filename) + ".mp3");
    }
}
