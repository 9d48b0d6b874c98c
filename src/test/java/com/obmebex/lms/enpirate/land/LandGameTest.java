/*
 * Plays the land game end to end on a Device by reading the device's show text, which has one line
 * per shown entity with its name, center=x,y and animation, and then acting at those coordinates.
 * startLand starts the app, launches LandGame with ARGUMENTS as SeaWorld does, checks the walk-in,
 * and runs until the first round stands. line, center, drag and place find entities by name and
 * move balls onto grooves. The tests cover two full rounds through the gate to home or restart,
 * where balls settle, the idle hint, pause with Back, and a frozen paused round.
 */
package com.obmebex.lms.enpirate.land;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LandGameTest {

    /** What SeaWorld hands over: category, level, then the ten quiz words (first letters differ per round). */
    private static final String[] ARGUMENTS = {"animal", "1",
            "cat", "dog", "pig", "hen", "fox", "bear", "duck", "lion", "goat", "owl"};

    /** Starts the app, then the land game the way SeaWorld does, and waits for the first round. */
    private static Device startLand() throws Exception {
        Device device = Device.start();
        device.frames(300);
        // postRunnable runs the start on the application's loop, so it takes effect during the
        // frames that follow.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LandGame game = LandGame.getInstance();
                // The clone gives the game its own array, so nothing it changes reaches ARGUMENTS,
                // which the tests index later.
                game.setArguments(ARGUMENTS.clone());
                GameLauncher.getInstance().startGame(game);
            }
        });
        device.frames(60);
        String show = device.show();
        // During the walk-in the stack shows splash, home and land, walk music plays and kid_1
        // runs; the 400 frames after let the walk end.
        assertTrue(show, show.contains("stack: UiSplashGame UiHomeGame LandGame\n"));
        assertTrue(show, show.contains("music playing: walk"));
        assertTrue(show, line(show, "kid_1").contains("animation=run (playing)"));
        device.frames(400);
        return device;
    }

    /**
     * Returns the first show line whose trimmed text starts with the name plus a space, or null.
     * The space keeps a name from matching a longer name that begins the same way.
     */
    private static String line(String show, String name) {
        for (String line : show.split("\n")) {
            if (line.trim().startsWith(name + " ")) {
                return line;
            }
        }
        return null;
    }

    private static float[] center(String show, String name) {
        String line = line(show, name);
        assertNotNull(name + " not shown:\n" + show, line);
        // Takes the token after center= up to the next space and splits it at the comma, so
        // center=640,360 yields {640, 360}.
        String[] xy = line.substring(line.indexOf("center=") + 7).split(" ")[0].split(",");
        return new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
    }

    /**
     * Both centres come from a single show taken before the drag.
     */
    private static void drag(Device device, String from, String to) throws Exception {
        String show = device.show();
        float[] a = center(show, from);
        float[] b = center(show, to);
        device.drag(a[0], a[1], b[0], b[1]);
    }

    /** Drags the ball of each word onto the groove of its first letter. */
    private static void place(Device device, int first, int count) throws Exception {
        // Each drag aims at the groove named by the word's first letter, such as dog to groove:d,
        // with 20 frames after each for the ball to settle.
        for (int i = first; i < first + count; i++) {
            drag(device, "ball:" + ARGUMENTS[i], "groove:" + ARGUMENTS[i].charAt(0));
            device.frames(20);
        }
    }

    @Test
    public void theLandJobRunsFromTheWalkToTheOpenGateAndHome() throws Exception {
        Device device = startLand();
        try {
            String show = device.show();
            // After startLand the walk music has stopped and kid_3 stands idle, and round one's
            // five balls and grooves are shown.
            assertFalse(show, show.contains("music playing: walk"));
            assertTrue(show, line(show, "kid_3").contains("animation=idle"));
            for (int i = 2; i < 7; i++) {
                assertNotNull(show, line(show, "ball:" + ARGUMENTS[i]));
                assertNotNull(show, line(show, "groove:" + ARGUMENTS[i].charAt(0)));
            }

            // Four placements keep the round; the fifth celebrates and brings round two.
            place(device, 2, 4);
            device.frames(300);
            assertNull(line(device.show(), "ball:bear"));
            // Placing fox finishes round one. The 360 frames cover the celebration and bring round
            // two's balls and grooves, while the gate's line still reads animation=- rather than
            // open.
            place(device, 6, 1);
            device.frames(360);
            show = device.show();
            for (int i = 7; i < 12; i++) {
                assertNotNull(show, line(show, "ball:" + ARGUMENTS[i]));
                assertNotNull(show, line(show, "groove:" + ARGUMENTS[i].charAt(0)));
            }
            assertTrue(show, line(show, "gate").contains("animation=- "));

            // Nine leave the gate shut; the tenth unlocks and opens it.
            place(device, 7, 4);
            device.frames(300);
            assertNull(line(device.show(), "home"));
            place(device, 11, 1);
            device.frames(330);
            show = device.show();
            assertTrue(show, line(show, "gate").contains("animation=open"));
            assertTrue(show, line(show, "treasure").contains("animation=idle (playing)"));
            assertTrue(show, line(show, "kid_1").contains("animation=idle (playing)"));
            assertNull(show, line(show, "pause"));
            float[] home = center(show, "home");
            assertNotNull(show, line(show, "restart"));

            // Tapping home returns to the UiHomeGame singleton within 120 frames.
            device.tap(home[0], home[1]);
            device.frames(120);
            assertSame(UiHomeGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
        } finally {
            device.stop();
        }
    }

    @Test
    public void aBallStaysOnlyInTheGrooveOfItsFirstLetter() throws Exception {
        Device device = startLand();
        try {
            // Left alone, the hint shows the first ball's way to its groove. Idle is measured on the
            // wall clock since the last touch (any earlier test's too): 3 s, so frames run until then.
            long deadline = System.currentTimeMillis() + 10000;
            while (line(device.show(), "hint") == null && System.currentTimeMillis() < deadline) {
                device.frame();
            }
            String show = device.show();
            // The hint starts on ball_pos_1. The ball whose show line has that integer centre
            // gives the letter, read as the character right after ball:, so ball:dog gives d.
            float[] first = center(show, "ball_pos_1");
            assertArrayEquals(first, center(show, "hint"), 1);
            String letter = null;
            for (String line : show.split("\n")) {
                if (line.trim().startsWith("ball:") && line.contains("center=" + (int) first[0] + "," + (int) first[1] + " ")) {
                    letter = line.trim().substring(5, 6);
                }
            }
            // Sixty-six frames later the hint has moved to that letter's groove.
            device.frames(66);
            assertArrayEquals(center(device.show(), "groove:" + letter), center(device.show(), "hint"), 1);

            float[] home = center(device.show(), "ball:dog");
            // Outside every groove: straight back home.
            device.drag(home[0], home[1], 1150, 650);
            device.frames(20);
            assertArrayEquals(home, center(device.show(), "ball:dog"), 1);

            // Wrong groove: it waits there, then bounces home and can be dragged again.
            drag(device, "ball:dog", "groove:c");
            device.frames(30);
            assertArrayEquals(center(device.show(), "groove:c"), center(device.show(), "ball:dog"), 1);
            device.frames(120);
            assertArrayEquals(home, center(device.show(), "ball:dog"), 1);

            // Right groove: it stays; the groove is taken, so another ball dropped there goes home.
            drag(device, "ball:dog", "groove:d");
            device.frames(20);
            assertTrue(device.show(), device.show().contains("(land/voice/letter/d.mp3)"));
            device.frames(100);
            float[] groove = center(device.show(), "groove:d");
            assertArrayEquals(groove, center(device.show(), "ball:dog"), 1);
            device.drag(groove[0], groove[1], 600, 650);
            device.frames(20);
            assertArrayEquals(groove, center(device.show(), "ball:dog"), 1);
            float[] cat = center(device.show(), "ball:cat");
            // cat dropped on the taken groove d is home after only 30 frames, whereas dog on the
            // free wrong groove c was still waiting at that point.
            drag(device, "ball:cat", "groove:d");
            device.frames(30);
            assertArrayEquals(cat, center(device.show(), "ball:cat"), 1);

            // The pause button pauses and opens the menu; Back resumes, Back again leaves.
            float[] pause = center(device.show(), "pause");
            // Pausing stops the world and opens one popup game. The first Back closes the popup
            // and resumes; the second leaves the land game for home.
            device.tap(pause[0], pause[1]);
            device.frames(60);
            assertFalse(LandGame.getInstance().getWorld().isRunning());
            assertEquals(1, GameLauncher.getInstance().getPopupGames().size());
            device.key("Back");
            device.frames(60);
            assertTrue(LandGame.getInstance().getWorld().isRunning());
            assertEquals(0, GameLauncher.getInstance().getPopupGames().size());
            device.key("Back");
            device.frames(120);
            assertSame(UiHomeGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
        } finally {
            device.stop();
        }
    }

    @Test
    public void aPausedRoundStandsStillAndItsExitRebuildsItWithItsMusic() throws Exception {
        Device device = startLand();
        try {
            float[] pause = center(device.show(), "pause");
            device.tap(pause[0], pause[1]);
            // Two frames let the pause take hold. The show text after 900 more frames must be
            // identical, so nothing moves, animates or appears while paused.
            device.frames(2);
            String paused = device.show();
            device.frames(900);
            assertEquals(paused, device.show());
            float[] exit = center(paused, "exit");
            // Exit is located from the paused show; 200 frames after tapping it the bg music
            // plays, as it does on app start.
            device.tap(exit[0], exit[1]);
            device.frames(200);
            assertTrue(device.show(), device.show().contains("music playing: bg"));
        } finally {
            device.stop();
        }
    }

    @Test
    public void restartAfterTheGateStartsTheSeaGameWithCategoryAndLevel() throws Exception {
        Device device = startLand();
        try {
            // Ten placements with the same waits as the first test open the gate and show restart.
            place(device, 2, 5);
            device.frames(360);
            place(device, 7, 5);
            device.frames(330);
            float[] restart = center(device.show(), "restart");
            device.tap(restart[0], restart[1]);
            device.frames(120);
            // Restart starts SeaGame with only the category and level from ARGUMENTS, without the
            // ten words.
            assertSame(SeaGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
            assertArrayEquals(new String[]{"animal", "1"}, SeaGame.getInstance().getArguments());
        } finally {
            device.stop();
        }
    }
}
