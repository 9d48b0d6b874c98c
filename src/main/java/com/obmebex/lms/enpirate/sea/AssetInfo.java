/*
 * Sets the type key "sea" and starts with an empty array of child JadeAssetInfo entries.
 */
package com.obmebex.lms.enpirate.sea;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "sea";

    public AssetInfo() {
        data = new JadeAssetInfo[] {};
    }
}
