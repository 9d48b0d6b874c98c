/*
 * Checks the home screen through device.show() printouts: its idle animations and music, the start
 * button's pulse, the popup dialogs its buttons open, Back closing them and then finishing the
 * activity, and the parental check in front of the market. The second test swaps the static
 * GameServices.loginManager for a verified SignInStandIn and puts the original back in finally.
 * Helpers find an entity line by name, tap its centre and work out the sum the parental question
 * asks.
 */
package com.obmebex.lms.enpirate.ui.home;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.service.GameServices;
import com.obmebex.stub.device.Device;
import com.obmebex.stub.signin.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theHomeScreenPlaysAndItsButtonsOpenTheirDialogsAndBackExits() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            String screen = device.show();
            assertSame(UiHomeGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
            // Each listed entity's last printed line must end with an idle animation that is
            // playing.
            for (String name : new String[]{"scene", "boat", "kids", "water", "title"}) {
                assertTrue(name, line(screen, name).endsWith("animation=idle (playing)"));
            }
            assertTrue(screen.contains("music playing: bg"));

            // The start button pulses from 1.0 to 1.1 and back, again and again.
            Entity start = UiHomeGame.getInstance().getWorld().findEntity("icon_start");
            // min starts above and max below any scale reached, so the first frame sets both.
            float min = 2f, max = 0f;
            for (int i = 0; i < 150; i++) {
                device.frame();
                min = Math.min(min, start.getScale());
                max = Math.max(max, start.getScale());
            }
            assertEquals(1.0f, min, 0.02f);
            assertEquals(1.1f, max, 0.02f);

            // Opening the select dialog pauses the home music; Back plus 60 frames closes it and
            // the music plays again.
            screen = tap(device, screen, "icon_start");
            assertTrue(screen.contains("popups: UiDialogSelectGame\n"));
            assertFalse(screen.contains("music playing: bg"));
            device.key("Back");
            device.frames(60);
            screen = device.show();
            assertTrue(screen.contains("popups: (none)\n"));
            assertTrue(screen.contains("music playing: bg"));

            screen = tap(device, screen, "contact");
            assertTrue(screen.contains("popups: UiDialogContactGame\n"));
            device.key("Back");
            device.frames(60);
            assertTrue(device.show().contains("popups: (none)\n"));
            // With a popup open, Back only closes the popup; with none open, Back finishes the
            // activity.
            assertFalse(device.getActivity().isFinishing());

            device.key("Back");
            device.frames(10);
            assertTrue(device.getActivity().isFinishing());
        } finally {
            device.stop();
        }
    }

    @Test
    public void moreOpensTheMarketOnlyAfterTheParentalCheckAndVerification() throws Exception {
        Device device = Device.start();
        // The current login manager is kept so the finally block can restore it.
        SignInStandIn signIn = (SignInStandIn) GameServices.loginManager;
        try {
            device.frames(300);
            String screen = tap(device, device.show(), "more");
            assertTrue(screen.contains("popups: UiDialogParentalGame\n"));

            // A wrong answer leaves the check up; the right one closes it and, with an unverified
            // login manager, asks once for verification instead of opening the market.
            screen = tap(device, screen, "answer_" + wrongAnswer(screen));
            assertTrue(screen.contains("popups: UiDialogParentalGame\n"));
            screen = tap(device, screen, "answer_" + answer(screen));
            assertTrue(screen.contains("popups: (none)\n"));
            assertEquals(1, signIn.getVerificationRequests());

            // With a manager that reports itself verified, the right answer opens the market
            // dialog and asks for no verification.
            SignInStandIn verified = new SignInStandIn() {
                @Override
                public boolean isVerified() {
                    return true;
                }
            };
            GameServices.loginManager = verified;
            screen = tap(device, screen, "more");
            screen = tap(device, screen, "answer_" + answer(screen));
            assertTrue(screen.contains("popups: UiDialogMarketGame\n"));
            assertEquals(0, verified.getVerificationRequests());
        } finally {
            GameServices.loginManager = signIn;
            device.stop();
        }
    }

    /** The line `show` prints for the last visible entity of that name. */
    private static String line(String screen, String name) {
        // Pattern.quote makes the name literal, the "\n  " prefix limits matches to entity lines
        // and the following space stops "boat" from matching "boats"; the loop keeps the last
        // match.
        Matcher m = Pattern.compile("\n  " + Pattern.quote(name) + " [^\n]*").matcher(screen);
        String found = null;
        while (m.find()) {
            found = m.group().trim();
        }
        if (found == null) {
            throw new AssertionError(name + " not on screen:\n" + screen);
        }
        return found;
    }

    /** Taps the centre of that entity as `show` gives it, then waits a second. */
    private static String tap(Device device, String screen, String name) throws Exception {
        // The tap goes to the centre printed on that entity's line.
        Matcher m = Pattern.compile("center=(\\d+),(\\d+)").matcher(line(screen, name));
        assertTrue(m.find());
        device.tap(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        device.frames(60);
        return device.show();
    }

    /** The sum the parental check asks. */
    private static int answer(String screen) {
        // The sum of the two numbers in the question entity's name, e.g. "question_3+4" gives 7.
        Matcher m = Pattern.compile("question_(\\d+)\\+(\\d+)").matcher(screen);
        assertTrue(m.find());
        return Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2));
    }

    private static int wrongAnswer(String screen) {
        Matcher m = Pattern.compile("answer_(\\d+)").matcher(screen);
        // Returns the first answer button whose number differs from that sum.
        while (m.find()) {
            if (Integer.parseInt(m.group(1)) != answer(screen)) {
                return Integer.parseInt(m.group(1));
            }
        }
        throw new AssertionError("no wrong answer on screen:\n" + screen);
    }
}
