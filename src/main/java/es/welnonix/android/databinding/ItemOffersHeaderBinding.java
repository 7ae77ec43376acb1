/*
 * Binds the item_offers_header layout, a ConstraintLayout root with a header TextView and an
 * ImageView. inflate builds the view and calls bind. bind checks the text and then the image, and
 * throws, naming the first one not found.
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

public final class ItemOffersHeaderBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Not a child lookup; it is the root view under another name.
     */
    public final ConstraintLayout headerRootView;
    public final TextView headerTv;
    public final ImageView imageCrowns;

    private ItemOffersHeaderBinding(ConstraintLayout rootView, ConstraintLayout headerRootView, TextView headerTv, ImageView imageCrowns) {
        this.rootView = rootView;
        this.headerRootView = headerRootView;
        this.headerTv = headerTv;
        this.imageCrowns = imageCrowns;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOffersHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_offers_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOffersHeaderBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if both children exist.
        ConstraintLayout headerRootView = (ConstraintLayout) rootView;
        int id = R.id.headerTv;
        TextView headerTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerTv);
        if (headerTv != null) {
            id = R.id.imageCrowns;
            ImageView imageCrowns = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCrowns);
            if (imageCrowns != null) {
                return new ItemOffersHeaderBinding((ConstraintLayout) rootView, headerRootView, headerTv, imageCrowns);
            }
        }
        // On this path id is R.id.headerTv if the text was missing, or R.id.imageCrowns if only
        // the image was.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
