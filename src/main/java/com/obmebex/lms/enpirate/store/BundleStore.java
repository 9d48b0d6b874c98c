/*
 * Product provider for a single purchasable unit, "bundle". A lazily created singleton answers
 * units, versions and purchased units from static arrays, and it reads the enabled and reusable
 * flags from AppConfig.
 */
package com.obmebex.lms.enpirate.store;

import com.obmebex.gdx.product.ProductProvider;
import com.obmebex.lms.enpirate.AppConfig;

public class BundleStore implements ProductProvider {

	public static final String bundleId = "bundle";

	static final String[] defaultUnitIds = { bundleId };

	public static String[] unitIdList = { bundleId };

	/**
	 * containsUnit checks against these ids, not the bundle id, so containsUnit(any, "bundle") is
	 * false while "0", "1" and "2" give true.
	 */
	public static final String[] unitIds = { "0", "1", "2" };

	private static BundleStore instance;

	/**
	 * 获取单例
	 */
	public static BundleStore getInstance() {
		// The first call creates the instance, and later calls return it.
		if (instance == null) {
			instance = new BundleStore();
		}
		return instance;
	}

	@Override
	public String[] getUnits() {
		return defaultUnitIds;
	}

	@Override
	public String getVersion(String unitId) {
		return BundleVersions.getVersion(unitId);
	}

	@Override
	public String[] getPurchasedUnits(String productId) {
		return unitIdList;
	}

	@Override
	public boolean isEnabled(String unitId) {
		return AppConfig.loggingEnabled;
	}

	@Override
	public boolean isReusable(String unitId) {
		return AppConfig.statsEnabled;
	}

	@Override
	public boolean containsUnit(String productId, String unitId) {
		for (int i=0 ; i<unitIds.length ; i++) {
			if (unitId.equals(unitIds[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getProductKey(String productId) {
		return productId;
	}

	@Override
	public String getName() {
		return "enpirate";
	}

	@Override
	public String getVersionName() {
		return AppConfig.versionName;
	}

}
