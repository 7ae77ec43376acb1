/*
 * Binds the item_menu_tab layout, a LinearLayout root with an image and two TextViews for a tab's
 * name and subtitle. The inflate overloads inflate without attaching, optionally add the root to
 * the parent, then call bind. bind checks for each required child in the order image, name,
 * subtitle.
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

public final class ItemMenuTabBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView imageTab;
    public final TextView textTabName;
    public final TextView textTabSubtitle;

    private ItemMenuTabBinding(LinearLayout rootView, ImageView imageTab, TextView textTabName, TextView textTabSubtitle) {
        this.rootView = rootView;
        this.imageTab = imageTab;
        this.textTabName = textTabName;
        this.textTabSubtitle = textTabSubtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemMenuTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMenuTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView builds the binding from the
        // item's own root. When the inflater attaches, it returns the parent instead.
        View root = inflater.inflate(R.layout.item_menu_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuTabBinding bind(View rootView) {
        // Each id assignment comes before its lookup, so after a failed lookup id names the
        // missing view and the checks for later views are skipped.
        int id = R.id.imageTab;
        ImageView imageTab = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageTab);
        if (imageTab != null) {
            id = R.id.textTabName;
            TextView textTabName = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTabName);
            if (textTabName != null) {
                id = R.id.textTabSubtitle;
                TextView textTabSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTabSubtitle);
                if (textTabSubtitle != null) {
                    // The root is cast only here, after all three children are found.
                    return new ItemMenuTabBinding((LinearLayout) rootView, imageTab, textTabName, textTabSubtitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
