/*
 * Static helper for the bottom navigation view; its one method leaves the view unchanged.
 */
package es.welnonix.android.presentation.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainNavigation {
    public static void disableShiftMode(BottomNavigationView navigationView) {
        // Intentionally a no-op
    }
}
