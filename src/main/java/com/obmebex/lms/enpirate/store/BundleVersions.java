/*
 * Static map from unit id to version. Only "bundle" has an entry, so any other id gives null.
 */
package com.obmebex.lms.enpirate.store;

import java.util.HashMap;

public class BundleVersions {

	static HashMap<String, String> versions = new HashMap<String, String>();
	static {
		versions.put("bundle", "1.4.9");
	}

	public static String getVersion(String unitId) {
		return versions.get(unitId);
	}
}
