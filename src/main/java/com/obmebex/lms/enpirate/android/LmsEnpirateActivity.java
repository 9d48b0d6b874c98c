/*
 * Android entry activity that sets global config, registers BundleStore as the product provider,
 * and starts payment and licensing. It then shows the splash before launching the home game. The
 * same BundleStore singleton is used for registration, for the payment units and as the payment
 * callback.
 */
package com.obmebex.lms.enpirate.android;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.service.Services;
import com.obmebex.lib.gdx.android.GdxGameActivity;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.enpirate.AppConfig;
import com.obmebex.lms.enpirate.store.BundleStore;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;

public class LmsEnpirateActivity extends GdxGameActivity {

	@Override
	protected void initConfig() {
		// 游戏ID
		GdxConfig.gameId = "enpirate";

		// 是否去掉主界面
		CoreConfig.skipMainScreen = true;

		// 自定义资源路径，若无填写空字符串
		CoreConfig.assetPath = BuildConfig.ASSET_PATH;

		// BundleStore answers isEnabled and isReusable from these two flags, so they decide the
		// answer for every unit.
		AppConfig.loggingEnabled = true;

		AppConfig.statsEnabled = true;
	}

	@Override
	protected void registerProducts() {
		// Registers the same instance that BundleStore.getInstance() gives the dialog and initPayment.
		Services.productService.register(BundleStore.getInstance());
	}

	@Override
	public void setupGame() {
		super.setupGame();

		// This runs after super.setupGame and passes the store's units, only "bundle", together
		// with a verify URL built from CoreConfig.apiBaseUrl.
		initPayment("alipay", BundleStore.getInstance().getUnits(), GdxConfig.channel, GdxConfig.gameId,
				AppConfig.androidPackageName, AppConfig.wechatAppId, AppConfig.extraKey,
				CoreConfig.apiBaseUrl + "/payment/gdx/v1/verify",
				BundleStore.getInstance());

		initLicensing("none");

		final JadeGame game = UiHomeGame.getInstance();
		// prepareGame is called from the splash callback, so the home game is prepared only once
		// the splash calls back.
		UiSplashGame.getInstance().start(game, new Runnable() {

			@Override
			public void run() {
				GameLauncher.getInstance().prepareGame(game);
			}
		}, CoreConfig.skipMainScreen);
	}
}
