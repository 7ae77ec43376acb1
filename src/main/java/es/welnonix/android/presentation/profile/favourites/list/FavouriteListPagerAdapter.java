/*
 * Feeds a two-page ViewPager2 with the favourite products and favourite orders fragments and
 * supplies a title for each page. createFragment and getTabTitle share one mapping: position 1 is
 * orders and every other position is products.
 */
package es.welnonix.android.presentation.profile.favourites.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.welnonix.android.R;
import es.welnonix.android.presentation.profile.favourites.order.FavouriteOrdersFragment;
import es.welnonix.android.presentation.profile.favourites.product.FavouriteProductsFragment;

public class FavouriteListPagerAdapter extends FragmentStateAdapter {
    private Fragment context;
    private FavouriteProductsFragment productsFragment;
    private FavouriteOrdersFragment ordersFragment;

    /**
     * The host fragment is kept so getTabTitle can resolve string resources through it.
     */
    public FavouriteListPagerAdapter(Fragment context) {
        super(context);
        this.context = context;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each page's fragment is built on its first request and stored in a field, so later calls
        // for the same position return that same instance.
        if (position == 1) {
            if (ordersFragment == null) {
                ordersFragment = new FavouriteOrdersFragment();
            }
            return ordersFragment;
        } else {
            if (productsFragment == null) {
                productsFragment = new FavouriteProductsFragment();
            }
            return productsFragment;
        }
    }

    public CharSequence getTabTitle(int position) {
        if (position == 1) {
            return context.getString(R.string.favourites_tab_orders);
        } else {
            return context.getString(R.string.favourites_tab_products);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
