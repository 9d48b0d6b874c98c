/*
 * Base game world that adds shared controls on top of JadeWorld. When no login flow is shown it
 * adds a back button; when one is, it adds more, user and contact buttons and a login listener. It
 * also provides a spine loading indicator that can turn into a retry button, and optional
 * transition animations between games. In the login branch, create also asks the payment server
 * for its type and, on debug builds or non-production servers, posts a row of red diagnostic texts
 * to the render thread. render refreshes those texts about once a second through infoShown,
 * lastUserId and lastInfoRefreshTime, and dispose unregisters the listener that create added.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.FeatureFlags;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.listener.UserEventListener;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.event.object.UserSyncEvent;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.service.GameServices;
import com.obmebex.gdx.service.HttpService;
import com.obmebex.gdx.service.ParentalSettings;
import com.obmebex.gdx.service.ScreenRouter;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.GameFont;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.effect.ScaleTouchEffect;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.gdx.core.entity.hint.HintEntity;
import com.obmebex.lib.gdx.core.entity.user.UserButton;
import com.obmebex.lib.gdx.core.data.user.UserProfile;
import com.obmebex.lib.gdx.core.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.lib.gdx.core.ui.dialog.market.UiDialogMarketGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;

public class RadWorld extends JadeWorld {

    static final String TAG = RadWorld.class.getSimpleName();

    /**
     * Margin from the world edge used to place the back button outside iOS and, with 10 more, the
     * more button.
     */
    public static final float PADDING_X = 10;
    public static final float PADDING_Y = 10;
    public static final float PADDING_SMALL = 5;

    /**
     * Narrowed copies of the constructor's asset and its game; the casts fail with
     * ClassCastException unless the asset is a RadAsset whose getGame returns a RadGame.
     */
    protected RadAsset asset;
    protected RadGame<?, ?> game;

    protected ButtonEntity backButton;
    protected SpriteEntity moreSprite;
    protected SpriteEntity contactSprite;
    protected UserButton userButton;
    protected HintEntity hintEntity;

    /**
     * Created lazily by showLoading and reused afterwards; showRetry uses it without a null check,
     * so showLoading has to run first.
     */
    private SpineAnimationEntity loadingEntity;
    /**
     * Starts true and is cleared by the retry click; onShow then turns touch off on the loading
     * entity.
     */
    private boolean retryActive = true;

    /**
     * Set only after every diagnostic text below has been assigned, so render never refreshes them
     * while they are still null.
     */
    private boolean infoShown;
    /**
     * User id the diagnostic texts were last built or refreshed for; refreshUserInfo rewrites them
     * only when the session id differs.
     */
    private int lastUserId;
    /**
     * Nano time of the last diagnostic refresh; starting at 0 makes the first render after
     * infoShown refresh at once.
     */
    private long lastInfoRefreshTime;
    private TextEntity buildText;
    private TextEntity serverText;
    private TextEntity userText;
    private TextEntity accountText;
    private TextEntity typeText;
    private TextEntity channelText;
    private TextEntity deviceText;
    private TextEntity fpsText;

    public RadWorld(JadeAsset asset, int worldWidth, int worldHeight, int backgroundId) {
        super(asset, worldWidth, worldHeight, backgroundId);
        this.asset = (RadAsset) asset;
        this.game = (RadGame<?, ?>) asset.getGame();
    }

    public RadWorld(JadeAsset asset) {
        // Uses the design resolution and, through the three-argument constructor, background id 0.
        this(asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
    }

    public RadWorld(JadeAsset asset, int worldWidth, int worldHeight) {
        this(asset, worldWidth, worldHeight, 0);
    }

    @Override
    public void create() {
        // Runs the base setup before any entity is added to the root layer.
        super.create();

        // 播放公用按钮音效
        playSound("click_1");

        // Login controls are built only when the subclass enables login and the game is not logged
        // in yet; the base isLoginEnabled returns false, so without an override the world gets the
        // back button instead.
        if (shouldShowLogin()) {
            // Channel OPK gets no more button; the user and contact buttons are still created.
            if (!GdxConfig.channel.equals("OPK")) {
                createMoreButton();
            }
            createUserButton();
            createContactButton();

            // Keeps the user button's look in step with login and logout; sync events are ignored.
            // Kept in a field so dispose can unregister it.
            loginListener = new UserEventListener() {
                @Override
                public void onLogout(UserLogoutEvent logoutEvent) {
                    userButton.refresh();
                }

                @Override
                public void onLogin(UserLoginEvent loginEvent) {
                    userButton.refresh();
                }

                @Override
                public void onSync(UserSyncEvent syncEvent) {

                }
            };
            GameServices.eventBus.addListener(loginListener);

            if (GdxConfig.channel.equals("APE") && GameConfig.DEBUG) {
                showUserId();
            }

            // The router is optional: when no ScreenRouter is registered the navigation is
            // skipped.
            ScreenRouter screenRouter = ServiceLocator.get(ScreenRouter.class);
            if (screenRouter != null) {
                screenRouter.navigateTo("UiHomeWorld");
            }

            // Asks the payment server which server type it runs; an unparsable or null body ends
            // the callback silently, and a failed request does nothing.
            GameServices.paymentService.get(ServerConfig.baseUrl + "/payment/server", new HttpService.Callback() {
                @Override
                public void onSuccess(HttpService.Response response) {
                    final String serverInfoString = response.getBody();
                    JsonValue serverInfoJson;
                    try {
                        serverInfoJson = new JsonReader().parse(serverInfoString);
                        if (serverInfoJson == null) {
                            return;
                        }
                    } catch (SerializationException ex) {
                        return;
                    }

                    final String serverType = serverInfoJson.getString("serverType");
                    // Diagnostics show on debug builds, or on release builds talking to any server
                    // whose type is not PRODUCTION.
                    if (GameConfig.DEBUG || !serverType.equals("PRODUCTION")) {
                        // The HTTP callback may run off the render thread, so the entities are
                        // built in a runnable posted to it.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                int fontSize = 18;
                                Color textColor = Color.RED;
                                GameFont gameFont = asset.getDefaultFont();
                                HorizontalLayout layout = new HorizontalLayout();
                                layout.setPosition(10, 1);
                                getRootLayer().add(layout);

                                buildText = new TextEntity("BUILD:" + (GameConfig.DEBUG ? "debug" : "release"), fontSize, textColor, gameFont);
                                // Each text gets a right margin of 10 so the horizontal layout
                                // spaces them apart.
                                buildText.setMarginRight(10);
                                layout.add(buildText);

                                serverText = new TextEntity("SERVER:" + serverType, fontSize, textColor, gameFont);
                                serverText.setMarginRight(10);
                                layout.add(serverText);

                                userText = new TextEntity("USER:" + GameServices.userSession.getUserId(), fontSize, textColor, gameFont);
                                userText.setMarginRight(10);
                                layout.add(userText);

                                accountText = new TextEntity("ACCOUNT:" + GameServices.userSession.getAccount().getId(), fontSize, textColor, gameFont);
                                accountText.setMarginRight(10);
                                layout.add(accountText);

                                typeText = new TextEntity("TYPE:" + GameServices.userSession.getAccount().getType().getName(), fontSize, textColor, gameFont);
                                typeText.setMarginRight(10);
                                layout.add(typeText);

                                channelText = new TextEntity("CHANNEL:" + GdxConfig.channel, fontSize, textColor, gameFont);
                                channelText.setMarginRight(10);
                                layout.add(channelText);

                                deviceText = new TextEntity("DEVICE:" + GameServices.deviceInfo.getDeviceName(), fontSize, textColor, gameFont);
                                deviceText.setMarginRight(10);
                                layout.add(deviceText);

                                // Starts empty and is filled by refreshFps from render.
                                fpsText = new TextEntity("", fontSize, textColor, gameFont);
                                fpsText.setMarginRight(10);
                                layout.add(fpsText);

                                // infoShown is set last so render only refreshes once all texts
                                // exist; lastUserId records the id userText now shows.
                                infoShown = true;
                                lastUserId = GameServices.userSession.getUserId();
                            }
                        });
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            createBackButton();
        }
    }

    /**
     * Assigned only in the login branch of create, so it may stay null; dispose checks for that.
     */
    private UserEventListener loginListener;

    /**
     * @return 决定是否使用了用户数据
     */
    public boolean isLoginEnabled() {
        return false;
    }

    /**
     * True when login is enabled but the game reports no login; create then builds the login
     * controls rather than the back button.
     */
    public boolean shouldShowLogin() {
        return isLoginEnabled() && !game.isLoggedIn();
    }

    /**
     * Also answers false when the world has no game.
     */
    public boolean isLoggedIn() {
        return game != null && game.isLoggedIn();
    }

    /**
     * 游戏之间的转场动画
     */
    @Override
    public void onGameTransition(final JadeGame fromGame, final JadeGame toGame, Runnable onFinished) {

        // 不使用转场动画时直接跳转
        if (FeatureFlags.skipTransitions) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }

        // Each path below either runs onFinished once directly or hands it to the animation's
        // completion listener. The base getTransitionAnimation returns null, so without an
        // override the callback runs immediately.
        final SpineAnimationEntity transitionAnimationEntity = getTransitionAnimation(fromGame, toGame);
        final String transitionAnimationName = getTransitionAnimationName(fromGame, toGame);

        if (transitionAnimationEntity != null) {
            // If the same transition is already playing, the caller continues at once instead of
            // waiting for it or restarting it.
            if (transitionAnimationEntity != null
                    && transitionAnimationEntity.isPlaying()
                    && transitionAnimationEntity.getCurrentAnimation() != null
                    && transitionAnimationEntity.getCurrentAnimation().getName() != null
                    && transitionAnimationEntity.getCurrentAnimation().getName().equals(transitionAnimationName)) {

                if (onFinished != null) {
                    onFinished.run();
                }
            } else {
                // An entity lacking the named animation also finishes immediately, through the
                // call after this block.
                if (transitionAnimationEntity.hasAnimation(transitionAnimationName)) {
                    transitionAnimationEntity.setAnimation(transitionAnimationName);
                    // Visibility is 0 during playback; on completion only a transition into this
                    // world's game sets it to 1, and any other keeps 0.
                    transitionAnimationEntity.setVisibility(0);

                    transitionAnimationEntity.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animationEntity) {
                            if (toGame == game) {
                                transitionAnimationEntity.setVisibility(1);
                            }
                            if (onFinished != null) {
                                onFinished.run();
                            }
                        }
                    });

                    transitionAnimationEntity.play();

                    // Returning here keeps the call below from running onFinished before the
                    // animation ends.
                    return;
                }
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        } else {
            if (onFinished != null) {
                onFinished.run();
            }
        }
    }

    public SpineAnimationEntity getTransitionAnimation(JadeGame fromGame, JadeGame toGame) {
        return null;
    }

    public String getTransitionAnimationName(JadeGame fromGame, JadeGame toGame) {
        // When toGame is this world's game the name is open; for any other target it is close.
        return toGame == game ? "open" : "close";
    }

    @Override
    public void onShow() {
        super.onShow();

        // When retryActive is false, loadingEntity must already exist; in this class that happens
        // only after a retry click, so the restarted loading animation stops reacting to touch.
        if (!retryActive) {
            loadingEntity.setTouchEnabled(false);
        }
    }

    /**
     * 显示加载提示
     */
    public void showLoading() {
        // Built once and added to the root layer; later calls only restart it.
        if (loadingEntity == null) {
            loadingEntity = new SpineAnimationEntity(asset.getSkeletonData(asset.assetDirectory + "/loading.skel"));
            getRootLayer().add(loadingEntity);
        }

        loadingEntity.setAnimation("effect"); // 加载提示动画
        // Integer.MAX_VALUE loops keep it playing until hideLoading or showRetry stops it.
        loadingEntity.setLoopCount(Integer.MAX_VALUE); // 持续播放
        loadingEntity.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        loadingEntity.setZOrder(-1);
        loadingEntity.play();
    }

    /**
     * 隐藏加载提示
     */
    protected void hideLoading() {
        // Acts only while it is playing, so calling it with nothing shown, or twice, does nothing.
        if (loadingEntity != null && loadingEntity.isPlaying()) {
            loadingEntity.stop();
            loadingEntity.setVisibility(1);
        }
    }

    /**
     * 显示重试按钮，loading按钮自动变为重试按钮
     */
    public void showRetry() {
        // Old listeners are cleared first, so repeated calls do not stack duplicate press effects
        // or click handlers.
        loadingEntity.getTouchListeners().clear();
        loadingEntity.setTouchEnabled(true);
        retryActive = true;

        loadingEntity.stop();
        loadingEntity.setAnimation("retry"); // 重试动画
        loadingEntity.addTouchListener(new ScaleTouchEffect(loadingEntity, 0.8f, 0.2f));
        loadingEntity.addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                // The 0.2 s delay matches the ScaleTouchEffect duration, so the press effect finishes
                // before the loading animation restarts.
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Switches back to the looping effect animation, resets it to the start
                        // and plays it, then clears retryActive so the next onShow disables touch.
                        loadingEntity.stop();
                        loadingEntity.setAnimation("effect"); // 加载提示动画
                        loadingEntity.setLoopCount(Integer.MAX_VALUE); // 持续播放
                        loadingEntity.reset();
                        loadingEntity.play();

                        clearRetryActive();
                    }
                }, 0.2f);

            }
        });
        // Plays the retry animation with whatever loop count the entity has; the looping count set
        // by showLoading is not changed here.
        loadingEntity.play();
    }

    protected void clearRetryActive() {
        retryActive = false;
    }

    /**
     * Re-arms the flag so onShow leaves touch enabled on the loading entity.
     */
    public void setRetryActive() {
        this.retryActive = true;
    }

    protected void createBackButton() {
        TextureRegion[] buttonTextureRegions;

        // Read as (logged in and login enabled) or alternate path, because && binds tighter than
        // ||; either case takes the frames from the logged-in asset directory.
        if (game.isLoggedIn() && isLoginEnabled() || isAlternateAssetPath()) {
            buttonTextureRegions = asset.getAnimation(asset.loggedInAssetDirectory + "/static.txt", "back").getKeyFrames();
        } else {
            buttonTextureRegions = asset.getAnimation(asset.defaultAssetDirectory + "/static.txt", "back").getKeyFrames();
        }

        backButton = null;

        // One key frame gives a single-image button and two give a two-image button; any other
        // count leaves backButton null, and nothing is added.
        if (buttonTextureRegions.length == 1) {
            backButton = new ButtonEntity(buttonTextureRegions[0]);
        } else if (buttonTextureRegions.length == 2) {
            backButton = new ButtonEntity(buttonTextureRegions[0], buttonTextureRegions[1]);
        }

        if (backButton != null) {
            backButton.setName("back");
            getRootLayer().add(backButton);
            // iOS places it at (10, 15); elsewhere it goes to (PADDING_X, PADDING_Y), which is
            // (10, 10).
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                backButton.setPosition(10, 15);
            } else {
                backButton.setPosition(PADDING_X, PADDING_Y);
            }
            // Touch area is a circle on the button's center with a radius of half its width, so
            // the image corners do not respond.
            backButton.setTouchShape(new Circle(backButton.getCenterX(), backButton.getCenterY(), backButton.getWidth() / 2f));
            backButton.setPressEffect(0.85f, 0.2f);
            backButton.addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    // Going back waits 0.2 s, the same duration as the press effect set above.
                    playSound("click_1");
                    runLater(new Runnable() {
                        @Override
                        public void run() {
                            GameLauncher.getInstance().goBack();
                        }
                    }, 0.2f);
                }
            });
        }
    }

    protected ButtonEntity getBackButton() {
        return backButton;
    }

    protected void createMoreButton() {
        // Built when no ParentalSettings service is registered or the channel is not DSL; only DSL
        // with parental settings omits it.
        if (ServiceLocator.get(ParentalSettings.class) == null || !GdxConfig.channel.equals("DSL")) {
            TextureRegion more = asset.getTextureRegion(asset.assetDirectory + "/locale.txt", "more");
            moreSprite = new SpriteEntity(more);
            moreSprite.setName("more");
            // Right-aligned with PADDING_X plus 10: for a world 1280 wide and a sprite 100 wide, x
            // = 1280 - 100 - 10 - 10 = 1160.
            moreSprite.setX(getWorldWidth() - moreSprite.getWidth() - PADDING_X - 10);
            moreSprite.setY(0);

            getRootLayer().add(moreSprite);

            moreSprite.addTouchListener(new ScaleTouchEffect(moreSprite, 0.8f, 0.2f));

            moreSprite.addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");

                    // The market opens only after the parental check passes and the login manager
                    // reports verification; otherwise verification is requested and nothing else
                    // happens.
                    UiDialogParentalGame.getInstance().verify(new Runnable() {
                        @Override
                        public void run() {
                            if (!GameServices.loginManager.isVerified()) {
                                GameServices.loginManager.requestVerification();
                            } else {
                                UiDialogMarketGame.getInstance().show();
                            }
                        }
                    });
                }
            });
        }
    }

    protected SpriteEntity getMoreSprite() {
        return moreSprite;
    }

    protected void createUserButton() {
        // iOS, and Android on channel NAX, get a single restore image; every other case gets
        // separate login and logout images.
        if (Gdx.app.getType() == Application.ApplicationType.iOS || (Gdx.app.getType() == Application.ApplicationType.Android && GdxConfig.channel.equals("NAX"))) {
            userButton = new UserButton(asset.getTextureRegion(asset.assetDirectory + "/locale.txt", "restore"), this);
        } else {
            userButton = new UserButton(asset.getTextureRegion(asset.assetDirectory + "/locale.txt", "login"), asset.getTextureRegion(asset.assetDirectory + "/locale.txt", "logout"), this);
        }

        userButton.setX(10);
        userButton.setY(20);
        getRootLayer().add(userButton);
    }

    protected void createContactButton() {
        // Reads userButton's position and size, so createUserButton must run first, as it does in
        // create.
        contactSprite = new SpriteEntity(asset.getTextureRegion(asset.assetDirectory + "/locale.txt", "contact"));
        contactSprite.setName("contact");

        contactSprite.setX(userButton.getX());
        // Stacks the contact button 5 units below the user button. With the user button at y = 20
        // and height h, the contact button sits at y = 25 + h.
        if (userButton.getY() < getWorldHeight()) {
            contactSprite.setY(userButton.getY() + userButton.getHeight() + 5);
        } else {
            // Reached only when the user button sits at or beyond the world height; the contact
            // button then goes 5 units the other way, by its own height.
            contactSprite.setY(userButton.getY() - contactSprite.getHeight() - 5);
        }

        getRootLayer().add(contactSprite);

        contactSprite.addTouchListener(new ScaleTouchEffect(contactSprite, 0.8f, 0.2f));

        contactSprite.addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                UiDialogContactGame.getInstance().show();
            }
        });
    }

    protected void showUserId() {
        // Reads the id from UserProfile, not from the userSession the diagnostic texts use.
        TextEntity lblUserId = new TextEntity("user id:" + UserProfile.getInstance().getUserId(), asset.getFont("shared/font/arial.ttf"));
        // Centered horizontally, with its vertical center half its height below the world top, so
        // its top edge meets the top.
        lblUserId.setCenterPosition(getWorldWidth() / 2, getWorldHeight() - lblUserId.getHeight() / 2);
        getRootLayer().add(lblUserId);
    }

    protected SpriteEntity getContactSprite() {
        return contactSprite;
    }

    protected void createHint() {
        // Scaled to 0.75 and added to the UI layer rather than the root layer.
        hintEntity = new HintEntity(asset.getSkeletonData(asset.assetDirectory + "/hint.skel"));
        hintEntity.setScale(0.75f);
        hintEntity.setVisibility(1);
        getUiLayer().add(hintEntity);
    }

    protected UserButton getUserButton() {
        return userButton;
    }

    /**
     * Centers the animation and scales it uniformly by the larger ratio of world size to design
     * size on each axis, with each ratio floored at 1. Example: a world twice the design width and
     * equal in height gives scaleX 2 and scaleY 1, so the scale is 2.
     */
    protected void scaleTransitionToScreen(SpineAnimationEntity transition) {
        transition.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        float scaleX = 1f;
        float scaleY = 1f;
        if (getWorldWidth() > GameConfig.DESIGN_WIDTH) {
            scaleX = (float) getWorldWidth() / GameConfig.DESIGN_WIDTH;
        }
        if (getWorldHeight() > GameConfig.DESIGN_HEIGHT) {
            scaleY = (float) getWorldHeight() / GameConfig.DESIGN_HEIGHT;
        }
        // Takes scaleY when it is greater than or equal to scaleX.
        if (!(scaleX > scaleY)) {
            scaleX = scaleY;
        }
        transition.setScale(scaleX);
    }

    public ButtonEntity getBackButtonEntity() {
        return backButton;
    }

    protected boolean isAlternateAssetPath() {
        return false;
    }

    @Override
    public void render(Batch batch) {
        // 1000000000 ns is one second, so the texts refresh about once a second rather than every
        // frame.
        if (infoShown && TimeUtils.nanoTime() - lastInfoRefreshTime > 1000000000) {
            this.refreshUserInfo();
            this.refreshFps();

            lastInfoRefreshTime = TimeUtils.nanoTime();
        }

        super.render(batch);
    }

    private void refreshUserInfo() {
        // Rewrites only when the session user id changed since the last build or refresh; the TYPE
        // line then also carries the account id.
        if (GameServices.userSession.getUserId() != lastUserId) {
            userText.setText("USER:" + GameServices.userSession.getUserId());
            accountText.setText("ACCOUNT:" + GameServices.userSession.getAccount().getId());
            typeText.setText("TYPE:" + GameServices.userSession.getAccount().getType().getName() + "," + GameServices.userSession.getAccount().getId());
            lastUserId = GameServices.userSession.getUserId();
        }
    }

    private void refreshFps() {
        // Shows the frame rate libGDX reports, refreshed at most once a second by render.
        fpsText.setText("FPS:" + String.valueOf(Gdx.graphics.getFramesPerSecond()));
    }

    @Override
    public void dispose() {
        super.dispose();

        // Stays null when create took the back-button branch, which registers no listener.
        if (loginListener != null) {
            GameServices.eventBus.removeListener(loginListener);
        }
    }
}
