/*
 * Wraps an inflated item_list_city layout, holding its LinearLayout root and its one TextView,
 * tvCityName. Callers either inflate the layout through an inflate overload, which ends in bind,
 * or pass an existing view straight to bind. bind looks up the child and builds the holder.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemListCityBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvCityName;

    private ItemListCityBinding(LinearLayout rootView, TextView tvCityName) {
        this.rootView = rootView;
        this.tvCityName = tvCityName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemListCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so attaching happens only through the addView
        // call below. Passing attachToParent as true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.item_list_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemListCityBinding bind(View rootView) {
        TextView tvCityName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCityName);
        if (tvCityName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvCityName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemListCityBinding((LinearLayout) rootView, tvCityName);
    }
}
