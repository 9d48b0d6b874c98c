/*
 * Starts the app on a Device and runs 300 frames, then checks that GameLauncher's current game is
 * the UiHomeGame singleton and that the device's show output reports bg music playing.
 */
package com.obmebex.lms.enpirate.android;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theActivityStartsAndShowsTheHomeGame() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            assertSame(UiHomeGame.getInstance(), GameLauncher.getInstance().getCurrentGame());
            assertTrue(device.show().contains("music playing: bg"));
        } finally {
            device.stop();
        }
    }
}
