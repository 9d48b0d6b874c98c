/*
 * Drives the sea quiz on a Device that is advanced frame by frame and read through device.show(),
 * a printout that gives each visible entity on a line indented by two spaces, with its name,
 * fields and a center=x,y pair. toSea goes from the home screen to the first question, toLand
 * answers ten questions to reach the land game, and line, center and tapLine turn a printout line
 * into a tap at its centre. Each test starts its own device and stops it in a finally block, even
 * when an assertion fails. The frame counts between steps set how long animations run before the
 * printout is read again.
 */
package com.obmebex.lms.enpirate.sea;

import com.badlogic.gdx.graphics.Texture;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The sea quiz played as a player would: taps read off the printout, where each box is named by
 * the picture it shows and the mountain by its word.
 */
@RunWith(RobolectricTestRunner.class)
public class SeaGameTest {

    @Test
    public void tenRightAnswersFromTheHomeScreenStartTheLandGameWithTheTenWords() throws Exception {
        // toSea has already asserted that the sea game is current with arguments {"animal","1"},
        // so each test begins at the first question.
        Device device = toSea();
        try {
            List<String> words = toLand(device);
            assertSame(LandGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
            // The land game's arguments are the sea game's two arguments followed by the ten words
            // in the order they were answered, e.g. {"animal","1",w1,...,w10}.
            List<String> expected = new ArrayList<String>();
            expected.add("animal");
            expected.add("1");
            expected.addAll(words);
            assertArrayEquals(expected.toArray(), LandGame.getInstance().getArguments());
        } finally {
            device.stop();
        }
    }

    @Test
    public void aRightBoxShootsTheMountainAndAWrongOneBringsTheOctopus() throws Exception {
        Device device = toSea();
        try {
            // The mountain line names the right answer; the right box is the one whose name holds
            // the same word.
            String word = mountainWord(device.show());
            SpineAnimationEntity mountain = (SpineAnimationEntity) SeaGame.getInstance().getWorld().findEntity("mountain:" + word);
            // A non-zero GL handle means the mountain's word texture is loaded now; the test
            // checks that it drops to 0 once the mountain has been shot and the next question is
            // up.
            Texture wordTexture = ((RegionAttachment) mountain.findSlot("att_word").getAttachment()).getRegion().getTexture();
            assertTrue(wordTexture.getTextureObjectHandle() != 0);
            // The trailing space keeps the prefix from matching a longer word that starts with
            // this one, e.g. "box:cat " does not match "box:cats".
            tapLine(device, "box:" + word + " ");
            device.frames(14);
            String shot = device.show();
            // An opened right box ends its line with level=2; a wrong box ends with level=3, as
            // checked further down.
            assertTrue(shot, line(shot, "box:" + word + " ").endsWith("level=2"));
            assertTrue(shot, line(shot, "boat ").contains("animation=shoot"));
            device.frames(20);
            assertNotNull(line(device.show(), "bullet "));
            device.frames(100);
            String ball = device.show();
            // After the shot the mountain is gone from the printout; the comma after 440 makes the
            // check hit only a centre x of exactly 440.
            assertFalse(ball, ball.contains("mountain:"));
            String progress = line(ball, "progress_indicator ");
            assertFalse(progress, progress.contains("center=440,"));
            // Tapping the ball_ entity moves on to the next question.
            tapLine(device, "ball_");
            device.frames(300);

            // the next question, with a wrong box; the shot mountain's word is freed
            assertEquals(0, wordTexture.getTextureObjectHandle());
            // The second question must show a different word from the first.
            String next = device.show();
            String second = mountainWord(next);
            // the opened box is closed again for the next question
            assertFalse(next, next.contains("level=2"));
            assertFalse(second.equals(word));
            // Keeps the last box line not named by the second word; substring(2, indexOf(' ', 2) +
            // 1) keeps the name with its trailing space, e.g. "  box:dog x=..." gives "box:dog ".
            String wrong = null;
            for (String l : next.split("\n")) {
                if (l.startsWith("  box:") && !l.startsWith("  box:" + second + " ")) {
                    wrong = l.substring(2, l.indexOf(' ', 2) + 1);
                }
            }
            tapLine(device, wrong);
            device.frames(14);
            String missed = device.show();
            // The wrong box fires a bullet_wrong entity instead of a bullet.
            assertTrue(missed, line(missed, wrong).endsWith("level=3"));
            assertNotNull(missed, line(missed, "bullet_wrong "));
            device.frames(150);
            String attacked = device.show();
            // The wrong answer brings the tako, plays the boat's collide animation and moves the
            // mountain off y=410.
            assertNotNull(attacked, line(attacked, "tako "));
            assertTrue(attacked, line(attacked, "boat ").contains("animation=collide"));
            assertFalse(attacked, line(attacked, "mountain:").contains("y=410"));
            device.frames(120);
            assertTrue(line(device.show(), "cover ").contains("animation=open"));
            takesAnAnswerAgain(device);
        } finally {
            device.stop();
        }
    }

    @Test
    public void aMountainThatReachesTheBoatCrashesItAndTheCoverClosesOnce() throws Exception {
        Device device = toSea();
        try {
            // Without any tap, after 360 frames the boat still idles.
            device.frames(360);
            String before = device.show();
            assertTrue(before, line(before, "boat ").contains("animation=idle"));
            // the world is built again some 10 frames after the crash
            device.frames(37);
            String crashed = device.show();
            assertTrue(crashed, line(crashed, "boat ").contains("animation=collide"));
            // The crash shows with the mountain's centre x at 620.
            assertTrue(crashed, line(crashed, "mountain:").contains("center=620,"));
            // the close-and-reopen plays once: the cover stays open and the world runs
            for (int i = 0; i < 2; i++) {
                device.frames(120);
                assertTrue(line(device.show(), "cover ").contains("animation=open (stopped)"));
                assertTrue(SeaGame.getInstance().getWorld().isRunning());
            }
            takesAnAnswerAgain(device);
        } finally {
            device.stop();
        }
    }

    @Test
    public void homeAfterAWonLandGameAndAfterARestartAndASecondWinIsTheHomeGame() throws Exception {
        Device device = toSea();
        try {
            // The first pass ends with the restart button, which the second pass's toLand shows
            // leads back to the sea quiz; the second ends with the home button, after which the
            // stack must hold only the splash and home games.
            for (String button : new String[]{"restart ", "home "}) {
                List<String> words = toLand(device);
                device.frames(400);
                for (int i = 0; i < 10; i++) {
                    // Each ball is named by its word and dragged onto the groove named by the
                    // word's first letter, e.g. "ball:cat " goes to "groove:c ".
                    int[] ball = center(device, "ball:" + words.get(i) + " ");
                    int[] groove = center(device, "groove:" + words.get(i).charAt(0) + " ");
                    device.drag(ball[0], ball[1], groove[0], groove[1]);
                    device.frames(i == 4 ? 380 : 20);
                }
                device.frames(330);
                tapLine(device, button);
                device.frames(240);
            }
            assertEquals(Arrays.asList(UiSplashGame.getInstance(), UiHomeGame.getInstance()), Device.getStack());
        } finally {
            device.stop();
        }
    }

    /** Ten right answers: the sea scrolls on to the land game; returns the ten words. */
    private static List<String> toLand(Device device) throws Exception {
        // Each round reads the mountain word before tapping, as the printout changes once the box
        // is answered; the last round waits 120 frames instead of 300 before the scroll to the
        // land game is checked.
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            words.add(mountainWord(device.show()));
            tapLine(device, "box:" + words.get(i) + " ");
            device.frames(134);
            tapLine(device, "ball_");
            device.frames(i < 9 ? 300 : 120);
        }
        String scrolling = device.show();
        // The scroll to the land game shows as the bg2 music and a stone entity.
        assertTrue(scrolling, scrolling.contains("music playing: bg2"));
        assertTrue(scrolling, scrolling.contains("  stone "));
        device.frames(400);
        return words;
    }

    /** Behind the reopened cover the world was built again: a new question whose right box opens. */
    private static void takesAnAnswerAgain(Device device) throws Exception {
        // The cover must be hidden again before the answer is tried.
        assertFalse(SeaGame.getInstance().getWorld().coverEntity.isVisible());
        String word = mountainWord(device.show());
        tapLine(device, "box:" + word + " ");
        device.frames(14);
        String shot = device.show();
        assertTrue(shot, line(shot, "box:" + word + " ").endsWith("level=2"));
        assertTrue(shot, line(shot, "boat ").contains("animation=shoot"));
    }

    /** Home, the start button, the free cell animal_a: the sea game with its first question. */
    private static Device toSea() throws Exception {
        // animal_a is a free cell, so tapping it starts the game instead of asking for a purchase.
        Device device = Device.start();
        device.frames(300);
        tapLine(device, "icon_start ");
        device.frames(200);
        tapLine(device, "animal_a ");
        device.frames(240);
        assertSame(SeaGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
        assertArrayEquals(new String[]{"animal", "1"}, SeaGame.getInstance().getArguments());
        return device;
    }

    /**
     * Takes the text between "mountain:" and the first space, e.g. "mountain:cat x=..." gives
     * "cat"; a missing mountain fails with the whole printout as the message.
     */
    private static String mountainWord(String shown) {
        String mountain = line(shown, "mountain:");
        assertNotNull(shown, mountain);
        return mountain.substring("mountain:".length(), mountain.indexOf(' '));
    }

    /** The printout line of the first visible entity whose name starts so, trimmed; or null. */
    private static String line(String shown, String start) {
        // Only lines indented by two spaces, as entity lines are, can match; trim drops that
        // indent so callers can test endsWith on the result.
        for (String l : shown.split("\n")) {
            if (l.startsWith("  " + start)) {
                return l.trim();
            }
        }
        return null;
    }

    private static int[] center(Device device, String start) throws Exception {
        String shown = device.show();
        String l = line(shown, start);
        assertNotNull(start + " not shown in\n" + shown, l);
        // The pattern allows negative coordinates, so an entity partly off screen still yields a
        // centre.
        Matcher m = Pattern.compile("center=(-?\\d+),(-?\\d+)").matcher(l);
        assertTrue(m.find());
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    private static void tapLine(Device device, String start) throws Exception {
        int[] c = center(device, start);
        device.tap(c[0], c[1]);
    }
}
