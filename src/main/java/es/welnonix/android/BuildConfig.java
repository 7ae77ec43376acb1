package es.welnonix.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.welnonix.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "spain";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "7.7.0";
  public static final Double[] DEFAULT_LOCATION_ARRAY = {39.374,-3.299};
}
