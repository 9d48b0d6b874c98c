/*
 * Shows a full-screen splash of one generated colour and hands over to the next game. start stores
 * the next game, callback and skip flag, then launches the splash, whose world reads them in init.
 * The world moves from WAITING to PREPARING when the timer fires or the splash is tapped, running
 * the callback once, and each update then checks whether the next game is created with no tasks
 * left before launching it and moving to DONE.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.click.ClickHandler;

/**
 * The splash: shown first, never a back target. After SPLASH_TIME (or a tap, when the main screen
 * is not skipped) it runs the callback, which prepares the next game, and starts that game once
 * that game is created and its task queue is empty.
 */
public class UiSplashGame extends JadeGame<UiSplashGame.SplashWorld, UiSplashGame.SplashAsset> {

    public static final float SPLASH_TIME = 1.0f;

    private static UiSplashGame instance;

    private JadeGame nextGame;
    private Runnable callback;
    private boolean skipMainScreen;

    public static UiSplashGame getInstance() {
        if (instance == null) {
            instance = new UiSplashGame();
        }
        return instance;
    }

    /**
     * Flag value 1 matches the popup mode that RadGame.setMode describes.
     */
    public UiSplashGame() {
        setFlags(1);
    }

    /**
     * The fields are set before the launch because init of the splash world reads them.
     */
    public void start(JadeGame game, Runnable callback, boolean skipMainScreen) {
        this.nextGame = game;
        this.callback = callback;
        this.skipMainScreen = skipMainScreen;
        GameLauncher.getInstance().startGame(this);
    }

    public static class SplashAsset extends JadeAsset {
        public SplashAsset(JadeGame<?, ?> game) {
            super(game, Files.FileType.Internal);
        }
    }

    public static class SplashWorld extends JadeWorld {

        /**
         * Each state is entered once and in order, so the callback runs at most once and the next
         * game is launched at most once.
         */
        private static final int WAITING = 0, PREPARING = 1, DONE = 2;

        private int state = WAITING;
        private Texture texture;

        public SplashWorld(JadeAsset asset) {
            super(asset, GdxConfig.worldWidth, GdxConfig.worldHeight, 0);
        }

        @Override
        public void init() {
            super.init();
            // The pixmap is only a source for the texture and is disposed at once; the texture is
            // kept and freed in dispose.
            Pixmap pixmap = new Pixmap(getWorldWidth(), getWorldHeight(), Pixmap.Format.RGBA8888);
            pixmap.setColor(new Color(0.1f, 0.45f, 0.75f, 1f));
            pixmap.fill();
            texture = new Texture(pixmap);
            pixmap.dispose();
            SpriteEntity splash = new SpriteEntity(new TextureRegion(texture));
            splash.setName("splash");
            splash.setPosition(0, 0);
            addEntity(splash);

            final UiSplashGame game = (UiSplashGame) getAsset().getGame();
            if (game.skipMainScreen) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        prepareNext();
                    }
                }, SPLASH_TIME);
            } else {
                splash.addTouchListener(new ClickHandler() {
                    @Override
                    public void onClick(Entity entity) {
                        prepareNext();
                    }
                });
            }
        }

        private void prepareNext() {
            // Repeated taps return here once the state has left WAITING.
            if (state != WAITING) {
                return;
            }
            UiSplashGame game = (UiSplashGame) getAsset().getGame();
            state = PREPARING;
            if (game.callback != null) {
                game.callback.run();
            }
        }

        @Override
        public void onUpdate(float delta) {
            super.onUpdate(delta);
            JadeGame next = ((UiSplashGame) getAsset().getGame()).nextGame;
            // The state test comes first, so next is only read once prepareNext has run; the
            // launch waits until the callback's work leaves no queued tasks.
            if (state == PREPARING && next.isCreated() && next.getTaskQueue().getRemainingCount() <= 0) {
                state = DONE;
                GameLauncher.getInstance().startGame(next);
            }
        }

        @Override
        public void dispose() {
            super.dispose();
            // Setting the field to null keeps a second dispose from freeing the texture twice.
            if (texture != null) {
                texture.dispose();
                texture = null;
            }
        }
    }
}
