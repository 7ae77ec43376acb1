/*
 * Holds typed references to the views of the item_menu_product layout: a discount card and its
 * text, a product image and name, and a plain view, all under a ConstraintLayout root. The inflate
 * overloads create the layout and hand it to bind. bind resolves every child in a fixed order and
 * fails on the first one it does not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemMenuProductBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final CardView cardDiscount;
    public final ImageView productImage;
    /**
     * This is the same object as the root view; bind assigns it from rootView rather than by a
     * lookup.
     */
    public final ConstraintLayout productMenuRoot;
    public final TextView productName;
    public final TextView tvDiscount;
    public final View view2;

    private ItemMenuProductBinding(ConstraintLayout rootView, CardView cardDiscount, ImageView productImage, ConstraintLayout productMenuRoot, TextView productName, TextView tvDiscount, View view2) {
        this.rootView = rootView;
        this.cardDiscount = cardDiscount;
        this.productImage = productImage;
        this.productMenuRoot = productMenuRoot;
        this.productName = productName;
        this.tvDiscount = tvDiscount;
        this.view2 = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMenuProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMenuProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so a true attachToParent with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_menu_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuProductBinding bind(View rootView) {
        // id always holds the view currently being looked up, so when a lookup returns null the
        // error names that view. For example, if cardDiscount and productImage are found but
        // productName is not, id is R.id.productName when control falls through to the throw.
        int id = R.id.cardDiscount;
        CardView cardDiscount = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardDiscount);
        if (cardDiscount != null) {
            id = R.id.productImage;
            ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.productImage);
            if (productImage != null) {
                ConstraintLayout productMenuRoot = (ConstraintLayout) rootView;
                id = R.id.productName;
                TextView productName = (TextView) ViewBindings.findChildViewById(rootView, R.id.productName);
                if (productName != null) {
                    id = R.id.tvDiscount;
                    TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDiscount);
                    if (tvDiscount != null) {
                        id = R.id.view2;
                        View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
                        if (view2 != null) {
                            // Reached only when all five lookups succeed.
                            return new ItemMenuProductBinding((ConstraintLayout) rootView, cardDiscount, productImage, productMenuRoot, productName, tvDiscount, view2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
