/*
 * Names the home screen's asset type and lists no nested asset infos.
 */
package com.obmebex.lms.enpirate.ui.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.home";

	public AssetInfo() {
		data = new JadeAssetInfo[] {};
	}
}
