/*
 * Runs the entry screen that decides where the user goes next. It keeps the navigation host
 * hidden, records the analytics instance id, and waits for remote config to initialise before
 * anything else happens. After that, the view model checks whether the session expired and calls
 * handleIntent with an authenticate flag. handleIntent parses a dynamic link; both the success and
 * failure paths reach onParsedDynamicLink. If the walkthrough was already seen, that method
 * forwards extras, intent data and the link to the authentication or main screen and finishes.
 * Otherwise it shows the intro navigation graph with the link as its start argument.
 */
package es.welnonix.android.presentation.walkthrough;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.welnonix.android.BKApplication;
import es.welnonix.android.IBKPreferences;
import es.welnonix.android.R;
import es.welnonix.android.analytics.firebase.FirebaseEventLog;
import es.welnonix.android.manager.RemoteConfigManager;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.presentation.authentication.AuthenticationActivity;
import es.welnonix.android.presentation.main.MainActivity;

import kotlin.Unit;

public class WalkthroughIntroActivity extends AppCompatActivity {

    private WalkthroughIntroVM viewModel;
    private Uri intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough_intro);
        viewModel = new ViewModelProvider(this).get(WalkthroughIntroVM.class);
        trackAnalyticsClientId();
        // The host stays invisible until the routing decision is made; only the walkthrough branch
        // makes it visible.
        findViewById(R.id.nav_host_fragment).setVisibility(View.INVISIBLE);
        if (getIntent().getData() != null) {
            intentData = getIntent().getData();
        } else {
            // An empty Uri stands in for missing data, so the later toString().isEmpty() check
            // never meets null.
            intentData = Uri.parse("");
        }
        // The session and token checks run only inside the remote config completion callback, so
        // routing waits for config to be ready.
        RemoteConfigManager.Companion.getDefault().init(() -> {
            viewModel.checkIfSessionExpired(this::handleIntent);
            viewModel.checkFirebaseToken();
            return Unit.INSTANCE;
        });
    }

    /**
     * Tracks analytics client id
     */
    private void trackAnalyticsClientId() {
        // The result arrives asynchronously. A failed task stores a null client id rather than
        // leaving the previous value.
        BKApplication.getFirebaseAnalyticsClient().getAppInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseEventLog.Companion.setUserClientId(task.getResult());
            } else {
                FirebaseEventLog.Companion.setUserClientId(null);
            }
        });
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference; the actual navigation
     * happens later, inside the parse callbacks.
     */
    private Unit handleIntent(boolean authenticate) {
        viewModel.parseDynamicLink(this, (String link) -> {
            // Dynamic link obtained succesfully
            onParsedDynamicLink(link, authenticate);
            return Unit.INSTANCE;
        }, e -> {
            // Parsing link didn't work
            Log.e(getClass().getName(), "getDynamicLink:onFailure", e);
            // A parse failure still continues the flow with a null link, so the screen never stays
            // stuck on a failed link.
            onParsedDynamicLink(null, authenticate);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private Unit onParsedDynamicLink(String dynamicLink, boolean authenticate) {
        IBKPreferences preferences = BKApplication.getBKPreferences();
        if (preferences.getWalkthroughSeen()) {
            // Clears the current order id before leaving for the next screen.
            new UserSelectionsManager(preferences).setCurrentOrderOidHD(null);
            Intent intent;
            if (authenticate) {
                intent = new Intent(this, AuthenticationActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            // All extras from the launching intent are copied, so the next activity sees the same
            // keys.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            // Only non-empty intent data is forwarded; the empty Uri set in onCreate is therefore
            // skipped.
            if (!intentData.toString().isEmpty()) {
                intent.putExtra("EXTRA_INTENT_DATA", intentData.toString());
            }
            // Null and empty links are both treated as no link.
            if (dynamicLink != null && !dynamicLink.equals("")) {
                intent.putExtra("DYNAMIC_LINK_URL_NELSON_MOND", dynamicLink);
            }
            startActivity(intent);
            finish();
        } else {
            findViewById(R.id.nav_host_fragment).setVisibility(View.VISIBLE);
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            Bundle bundle = new Bundle();
            if (dynamicLink != null && !dynamicLink.equals("")) {
                bundle.putString("DYNAMIC_LINK_URL_NELSON_MOND", dynamicLink);
            }
            // The bundle becomes the start destination's arguments; it is empty when there is no
            // link.
            navController.setGraph(R.navigation.nav_graph_intro, bundle);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the super call runs, so an intent delivered to an existing instance is not routed, and
     * getIntent() still returns the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
