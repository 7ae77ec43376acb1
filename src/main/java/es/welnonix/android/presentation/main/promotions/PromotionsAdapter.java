/*
 * Serves three fixed promotion tabs to a ViewPager: offers at position 0, regular coupons at 1,
 * and a second coupon list built with the AUTOKING promotion type at 2. Each fragment is created
 * lazily on first request and kept in a field, so later calls for the same position return the
 * same instance. Page titles come from string resources indexed the same way.
 */
package es.welnonix.android.presentation.main.promotions;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import es.welnonix.android.R;
import es.welnonix.android.presentation.main.promotions.coupon.CouponListFragment;
import es.welnonix.android.presentation.main.promotions.offer.OfferListFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PromotionsAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the tab titles.
     */
    private Context context;
    private List<Fragment> tabs = new ArrayList<Fragment>();

    private OfferListFragment offersFragment;
    private CouponListFragment couponsFragment;
    private CouponListFragment autokingCouponsFragment;

    public PromotionsAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the third tab; getCount limits positions
        // to 0 through 2.
        if (position == 0) {
            Log.d("position", "0");
            if (offersFragment == null) {
                offersFragment = new OfferListFragment();
            }
            return offersFragment;
        } else if (position == 1) {
            Log.d("position", "1");
            if (couponsFragment == null) {
                // The promotion type value passed to newInstance tells the coupon fragment which
                // list to show.
                couponsFragment = CouponListFragment.Companion.newInstance(PromotionType.REGULAR.getPromotionType());
            }
            return couponsFragment;
        } else {
            Log.d("position", "2");
            if (autokingCouponsFragment == null) {
                autokingCouponsFragment = CouponListFragment.Companion.newInstance(PromotionType.AUTOKING.getPromotionType());
            }
            return autokingCouponsFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.promotions_tab_offers);
        else if (position == 1)
            return context.getString(R.string.promotions_tab_coupons);
        else
            return context.getString(R.string.promotions_tab_autoking);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
