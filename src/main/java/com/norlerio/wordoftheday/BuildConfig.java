package com.norlerio.wordoftheday;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norlerio.wordoftheday";
  public static final String BUILD_TYPE = "release";
  public static final String ADMOB_INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String YANDEX_INTERSTITIAL_UNIT_ID = "R-M-XXXXXXX-X";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "2.7";
}
