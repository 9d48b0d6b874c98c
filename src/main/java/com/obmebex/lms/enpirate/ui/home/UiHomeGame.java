/*
 * Provides the home screen game as a lazily created singleton held by a strong reference, and
 * reports the home asset type.
 */
package com.obmebex.lms.enpirate.ui.home;

import com.obmebex.lms.enpirate.BaseEnpirateGame;

public class UiHomeGame extends BaseEnpirateGame<UiHomeWorld, UiHomeAsset> {

	public UiHomeGame() {
		super();
	}

	private static UiHomeGame instance;

	public static UiHomeGame getInstance() {
		if(instance == null) {
			instance = new UiHomeGame();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
