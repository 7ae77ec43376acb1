/*
 * Gives typed access to the views of the item_profile_order_detail card: one crown image and five
 * text views. An inflate overload builds the view tree and hands it to bind, or a caller can pass
 * a tree it already has straight to bind. bind finds each child by id in a fixed order. It either
 * returns an instance with every field set or throws, so a binding that is returned never holds a
 * null view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileOrderDetailBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivCrown;

    @NonNull
    public final TextView textCrownsNo;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvQuantity;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded. The
     * constructor does no checks of its own, and each final field is set exactly once here.
     */
    private ItemProfileOrderDetailBinding(@NonNull CardView rootView, @NonNull ImageView ivCrown,
            @NonNull TextView textCrownsNo, @NonNull TextView textDescription,
            @NonNull TextView textPrice, @NonNull TextView textTitle,
            @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.ivCrown = ivCrown;
        this.textCrownsNo = textCrownsNo;
        this.textDescription = textDescription;
        this.textPrice = textPrice;
        this.textTitle = textTitle;
        this.tvQuantity = tvQuantity;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind received, which is the top element of the inflated
        // layout.
        return rootView;
    }

    @NonNull
    public static ItemProfileOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root comes back unattached and gets no
        // layout params from a parent, so the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached. A non-null parent still lets the inflater build the root's
        // layout params from it, and attaching is left to addView below so that the root reaches
        // bind the same way in both cases.
        View root = inflater.inflate(R.layout.item_profile_order_detail, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileOrderDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivCrown;
            ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.textCrownsNo;
            TextView textCrownsNo = ViewBindings.findChildViewById(rootView, id);
            if (textCrownsNo == null) {
                break missingId;
            }

            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a CardView. A root of any other
            // type throws ClassCastException here, after all six lookups have passed.
            return new ItemProfileOrderDetailBinding((CardView) rootView, ivCrown, textCrownsNo,
                    textDescription, textPrice, textTitle, tvQuantity);
        }
        // Gives the full resource name, e.g. "es.welnonix.android:id/ivCrown".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
