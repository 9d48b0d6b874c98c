/*
 * Runs three IapUnits on one IapController over BundleStore and checks unit "2" as free, "3" as
 * unpaid and then bought through showPurchase, and "4" as paid but needing a download. Each unit
 * reports through onUnlocked into the shared unlocked list. BillingAccess.setPaid and
 * AppConfig.statsEnabled are static switches the test flips, so finally puts both back for later
 * tests.
 */
package com.obmebex.lib.gdx.core.iap;

import com.obmebex.lms.enpirate.AppConfig;
import com.obmebex.lms.enpirate.store.BundleStore;
import com.obmebex.stub.billing.BillingAccess;
import com.obmebex.stub.billing.BillingStandIn;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IapUnitTest {

    @Test
    public void freeUnpaidAndPaidUnits() throws Exception {
        Device device = Device.start();
        final List<String> unlocked = new ArrayList<String>();
        try {
            device.frames(60);
            IapController controller = new IapController(BundleStore.getInstance());
            IapUnit free = unit(controller, "2", unlocked);
            IapUnit locked = unit(controller, "3", unlocked);
            IapUnit download = unit(controller, "4", unlocked);

            // Free: no purchase asked. Unpaid: the tap asks billing and the unit stays locked.
            assertTrue(free.isUnlocked());
            assertFalse(locked.isUnlocked() || locked.isPurchased());
            // BillingStandIn's request list may already hold entries, so the check is only that
            // locked's click adds one to it.
            int requests = BillingStandIn.getRequests().size();
            free.handleClick();
            locked.handleClick();
            // Two frames let both clicks be handled: free unlocks "2", and the locked unit only
            // adds a billing request.
            device.frames(2);
            assertEquals(Arrays.asList("2"), unlocked);
            assertEquals(requests + 1, BillingStandIn.getRequests().size());
            assertFalse(locked.isUnlocked());

            // Paid: a paid answer lets the unit that asked go on and play (the store calls it reusable).
            BillingAccess.setPaid(true);
            // With paid answers on, asking for locked's product and bundle unlocks "3" after a
            // frame.
            controller.showPurchase(locked.getProductId(), new String[]{locked.getBundle()});
            device.frame();
            assertEquals(Arrays.asList("2", "3"), unlocked);
            assertTrue(locked.isPurchased() && locked.isUnlocked());

            // Paid but not reusable: the download mark shows until the bundle is fetched.
            AppConfig.statsEnabled = false;
            assertTrue(download.isPurchased());
            assertFalse(download.isUnlocked());
            // handleClick does not unlock "4" at once; one frame later it is unlocked.
            download.handleClick();
            assertEquals(2, unlocked.size());
            device.frame();
            assertEquals(Arrays.asList("2", "3", "4"), unlocked);
            assertTrue(download.isUnlocked());
        } finally {
            BillingAccess.setPaid(false);
            AppConfig.statsEnabled = true;
            device.stop();
        }
    }

    /**
     * Builds a unit of bundle BundleStore.bundleId with the given id, whose onUnlocked records the
     * unitId in the list.
     */
    private static IapUnit unit(IapController controller, String id, final List<String> unlocked) {
        return new IapUnit("enpirate", BundleStore.bundleId, id, controller) {
            @Override
            public void onUnlocked(String productId, String unitId) {
                unlocked.add(unitId);
            }
        };
    }
}
