/*
 * Runs the sea stage of a word quiz: a mountain carrying the question moves in, three boxes show
 * the answer options, and the boat fires at the mountain. create reads the category and level,
 * builds the quizzes, binds named scene entities and starts the first question. nextQuestion then
 * fills the mountain and boxes using the shared questionIndex. The public methods
 * shootCorrectAnswer, shootWrongAnswer and crashBoat each end a question. After a correct shot,
 * dismissBoxes advances, and once QUESTIONS_PER_LEVEL questions are done transitionToNextScene
 * scrolls the scene and hands the category, level and words to LandGame. Most steps are chained
 * through animation, tween and runLater callbacks, so boat listeners are cleared before each new
 * boat animation.
 */
package com.obmebex.lms.enpirate.sea;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.LaunchConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.ParallelEffect;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.enpirate.BaseEnpirateWorld;
import com.obmebex.lms.enpirate.handler.Quiz;
import com.obmebex.lms.enpirate.handler.QuizBuilder;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.raw.WordData;
import com.obmebex.lms.enpirate.sea.entity.BallEntity;
import com.obmebex.lms.enpirate.sea.entity.BallProgressBar;
import com.obmebex.lms.enpirate.sea.entity.BoxEntity;
import com.obmebex.lms.enpirate.sea.entity.BulletEntity;
import com.obmebex.lms.enpirate.sea.entity.MountainEntity;

import java.util.ArrayList;
import java.util.List;

public class SeaWorld extends BaseEnpirateWorld {

    public static final String TAG = "SeaWorld";

    public static final float MOUNTAIN_MARGIN = 50;
    public static final float SCREEN_WIDTH = 700;
    public static final float SCREEN_HEIGHT = 600;

    public static final float INITIAL_DELAY = 3f;
    public static final float INITIAL_DURATION = 5f;
    public static final float LANDING_Y = 800;
    /**
     * Seconds between the end of create and the first nextQuestion call.
     */
    public static final float FIRST_DELAY = 0.5f;

    // layer settings
    private static final int BACK_LAYER = -2;
    private static final int MIDDLE_LAYER = -1;
    /**
     * Z orders in ascending order: scene at -2, bgMountain at -1, balls at 800, boxes at 900, the
     * progress bar at 1000 and its indicator at 1001.
     */
    private static final int BOX_LAYER = 900;
    private static final int BALL_LAYER = 800;
    private static final int PROGRESS_LAYER = 1000;
    private static final int INDICATOR_LAYER = PROGRESS_LAYER + 1;

    /**
     * Every quiz built for the category and level, in play order. nextQuestion reads it by
     * questionIndex, so it needs at least QUESTIONS_PER_LEVEL entries, and buildLandArguments
     * passes all of its words on.
     */
    private List<Quiz> quizInfos;
    private Quiz currentQuiz;
    private SpineAnimation bulletAnimation, wrongBulletAnimation;

    private PauseButton pauseButton;
    private MountainEntity mountain;
    private SpriteEntity seaside;
    private SpriteEntity boxContainer;
    private SpriteEntity bgMountain;
    private SpineAnimationEntity water1;
    private SpineAnimationEntity water2;
    private SpineAnimationEntity cloud;
    private SpriteEntity stone;
    private SpineAnimationEntity tako;
    private List<BallEntity> balls;
    private BallProgressBar progressBar;
    private SpineAnimationEntity progressIndicator;
    private TextEntity questionCounter;
    private BulletEntity bullet;
    /**
     * Count of questions already shown, incremented in nextQuestion before the mountain appears.
     * While a question is on screen it equals that question's 1-based number, e.g. 3 during the
     * third question.
     */
    private int questionIndex;
    private ManagedMusic background;

    /**
     * TimeUtils.millis() of the last dropBall call, null until the first one; onUpdate compares it
     * with the last touch timestamp and with BALL_COOLDOWN.
     */
    public Long lastBallTime;
    public boolean spawnEnabled;
    /**
     * Seconds accumulated in onUpdate while spawnEnabled holds; it resets only when dropBall runs,
     * not on touches.
     */
    public float spawnTimer;
    public SpineAnimationEntity boat;
    private List<BoxEntity> boxes;

    private String category;
    private int level;

    /**
     * Number of boxes and of options read per quiz; nextQuestion reads options 0 to 2, so each
     * quiz needs at least three.
     */
    private final int BOX_COUNT = 3;
    /**
     * dismissBoxes ends the stage once questionIndex reaches 10, and shootCorrectAnswer uses this
     * as the progress bar total.
     */
    private final int QUESTIONS_PER_LEVEL = 10;

    private final int BALL_SPACING = 200;
    private final float ANIMATION_SPEED = 1.0f;

    /**
     * Distance before mountain.getX() at which a correct bullet stops; a wrong bullet stops at
     * 140, 20 units earlier.
     */
    private final int BULLET_STOP_OFFSET = 120;
    private final int WRONG_STOP_OFFSET = 140;

    /**
     * Number of reusable balls, named ball_1 to ball_5; launchBallAtMountain picks one by
     * questionIndex modulo this count.
     */
    private final int BALL_COUNT = 5;

    /**
     * Levels picked at random by loadLevelArguments when no arguments are given and defaults are
     * enabled.
     */
    private int[] LEVEL_CHOICES = new int[] { 2, 1 };

    /**
     * MIN_INTERVAL is the idle time in seconds that onUpdate requires on both spawnTimer and the
     * last touch; BALL_COOLDOWN is the minimum number of seconds between two dropBall calls.
     */
    public float MIN_INTERVAL = 3;
    public float BALL_COOLDOWN = 5f;

    public SeaWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void create() {
        super.create();

        preloadSound("mountain_explode");
        preloadSound("fire");
        preloadSound("bullet_wrong");
        preloadSound("box_touch");
        preloadSound("box_click");

        createHint();
        registerBackKey();

        // category and level must be set here before loadWordData reads them. bindEntities must
        // run before bindAnimations, setLayerDepths and scrollSprite, which use its fields.
        // initBoxes must run before setLayerDepths and the appear loop below.
        loadLevelArguments();
        {
            questionIndex = 0;
            spawnEnabled = false;

            loadWordData();
            bindEntities();
            initBackground();
            bindAnimations();
            initBoxes();
            initProgressBar();
            initPauseButton();
            setLayerDepths();

            // bgMountain crosses 2400 units at 50 units per second, so each pass lasts 48 s before
            // it repeats.
            scrollSprite(bgMountain, 50);

            playSound("box_appear");

            // box appear effect
            for (final BoxEntity boxEntity : boxes) {
                // initBoxes placed each box 200 units off its box_pos marker in Y, so this moves
                // it back onto the marker over 1 s; for example, with the marker at y 500 the box
                // goes from 700 to 500.
                new MoveEffect(boxEntity).moveToXY(boxEntity.getX(), boxEntity.getY() - 200).setDuration(1f).start();
            }

            // disable question counter in release
            if (DebugConfig.DEBUG) {
                // The counter exists only when DebugConfig.DEBUG is set. nextQuestion checks the
                // same flag before using it.
                questionCounter = new TextEntity("", 36, Color.BLACK, asset.getFont("shared/font/arial.ttf"));
                questionCounter.setPosition(1150, 50);
                addEntity(questionCounter);
            }

            // next question
            runLater(new Runnable() {
                @Override
                public void run() {
                    // Runs FIRST_DELAY (0.5 s) after create, while the 1 s box movement above is
                    // still under way.
                    nextQuestion();
                }
            }, FIRST_DELAY);
        }
    }

    /**
     * Keeps the boat cycling: idle1 plays for a loop count drawn by RandomUtil.randomBetween(1, 2,
     * true), then idle2 plays once, then this method is called again. The cycle only stops when
     * another method clears the boat listeners before setting its own animation, as
     * shootCorrectAnswer, shootWrongAnswer and crashBoat do.
     */
    private void startBoatIdle() {
        boat.stop();
        boat.setAnimation("idle1");

        int randomCount = RandomUtil.randomBetween(1, 2, true);
        boat.setLoopCount(randomCount);
        boat.play();
        boat.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity animationEntity) {
                // Listeners are cleared before idle2 is set, so that only the listener attached
                // below reacts to its completion.
                boat.clearListeners();

                boat.stop();
                boat.setAnimation("idle2");
                boat.play();
                boat.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        boat.clearListeners();

                        boat.stop();
                        startBoatIdle();
                    }

                });
            }

        });
    }

    /**
     * Only one bullet exists at a time: the previous one is removed, and the bullet field then
     * points at the new entity, which the fire callbacks in shootCorrectAnswer and
     * shootWrongAnswer read.
     */
    private void shootBullet(SpineAnimation animation) {
        if (bullet != null) {
            removeEntity(bullet);
        }

        bullet = new BulletEntity(animation);

        addEntity(bullet);
    }

    /**
     * Looks up scene entities by name and casts them, so each name must exist with the matching
     * type. The two bullet animations are loaded once here and reused for every shot.
     */
    private void bindEntities() {
        bulletAnimation = asset.getSpineAnimation("bullet");
        wrongBulletAnimation = asset.getSpineAnimation("bullet_wrong");

        boat = (SpineAnimationEntity) findEntity("boat");
        water1 = (SpineAnimationEntity) findEntity("water_1");
        water2 = (SpineAnimationEntity) findEntity("water_2");
        cloud = (SpineAnimationEntity) findEntity("cloud");
        seaside = (SpriteEntity) findEntity("seaside");
        boxContainer = (SpriteEntity) findEntity("box_container");
        bgMountain = (SpriteEntity) findEntity("bg_mountain");

        stone = (SpriteEntity) findEntity("stone");
        // stone and tako start at visibility 1. transitionToNextScene switches the stone to 0, and
        // shootWrongAnswer switches tako to 0 before its attack.
        stone.setVisibility(1);

        tako = (SpineAnimationEntity) findEntity("tako");
        tako.setVisibility(1);

        balls = new ArrayList<BallEntity>();
        // Builds five balls named ball_1 to ball_5 from the ball assets of the same name, placed
        // at BALL_LAYER, which is below BOX_LAYER.
        for (int i = 0; i < BALL_COUNT; i++) {
            String ballName = "ball_" + (i + 1);

            BallEntity entity = new BallEntity(getBall(ballName));
            entity.setName(ballName);
            balls.add(entity);
            addEntity(entity);
            entity.setZOrder(BALL_LAYER);
        }
    }

    /**
     * Load default arguments if screen entry doesn't give one
     */
    private void loadLevelArguments() {
        // With no arguments, a random category from the list below and a random level from
        // LEVEL_CHOICES are used only if LaunchConfig.USE_DEFAULT_ARGUMENTS is set; otherwise
        // category and level keep their field defaults, null and 0.
        if (enpirateGame.getArguments().length == 0) {
            if (LaunchConfig.USE_DEFAULT_ARGUMENTS) {
                String[] categories = { "animal", "body", "food", "fruit", "snack", "vegetable", "toy" };
                category = categories[RandomUtil.randomIndex(0, categories.length)];
                level = LEVEL_CHOICES[RandomUtil.randomIndex(0, LEVEL_CHOICES.length)];
            }
        } else {
            // Arguments are read as category then level, for example {"fruit", "2"}. The level
            // must parse as an integer, and fewer than two entries throw
            // ArrayIndexOutOfBoundsException.
            String[] arguments = enpirateGame.getArguments();

            category = arguments[0];
            level = Integer.parseInt(arguments[1]);
        }
    }

    private void initPauseButton() {
        // 暂停按钮 & 侦听
        UiDialogPauseGame pauseGame = UiDialogPauseGame.getInstance();
        // Only exit reacts in this listener, by playing the close animation; continue and replay
        // do nothing here.
        pauseGame.setListener(new UiDialogPauseGame.PauseListener() {
            @Override
            public void onContinue() {
            }

            @Override
            public void onReplay() {
            }

            @Override
            public void onExit() {
                playCloseAnimation();
            }
        });

        TextureRegion regionPause = asset.getTextureRegion("pause");
        TextureRegion regionContinue = asset.getTextureRegion("continue");

        pauseButton = new PauseButton(regionPause, regionContinue, pauseGame, this);
        pauseButton.setPosition(30, 30);
        pauseButton.setPadding(20);
        // One step below the cover entity's z order.
        pauseButton.setZOrder(coverEntity.getZOrder() - 1);
        pauseButton.addTouchListener(new ClickHandler() {

            @Override
            public void onClick(Entity entity) {
                // A click plays the pause sound 0.5 s later, and the handler is given a 0.5 s
                // cooldown below.
                runLater(new Timer.Task() {

                    @Override
                    public void run() {
                        playSound("pause");
                    }
                }, 0.5f);
            }
        }.setCooldown(0.5f));

        // Added to the UI layer rather than to the world entities.
        getUiLayer().add(pauseButton);
    }

    /**
     * Needs bgMountain from bindEntities and boxes from initBoxes; it also sets the z of the scene
     * entity found by name.
     */
    private void setLayerDepths() {
        findEntity("scene").setZOrder(BACK_LAYER);

        bgMountain.setZOrder(MIDDLE_LAYER);

        for (BoxEntity entity : boxes) {
            entity.setZOrder(BOX_LAYER);
        }
    }

    /**
     * Loads the words of the category and level and builds the quizzes from them
     */
    private void loadWordData() {
        List<WordData> rawWordData = QuizBuilder.loadWords(category, level);
        quizInfos = QuizBuilder.buildQuizzes(rawWordData);

        // In debug builds, logs the built quizzes as pretty-printed JSON.
        if (DebugConfig.DEBUG) {
            Gdx.app.log(TAG, new Json().prettyPrint(quizInfos));
        }
    }

    private void bindAnimations() {
        water1.setAnimation("idle", true);
        water1.play();

        boat.setTimeScale(ANIMATION_SPEED);

        startBoatIdle();

        cloud.setAnimation("idle", true);
        cloud.play();

        // water2 and seaside start 1500 units right of their scene positions, and
        // transitionToNextScene moves them 1500 units left; for example, seaside at x 200 starts
        // at 1700 and ends at 200.
        water2.setPosition(water2.getX() + 1500, water2.getY());
        water2.setVisibility(0);
        water2.setAnimation("effect", true);
        water2.play();

        seaside.setX(seaside.getX() + 1500);
        seaside.setVisibility(0);
    }

    /**
     * Replaces the previous mountain with one built from a random mountain_1 to mountain_3
     * animation, chosen by RandomUtil.randomBetween(1, 3, true). It is placed at the mountain_pos
     * marker with the quiz text, one z step above the cloud.
     */
    private void showMountain(Quiz quizInfo) {
        if (mountain != null) {
            mountain.destroy();
        }

        int mountainType = RandomUtil.randomBetween(1, 3, true);
        mountain = new MountainEntity(asset.getSpineAnimation("mountain_" + mountainType), findEntity("mountain_pos").getPosition(), quizInfo.getQuiz());
        mountain.setZOrder(cloud.getZOrder() + 1);

        // Reads currentQuiz rather than the parameter; nextQuestion assigns currentQuiz before
        // calling, so both refer to the same quiz.
        if (currentQuiz.getType() == Quiz.TYPE_LETTER) {
            // for quiz type 2: display picture of this word
            TextureRegion imageRegion = getItemRegion(category, currentQuiz.getWordData().word);
            mountain.attachItemRegion(imageRegion);
        } else {
            mountain.getChild("paper").setVisibility(1);
            mountain.getChild("asset").setVisibility(1);
        }

        addEntity(mountain);

        // Sorting after adding makes the new mountain's z order take effect before it starts
        // moving.
        sortEntities();

        mountain.startMoving();
    }

    /**
     * The post-increment reads the quiz at the old index and then counts it, so the first call
     * reads quiz 0 and leaves questionIndex at 1. quizInfos must have an entry at that index.
     */
    private void nextQuestion() {
        currentQuiz = quizInfos.get(questionIndex++);

        if (DebugConfig.DEBUG) {
            questionCounter.setText(String.valueOf(questionIndex));
        }

        showMountain(currentQuiz);

        for (int i = 0; i < BOX_COUNT; i++) {
            String itemName = currentQuiz.getOptions().get(i);

            // Word quizzes show pictures from the category's regions on the boxes, and letter
            // quizzes show letter regions. showMountain does the reverse and shows the word's
            // picture for letter quizzes.
            String type = (currentQuiz.getType() == Quiz.TYPE_WORD) ? category : "letter";

            // set box image
            boxes.get(i).setAttachment(itemName, getItemRegion(type, itemName));
        }
    }

    /**
     * Stops all music, including the previous background, then loops bg1; transitionToNextScene
     * later swaps it for bg2.
     */
    public void initBackground() {
        stopAllMusic();

        if (background != null) {
            background.stop();
        }

        background = loadMusic("bg1");
        background.setLooping(true);
        background.play();
    }

    @Override
    public void render(Batch batch) {
        // Worked example: a bar at (100, 40) with width 300 and height 20 places the indicator at
        // (250, 60).
        if (progressIndicator != null) {
            // Repositioned every frame before drawing so the indicator follows the bottom centre of
            // the bar as the bar changes.
            progressIndicator.setPosition(progressBar.getBar().getX() + progressBar.getBar().getWidth() / 2, progressBar.getBar().getY() + progressBar.getBar().getHeight());
        }

        super.render(batch);
    }

    @Override
    public void onUpdate(float deltaTime) {
        if (spawnEnabled && this.isRunning()) {
            // spawnTimer grows only while both spawnEnabled and isRunning() hold.
            spawnTimer += deltaTime;

            // Three gates must all pass: spawnTimer is past MIN_INTERVAL, no touch
            // in the last MIN_INTERVAL seconds, and at least BALL_COOLDOWN seconds since the
            // previous ball. With 3 and 5 this gives at most one ball every 5 s.
            if (spawnTimer > MIN_INTERVAL) {
                if (getTouchManager().getLastTouchEvent() == null || TimeUtils.timeSinceMillis(getTouchManager().getLastTouchEvent().timestamp) / 1000.0F >= MIN_INTERVAL) {
                    if (lastBallTime == null || TimeUtils.timeSinceMillis(lastBallTime) / 1000.0F >= BALL_COOLDOWN) {
                        spawnTimer = 0;
                        dropBall();
                        lastBallTime = TimeUtils.millis();
                    }
                }

                // This check runs on every frame once spawnTimer is past MIN_INTERVAL. When a
                // touch is at or after the last dropBall time, dropDefaultBall sets the hint to
                // state 1, and this repeats each frame until a later drop moves lastBallTime past
                // that touch.
                if (getTouchManager().getLastTouchEvent() != null && lastBallTime != null) {
                    if (getTouchManager().getLastTouchEvent().timestamp >= lastBallTime) {
                        dropDefaultBall();
                    }
                }
            }
        }

        super.onUpdate(deltaTime);
    }

    /**
     * Picks the first ball in list order whose state is 0 and shows a drag hint that starts and
     * ends at its centre. If no ball has state 0, nothing is shown, although onUpdate still
     * records the drop time.
     */
    private void dropBall() {
        BallEntity currentBall = null;
        for (BallEntity ballEntity : balls) {
            if (ballEntity.getState() == 0) {
                currentBall = ballEntity;
                break;
            }
        }

        if (currentBall != null) {
            hintEntity.showDrag(currentBall.getCenter(), currentBall.getCenter());
        }
    }

    /**
     * Sets the hint entity to state 1; onUpdate calls this when a touch comes at or after the last
     * drop.
     */
    private void dropDefaultBall() {
        hintEntity.setState(1);
    }

    private void initBoxes() {
        boxes = new ArrayList<BoxEntity>();
        int i;
        for (i = 0; i < BOX_COUNT; i++) {
            BoxEntity boxEntity = new BoxEntity(asset.getAnimationAsset("box"));

            addEntity(boxEntity);
            boxes.add(boxEntity);
        }

        // Boxes are sorted once after all are added. They are then placed at the markers box_pos_1
        // to box_pos_3 in list order and shifted 200 in Y, ready for the appear effect in create.
        sortEntities();

        for (i = 0; i < BOX_COUNT; i++) {
            BoxEntity boxEntity = boxes.get(i);

            boxEntity.setPosition(findEntity("box_pos_" + (i + 1)).getPosition());
            boxEntity.setY(boxEntity.getY() + 200);
        }
    }

    private void initProgressBar() {
        // show progress bar
        Vector2 progressPos = findEntity("progress_pos").getPosition();
        progressBar = new BallProgressBar(0, 0, asset.getTextureRegion("progress_container"), asset.getTextureRegion("progress_bar"), asset.getTextureRegion("ph_indicator"));
        progressBar.setZOrder(PROGRESS_LAYER);
        // The bar is built at (0, 0) and moved here to the progress_pos marker, with getOffsetX()
        // added on x.
        progressBar.setPosition(progressPos.x + getOffsetX(), progressPos.y);
        addEntity(progressBar);

        // show progress flag
        SpriteEntity progressFlagEntity = new SpriteEntity(asset.getTextureRegion("progress_flag"));
        progressFlagEntity.setZOrder(100);
        progressFlagEntity.setPosition(0, 0);
        addEntity(progressFlagEntity);

        // show progress indicator
        progressIndicator = new SpineAnimationEntity(asset.getSpineAnimation("progress_indicator"));
        progressIndicator.setName("progress_indicator");
        progressIndicator.setZOrder(INDICATOR_LAYER);
        progressIndicator.setAnimation("effect");
        // Integer.MAX_VALUE loops keep the effect playing for the life of the stage.
        progressIndicator.setLoopCount(Integer.MAX_VALUE);
        progressIndicator.play();
        addEntity(progressIndicator);
    }

    /**
     * Starts the sprite at x equal to the world width and tweens it linearly 2400 units left,
     * taking 2400 / speed seconds. After a random pause from RandomUtil.randomFloat(1.0f) it calls
     * itself again. For example, with a world width of 1280 and speed 50, x goes from 1280 to
     * -1120 over 48 s, and the loop repeats.
     */
    public void scrollSprite(final SpriteEntity entity, final float speed) {
        float distance = 2400;
        float duration = distance / speed;
        entity.setX((float) getWorldWidth());
        Tween.to(entity, EntityAccessor.X, duration).target(entity.getX() - distance).ease(Linear.INOUT).start(getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                runLater(new Timer.Task() {

                    @Override
                    public void run() {
                        scrollSprite(entity, speed);
                    }
                }, RandomUtil.randomFloat(1.0f));
            }
        });
    }

    /**
     * Login is off for this stage, and showLoginDialog below does nothing.
     */
    @Override
    public boolean isLoginEnabled() {
        return false;
    }

    protected void showLoginDialog() {
    }

    public void dismissBoxes() {
        // hide boxes and wait for new question
        disableBoxes();

        final ParallelEffect dismissAnimation = new ParallelEffect();
        final ParallelEffect appearAnimation = new ParallelEffect();
        // Each box's current position is read for both effects: dismiss moves the box 200 in Y
        // from there, and appear moves it back to that same point. A box at y 500 therefore goes
        // to 700 and later returns to 500.
        for (BoxEntity entity : boxes) {
            entity.stop();
            dismissAnimation.add(new MoveEffect(entity).moveToXY(entity.getX(), entity.getY() + 200).setDuration(1f));
            appearAnimation.add(new MoveEffect(entity).moveToXY(entity.getX(), entity.getY()).setDuration(1f));
        }
        // Once the boxes are back, touch is re-enabled 2 s later.
        appearAnimation.setCallback(new EffectCallback() {

            @Override
            public void onTweenEvent(int type, BaseTween<?> source) {
                runLater(new Runnable() {

                    @Override
                    public void run() {
                        enableBoxes();
                    }
                }, 2.0f);
            }

        });

        // When the boxes are away, the mountain is removed. Because questionIndex already counts
        // the current question, the dismissal at questionIndex 10 leaves the stage; otherwise the
        // boxes reappear and the next question is loaded.
        dismissAnimation.setCallback(new EffectCallback() {

            @Override
            public void onTweenEvent(int type, BaseTween<?> source) {
                mountain.stop();
                mountain.destroy();

                if (questionIndex >= QUESTIONS_PER_LEVEL) {
                    transitionToNextScene();
                } else {
                    playSound("box_appear");
                    appearAnimation.start();
                    nextQuestion();
                }
            }

        }).start();

        // play box sound effect
        playSoundEffect("box_close", null, false, 0.5f);
        // box_dismiss plays 0.2 s after box_close.
        runLater(new Runnable() {

            @Override
            public void run() {
                playSound("box_dismiss");
            }

        }, 0.2f);

    }

    private void transitionToNextScene() {
        // music change
        background.stop();
        background = loadMusic("bg2");
        background.setLooping(true);
        background.play();

        cloud.setTimeScale(3.0f);
        // LandGame is prepared here, 5 s before startLandGame starts it at the end of the scroll.
        GameLauncher.getInstance().prepareGame(LandGame.getInstance());

        // scroll background to the left
        float distance = 1500;
        float duration = 5;
        // water1, water2 and seaside move together as one set, 1500 units left over 5 s. When the
        // move completes, water1 is removed, bgMountain is destroyed and the land game starts.
        EntitySet entitySet = new EntitySet(water1, water2, seaside);
        boxContainer.setVisibility(1);
        new MoveEffect(entitySet).moveToXY(entitySet.getX() - distance, entitySet.getY()).setDuration(duration).setEase(Linear.INOUT).setCallback(new EffectCallback() {

            @Override
            public void onTweenEvent(int type, BaseTween<?> source) {
                removeEntity(water1);

                bgMountain.destroy();

                startLandGame();
            }

        }).start();

        stone.setVisibility(0);
        // The stone moves the same distance over the same time, separately from the set.
        new MoveEffect(stone).moveToXY(stone.getX() - distance, stone.getY()).setDuration(duration).setEase(Linear.INOUT).start();

        if (DebugConfig.DEBUG) {
            Gdx.app.log(TAG, "success");
        }
    }

    /**
     * Progress is set from questionIndex, which already counts the current question, so answering
     * the third question shows 3 of 10. The bullet is fired 0.25 s after the boat's shoot
     * animation starts.
     */
    public void shootCorrectAnswer() {
        // update progress
        progressBar.setProgress(questionIndex, QUESTIONS_PER_LEVEL, 1.0f);

        // Listeners are cleared first so the startBoatIdle listener does not replace the shot. The
        // listener set below restarts the idle cycle when the shot ends.
        boat.stop();
        boat.clearListeners();
        // play shoot animation
        boat.setAnimation("shoot");
        boat.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity animationEntity) {
                boat.clearListeners();

                boat.stop();
                startBoatIdle();
            }

        });
        boat.play();

        // add a delay
        runLater(new Timer.Task() {
            @Override
            public void run() {
                shootBullet(bulletAnimation);

                // Travel time is distance over 1200 units per second; for example, a mountain at x
                // 1000 and a bullet at x 400 give 0.5 s. The bullet stops BULLET_STOP_OFFSET (120)
                // units before the mountain's x.
                float distance = mountain.getX() - bullet.getX();
                float speed = 1200;
                final float duration = distance / speed;
                bullet.fire(mountain.getX() - BULLET_STOP_OFFSET, duration, new EffectCallback() {
                    @Override
                    public void onTweenEvent(int type, BaseTween<?> source) {
                        bullet.stop();
                        bullet.clearListeners();
                        bullet.setVisibility(1);

                        // The ball is launched 0.1 s after the bullet arrives, while the explosion
                        // started on the next line plays.
                        runLater(new Runnable() {
                            @Override
                            public void run() {
                                launchBallAtMountain();
                            }
                        }, 0.1f);
                        mountain.explode();
                    }
                });
            }
        }, 0.25f);
    }

    /**
     * questionIndex runs from 1 to 10 here, so balls are used in the order ball_2, ball_3, ball_4,
     * ball_5, ball_1, then again in the same order; questionIndex 6, for example, picks index 1,
     * which is ball_2.
     */
    private void launchBallAtMountain() {
        // launch ball that matches question index
        balls.get(questionIndex % BALL_COUNT).launchToScene(mountain.getPosition(), currentQuiz.getWordData().word, category);
    }

    /**
     * Turns off touch on every box; enableBoxes below turns it back on.
     */
    public void disableBoxes() {
        for (BoxEntity entity : boxes) {
            entity.setTouchEnabled(false);
        }
    }

    public void enableBoxes() {
        for (BoxEntity entity : boxes) {
            entity.setTouchEnabled(true);
        }
    }

    /**
     * Ends the stage with a collision: pause and boxes are disabled, the cloud returns to time
     * scale 1, and the boat listeners are cleared so the idle cycle does not resume. When water1's
     * effect_1 finishes, water1 returns to its idle loop and the close animation plays.
     */
    public void crashBoat() {
        pauseButton.setTouchEnabled(false);

        disableBoxes();

        cloud.setTimeScale(1.0f);

        boat.stop();
        boat.setAnimation("collide");
        boat.clearListeners();
        boat.play();

        playSound("boat_crash");

        water1.setAnimation("effect_1");
        water1.play();
        water1.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity animationEntity) {
                water1.clearListeners();

                water1.stop();
                water1.setAnimation("idle", true);
                water1.play();
                playCloseAnimation();
            }

        });
    }

    /**
     * Compares the item name with the answer's string form, case-sensitively, and itemName must
     * not be null. For example, an answer of 'a' matches "a" only.
     */
    public boolean isCorrectAnswer(String itemName) {
        return itemName.equals(String.valueOf(currentQuiz.getAnswer()));
    }

    /**
     * Unlike the correct path, the bullet is fired at once without the 0.25 s delay, and it stops
     * WRONG_STOP_OFFSET (140) units before the mountain.
     */
    public void shootWrongAnswer() {
        pauseButton.setTouchEnabled(false);

        shootBullet(wrongBulletAnimation);
        float distance = mountain.getX() - bullet.getX();
        float speed = 1200;
        final float duration = distance / speed;

        boat.stop();
        boat.clearListeners();
        boat.setAnimation("shoot");
        boat.play();
        boat.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity animationEntity) {
                boat.clearListeners();

                boat.stop();
                startBoatIdle();
            }

        });

        bullet.fire(mountain.getX() - WRONG_STOP_OFFSET, duration, new EffectCallback() {

            @Override
            public void onTweenEvent(int type, BaseTween<?> source) {
                bullet.playWrongEffect();

                // After the bullet lands, the mountain retreats. When the retreat finishes, water1
                // plays effect_2 and tako attacks, and any tako animation event switches the boat
                // to collide. When the attack completes, tako and water1 return to idle loops and
                // the close animation plays 1 s later.
                mountain.retreat(new MountainEntity.RetreatCallback() {

                    @Override
                    public void onFinish() {
                        water1.setAnimation("effect_2");
                        water1.play();
                        tako.setVisibility(0);
                        tako.setAnimation("attack");
                        tako.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity entity) {
                                tako.clearListeners();

                                tako.setAnimation("idle", true);
                                tako.play();

                                water1.stop();
                                water1.setAnimation("idle", true);
                                water1.play();

                                runLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        playCloseAnimation();
                                    }

                                }, 1);
                            }
                        });
                        tako.setAnimationEventListener(new AnimationEventListener() {
                            @Override
                            public void onAnimationEvent(AnimationEntity entity, String animationName, String eventName) {
                                boat.clearListeners();

                                boat.setAnimation("collide");
                                boat.play();
                            }

                        });
                        tako.play();

                        playSound("monster");
                    }

                });
            }

        });
    }

    /**
     * Stops all music, then starts LandGame in mode 1 with the arguments from buildLandArguments.
     */
    private void startLandGame() {
        stopAllMusic();

        LandGame game = LandGame.getInstance();
        game.setMode(1);
        game.setArguments(buildLandArguments().toArray(new String[0]));

        GameLauncher.getInstance().startGame(game);
    }

    /**
     * Stuff category, level and list of quiz words as strings for next scene to unpack
     */
    private List<String> buildLandArguments() {
        // The layout is the category, then the level as a string, then one word per quiz in
        // quizInfos order. With 10 quizzes for "fruit" at level 2, the array has 12 entries:
        // "fruit", "2" and the ten words.
        List<String> arguments = new ArrayList<String>();

        // category, level, questions
        arguments.add(category);
        arguments.add(String.valueOf(level));
        for (Quiz quizInfo : quizInfos) {
            arguments.add(quizInfo.getWordData().word);
        }

        return arguments;
    }

    @Override
    protected void registerBackKey() {
        // 注册全局后退按钮
        setKeyHandler(new KeyHandler() {

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean keyDown(int keycode) {
                // BACK, DEL and ESCAPE are consumed on key down. setCatchBackKey(true) keeps the
                // Android back key from being handled by the system, and the pause action waits
                // for key up.
                if (keycode == Keys.BACK || keycode == Keys.DEL || keycode == Keys.ESCAPE) {
                    Gdx.input.setCatchBackKey(true);
                    return true;
                }

                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                // On key up, the pause sound plays, the pause button is pressed and its dialog is
                // shown.
                if (keycode == Keys.BACK || keycode == Keys.DEL || keycode == Keys.ESCAPE) {
                    playSound("pause");
                    pauseButton.press();
                    pauseButton.showDialog();
                    return true;
                }

                return false;
            }

        });
    }

    /**
     * Stops the mountain's tweens and box input; the mountain exists after the first nextQuestion
     * call.
     */
    public void freezeMountain() {
        disableBoxes();
        mountain.stopAllTweens();
    }

    /**
     * Returns "0" before the first question, and afterwards the current question's 1-based number.
     */
    public String getQuestionIndexText() {
        return String.valueOf(questionIndex);
    }
}
