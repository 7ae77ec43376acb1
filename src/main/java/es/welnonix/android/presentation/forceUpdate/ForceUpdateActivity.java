/*
 * Shows the force-update layout and swallows the back button, so pressing back does not leave this
 * screen.
 */
package es.welnonix.android.presentation.forceUpdate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import es.welnonix.android.R;

public class ForceUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
    }

    /**
     * Not calling super keeps the default back handling from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

}
