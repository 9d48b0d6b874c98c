package com.obmebex.lib.gdx.core.iap;

/**
 * One unit the player can unlock (a category cell). Subclasses say how to ask for the purchase
 * and what to do once the unit plays.
 */
public class IapUnit {

    private final String game;
    private final String bundle;
    private final String unitId;
    private final IapController controller;
    private boolean purchaseRequested;

    public IapUnit(String game, String bundle, String unitId, IapController controller) {
        this.game = game;
        this.bundle = bundle;
        this.unitId = unitId;
        this.controller = controller;
        controller.register(this);
    }

    public String getGame() {
        return game;
    }

    public String getBundle() {
        return bundle;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getProductId() {
        return controller.getProductId(this);
    }

    /** Plays now: free, or purchased with its content at hand. */
    public boolean isUnlocked() {
        return controller.isFree(this) || (isPurchased() && controller.isDownloaded(this));
    }

    public boolean isPurchased() {
        return controller.isPaid(this);
    }

    boolean isPurchaseRequested() {
        return purchaseRequested;
    }

    /** A tap: play if unlocked, download if purchased, else ask for the purchase. */
    public void handleClick() {
        if (isUnlocked()) {
            onUnlocked(getProductId(), unitId);
        } else if (isPurchased()) {
            controller.download(this, new Runnable() {
                @Override
                public void run() {
                    onUnlocked(getProductId(), unitId);
                }
            });
        } else {
            purchaseRequested = true;
            requestPurchase();
        }
    }

    void onPurchased() {
        purchaseRequested = false;
        handleClick();
    }

    public void requestPurchase() {
        controller.showPurchase(getProductId(), new String[]{bundle});
    }

    /** The unit plays; subclasses start it. */
    public void onUnlocked(String productId, String unitId) {
    }
}
