/*
 * Runs the home screen: looping scene animations, a title animation that plays its voice line when
 * it finishes, looping background music, and a pulsing start button that opens the category-select
 * dialog. Opening the dialog pauses the music and the voice, and the cancel callback registered on
 * the dialog resumes the music. When the screen is entered, audio plays only if no popup games are
 * open. The world also repositions the user, more and contact buttons, and it supplies the cover
 * transition when returning from the sea or land game.
 */
package com.obmebex.lms.enpirate.ui.home;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.SequenceEffect;
import com.obmebex.gdx.tween.effect.basic.ScaleEffect;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.enpirate.BaseEnpirateWorld;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectGame;

public class UiHomeWorld extends BaseEnpirateWorld {

	private ButtonEntity startButton;
	private UiDialogSelectGame dialogSelectGame;
	private ManagedMusic backgroundMusic;
	private ManagedMusic titleVoice;

	public UiHomeWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		preloadSound("click_1");

		// 选择对话框
		dialogSelectGame = UiDialogSelectGame.getInstance();
		// backgroundMusic is only assigned below, but this only runs on cancel, after init has
		// finished.
		dialogSelectGame.setCancelCallback(new UiDialogSelectGame.CancelCallback() {
			@Override
			public void onCancel() {
				backgroundMusic.play();
			}
		});
		// 开始按钮
		initStartButton();

		// 动画
		initAnimations();

		// Music and voice are loaded after the button and the animations are set up; both are used
		// only from later callbacks, the delayed start-button action and the title completion.
		backgroundMusic = loadMusic("bg");
		backgroundMusic.setLooping(true);
		titleVoice = loadVoice("title");
	}

	private void initAnimations() {
		// 循环动画
		for (String name : new String[] {"scene", "boat", "kids", "water"}) {
			SpineAnimationEntity entity = (SpineAnimationEntity) findEntity(name);
			entity.setAnimation("idle", true);
			entity.play();
		}
		// 标题动画
		final SpineAnimationEntity titleEntity = (SpineAnimationEntity) findEntity("title");
		titleEntity.setAnimation("effect");
		// When the title effect completes, the voice plays and the title switches to idle with the
		// same true flag that the background animations use.
		titleEntity.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				// 播放配音
				titleVoice.play();

				titleEntity.setAnimation("idle", true);
				titleEntity.play();
			}
		});
		// The title starts playing 0.2 s after init rather than immediately.
		runLater(new Runnable() {
			@Override
			public void run() {
				titleEntity.play();
			}
		}, 0.2f);

	}

	@Override
	public void enter() {
		// Audio starts only when a launcher exists and it lists no popup games; start() runs in
		// either case.
		if (GameLauncher.getInstance() != null && GameLauncher.getInstance().getPopupGames().size() == 0) {
			backgroundMusic.play();
			titleVoice.play();
		}
		start();
	}

	@Override
	public boolean isLoginEnabled() {
		return true;
	}


	@Override
	protected void createUserButton() {
		super.createUserButton();
		userButton.setLoginRegion(asset.getTextureRegion("login"));
		userButton.setLogoutRegion(asset.getTextureRegion("logout"));
		// 重新布局按钮
		userButton.layout();
		userButton.setX(20);
		// The button is pinned 20 units in from the left and top edges, and it is positioned after
		// layout() so that its height is already set.
		userButton.setY(getWorldHeight() - userButton.getHeight() - 20);
	}

	@Override
	protected void createMoreButton() {
		super.createMoreButton();
		if (moreSprite != null) {
			// more button
			moreSprite.setRegion(asset.getTextureRegion("more"));
			// The button is right-aligned with a 20-unit margin, mirroring the user button on the
			// left.
			moreSprite.setX(getWorldWidth() - moreSprite.getWidth() - 20);
			moreSprite.setY(getWorldHeight() - moreSprite.getHeight() - 20);
		}
	}

	@Override
	protected void createContactButton() {
		super.createContactButton();
		// Contact
		float moreX = (moreSprite != null) ? moreSprite.getX() : getWorldWidth();
		contactSprite.setRegion(asset.getTextureRegion("contact"));
		// moreX falls back to the world width when there is no more button, so the contact button
		// then sits 20 units plus its own width in from the right edge.
		contactSprite.setX(moreX - 20 - contactSprite.getWidth());
		contactSprite.setCenterY(755 + getOffsetY());
	}

	private void initStartButton() {
		startButton = (ButtonEntity) findEntity("icon_start");
		startButton.addTouchListener(new ClickHandler() {
			@Override
			public void onClick(Entity entity) {
				playSound("click_1");
				// The dialog opens 0.5 s after the click, and the click handler's cooldown is also
				// set to 0.5 s.
				runLater(new Runnable() {
					@Override
					public void run() {
						backgroundMusic.pause();
						titleVoice.pause();
						dialogSelectGame.show();
					}
				}, 0.5f);
			}
		}.setCooldown(0.5f));
		pulseStartButton();
	}

	private void pulseStartButton() {
		// Each cycle scales the button to 1.1 and back to 1.0, taking 1.2 s in total, and the
		// callback calls this method again to start the next cycle.
		new SequenceEffect()
				.add(new ScaleEffect(startButton)
						.setTarget(1.1f).setDuration(0.6f).setEase(Linear.INOUT))
				.add(new ScaleEffect(startButton)
						.setTarget(1.0f).setDuration(0.6f).setEase(Linear.INOUT))
				.setCallback(new EffectCallback() {
					@Override
					public void onTweenEvent(int type, BaseTween<?> source) {
						pulseStartButton();
					}}).start();
	}

	@Override
	public SpineAnimationEntity getTransitionAnimation(JadeGame from, JadeGame to) {
		// Only a move from the sea game or the land game to enpirateGame uses coverEntity as the
		// transition; every other pair of games returns null.
		if (to == enpirateGame && (from == SeaGame.getInstance() || from == LandGame.getInstance()))
			return coverEntity;
		else
			return null;
	}
}
