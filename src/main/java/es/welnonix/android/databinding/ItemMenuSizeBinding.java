/*
 * Binds the item_menu_size layout, a LinearLayout root holding a name TextView and a price
 * TextView. inflate creates the layout and passes it to bind. bind finds both text views in order
 * and throws, naming the first one that is absent.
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

public final class ItemMenuSizeBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * An alias of the root view, not a separate child.
     */
    public final LinearLayout rootSauceItem;
    public final TextView textMenuName;
    public final TextView textMenuPrice;

    private ItemMenuSizeBinding(LinearLayout rootView, LinearLayout rootSauceItem, TextView textMenuName, TextView textMenuPrice) {
        this.rootView = rootView;
        this.rootSauceItem = rootSauceItem;
        this.textMenuName = textMenuName;
        this.textMenuPrice = textMenuPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemMenuSizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMenuSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // An attachToParent of true needs a non-null parent, since the view is added with addView
        // after inflation.
        View root = inflater.inflate(R.layout.item_menu_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuSizeBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing children are checked.
        LinearLayout rootSauceItem = (LinearLayout) rootView;
        // id tracks the lookup in progress. If textMenuName is found but textMenuPrice is not, id
        // equals R.id.textMenuPrice when the throw below builds its message.
        int id = R.id.textMenuName;
        TextView textMenuName = (TextView) ViewBindings.findChildViewById(rootView, R.id.textMenuName);
        if (textMenuName != null) {
            id = R.id.textMenuPrice;
            TextView textMenuPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.textMenuPrice);
            if (textMenuPrice != null) {
                return new ItemMenuSizeBinding((LinearLayout) rootView, rootSauceItem, textMenuName, textMenuPrice);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
