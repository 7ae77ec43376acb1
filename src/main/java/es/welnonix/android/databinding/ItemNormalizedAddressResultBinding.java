/*
 * Binds the item_normalized_address_result layout, a ConstraintLayout root with a location
 * ImageView and two TextViews: one for street with number, one for zip code with city. inflate
 * creates the view and hands it to bind. bind requires all three children, checks them in that
 * order, and throws, naming the first absent one.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemNormalizedAddressResultBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageView btLocation;
    public final TextView textStreetAndNumber;
    public final TextView tvZipCodeAndCity;

    private ItemNormalizedAddressResultBinding(ConstraintLayout rootView, ImageView btLocation, TextView textStreetAndNumber, TextView tvZipCodeAndCity) {
        this.rootView = rootView;
        this.btLocation = btLocation;
        this.textStreetAndNumber = textStreetAndNumber;
        this.tvZipCodeAndCity = tvZipCodeAndCity;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNormalizedAddressResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNormalizedAddressResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added to parent only when attachToParent is true,
        // which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_normalized_address_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNormalizedAddressResultBinding bind(View rootView) {
        // id follows the lookups. A missing btLocation leaves R.id.btLocation; a found btLocation
        // with a missing textStreetAndNumber leaves R.id.textStreetAndNumber; and so on.
        int id = R.id.btLocation;
        ImageView btLocation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btLocation);
        if (btLocation != null) {
            id = R.id.textStreetAndNumber;
            TextView textStreetAndNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.textStreetAndNumber);
            if (textStreetAndNumber != null) {
                id = R.id.tvZipCodeAndCity;
                TextView tvZipCodeAndCity = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvZipCodeAndCity);
                if (tvZipCodeAndCity != null) {
                    // The root is cast only after all three lookups succeed, so a wrong root type
                    // shows up as ClassCastException here.
                    return new ItemNormalizedAddressResultBinding((ConstraintLayout) rootView, btLocation, textStreetAndNumber, tvZipCodeAndCity);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
