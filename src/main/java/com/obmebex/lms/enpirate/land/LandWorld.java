/*
 * Runs a letter-matching level. Three kids run in from the left, then two rounds of five balls
 * each carry a word, and the player drags each ball onto the groove showing that word's first
 * letter. create() builds the grooves before the balls, since each ball gets the grooves' drop
 * boxes, and hints stay off until the last kid arrives. onUpdate drives an idle hint that points
 * from the first unmatched ball to a matching groove. onBallPlaced counts placements across both
 * rounds: at five it starts round two, and at ten it opens the gate, shows the treasure and slides
 * in the home and restart buttons.
 */
package com.obmebex.lms.enpirate.land;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.effect.ScaleTouchEffect;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.SequenceEffect;
import com.obmebex.gdx.tween.effect.basic.FadeEffect;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.enpirate.BaseEnpirateWorld;
import com.obmebex.lms.enpirate.land.entity.BallEntity;
import com.obmebex.lms.enpirate.land.entity.GrooveEntity;
import com.obmebex.lms.enpirate.sea.SeaGame;

import java.util.ArrayList;
import java.util.List;

public class LandWorld extends BaseEnpirateWorld {

	public static final String WORLD_NAME = "LandWorld";

	public static final float TWEEN_DURATION = 0.85f;
	public static final float SCREEN_WIDTH = 1440f;
	public static final float EDGE_MARGIN = 50f;
	public static final float RESTART_OFFSET = 700f;
	public static final float BUTTON_OFFSET = 600f;
	public static final float MIN_ROUND_INTERVAL = 3f;
	public static final float WALK_DURATION = 5f;
	public static final float SCREEN_HEIGHT = 800f;
	public static final float SHORT_DELAY = 0.5f;

	private static final int GROOVE_COUNT = 5;
	/**
	 * Total placements across both rounds that ends the game; with two rounds of GROOVE_COUNT
	 * words, itemNames must hold at least ten entries.
	 */
	private static final int FINAL_BALL_COUNT = 10;
	private static final int KID_COUNT = 3;

	private static final float CRAB_DURATION = 5f;

	private static final float GATE_Y_OFFSET = 13;

	private static final float BALL_START_SCORE = 100f;
	private static final int BALL_DEPTH = 100;

	private static final float FADE_DURATION = 0.5f;
	private static final float FULL_ALPHA = 1f;

	private static final float CALM_DURATION = 5f;

	private PauseButton pauseButton;

	private List<DropBox> grooveDropBoxes;

	private String category;
	private int itemCount;
	private List<String> itemNames;

	/**
	 * Which block of five words the current round reads: round r uses itemNames entries r*5
	 * through r*5+4.
	 */
	private int roundIndex;
	/**
	 * Counts placements since the kids arrived and is not reset between rounds, so it runs from 1
	 * to 10 over the game.
	 */
	private int placedBallCount;

	public List<DropBox> activeDropBoxes;

	// 球生成条件
	public Long lastSpawnTime;
	/**
	 * Seconds without any touch, and also seconds of accumulated spawnTimer, required before a
	 * hint is shown.
	 */
	public float ballSpawnMinSeconds = MIN_ROUND_INTERVAL;
	/**
	 * Minimum seconds between two hints, measured against lastSpawnTime, which holds milliseconds.
	 */
	public float spawnCooldownSeconds = CALM_DURATION;
	/**
	 * Gates all hint logic in onUpdate; it turns on after the kids arrive and off again from the
	 * second placement on.
	 */
	public boolean spawningEnabled;
	/**
	 * Seconds accumulated while hints are enabled; it is reset only when a hint is actually shown.
	 */
	public float spawnTimer;
	private SpineAnimationEntity treasureEntity;

	private List<BallEntity> ballEntities;
	private SpineAnimationEntity gateEntity;
	private List<SpineAnimationEntity> kidEntities;
	private List<GrooveEntity> grooveEntities;

	public LandWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void create() {
		super.create();

		preloadSound("gate_unlock");
		preloadSound("gate_open");
		preloadSound("treasure");
		preloadSound("ball_wrong");
		preloadSound("ball_drop");
		preloadSound("click_1");
		preloadSound("ball_disappear");
		preloadSound("ball_click_land");

		createHint();

		// Must run before startRound, which reads itemNames and category.
		parseArguments();

		registerBackKey();

		// 拿到宝箱的实体
		treasureEntity = (SpineAnimationEntity) findEntity("treasure");

		// 5个凹槽
		grooveEntities = new ArrayList<>();
		// These boxes are filled in this loop, before createBalls, because each BallEntity
		// receives this list as its drop targets.
		grooveDropBoxes = new ArrayList<DropBox>();
		activeDropBoxes = new ArrayList<DropBox>();
		for (int i = 0; i < GROOVE_COUNT; ++i) {
			GrooveEntity grooveEntity = new GrooveEntity(findEntity("groove_" + (i + 1)).getPosition());
			grooveEntities.add(grooveEntity);
			// Grooves are layered one step above the mountain entity.
			grooveEntity.setZOrder(findEntity("mountain").getZOrder() + 1);
			addEntity(grooveEntity);

			// 把创建的凹槽变为拖拽框
			DropBox dropBox = new DropBox(grooveEntity);
			dropBox.setProperty("tag", grooveEntity);
			grooveDropBoxes.add(dropBox);
		}

		// 创建 5 个球
		createBalls();

		startBackgroundAnimations();
		sortEntities();

		gateEntity = (SpineAnimationEntity) findEntity("gate");
		// The gate is raised by GATE_Y_OFFSET once, at creation.
		gateEntity.setCenterPosition(gateEntity.getCenterX(), gateEntity.getCenterY() - GATE_Y_OFFSET);

		kidEntities = new ArrayList<>();
		for (int i = 0; i < KID_COUNT; ++i) {
			SpineAnimationEntity kidEntity = (SpineAnimationEntity) findEntity("kid_" + (i + 1));
			kidEntities.add(kidEntity);
		}
		// kidEntities must be filled first; the walk's completion is what enables hints and starts
		// round one.
		startKidWalk();

		// 创建暂停按钮
		setupPauseButton();

		// 小孩跑到位后才开启
		spawningEnabled = false;
	}

	/**
	 * 创建暂停按钮, 左上
	 */
	private void setupPauseButton() {
		// Exit from the pause dialog plays the close animation; continue and replay leave the
		// world as it is.
		UiDialogPauseGame pause = UiDialogPauseGame.getInstance();
		pause.setListener(new UiDialogPauseGame.PauseListener() {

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
		TextureRegion pauseTexture = asset.getTextureRegion("pause");
		TextureRegion continueTexture = asset.getTextureRegion("continue");
		pauseButton = new PauseButton(pauseTexture, continueTexture, pause, this);
		pauseButton.setCenterPosition(30, 30);
		pauseButton.setTouchPadding(20);
		pauseButton.setZOrder(coverEntity.getZOrder() - 1);

		pauseButton.addTouchListener(new ClickHandler() {

			@Override
			public void onClick(Entity entity) {
				// The pause sound plays half a second after the click, and the cooldown of the
				// same length ignores repeat clicks in between.
				runLater(new Timer.Task() {
					@Override
					public void run() {
						playSound("pause");
					}
				}, SHORT_DELAY);
			}

		}.setCooldown(SHORT_DELAY));
		getUiLayer().add(pauseButton);
	}

	@Override
	public void enter() {
		super.enter();

		playBackgroundMusic("bg", null, true, 0.9f);
	}

	@Override
	public void onUpdate(float delta) {
		// Once spawnTimer passes ballSpawnMinSeconds, a hint shows only if there has been no touch
		// for that long (or ever) and no hint in the last spawnCooldownSeconds. Example: hints
		// enabled at 0 s with no touch; at about 3.02 s both tests pass, so the timer resets and
		// lastSpawnTime is stamped.
		if (spawningEnabled && isRunning()) {
			spawnTimer += delta;
			if (spawnTimer > ballSpawnMinSeconds) {
				// 主动检测是否需要提示
				if ((getTouchManager().getLastTouchEvent() == null
						|| TimeUtils.timeSinceMillis(getTouchManager().getLastTouchEvent().timestamp) / 1000.0f >= ballSpawnMinSeconds)
						&& (lastSpawnTime == null
								|| TimeUtils.timeSinceMillis(lastSpawnTime) / 1000.0f >= spawnCooldownSeconds)) {
					spawnTimer = 0;
					showMatchHint();
					lastSpawnTime = TimeUtils.millis();
				}
				// A touch at or after the last hint's stamp switches the hint to state 1. This
				// test only runs while spawnTimer is past the threshold, so after a hint it waits
				// another ballSpawnMinSeconds.
				if (getTouchManager().getLastTouchEvent() != null && lastSpawnTime != null
						&& getTouchManager().getLastTouchEvent().timestamp >= lastSpawnTime) {
					triggerMatchHint();
				}
			}
		}

		super.onUpdate(delta);
	}

	private void showMatchHint() {
		// Picks the first unmatched ball in list order, then the first groove whose letter equals
		// that ball's first letter; if either is missing, no hint shows.
		BallEntity currentBall = null;
		for (BallEntity ballEntity : ballEntities) {
			if (!ballEntity.isMatched()) {
				currentBall = ballEntity;
				break;
			}
		}
		if (currentBall != null) {
			GrooveEntity matchedGroove = null;
			// Check matching grooves
			for (GrooveEntity grooveEntity : grooveEntities) {
				// Groove items hold a single letter, set in startRound, so the ball's word is cut
				// to its first character for the comparison; when two words share a letter, the
				// first such groove wins.
				if (grooveEntity.getItem().equals(
								currentBall.getItem().substring(0, 1))) {
					matchedGroove = grooveEntity;
					break;
				}
			}
			if (matchedGroove != null) {
				hintEntity.showDrag(currentBall.getCenter(), matchedGroove.getCenter());
			}
		}

	}

	private void triggerMatchHint() {
		// Runs every frame in which a touch follows the last hint, not just once.
		hintEntity.setState(1);
	}

	@Override
	public void onExit() {
		super.onExit();

		runLater(new Timer.Task() {
			@Override
			public void run() {
				enpirateGame.release();
			}
		}, 0.5f);
	}

	@Override
	public boolean isLoginEnabled() {
		return false;
	}

	/**
	 * Left empty, so this world adds no back button; the back key is handled by registerBackKey
	 * instead.
	 */
	@Override
	protected void createBackButton() {
	}

	/**
	 * 解析一堆参数, 类目, 内容, 数量
	 */
	private void parseArguments() {
		// Starts empty, so with no arguments outside debug mode itemNames stays empty and category
		// stays null.
		String[] itemNameAll = new String[0];
		if (enpirateGame.getArguments().length == 0) {
			// 测试用类目
			if (DebugConfig.DEBUG) {
				itemNameAll = new String[] { "fruit", "1", "apple", "apricot", "peach", "banana", "coconut", "cranberry", "fig", "grapefruit", "litchi", "mango" };
				category = "fruit";
			}
		} else {
			// The arguments need at least two entries, and the second must parse as an integer or
			// Integer.valueOf throws NumberFormatException. itemCount is only passed on by the
			// restart button, and the debug path leaves it at 0.
			itemNameAll = enpirateGame.getArguments();
			// 第一个值是类目
			category = itemNameAll[0];
			// 第二个值是个数
			itemCount = Integer.valueOf(itemNameAll[1]);
		}
		itemNames = new ArrayList<>();
		// Items start at index 2 in both branches, so in the debug list "fruit" and the count
		// are skipped and the ten words remain.
		for (int i = 2; i < itemNameAll.length; ++i) {
			itemNames.add(itemNameAll[i]);
		}
	}

	/**
	 * 创建球对象
	 */
	private void createBalls() {
		// Ball i uses the ball_(i+1) art and starts at marker ball_pos_(i+1), and all balls share
		// z order BALL_DEPTH.
		ballEntities = new ArrayList<BallEntity>();
		for (int i = 0; i < GROOVE_COUNT; ++i) {
			BallEntity ballEntity = new BallEntity(getBall("ball_" + (i + 1)),
					findEntity("ball_pos_" + (i + 1)).getPosition(), grooveDropBoxes);
			addEntity(ballEntity);
			ballEntity.setZOrder(BALL_DEPTH);
			ballEntities.add(ballEntity);
		}
	}

	/**
	 * 所有小孩小跑过来
	 */
	private void startKidWalk() {
		// The walk track loops until the third kid finishes its run.
		ManagedMusic walkMusic = getMusic("walk");
		walkMusic.setLooping(true);
		walkMusic.play();

		// 所有小孩小跑过来
		for (int i = 0; i < KID_COUNT; ++i) {
			SpineAnimationEntity kidEntity = kidEntities.get(i);
			// Each kid is shifted one world width to the left, then tweened right by the same
			// width, so it ends where the scene placed it.
			kidEntity.setCenterPosition(kidEntity.getCenterX() - getWorldWidth(), kidEntity.getCenterY());
			kidEntity.setAnimation("run", true);
			kidEntity.play();
			final int index = i;
			new MoveEffect(kidEntity).moveToXY(kidEntity.getX() + getWorldWidth(), kidEntity.getY())
					.setDuration(WALK_DURATION).setEase(Linear.INOUT)
					.setCallback(new EffectCallback() {
						@Override
						public void onTweenEvent(int type, BaseTween<?> source) {
							kidEntity.stop();
							kidEntity.setAnimation("idle", true);
							kidEntity.play();

							// 小跑完了才开始播放
							if (index == 2) {
								// All kids move for the same WALK_DURATION, so the third one
								// finishing marks the end of the walk.
								walkMusic.stop();
								runLater(new Runnable() {
									@Override
									public void run() {
										// Counters are reset here, just before round one, half a
										// second after the kids arrive.
										roundIndex = 0;
										placedBallCount = 0;
										spawningEnabled = true;
										startRound();
									}
								}, SHORT_DELAY);
							}
						}
					}).start();
		}
	}

	private void startRound() {
		// seq1 holds shuffled word indices that decide the grooves' letters, and seq2 is a copy
		// reordered by ListUtil.reorder that decides the balls' words, so balls and grooves draw
		// from the same five words in their own orders.
		List<Integer> seq1 = ListUtil.createRange(0,
				GROOVE_COUNT, false);
		RandomUtil.shuffle(seq1);

		List<Integer> seq2 = new ArrayList<Integer>();
		seq2.addAll(seq1);
		ListUtil.reorder(seq2);

		activeDropBoxes.addAll(grooveDropBoxes);

		playSound("ball_drop");
		// 重置球, 5个凹槽的位置和单词
		for (int i = 0; i < GROOVE_COUNT; ++i) {
			BallEntity ballEntity = ballEntities.get(i);
			ballEntity.reset();
			// Round 1 example with the debug list: if seq2.get(i) is 3, the ball reads itemNames[3
			// + 5] = itemNames[8], which is "litchi".
			ballEntity.setupItem(
					itemNames.get(seq2.get(i) + roundIndex * GROOVE_COUNT),
					category);
			// Tweens still running on the ball are stopped, then it is made opaque again before it
			// bounces back.
			ballEntity.stopAllTweens();

			ballEntity.setAlpha(1f);
			ballEntity.playBounceBack();

			grooveEntities
					.get(i)
					.setItem(itemNames.get(seq1.get(i) + roundIndex * GROOVE_COUNT)
							.substring(0, 1));
			// Grooves return to state 0 after celebrateBalls set them to 1, then fade in from
			// transparent over FADE_DURATION.
			grooveEntities.get(i).setState(0);
			grooveEntities.get(i).setAlpha(0f);

			new FadeEffect(grooveEntities.get(i)).toAlpha(FULL_ALPHA).setDuration(FADE_DURATION).start();
		}
	}

	/**
	 * 播放背景动画
	 */
	private void startBackgroundAnimations() {
		// 播放一般动画
		String[] backgroundAnimationNames = new String[] { "tree",
				"grass_front", "grass_back", "crab" };
		for (String backgroundAnimationName : backgroundAnimationNames) {
			SpineAnimationEntity backgroundAnimationEntity = (SpineAnimationEntity) findEntity(backgroundAnimationName);
			backgroundAnimationEntity.setAnimation("idle", true);
			backgroundAnimationEntity.play();
		}

		// 开启一次就一致循环了
		moveCrab();
	}

	/**
	 * 调用螃蟹移动
	 */
	private void moveCrab() {
		SpineAnimationEntity crabEntity = (SpineAnimationEntity) findEntity("crab");

		// 螃蟹向右移动一段随机距离后返回
		int distance = RandomUtil.randomInt(200, 400);
		// x is read once per cycle and the return move targets it, so the crab goes right by a
		// random 200 to 400 and back to the same spot each time. The callback then calls moveCrab
		// again, so the loop repeats.
		float x = crabEntity.getX();
		new SequenceEffect().add(
				new MoveEffect(crabEntity).moveToXY(x + distance, crabEntity.getY())
						.setDuration(CRAB_DURATION).setEase(Linear.INOUT)).add(
				new MoveEffect(crabEntity).moveToXY(x, crabEntity.getY()).setDuration(CRAB_DURATION)
						.setEase(Linear.INOUT)).setCallback(new EffectCallback() {
			@Override
			public void onTweenEvent(int type, BaseTween<?> source) {
				moveCrab();
			}
		}).start();
	}

	/**
	 * 球被放置到凹槽里
	 */
	public void onBallPlaced() {
		placedBallCount++;
		// From the second placement on, hints stop for the rest of the game; nothing in this class
		// turns them back on.
		if (placedBallCount >= 2) {
			spawningEnabled = false;
		}

		// At 5 placements the first round is done and round two starts 4.5 s after the
		// celebration. At 10 the second round is done and the gate unlock follows after the same
		// delay.
		if (placedBallCount == GROOVE_COUNT) {
			celebrateBalls();

			runLater(new Runnable() {
				@Override
				public void run() {
					roundIndex++;
					startRound();
				}
			}, 4.5f);
		} else if (placedBallCount == FINAL_BALL_COUNT) {
			celebrateBalls();

			runLater(new Runnable() {
				@Override
				public void run() {
					unlockGate();
				}
			}, 4.5f);
		}
	}

	/**
	 * 球播放完成特效
	 */
	private void celebrateBalls() {
		playSound("ball_shine");

		// Loops by ball count but also indexes grooves; both lists hold GROOVE_COUNT entries.
		for (int i = 0; i < ballEntities.size(); ++i) {
			grooveEntities.get(i).setState(1);

			final BallEntity ballEntity = ballEntities.get(i);
			ballEntity.setAnimation("effect");
			ballEntity.setLoopCount(1);
			ballEntity.play();

			ballEntity.setAnimationListener(new AnimationListener() {
				@Override
				public void onComplete(AnimationEntity entity) {
					// The listener is cleared before the spin starts, so this block runs once per
					// celebration.
					ballEntity.clearListeners();
					ballEntity.stop();
					ballEntity.playSpinAnimation();
				}
			});
		}
		// ball_disappear is timed 3.3 s after the shine, ahead of the 4.5 s step in onBallPlaced.
		runLater(new Runnable() {
			@Override
			public void run() {
				playSound("ball_disappear");
			}
		}, 3.3f);
	}

	/**
	 * 解锁并打开大门
	 */
	private void unlockGate() {
		// Chain: unlock, then on its completion the gate opens, the treasure starts its idle loop,
		// the kids celebrate and the end buttons appear.
		gateEntity.setAnimation("unlock");
		gateEntity.play();

		playSound("gate_unlock");

		gateEntity.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				// Cleared first so the open animation's own completion does not run this block
				// again.
				gateEntity.clearListeners();
				gateEntity.stop();
				gateEntity.setAnimation("open");
				gateEntity.play();

				playSound("gate_open");

				treasureEntity.setAnimation("idle", true);
				treasureEntity.play();

				playSound("treasure");

				// 播放小孩庆祝动画
				for (SpineAnimationEntity kidEntity : kidEntities) {
					kidEntity.stop();
					kidEntity.setAnimation("effect");
					kidEntity.play();
					// Plays once per kid, so three times in all.
					playSound("children_win");

					kidEntity.setAnimationListener(new AnimationListener() {
						@Override
						public void onComplete(AnimationEntity entity) {
							// After its one-shot celebration, each kid returns to a looping idle.
							kidEntity.clearListeners();
							kidEntity.stop();
							kidEntity.setAnimation("idle", true);
							kidEntity.play();
						}
					});
				}

				showEndButtons();
			}
		});
	}

	/**
	 * 游戏结束按钮
	 */
	private void showEndButtons() {

		final SpriteEntity btnHome = new SpriteEntity(asset.getTextureRegion("home"));
		btnHome.setName("home");
		btnHome.setPosition(500f + getOffsetX(), getOffsetY() + 400f);
		btnHome.setZOrder(closeCoverEntity.getZOrder() - 1);
		btnHome.addTouchListener(new ScaleTouchEffect(btnHome, 0.8f, 0.2f));
		btnHome.addTouchListener(new ClickHandler() {

			@Override
			public void onClick(Entity entity) {

				playSound("click_1");
				GameLauncher.getInstance().goBack();

			}
		});
		getUiLayer().add(btnHome);

		final SpriteEntity btnRestart = new SpriteEntity(asset.getTextureRegion("restart"));
		btnRestart.setName("restart");
		btnRestart.setPosition(RESTART_OFFSET + getOffsetX(), getOffsetY() + 400f);
		btnRestart.setZOrder(closeCoverEntity.getZOrder() - 1);
		btnRestart.addTouchListener(new ScaleTouchEffect(btnRestart, 0.8f, 0.2f));
		btnRestart.addTouchListener(new ClickHandler() {

			@Override
			public void onClick(Entity entity) {

				playSound("click_1");
				// Restart launches the sea game at start index 1 with only category and itemCount,
				// not the item words.
				SeaGame seaGame = SeaGame.getInstance();
				seaGame.setStartIndex(1);
				// 直接拿最初的字符串内容
				String[] inputArgs = new String[2];
				inputArgs[0] = category;
				inputArgs[1] = String.valueOf(itemCount);
				seaGame.setArguments(inputArgs);
				GameLauncher.getInstance().startGame(seaGame);
			}
		});
		getUiLayer().add(btnRestart);

		// x is the restart button's right edge. Shifting both buttons left by x puts that edge at
		// 0 and keeps their 200 gap, and the parallel tweens slide both right by x back to their
		// placed spots. Example: offset 0 and width 120 give x = 820, so restart starts at -120
		// and home at -320.
		float x = btnRestart.getX() + btnRestart.getWidth();

		btnHome.setX(btnHome.getX() - x);
		btnRestart.setX(btnRestart.getX() - x);

		Timeline t = Timeline.createParallel();
		t.push(Tween.to(btnRestart, EntityAccessor.X, TWEEN_DURATION)
				.target(btnRestart.getX() + x).ease(Quad.OUT));
		t.push(Tween.to(btnHome, EntityAccessor.X, TWEEN_DURATION)
				.target(btnHome.getX() + x).ease(Quad.OUT));
		t.push(Tween.to(btnRestart,
				EntityAccessor.ROTATION, TWEEN_DURATION)
				.target(SCREEN_WIDTH).ease(Quad.OUT));
		t.push(Tween.to(btnHome,
				EntityAccessor.ROTATION, TWEEN_DURATION).target(SCREEN_WIDTH)
				.ease(Quad.OUT));
		t.start(getTweenManager());

		// 声音
		playSound("pause");

		pauseButton.setVisibility(1);
	}

	@Override
	protected void registerBackKey() {
		setKeyHandler(new KeyHandler() {

			@Override
			public boolean keyDown(int keyCode) {
				// Back, delete and escape are consumed on key down; the action happens on key up.
				if (keyCode == Keys.BACK || keyCode == Keys.DEL ||
						keyCode == Keys.ESCAPE) {
					Gdx.input.setCatchBackKey(true);
					return true;
				}
				return false;
			}

			@Override
			public boolean keyUp(int keyCode) {
				if (keyCode == Keys.BACK || keyCode == Keys.DEL ||
						keyCode == Keys.ESCAPE) {
					// While paused, the back key resumes play and closes the pause dialog instead
					// of leaving.
					if (pauseButton.isPaused()) {
						playSound("pause");
						pauseButton.resume();
						pauseButton.closeDialog();
					} else {
						GameLauncher.getInstance().goBack();
					}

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

	/**
	 * Stops each ball's music; it reads ballEntities, so create must have run first.
	 */
	public void resetBalls() {
		// 停止所有球的声音
		for (BallEntity ballEntity : ballEntities) {
			ballEntity.stopMusic();
		}
	}
}
