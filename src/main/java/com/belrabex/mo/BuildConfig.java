package com.belrabex.mo;

/**
 * Build constants of the mobile-ordering module; the build type matches the app's
 * (es.welnonix.android.BuildConfig).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belrabex.mo";
  public static final String BUILD_TYPE = "release";
}
