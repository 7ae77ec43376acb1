/*
 * Hosts the payment-method list screen. onCreate inflates the layout, fetches the
 * ProfileCardsFragment declared in it, and makes the layout's toolbar the action bar with a
 * back-arrow icon and a title. onCreateOptionsMenu inflates a menu and keeps references to its
 * edit and done items.
 */
package es.welnonix.android.presentation.profile.payment_methods.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.welnonix.android.R;

public class PaymentMethodListActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    private MenuItem mEdit, mDone;

    private ProfileCardsFragment mPaymentMethodsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_payment_method_list);

        mToolbar = findViewById(R.id.toolbar);

        // The fragment is declared in the layout, so the lookup can find it only after
        // setContentView. The cast throws ClassCastException if that id holds a different fragment
        // type.
        mPaymentMethodsFragment = (ProfileCardsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentPaymentMethods);

        // Must run after mToolbar is assigned, because initToolbar installs that toolbar as the
        // action bar.
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_payment_method_list, menu);

        // Both items are null if the menu resource has no item with these ids.
        mEdit = menu.findItem(R.id.action_edit);
        mDone = menu.findItem(R.id.action_done);

        return super.onCreateOptionsMenu(menu);
    }


    private void initToolbar() {
        // Installing the toolbar first is what makes getSupportActionBar return it in the check
        // below.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            mToolbar.setNavigationIcon(R.drawable.ico_arrow);
            // The standard up and home affordances are turned off. The arrow is set directly as
            // the toolbar's navigation icon instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.title_activity_payment_methods);
        }
    }


}
