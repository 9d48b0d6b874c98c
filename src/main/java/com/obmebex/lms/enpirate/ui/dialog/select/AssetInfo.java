/*
 * Gives the type key "ui.dialog.select" and an empty array of child JadeAssetInfo entries.
 */
package com.obmebex.lms.enpirate.ui.dialog.select;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.select";

    public AssetInfo() {
        data = new JadeAssetInfo[] {};
    }
}
