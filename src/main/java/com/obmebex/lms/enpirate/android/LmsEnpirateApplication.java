/*
 * Application class that forces the distribution channel to "OTR" and then starts analytics and
 * push services with that channel.
 */
package com.obmebex.lms.enpirate.android;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.lib.gdx.android.GdxGameApplication;
import com.obmebex.lms.enpirate.AppConfig;

public class LmsEnpirateApplication extends GdxGameApplication {

	@Override
	public void initChannel() {
		// 强制分发渠道为OTR
		GdxConfig.channel = "OTR";
	}

	@Override
	public void onCreate() {
		// super.onCreate runs first, and the service setup after it reads GdxConfig.channel.
		super.onCreate();

		// 配置统计服务
		initGoogleAnalytics(AppConfig.gaTrackingId, GdxConfig.channel);
		initUmeng(AppConfig.umengAppKey, AppConfig.umengSecret, GdxConfig.channel);
		initPush(AppConfig.pushAppIdPrimary, GdxConfig.channel);
	}
}
