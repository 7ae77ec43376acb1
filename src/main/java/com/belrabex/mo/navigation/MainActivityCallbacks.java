/*
 * Lets callers ask the host activity to switch bottom-navigation tabs, start an intent, or get its
 * result launcher.
 */
package com.belrabex.mo.navigation;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface MainActivityCallbacks {

    void navigateBottomNavigationTab(int position);

    void launch(Intent intent);

    ActivityResultLauncher<Intent> getLauncher();
}
