/*
 * Names the land asset type and gives it an empty data array.
 */
package com.obmebex.lms.enpirate.land;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "land";

    public AssetInfo() {
        data = new JadeAssetInfo[] {};
    }
}
