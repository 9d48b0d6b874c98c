/*
 * Tests the category selection dialog opened from the home start button: its 66 cells, which of
 * them the store makes free, scrolling by drag, a purchase request for a locked cell, starting the
 * sea game from a free cell, and closing by the cancel button and by keys. It reads the dialog
 * world's categoryEntities list and each cell's iapUnit through reflection, and finds tap
 * positions by matching entity lines of device.show(). Purchase requests are counted through
 * BillingStandIn.getRequests.
 */
package com.obmebex.lms.enpirate.ui.dialog.select;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.ui.dialog.select.entity.CategoryEntity;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.billing.BillingStandIn;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiDialogSelectTest {

    @Test
    public void theDialogShowsMarkedCellsScrollsAndStartsTheSeaGame() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            UiDialogSelectGame dialog = open(device);
            List<CategoryEntity> cells = cells(dialog);
            // Right after opening, the first cell is still below full alpha; after 120 more frames
            // every cell must be fully shown.
            assertEquals(66, cells.size());
            assertTrue(cells.get(0).getAlpha() < 1f);
            device.frames(120);
            for (int i = 0; i < cells.size(); i++) {
                IapUnit unit = unit(cells.get(i));
                assertEquals(1f, cells.get(i).getAlpha(), 0.001f);
                // The store makes units 0-2 free; the rest show the lock while billing answers unpaid.
                assertEquals("cell " + i, i < 3, unit.isUnlocked());
                assertFalse("cell " + i, unit.isPurchased());
            }
            assertEquals("weather_c", cells.get(65).getName());

            String show = device.show();
            assertTrue(show.contains("  cancel "));
            // Only part of the grid fits: at first animal_a is shown and weather_c is not; three
            // upward drags scroll to the end, where it is the other way round, and three downward
            // drags scroll back so action_a and animal_b can be tapped.
            assertTrue(show.contains("  animal_a ") && !show.contains("  weather_c "));
            for (int i = 0; i < 3; i++) {
                device.drag(640, 600, 640, 100);
            }
            show = device.show();
            assertTrue(!show.contains("  animal_a ") && show.contains("  weather_c "));
            for (int i = 0; i < 3; i++) {
                device.drag(640, 200, 640, 700);
            }

            // The count before the tap means only the request this tap adds is checked; that
            // request sits at index requests.
            int requests = BillingStandIn.getRequests().size();
            tap(device, "action_a");
            device.frames(30);
            assertEquals(requests + 1, BillingStandIn.getRequests().size());
            assertEquals("enpirate.bundle", BillingStandIn.getRequests().get(requests));
            // The locked cell stays locked, and the dialog stays open, while billing has not
            // answered paid.
            assertFalse(unit(cells.get(3)).isUnlocked());
            assertTrue(dialog.isShowing());

            tap(device, "animal_b");
            // Runs single frames, up to 2000, until the sea game is current; the assertion after
            // the loop fails if it never becomes current.
            for (int i = 0; i < 2000 && !(GameLauncher.getInstance().getCurrentGame() instanceof SeaGame); i++) {
                device.frame();
            }
            JadeGame game = GameLauncher.getInstance().getCurrentGame();
            assertTrue(game instanceof SeaGame);
            // animal_b starts the sea game with arguments {"animal","2"}, and no popup game is
            // left behind.
            assertArrayEquals(new String[]{"animal", "2"}, game.getArguments());
            assertTrue(GameLauncher.getInstance().getPopupGames().isEmpty());
        } finally {
            device.stop();
        }
    }

    @Test
    public void cancelClosesAfterItsClickAndTheBackKeysAtOnce() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            UiDialogSelectGame dialog = open(device);
            device.frames(120);
            // The home music is paused while the dialog shows.
            assertFalse(device.show().contains("music playing: bg "));
            // Cancel closes the dialog only after its click has played out over the following
            // frames.
            tap(device, "cancel");
            assertTrue(dialog.isShowing());
            device.frames(20);
            assertFalse(dialog.isShowing());
            assertTrue(device.show().contains("music playing: bg "));

            // Space leaves the dialog up, while Back and Escape each close it at once, without a
            // frame run, bringing back the home music with the home game still current.
            for (String key : new String[]{"Back", "Escape"}) {
                open(device);
                device.key("Space");
                assertTrue(dialog.isShowing());
                device.key(key);
                assertFalse(key, dialog.isShowing());
                assertTrue(key, device.show().contains("music playing: bg "));
                assertSame(UiHomeGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
            }
        } finally {
            device.stop();
        }
    }

    /**
     * Taps the home start button while the home music plays (it pauses once a tap has opened the
     * dialog; the button's cooldown runs on the wall clock and may swallow a tap), until the dialog is up.
     */
    private static UiDialogSelectGame open(Device device) throws Exception {
        UiDialogSelectGame dialog = UiDialogSelectGame.getInstance();
        // Taps a fixed point only every tenth pass and only while the home music plays, for up to
        // 200 passes of 10 frames each.
        for (int i = 0; i < 200 && !dialog.isShowing(); i++) {
            if (i % 10 == 0 && device.show().contains("music playing: bg ")) {
                device.tap(639, 707);
            }
            device.frames(10);
        }
        assertTrue(device.show(), dialog.isShowing());
        return dialog;
    }

    private static void tap(Device device, String name) throws Exception {
        // The name must be followed by a space and the x, y, w and h fields, so "animal_a" does
        // not match "animal_ab"; the pattern takes non-negative centres only.
        Matcher m = Pattern.compile("\n  " + name + " x=\\S+ y=\\S+ w=\\S+ h=\\S+ center=(\\d+),(\\d+)").matcher(device.show());
        assertTrue(name, m.find());
        device.tap(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
    }

    @SuppressWarnings("unchecked")
    private static List<CategoryEntity> cells(UiDialogSelectGame dialog) throws Exception {
        // The field names passed to getDeclaredField must match the declared fields, or the lookup
        // throws NoSuchFieldException.
        Field field = UiDialogSelectWorld.class.getDeclaredField("categoryEntities");
        field.setAccessible(true);
        return (List<CategoryEntity>) field.get(dialog.getWorld());
    }

    private static IapUnit unit(CategoryEntity cell) throws Exception {
        Field field = CategoryEntity.class.getDeclaredField("iapUnit");
        field.setAccessible(true);
        return (IapUnit) field.get(cell);
    }
}
