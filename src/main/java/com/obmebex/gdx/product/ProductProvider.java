package com.obmebex.gdx.product;

/**
 * A product sold in the app: its units (what a purchase unlocks) and their versions.
 */
public interface ProductProvider {

    /** The product's name, the key it is registered under. */
    String getName();

    String getVersionName();

    String[] getUnits();

    String getVersion(String unitId);

    String[] getPurchasedUnits(String productId);

    boolean isEnabled(String unitId);

    boolean isReusable(String unitId);

    boolean containsUnit(String productId, String unitId);

    String getProductKey(String productId);
}
