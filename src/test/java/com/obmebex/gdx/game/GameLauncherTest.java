/*
 * Checks GameLauncher on a Robolectric device, starting from the home game that is current after
 * 300 frames. It covers starting games by instance, class name or class with arguments, preparing
 * and starting asynchronously, popups and input focus, back navigation and back targets, lifecycle
 * calls and dispose. Device.getStack lists the stacked games bottom first, and assertStack also
 * checks that touch focus sits with the top game's transition. Failing frames are simulated by
 * scheduling a throwing Runnable on a game's world.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.touch.TouchManager;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectGame;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * GameLauncher's jobs on the device, from the home game the app starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncherTest {

    private Device device;
    private GameLauncher launcher;
    private UiHomeGame home;

    /**
     * Three hundred frames carry the app past the splash to the home game, which must already be
     * current before any test begins.
     */
    @Before
    public void startAtHome() throws Exception {
        device = Device.start();
        device.frames(300);
        launcher = GameLauncher.getInstance();
        home = UiHomeGame.getInstance();
        assertSame(home, launcher.getCurrentGame());
    }

    @After
    public void stop() {
        device.stop();
    }

    /**
     * Needs at least one game, since the last argument is taken as the top; the stack must equal
     * the arguments exactly, bottom first.
     */
    private void assertStack(JadeGame... games) throws Exception {
        assertEquals(Arrays.asList(games), Device.getStack());
        assertSame(games[games.length - 1].getTransition(), TouchManager.getInputProcessor().getFocus());
    }

    /**
     * Thrown inside a world's frame, this drives the launcher's handling of a failing frame.
     */
    private static Runnable failure() {
        return new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("failing frame");
            }
        };
    }

    @Test
    public void startGameShowsTheNewGameAndDisposesTheOld() throws Exception {
        UiDialogSelectGame dialog = UiDialogSelectGame.getInstance();
        dialog.show();
        device.frames(10);
        // Starting the game that is already current keeps the stack as splash and home, and leaves
        // the open popup in place with focus.
        launcher.startGame(home);
        device.frames(10);
        assertEquals(Arrays.asList(UiSplashGame.getInstance(), home), Device.getStack());
        assertEquals(Arrays.asList(dialog), launcher.getPopupGames());
        assertSame(dialog.getTransition(), TouchManager.getInputProcessor().getFocus());

        // The name form loads the class by name and passes the extra strings as arguments; after
        // 120 frames sea is on top, home stays in the stack with its world released, and the popup
        // is closed.
        launcher.startGameByName(SeaGame.class.getName(), "fruit", "1");
        device.frames(120);
        SeaGame sea = SeaGame.getInstance();
        assertStack(UiSplashGame.getInstance(), home, sea);
        assertArrayEquals(new String[]{"fruit", "1"}, sea.getArguments());
        assertTrue(sea.getWorld().isRunning());
        assertNull(home.getWorld());
        assertTrue(launcher.getPopupGames().isEmpty());
        assertNull(dialog.getWorld());

        // An unknown class name fails with AppRuntimeException.
        try {
            launcher.startGameByName("com.obmebex.lms.enpirate.NoSuchGame");
            fail();
        } catch (AppRuntimeException expected) {
        }

        // An async start waits for the asset listener: here the end of the game's preparation.
        final List<String> log = new ArrayList<String>();
        LandGame land = LandGame.getInstance();
        land.setArguments(new String[]{"fruit", "2", "apple", "peach"});
        land.getTaskQueue().add(step(log, "land 1"));
        land.getTaskQueue().add(step(log, "land 2"));
        // With the game prepared first, an asynchronous start waits: one frame runs only land's
        // first task while sea stays current, and 120 frames later land is on top and sea's world
        // is released.
        launcher.prepareGame(land);
        launcher.startGame(land, true);
        device.frame();
        assertEquals(Arrays.asList("land 1"), log);
        assertSame(sea, launcher.getCurrentGame());
        device.frames(120);
        assertStack(UiSplashGame.getInstance(), home, sea, land);
        assertNull(sea.getWorld());
    }

    @Test
    public void popupsTakeFocusAndBackClosesTheTopPopupFirst() throws Exception {
        // A tap at this screen point opens the select dialog from home; it becomes the only popup,
        // takes focus and is modal.
        device.tap(639, 707);
        device.frames(60);
        UiDialogSelectGame dialog = UiDialogSelectGame.getInstance();
        assertEquals(Arrays.asList(dialog), launcher.getPopupGames());
        assertSame(dialog.getTransition(), TouchManager.getInputProcessor().getFocus());
        assertTrue(dialog.getHolder().isModal());

        // getScreenForBatch finds the holder that owns a batch, for a game and a popup alike, and
        // gives null for null.
        assertSame(home.getHolder(), launcher.getScreenForBatch(home.getHolder().getBatch()));
        assertSame(dialog.getHolder(), launcher.getScreenForBatch(dialog.getHolder().getBatch()));
        assertNull(launcher.getScreenForBatch(null));

        // Lifecycle reaches the top game and the popup.
        launcher.pause();
        assertFalse(home.getWorld().isRunning());
        assertFalse(dialog.getWorld().isRunning());
        launcher.resume();
        assertTrue(home.getWorld().isRunning());
        assertTrue(dialog.getWorld().isRunning());

        // Back closes the top popup first; the game stays.
        launcher.goBack();
        device.frames(10);
        assertTrue(launcher.getPopupGames().isEmpty());
        assertStack(UiSplashGame.getInstance(), home);
        assertNull(dialog.getWorld());

        // A failing popup frame disposes the popups; focus returns to the game.
        dialog.show();
        device.frames(10);
        assertSame(dialog.getTransition(), TouchManager.getInputProcessor().getFocus());
        // With no delay the failure comes within the next frames, and two frames are enough for
        // the launcher to drop the popup.
        dialog.getWorld().runLater(failure(), 0f);
        device.frames(2);
        assertTrue(launcher.getPopupGames().isEmpty());
        assertStack(UiSplashGame.getInstance(), home);
        assertNull(dialog.getWorld());

        // dispose: games, popups, then the shared loader.
        dialog.show();
        device.frames(10);
        // dispose empties the stack and the popups, releases every world and clears the shared
        // loader, so getAssets gives null.
        launcher.dispose();
        assertTrue(launcher.getPopupGames().isEmpty());
        assertEquals(0, launcher.getStackSize());
        assertNull(dialog.getWorld());
        assertNull(home.getWorld());
        assertNull(launcher.getAssets());
    }

    @Test
    public void backReturnsToTheNearestBackTargetDroppingTheGamesBetween() throws Exception {
        // Sea and land are started by class with arguments; the back game is the nearest target
        // below the top, here sea, and the count includes sea and home but not the splash.
        launcher.startGameByClass(SeaGame.class, "fruit", "1");
        device.frames(120);
        SeaGame sea = SeaGame.getInstance();
        launcher.startGameByClass(LandGame.class, "fruit", "2", "apple", "peach");
        device.frames(120);
        LandGame land = LandGame.getInstance();
        assertStack(UiSplashGame.getInstance(), home, sea, land);
        assertSame(sea, launcher.getBackGame());
        assertEquals(2, launcher.countBackGames());

        // Flag bit 1: not a back target. The splash has it from the start.
        sea.setFlags(3);
        // The value 3 has that bit set, so getBackGame skips sea and reaches home, leaving one
        // target.
        assertSame(home, launcher.getBackGame());
        assertEquals(1, launcher.countBackGames());

        // A failing frame of the current game is handled like a back press.
        land.getWorld().runLater(failure(), 0f);
        // Land's failure goes back past sea, which is no longer a target, to home: both leave the
        // stack, home runs again and the app keeps going.
        device.frames(120);
        assertStack(UiSplashGame.getInstance(), home);
        assertTrue(home.getWorld().isRunning());
        assertNull(land.getWorld());
        assertFalse(device.getActivity().isFinishing());

        // No back target below the home game: the app exits.
        launcher.goBack();
        // The exit shows as the activity finishing once these frames have run.
        device.frames(60);
        assertTrue(device.getActivity().isFinishing());
    }

    @Test
    public void pendingGamesAdvanceOneStepPerFrameInOrder() throws Exception {
        final List<String> log = new ArrayList<String>();
        LandGame land = LandGame.getInstance();
        SeaGame sea = SeaGame.getInstance();
        land.getTaskQueue().add(step(log, "land 1"));
        land.getTaskQueue().add(step(log, "land 2"));
        sea.getTaskQueue().add(step(log, "sea 1"));
        // Land is started with a listener and sea is only prepared; home stays current throughout,
        // and their queued tasks wait behind home's own.
        launcher.startGame(land, listener(log, "land"));
        launcher.prepareGame(sea);
        // The current game's own queue goes first.
        home.getTaskQueue().add(step(log, "home 1"));

        List<String> expected = Arrays.asList("home 1", "land 1", "land progress 2/1", "land 2",
                "land complete", "sea 1");
        // One step per frame; only the first pending game advances.
        int[] logged = {1, 3, 5, 6};
        for (int count : logged) {
            device.frame();
            assertEquals(expected.subList(0, count), log);
        }
        assertSame(home, launcher.getCurrentGame());
    }

    private static Runnable step(final List<String> log, final String name) {
        return new Runnable() {
            @Override
            public void run() {
                log.add(name);
            }
        };
    }

    private static AssetListener listener(final List<String> log, final String name) {
        return new AssetListener() {
            @Override
            public void onProgress(int totalCount, int remainingCount) {
                log.add(name + " progress " + totalCount + "/" + remainingCount);
            }

            @Override
            public void onComplete() {
                log.add(name + " complete");
            }
        };
    }
}
