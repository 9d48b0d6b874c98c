package com.obmebex.lib.gdx.core.iap;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.product.ProductProvider;
import com.obmebex.gdx.service.Services;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Decides for each in-app unit whether it plays, from the product store's answers and the
 * billing's:
 * - free: the store enables the unit and contains it (containsUnit);
 * - purchased: billing says the product is paid and the product's purchased units hold the unit's
 *   bundle (getPurchasedUnits);
 * - a purchased unit plays at once when the store calls it reusable, else after its bundle is
 *   downloaded (the download mark shows until then).
 */
public class IapController {

    /** The payment service (set up by the activity's initPayment). */
    public interface Billing {
        boolean isPaid(String productId);

        void purchase(String productId, String[] bundles, PurchaseCallback callback);
    }

    public interface PurchaseCallback {
        void onResult(String productId, boolean paid);
    }

    private static Billing billing;
    private static final Set<String> downloadedBundles = new HashSet<String>();

    private final ProductProvider store;
    private final List<IapUnit> units = new ArrayList<IapUnit>();

    /** Uses the store registered under the same name, when there is one, so both agree. */
    public IapController(ProductProvider store) {
        ProductProvider registered = Services.productService.getProvider(store.getName());
        this.store = registered != null ? registered : store;
    }

    public static void setBilling(Billing billing) {
        IapController.billing = billing;
    }

    void register(IapUnit unit) {
        units.add(unit);
    }

    String getProductId(IapUnit unit) {
        return store.getProductKey(unit.getGame() + "." + unit.getBundle());
    }

    boolean isFree(IapUnit unit) {
        return store.isEnabled(unit.getUnitId()) && store.containsUnit(unit.getProductId(), unit.getUnitId());
    }

    boolean isPaid(IapUnit unit) {
        if (billing == null || !billing.isPaid(unit.getProductId())) {
            return false;
        }
        String[] purchased = store.getPurchasedUnits(unit.getProductId());
        if (purchased != null) {
            for (String id : purchased) {
                if (id.equals(unit.getBundle()) || id.equals(unit.getUnitId())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean isDownloaded(IapUnit unit) {
        return store.isReusable(unit.getUnitId()) || downloadedBundles.contains(unit.getBundle());
    }

    /** Fetches the unit's bundle (the content ships with the app here), then runs done. */
    void download(final IapUnit unit, final Runnable done) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                downloadedBundles.add(unit.getBundle());
                done.run();
            }
        });
    }

    /**
     * Asks billing to buy the product. When it answers paid, every unit that asked for this
     * product goes on as if tapped again.
     */
    public void showPurchase(String productId, String[] bundles) {
        if (billing == null) {
            return;
        }
        billing.purchase(productId, bundles, new PurchaseCallback() {
            @Override
            public void onResult(final String paidProductId, final boolean paid) {
                if (!paid) {
                    return;
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (IapUnit unit : new ArrayList<IapUnit>(units)) {
                            if (unit.isPurchaseRequested() && unit.getProductId().equals(paidProductId)) {
                                unit.onPurchased();
                            }
                        }
                    }
                });
            }
        });
    }
}
