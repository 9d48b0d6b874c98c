package com.obmebex.lms.enpirate.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmebex.lms.enpirate.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "genericAlipayApp";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "2.5.0.35";
  public static final String ASSET_PATH = "";
  public static final String CHANNEL = "OTR";
  public static final boolean REQUIRE_DOWNLOAD = true;
  public static final boolean REQUIRE_PAYMENT = true;
  public static final boolean SHOW_SPLASH = true;
  public static final String FLAVOR_channel = "generic";
  public static final String FLAVOR_payment = "alipay";
  public static final String FLAVOR_mode = "app";
  public static final String LICENSING = "none";
}
