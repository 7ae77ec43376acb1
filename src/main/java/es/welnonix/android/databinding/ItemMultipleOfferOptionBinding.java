/*
 * Binds the item_multiple_offer_option layout, a LinearLayout root with a selection ImageView and
 * a name TextView. The inflate overloads produce the view and call bind. bind looks up the image
 * first and the text second, and throws on the first one that is missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemMultipleOfferOptionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView cbSelected;
    /**
     * The root itself, under a second name.
     */
    public final LinearLayout rootSauceItem;
    public final TextView tvName;

    private ItemMultipleOfferOptionBinding(LinearLayout rootView, ImageView cbSelected, LinearLayout rootSauceItem, TextView tvName) {
        this.rootView = rootView;
        this.cbSelected = cbSelected;
        this.rootSauceItem = rootSauceItem;
        this.tvName = tvName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemMultipleOfferOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMultipleOfferOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below attaches only when asked, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_multiple_offer_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMultipleOfferOptionBinding bind(View rootView) {
        int id = R.id.cbSelected;
        ImageView cbSelected = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cbSelected);
        if (cbSelected != null) {
            // Cast only once cbSelected is found, so when cbSelected is missing, the missing-view
            // error wins over a wrong root type.
            LinearLayout rootSauceItem = (LinearLayout) rootView;
            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName != null) {
                return new ItemMultipleOfferOptionBinding((LinearLayout) rootView, cbSelected, rootSauceItem, tvName);
            }
        }
        // id is R.id.cbSelected if the first lookup failed, and R.id.tvName if the second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
