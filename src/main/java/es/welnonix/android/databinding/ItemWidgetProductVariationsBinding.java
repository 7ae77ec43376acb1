/*
 * Gives typed access to the views of the item_widget_product_variations layout: a LinearLayout
 * root and two TextViews found by id. rootLayoutProductSize is the root view itself, so it and
 * getRoot() return the same object. bind builds the binding only when both text views are found,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * The private constructor means bind creates every instance, so both TextView fields are non-null.
 */
public final class ItemWidgetProductVariationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemProductSizeMultiplier;

    @NonNull
    public final TextView itemProductSizePrice;

    /**
     * Same object as rootView. bind takes it from the root by a cast, not by a lookup.
     */
    @NonNull
    public final LinearLayout rootLayoutProductSize;

    private ItemWidgetProductVariationsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemProductSizeMultiplier, @NonNull TextView itemProductSizePrice,
            @NonNull LinearLayout rootLayoutProductSize) {
        this.rootView = rootView;
        this.itemProductSizeMultiplier = itemProductSizeMultiplier;
        this.itemProductSizePrice = itemProductSizePrice;
        this.rootLayoutProductSize = rootLayoutProductSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached. The caller must attach getRoot() to a container.
     */
    @NonNull
    public static ItemWidgetProductVariationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetProductVariationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call so bind receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_widget_product_variations, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetProductVariationsBinding bind(@NonNull View rootView) {
        int id;
        // Either lookup breaks here on null. With both TextViews missing,
        // itemProductSizeMultiplier is reported because it is looked up first.
        missingId: {
            id = R.id.itemProductSizeMultiplier;
            TextView itemProductSizeMultiplier = ViewBindings.findChildViewById(rootView, id);
            if (itemProductSizeMultiplier == null) {
                break missingId;
            }

            id = R.id.itemProductSizePrice;
            TextView itemProductSizePrice = ViewBindings.findChildViewById(rootView, id);
            if (itemProductSizePrice == null) {
                break missingId;
            }

            // The root holds this id itself, so it is cast from rootView with no null check. A
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout rootLayoutProductSize = (LinearLayout) rootView;

            return new ItemWidgetProductVariationsBinding((LinearLayout) rootView,
                    itemProductSizeMultiplier, itemProductSizePrice, rootLayoutProductSize);
        }
        // Maps the int id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
