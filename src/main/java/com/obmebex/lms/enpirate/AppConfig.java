/*
 * Static, mutable app-wide settings: package and game identifiers, analytics, push and WeChat
 * keys, two feature flags and the version name, read by the store and the Android startup code.
 */
package com.obmebex.lms.enpirate;

public class AppConfig {

    /** 应用包名 */
    public static final String packageName = "com.obmebex.lms.enpirate";

    /**
     * The activity's initConfig sets this to true again, and BundleStore returns it from isEnabled
     * for every unit.
     */
    public static boolean loggingEnabled = true;

    public static boolean statsEnabled = true;

    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengSecret = "YOUR_UMENG_SECRET";

    public static String gaTrackingId = "YOUR_GA_TRACKING_ID";

    public static String pushAppIdPrimary = "YOUR_PUSH_APP_ID";
    public static String pushAppIdSecondary = "YOUR_PUSH_APP_ID_SECONDARY";

    public static String extraKey = "";

    public static final String gameId = "enpirate";

    public static String androidPackageName = "com.obmebex.lms.enpirate.android";

    /** 微信APP_ID */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    /** 版本 */
    public static String versionName = "v1.0";
}
