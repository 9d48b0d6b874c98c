/*
 * Hosts a stack of JadeGame screens, an overlay list of popups and a list of games whose
 * preloading is still being worked off, as a libGDX Game. startGame and goBack only attach
 * listeners and start exit transitions; the actual swap runs later in a runnable posted to the GL
 * thread, which calls launchGame, updates the stack, moves input focus, disposes the replaced game
 * and clears popups. Each render frame draws the top game and then every popup in list order, then
 * steps one task queue: the current game's queue, or otherwise the queue of the first pending
 * game. Lifecycle callbacks reach only the top of the stack and the popups.
 */
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.gdx.asset.AssetLoader;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.core.Analytics;
import com.obmebex.gdx.core.GameContext;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.event.GameEvent;
import com.obmebex.gdx.jade.GameFactory;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.ErrorLogger;
import com.obmebex.gdx.touch.TouchManager;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.accessor.FloatArrayAccessor;
import com.obmebex.gdx.tween.accessor.OrthographicCameraAccessor;
import com.obmebex.gdx.tween.accessor.SpriteAccessor;
import com.obmebex.gdx.tween.accessor.TweenColorAccessor;
import com.obmebex.gdx.tween.accessor.TweenFloatAccessor;
import com.obmebex.gdx.tween.accessor.Vector2Accessor;
import com.obmebex.gdx.tween.accessor.Vector3Accessor;
import com.obmebex.gdx.tween.value.TweenColor;
import com.obmebex.gdx.tween.value.TweenFloat;
import com.obmebex.gdx.util.Stopwatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理游戏的启动、显示、进入背景、退出等
 */
public class GameLauncher extends Game {

    static final String TAG = "GameLauncher";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_POPUP = 1;

    // Storage path
    public final static String DOWNLOAD_PATH = "system/download";
    public final static String STORAGE_PATH = "storage";

    /**
     * The top entry is the game being shown. Entries below it are possible back targets, and they
     * may already be disposed because a game replaced by startGame stays here under its successor.
     */
    private Stack<JadeGame> gameStack;
    /**
     * Rendered in ascending order, so the last entry is drawn on top and is the one that gets
     * input focus and is closed first by goBack.
     */
    private List<JadeGame> popupGames;
    /**
     * Games that finished preloading and still have task-queue work. Only index 0 is stepped, so
     * they are served first in, first out.
     */
    private List<JadeGame> pendingGames;
    /**
     * Scratch field that render reuses each frame to hold the head of pendingGames.
     */
    private JadeGame pendingGame;
    /**
     * Set to true when startGame, showPopup or goBack begins. Cleared only when the appear step in
     * launchGame finishes, or when launchGame fails.
     */
    private boolean switching; // 是否正在切换游戏
    private AssetLoader assets; // 根assets管理器

    /**
     * Only the collections are built here. The root asset loader is created later, in init.
     */
    public GameLauncher() {
        this.gameStack = new Stack<JadeGame>();
        this.popupGames = new ArrayList<JadeGame>();
        this.pendingGames = new ArrayList<JadeGame>();
        this.switching = false;
    }

    public static GameLauncher getInstance() {
        return GameContext.instance;
    }

    /**
     * libGDX calls this once when the application starts. Tween accessors must be registered
     * before any tween targets these types, and init runs last.
     */
    @Override
    public void create() {
        if (DebugConfig.logLifecycle) {
            Gdx.app.log(TAG, "create");
        }

        // Register accessors for tween engine
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
        Tween.registerAccessor(OrthographicCamera.class, new OrthographicCameraAccessor());
        Tween.registerAccessor(TweenColor.class, new TweenColorAccessor());
        Tween.registerAccessor(FloatArray.class, new FloatArrayAccessor());
        Tween.registerAccessor(TweenFloat.class, new TweenFloatAccessor());

        // All input goes through TouchManager's processor. Afterwards only its focus is moved, to
        // whichever transition belongs to the top game or popup.
        Gdx.input.setInputProcessor(TouchManager.getInputProcessor());
        // Catching the back key stops the platform from handling it itself.
        Gdx.input.setCatchBackKey(true);
        init();
    }

    /**
     * Builds the root AssetLoader, passing null and the internal and local file types. Any loader
     * from an earlier call is replaced without being disposed here.
     */
    public void init() {
        if (DebugConfig.logLifecycle) {
            Gdx.app.log(TAG, "init");
        }
        this.assets = new AssetLoader(null, Files.FileType.Internal, Files.FileType.Local);
    }

    /**
     * Synchronized with the startGame and goBack entry points, so they cannot change state in the
     * middle of a frame.
     */
    @Override
    public synchronized void render() {
        // 显示游戏
        JadeGame game = getCurrentGame();
        if (game != null) {
            try {
                game.render();
            } catch (Throwable t) {
                // 拦截异常，尝试恢复游戏展示
                ErrorLogger.log(t);
                // goBack closes the top popup if there is one. Otherwise it transitions back from
                // the failing game.
                goBack();
            }
        }
        // Declared outside the loop so the catch block can still read the index of the popup that
        // threw.
        int i = 0;
        try {
            // 显示弹出框
            for (; i < popupGames.size(); i++) {
                popupGames.get(i).render();
            }
        } catch (Throwable t) {
            // 拦截异常，尝试恢复弹出框展示
            if (i < popupGames.size()) {
                ErrorLogger.log(t);
            }
            // One failing popup tears down every popup and hands focus back to the top game.
            disposePopups();
        }

        // The current game has priority, so pending games only advance on frames where the current
        // game's queue is null or empty.
        if ((game != null) && (game.getTaskQueue() != null) && (game.getTaskQueue().getQueueSize() > 0)) {
            // 优先处理当前游戏的任务队列, 若有.
            game.getTaskQueue().process();
        } else if (pendingGames.size() > 0) {
            // 将pending中的游戏加入暂存，若存在.
            pendingGame = pendingGames.get(0);
            if ((pendingGame.getTaskQueue() != null) && (pendingGame.getTaskQueue().getQueueSize() > 0)) {
                // 若完成，则在等待队列中游戏列表中删除并通知listener.
                boolean isFinished = pendingGame.getTaskQueue().process();
                if (isFinished) {
                    pendingGames.remove(pendingGame);
                    if (pendingGame.getTaskQueue().getListener() != null) {
                        pendingGame.getTaskQueue().getListener().onComplete();
                    }
                } else {
                    if (pendingGame.getTaskQueue().getListener() != null) {
                        pendingGame.getTaskQueue().getListener().onProgress(pendingGame.getTaskQueue().getTotalCount(),
                                pendingGame.getTaskQueue().getRemainingCount());
                    }
                }
            } else {
                //当pendingGame的queue为null或为空时，对其进行删除和通知监听器.
                pendingGames.remove(pendingGame);
                if ((pendingGame.getTaskQueue() != null) && (pendingGame.getTaskQueue().getListener() != null)) {
                    pendingGame.getTaskQueue().getListener().onComplete();
                }

            }
        }
    }

    /**
     * Only the top of the stack and the popups are paused. Games lower in the stack get no pause
     * call; resume, onHide, onShow and resize follow the same pattern.
     */
    @Override
    public void pause() {
        super.pause();
        if (!gameStack.isEmpty()) {
            gameStack.peek().pause();
        }
        for (JadeGame<?, ?> game : popupGames) {
            game.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (!gameStack.isEmpty()) {
            gameStack.peek().resume();
        }
        for (JadeGame<?, ?> game : popupGames) {
            game.resume();
        }
    }

    public void onHide() {
        if (!gameStack.isEmpty()) {
            gameStack.peek().hide();
        }
        for (JadeGame<?, ?> game : popupGames) {
            game.hide();
        }
    }

    public void onShow() {
        if (!gameStack.isEmpty()) {
            gameStack.peek().show();
        }
        for (JadeGame<?, ?> game : popupGames) {
            game.show();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        if (!gameStack.isEmpty()) {
            gameStack.peek().resize(width, height);
        }
        for (JadeGame<?, ?> game : popupGames) {
            game.resize(width, height);
        }
    }

    /**
     * Games are disposed first, then the root assets, then the Game base class.
     */
    @Override
    public void dispose() {
        clearAll();
        if (assets != null) {
            assets.dispose();
            assets = null;
        }
        super.dispose();

        // 清除所有数据
        System.gc();
    }

    /**
     * Popups go first, so disposePopups can still refocus the top game before the whole stack is
     * disposed and emptied.
     */
    public void clearAll() {
        disposePopups();
        disposeStack();

        System.gc();
    }

    public void disposeStack() {
        // 关闭所有游戏
        for (int i = 0; i < gameStack.size(); i++) {
            gameStack.get(i).dispose();
        }
        gameStack.clear();
    }

    /**
     * Afterwards focus returns to the top game's transition when there is one. If the stack is
     * empty, focus is left unchanged.
     */
    public void disposePopups() {
        // 关闭所有弹出框
        for (JadeGame game : popupGames) {
            game.dispose();
        }
        popupGames.clear();
        if (!gameStack.isEmpty() && gameStack.peek() != null && gameStack.peek().getTransition() != null) {
            TouchManager.getInputProcessor().setFocus(gameStack.peek().getTransition());
        }
    }

    /**
     * Only prepares the new game and sets its load listener here, replacing any earlier listener.
     * The actual switch happens in onLoaded, so nothing changes until the game reports that it has
     * loaded.
     */
    public synchronized void startGame(final JadeGame newGame) {
        if (DebugConfig.logStartGame) {
            Gdx.app.log(TAG, "start game, game:" + newGame.getName());
            String[] arguments = newGame.getArguments();
            if (arguments != null) {
                for (int i = 0; i < arguments.length; i++) {
                    Gdx.app.log(TAG, "argument [" + i + "]:" + arguments[i]);
                }
            }
        }

        // 当前游戏
        final JadeGame currentGame = getCurrentGame();
        // Compared by identity. Starting the instance that is already on top does nothing, and
        // switching stays unchanged.
        if (newGame == currentGame) {
            // 发起的游戏同现在显示的游戏相同，直接返回
            return;
        }
        switching = true;

        // 创建游戏
        if (!newGame.isCreated()) {
            newGame.create();
        }

        // 添加监听器以实现切换游戏
        newGame.setLoadListener(new GameEvent() {

            @Override
            public void onProgress(float progress) {
                // 加载进度
            }

            @Override
            public void onFailed(String path) {
                ErrorLogger.log(new GdxRuntimeException("Fail to preload game asset, path:" + path));
            }

            @Override
            public void onLoaded() {
                // When nothing is left in the queue, prepareGame attaches another load listener.
                // That listener adds the game to pendingGames with a null asset listener, and
                // render later removes it because its queue is empty.
                if (newGame.getTaskQueue().getRemainingCount() <= 0) {
                    prepareGame(newGame);
                }
                Analytics analytics = ServiceLocator.get(Analytics.class);
                if (analytics != null) {
                    analytics.trackGame(newGame.getName());
                }

                // Runs either as the callback at the end of the old game's exit transition or
                // directly. Either way it defers the launch to the GL thread.
                final Runnable startGameTask = new Runnable() {

                    @Override
                    public void run() {
                        Gdx.app.postRunnable(new Runnable() {

                            @Override
                            public void run() {
                                // When launchGame returns false, the stack is left untouched and
                                // launchGame has already disposed newGame and restored the
                                // previous game.
                                boolean isGameLaunched = launchGame(newGame);
                                if (isGameLaunched) {
                                    gameStack.push(newGame);

                                    // 激活切换界面
                                    TouchManager.getInputProcessor().setFocus(newGame.getTransition());

                                    // Removed here because the prepareGame call in onLoaded may
                                    // have added it to pendingGames.
                                    pendingGames.remove(newGame);

                                    // 隐藏当前游戏并清除内存
                                    if (currentGame != null) {
                                        // The old game is disposed but stays on the stack under
                                        // newGame. goBack later calls create again through
                                        // isCreated before showing it.
                                        currentGame.dispose();
                                        System.gc();
                                    }

                                    // 清除所有弹出框
                                    disposePopups();
                                }
                            }
                        });
                    }
                };

                // 退出当前游戏
                if ((currentGame != null) && (currentGame.getTransition() != null)) {
                    currentGame.getTransition().prepareExit();

                    // 等待退出完成
                    currentGame.getTaskQueue().clearQueue();
                    currentGame.getTransition().transitionTo(currentGame, newGame, startGameTask);

                } else {
                    // With no current game, or one without a transition, the launch is scheduled
                    // at once.
                    startGameTask.run();
                }
            }
        });
    }

    /**
     * In async mode the switch waits for two signals: the load listener installs an asset
     * listener, and only that asset listener's onComplete calls startGame. That call then sets a
     * fresh load listener. Without async this is plain startGame.
     */
    public synchronized void startGame(final JadeGame newGame, boolean async) {
        if (async) {
            newGame.setLoadListener(new GameEvent() {

                @Override
                public void onProgress(float progress) {
                    // 加载进度
                }

                @Override
                public void onFailed(String path) {
                    ErrorLogger.log(new GdxRuntimeException("Fail to preload game asset, path:" + path));
                }

                @Override
                public void onLoaded() {

                    newGame.setAssetListener(new AssetListener() {

                        @Override
                        public void onProgress(int totalCount, int remainingCount) {
                            // 加载进度
                        }

                        @Override
                        public void onComplete() {
                            GameLauncher.this.startGame(newGame);
                        }
                    });
                }
            });

        } else {
            startGame(newGame);
        }
    }

    public synchronized void startGameByName(String name) {
        startGameByName(name, new String[0]);
    }

    /**
     * The arguments are attached before startGame, so they are logged and available to the new
     * game. If the factory cannot build the game, nothing is started and the exception reaches the
     * caller.
     */
    public synchronized void startGameByName(String name, String... arguments) {
        JadeGame newGame = GameFactory.create(name);
        if (newGame == null) {
            throw new AppRuntimeException("Cannot create game instance for game class " + name);
        }
        newGame.setArguments(arguments);
        startGame(newGame);
    }

    public synchronized <T extends JadeGame> void startGameByClass(Class<T> clazz) {
        // Games are looked up by their fully qualified class name.
        startGameByName(clazz.getName());
    }

    public synchronized <T extends JadeGame> void startGameByClass(Class<T> clazz, String... arguments) {
        startGameByName(clazz.getName(), arguments);
    }

    /**
     * A popup is drawn over the current game without touching gameStack. It is appended to
     * popupGames only after a successful launch on the GL thread, which makes it the topmost
     * popup.
     */
    public void showPopup(final JadeGame popupGame) {
        switching = true;
        if (!popupGame.isCreated()) {
            popupGame.create();
        }
        popupGame.setLoadListener(new GameEvent() {

            @Override
            public void onProgress(float progress) {
                // 加载进度
            }

            @Override
            public void onFailed(String path) {
                ErrorLogger.log(new GdxRuntimeException("Fail to preload game asset, path:" + path));
            }

            @Override
            public void onLoaded() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // launchGame points the GameContext globals at the popup, and its
                        // transition starts from the current top of the stack.
                        boolean isGameLaunched = launchGame(popupGame);
                        if (isGameLaunched) {
                            // 取回接受用户输入的权限
                            TouchManager.getInputProcessor().setFocus(popupGame.getTransition());
                            // 禁止非focused窗口接收用户输入.
                            popupGame.getHolder().setModal(true);

                            popupGames.add(popupGame);
                        }
                    }
                });
            }
        });
    }

    public void closePopup(final JadeGame game) {
        // Removed at once so the next render frame no longer draws it. Its dispose is deferred to
        // a posted runnable.
        popupGames.remove(game);

        if (popupGames.size() > 0) {
            // 将用户输入传递到上一级弹出框
            TouchManager.getInputProcessor().setFocus(popupGames.get(popupGames.size() - 1).getTransition());
        } else if (!gameStack.isEmpty()) {
            // 将用户输入传递到下一级弹出游戏
            TouchManager.getInputProcessor().setFocus(gameStack.peek().getTransition());
        }

        // 下一个加载循环中退出
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                game.dispose();
            }
        });
    }

    /**
     * Goes back one level. An open popup is closed first; otherwise the stack moves back to the
     * nearest eligible game, and an empty stack exits the app.
     */
    public synchronized void goBack() {
        if (popupGames.size() > 0) {
            // 弹出框存在，关闭最上层弹出框
            closePopup(popupGames.get(popupGames.size() - 1));

        } else {
            switching = true;
            // 返回上一游戏
            if (gameStack.isEmpty()) {
                exitApp();

                return;
            }

            final JadeGame currentGame = getCurrentGame();
            // For a stack [A, B with flag bit 1, C] with C on top, B is skipped and A becomes
            // backGame.
            final JadeGame backGame = getBackGame();
            if (backGame != null) {
                // 确保倒退后需显示的游戏已创建
                if (!backGame.isCreated()) {
                    backGame.create();
                }
                // 在下一个GL线程中加载所有必要的元素
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        // Queues the back game's preparation on the GL thread, so its task queue
                        // can be worked off through pendingGames while the exit transition plays.
                        prepareGame(backGame);
                    }
                });
            }

            // 退出当前游戏结束后，加载后退游戏
            final Runnable goBackTask = new Runnable() {

                @Override
                public void run() {

                    // 返回上一级游戏
                    if (backGame != null) {
                        Gdx.app.postRunnable(new Runnable() {

                            @Override
                            public void run() {
                                // Looked up again when the task runs, because the stack may have
                                // changed since the exit transition began.
                                final JadeGame newBackGame = getBackGame();
                                if (newBackGame != null) {
                                    boolean isGameLaunched = launchGame(newBackGame);
                                    if (isGameLaunched) {
                                        // 弹出中间游戏
                                        gameStack.pop();
                                        while (gameStack.peek() != newBackGame) {
                                            gameStack.pop();
                                        }

                                        // 重新聚焦接收用户输入的权限
                                        TouchManager.getInputProcessor().setFocus(newBackGame.getTransition());

                                        pendingGames.remove(newBackGame);

                                        // 隐藏当前游戏并清除内存
                                        if (currentGame != null) {
                                            currentGame.dispose();
                                            System.gc();
                                        }

                                        // 清除所有弹出框
                                        disposePopups();
                                    }
                                } else {
                                    exitApp();
                                }
                            }
                        });

                    } else { // 退出应用
                        exitApp();
                    }
                }
            };

            // 在当前游戏退出动画结束后，调用goBackTask.
            gameStack.peek().getTransition().prepareExit();
            currentGame.getTaskQueue().clearQueue();
            gameStack.peek().getTransition().transitionTo(currentGame, backGame, goBackTask);
        }
    }

    public int getStackSize() {
        return gameStack.size();
    }

    /**
     * Counts entries below the top whose flag bit 0 is clear. For [A, B with bit 1, C] the result
     * is 1.
     */
    public int countBackGames() {
        int count = 0;
        for (int i = gameStack.size() - 2; i >= 0; i--) {
            // 标志位1表示该游戏不可作为返回目标
            int flag = gameStack.get(i).getFlags() & 1;
            if (flag != 1) {
                count++;
            }
        }
        return count;
    }

    public JadeGame getCurrentGame() {
        return !gameStack.empty() ? gameStack.peek() : null;
    }

    /**
     * Scans downward from the entry just below the top. It returns null when no eligible game
     * exists, and goBack turns that into exitApp.
     */
    public JadeGame getBackGame() {
        JadeGame backGame = null;
        for (int i = gameStack.size() - 2; i >= 0; i--) {
            // 标志位1表示该游戏不可作为返回目标
            int flag = gameStack.get(i).getFlags() & 1;
            if (flag != 1) {
                backGame = gameStack.get(i);
                break;
            }
        }
        return backGame;
    }

    public List<JadeGame> getPopupGames() {
        // Returns the live list, so callers see later additions and removals.
        return popupGames;
    }

    public AssetLoader getAssets() {
        return assets;
    }

    // 加载并显示游戏，成功时返回true
    private boolean launchGame(final JadeGame game) {
        boolean isGameLaunched = false;
        try {
            final Stopwatch stopwatch;
            if (DebugConfig.logLoading) {
                stopwatch = new Stopwatch();
                stopwatch.start();
            } else {
                stopwatch = null;
            }
            // 派发该类游戏所需的全局变量
            GameContext.currentGame = game;
            GameContext.currentTransition = game.getTransition();
            GameContext.currentTaskQueue = game.getTaskQueue();
            GameContext.currentSettings = game.getSettings();

            // 加载游戏
            if (!game.isLoaded()) {
                if (DebugConfig.logLoading) {
                    Gdx.app.log(TAG, "load game:" + game.getName());
                }
                game.load();
                if (DebugConfig.logLoading) {
                    Gdx.app.log(TAG, "game loaded, timestamp:" + stopwatch.getTimestamp());
                }
            }
            if (DebugConfig.logLoading) {
                Gdx.app.log(TAG, "show game," + game.getName() + ", timestamp:" + stopwatch.getTimestamp());
            }

            game.getTransition().startAppear();
            if (DebugConfig.logLoading) {
                Gdx.app.log(TAG, "show appear animation, timestamp:" + stopwatch.getTimestamp());
            }
            // 显示游戏
            // 使用Transition控制新游戏的呈现方式
            game.getTransition().transitionTo(getCurrentGame(), game, new Runnable() {
                @Override
                public void run() {
                    if (DebugConfig.logLoading) {
                        Gdx.app.log(TAG, "appear animation finished, timestamp:" + stopwatch.getTimestamp());
                    }
                    // An appear duration of -1 means the appear finishes when this transition
                    // callback runs. A duration of zero or more finishes it through runAfter
                    // below. Either path clears switching.
                    if (game.getTransition().getAppearDuration() == -1f) {
                        game.getTransition().finishAppear();
                        switching = false;
                    }
                }
            });
            // For example, with a duration of 0.5, finishAppear and the reset of switching run
            // through runAfter with 0.5 as the delay.
            if (game.getTransition().getAppearDuration() >= 0) {
                game.getTransition().runAfter(new Runnable() {

                    @Override
                    public void run() {
                        game.getTransition().finishAppear();
                        switching = false;
                    }
                }, game.getTransition().getAppearDuration());
            }
            // 设置游戏画面
            game.setScreen(new GameScreen(game.getTransition()));
            isGameLaunched = true;
        } catch (Throwable t) {
            // 释放出错的游戏
            game.dispose();

            switching = false;
            ErrorLogger.log(t);

            if (getCurrentGame() != null) {
                getCurrentGame().restore();
            } else {
                // 之前没有游戏，直接退出应用
                exitApp();
            }
        }
        return isGameLaunched;
    }


    /**
     * Asynchronous preparation: the game is created if needed, and once its load listener fires it
     * is appended to pendingGames with the given asset listener. render then steps its queue one
     * frame at a time and reports progress and completion to that listener.
     */
    public void startGame(final JadeGame game, final AssetListener listener) {
        // 创造游戏
        final long startTime;
        if (DebugConfig.logLoading) {
            Gdx.app.log(TAG, "async prepare game");
            startTime = System.currentTimeMillis();
        } else {
            // Read only when load logging is on, to print the elapsed milliseconds.
            startTime = 0;
        }
        if (!game.isCreated()) {
            game.create();
        }
        // 异步预加载
        game.setLoadListener(new GameEvent() {

            @Override
            public void onProgress(float progress) {
                // 加载进度
            }

            @Override
            public void onFailed(String path) {
                ErrorLogger.log(new GdxRuntimeException("Fail to preload game asset, path:" + path));
            }

            @Override
            public void onLoaded() {
                // 加入等待列表，由render逐步处理其任务队列
                game.setAssetListener(listener);

                pendingGames.add(game);
                if (DebugConfig.logLoading) {
                    long endTime = System.currentTimeMillis();
                    Gdx.app.log(TAG, "async register game to pending list, game:" + game.getName() + ", "
                            + "duration:" + (endTime - startTime));
                }
            }
        });

    }

    /**
     * Same as the asynchronous startGame with no asset listener. render works off the queue
     * without sending progress or completion notices.
     */
    public void prepareGame(JadeGame game) {
        startGame(game, null);
    }

    public boolean isSwitching() {
        return switching;
    }

    public GameScreen getScreenForBatch(Batch batch) {
        // Only screens of the current game and of popups are searched; other batches give null.
        if ((getCurrentGame() != null) && (getCurrentGame().getHolder() != null) &&
                (getCurrentGame().getHolder().getBatch() == batch)) {
            return (getCurrentGame().getHolder());
        } else {
            for (int i = 0; i < popupGames.size(); i++) {
                if ((popupGames.get(i) != null) && (popupGames.get(i).getHolder() != null) &&
                        (popupGames.get(i).getHolder().getBatch() == batch)) {
                    return (popupGames.get(i).getHolder());
                }
            }
            return null;
        }
    }

    public void exitApp() {
        // On iOS nothing is called and the application keeps running. On every other platform
        // Gdx.app.exit is requested.
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            Gdx.app.exit();
        }
    }

}
