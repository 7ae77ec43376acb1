/*
 * Two fixed integer constants: _all is 0, settingsText is 1.
 */
package es.welnonix.android;

public class BR {
  public static final int _all = 0;

  public static final int settingsText = 1;
}
