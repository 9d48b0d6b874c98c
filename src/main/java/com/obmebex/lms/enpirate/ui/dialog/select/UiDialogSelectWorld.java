/*
 * Builds the category-select dialog's scene: a scrolling four-column grid of category tiles, a
 * cancel button, and a full-screen cover animation used as a transition. init creates the purchase
 * controller before the tiles because every tile receives it. It then plays the paper animation,
 * and when that completes the tiles and the cancel button fade in from zero alpha. Cancelling by
 * the button or by the back, backspace or escape key runs the game's cancel callback, if one is
 * set, and then dismisses the dialog. A tile calls startGame, which plays the cover animation and
 * launches the sea game only once that animation completes.
 */
package com.obmebex.lms.enpirate.ui.dialog.select;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.TableLayoutBuilder;
import com.obmebex.gdx.touch.effect.ScaleTouchEffect;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.gdx.tween.accessor.TweenColorAccessor;
import com.obmebex.gdx.tween.effect.ParallelEffect;
import com.obmebex.gdx.tween.effect.basic.FadeEffect;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.iap.IapController;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.store.BundleStore;
import com.obmebex.lms.enpirate.ui.dialog.select.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class UiDialogSelectWorld extends DialogWorld {

    public static final float SCALE_SMALL = 0.8f;
    public static final float SCALE_NORMAL = 1.0f;

    /**
     * COLUMN_COUNT and the two cell spacings go to the table layout builder; 22 categories of 3
     * types give 66 tiles, which fill 17 rows of four, with two tiles in the last row.
     */
    private static final int COLUMN_COUNT = 4;
    private static final int CELL_SPACING_X = 60;
    private static final int CELL_SPACING_Y = 30;
    private static final int ITEM_WIDTH = 160;
    private static final int LAYOUT_WIDTH = 800;
    private static final int LAYOUT_HEIGHT = 700;
    private static final int SCROLL_HEIGHT = 600;

    /**
     * Each category contributes this many tiles, named with the suffixes a, b, c and so on, and
     * each name is looked up as a texture region in the dialog asset.
     */
    private static int TYPES_PER_CATEGORY = 3;
    public static String[] CATEGORY_NAMES = new String[]{"animal", "action", "body", "clothes", "color", "emotion", "food", "fruit", "furniture",
            "job", "kitchen", "nature", "number", "person", "plant", "school", "snack", "sports", "toy", "vegetable",
            "vehicle", "weather"};

    public SpineAnimationEntity coverEntity;
    private SpriteEntity cancelEntity;
    private List<CategoryEntity> categoryEntities;
    private IapController iapController;

    public UiDialogSelectWorld(DialogAsset asset) {
        super(asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();
        preloadSound("click_1");

        // 购买服务
        iapController = new IapController(BundleStore.getInstance());

        // This must come after iapController is assigned, since every CategoryEntity is
        // constructed with it.
        initCategories();

        // 退出按钮
        initCancelButton();

        // 打开动画
        SpineAnimationEntity paperEntity = (SpineAnimationEntity) findEntity("paper");
        paperEntity.setAnimation("effect");
        // The tiles and the cancel button both start at alpha 0, so they stay invisible until this
        // opening animation completes.
        paperEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                showCategoryEffect();
                showCancelEffect();
            }
        });
        paperEntity.play();

        playVoice("menu");

        // 过渡动画
        initCoverEntity();

        // 退出时的事件回调函数
        initBackKeyListener();
    }

    /**
     * Fades every tile from its starting alpha of 0 to 1 over 0.5 s, all at the same time, inside
     * one parallel effect.
     */
    private void showCategoryEffect() {
        ParallelEffect effect = new ParallelEffect();
        for(CategoryEntity categoryEntity: categoryEntities) {
            effect.add(new FadeEffect(categoryEntity).toAlpha(1.0f).setDuration(0.5f));
        }
        effect.start();
    }

    private void initCancelButton() {
        cancelEntity = (SpriteEntity) findEntity("cancel");
        // The button stays hidden until showCancelEffect fades it in after the paper animation.
        cancelEntity.setAlpha(0f);
        cancelEntity.addTouchListener(new ScaleTouchEffect(cancelEntity, SCALE_SMALL, 0.2f));
        cancelEntity.addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // The callback and the dismissal run 0.2 s after the click, which is the same
                // duration given to the scale touch effect above.
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is optional; when it is null the dialog is only dismissed.
                        if(((UiDialogSelectGame)game).getCancelCallback() != null) {
                            ((UiDialogSelectGame)game).getCancelCallback().onCancel();
                        }
                        game.dismiss();
                    }
                }, 0.2f);
            }
        });
    }

    private void showCancelEffect() {
        ParallelEffect effect = new ParallelEffect();
        effect.add(new FadeEffect(cancelEntity).toAlpha(1.0f).setDuration(0.5f));
        effect.start();
    }

    private void initCoverEntity() {
        // The cover is loaded from cover.skel under the asset path and set to its close animation,
        // but it is not played here; startGame and resume play it.
        coverEntity = new SpineAnimationEntity(asset.loadSkeleton(asset.path + "/cover.skel"));
        coverEntity.setAnimation("close");
        getOverlayLayer().add(coverEntity);
        fitEntityToScreen(coverEntity);
    }

    /**
     * Tiles are numbered consecutively across categories: category i with type j gets asset_index
     * i*3+j. For example, food (i=6) with j=1 gets 19 and the name food_b, and it is passed type
     * j+1 = 2.
     */
    private void initCategories() {
        categoryEntities = new ArrayList<CategoryEntity>();
        int asset_index = 0;
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            for (int j = 0; j < TYPES_PER_CATEGORY; j++) {
                String entityName = CATEGORY_NAMES[i] + "_" + (char)('a'+j);
                TextureRegion region = asset.getTextureRegion(entityName);
                CategoryEntity categoryEntity = new CategoryEntity(asset_index, CATEGORY_NAMES[i], j+1, region, iapController);
                categoryEntity.setName(entityName);
                categoryEntities.add(categoryEntity);
                asset_index++;
            }
        }
        TableLayout tableLayout = new TableLayoutBuilder().build(categoryEntities, COLUMN_COUNT, CELL_SPACING_X, CELL_SPACING_Y);
        tableLayout.setGravity(1);
        tableLayout.setPadding(30);

        // The scroll view runs from startY up to the world height; for example, with an offset of
        // 0 and a world height of 720 it is 586 high, while its scroll height stays fixed at 600.
        float startY = 134 + this.getOffsetY();

        ScrollView scrollView = new ScrollView(tableLayout);
        scrollView.setX(0);
        scrollView.setY(startY);
        scrollView.setWidth(getWorldWidth());
        scrollView.setHeight((int)(getWorldHeight() - startY));
        scrollView.setScrollHeight(SCROLL_HEIGHT);

        addEntity(scrollView);
    }

    /**
     * Each call replaces any earlier listener on coverEntity. The sea game is configured with
     * level 1, mode 1 and the arguments {categoryName, type as text}, and it is launched only when
     * the cover animation completes.
     */
    public void startGame(final String categoryName, final int type) {
        coverEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                coverEntity.stop();
                SeaGame seaGame = SeaGame.getInstance();
                seaGame.setLevel(1);
                seaGame.setMode(1);
                seaGame.setArguments(new String[]{categoryName, String.valueOf(type)});
                GameLauncher.getInstance().startGame(seaGame);
            }
        });
        coverEntity.play();
    }


    @Override
    public void enter() {
        super.enter();
        start();

        // The mask starts fully transparent and its alpha tweens to 0.8 with a duration of 1 on
        // this world's tween manager.
        maskColor.a = 0;
        Tween.to(maskColor, TweenColorAccessor.ALPHA, 1).target(0.8f).start(getTweenManager());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The cover's centre and scale depend on the world size, so they are recomputed after
        // every resize.
        fitEntityToScreen(coverEntity);
    }

    @Override
    public void resume() {
        super.resume();
        // Rewinds the cover to frame 0 before playing it again, so it does not continue from the
        // frame where it stopped.
        coverEntity.setFrame(0);
        coverEntity.play();
    }

    private void initBackKeyListener() {
        setKeyHandler(new KeyHandler() {

            @Override
            public boolean keyTyped(char c) {
                return false;
            }

            @Override
            public boolean keyDown(int keycode) {
                // keyDown only asks libGDX to catch the back key and consumes the press; the
                // dialog is closed on key release, in keyUp.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE || keycode == Input.Keys.ESCAPE) {
                    // catch back key
                    Gdx.input.setCatchBackKey(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                // Unlike the cancel button, this runs the callback and dismisses the dialog at
                // once, with no click sound and no delay.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE || keycode == Input.Keys.ESCAPE) {
                    // release back key
                    if(((UiDialogSelectGame)game).getCancelCallback() != null) {
                        ((UiDialogSelectGame)game).getCancelCallback().onCancel();
                    }
                    game.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    // centers the entity and scales it up so that it covers the whole screen
    protected void fitEntityToScreen(SpineAnimationEntity transitionAnimationEntity) {
        transitionAnimationEntity.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        if (getWorldWidth() > GameConfig.DESIGN_WIDTH) {
            scaleX = (float) getWorldWidth() / GameConfig.DESIGN_WIDTH;
        }
        if (getWorldHeight() > GameConfig.DESIGN_HEIGHT) {
            scaleY = (float) getWorldHeight() / GameConfig.DESIGN_HEIGHT;
        }
        // Uses the larger of the two ratios so that both dimensions are covered. For example, a
        // world 1.2 times the design width and 1.05 times the design height gives a scale of 1.2;
        // a world no larger than the design size keeps a scale of 1.
        transitionAnimationEntity.setScale(scaleX > scaleY ? scaleX : scaleY);
    }
}
