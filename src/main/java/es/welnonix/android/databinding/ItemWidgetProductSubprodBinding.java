/*
 * Gives typed access to the views of the item_widget_product_subprod layout: a ConstraintLayout
 * root with two ImageViews and two TextViews found by id. rootSubproduct is not a separate child.
 * It is the root view itself, so it and getRoot() return the same object. bind builds the binding
 * only when all four children are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * The private constructor makes bind the only source of instances, so each child field has passed
 * its null check.
 */
public final class ItemWidgetProductSubprodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageSubprod;

    @NonNull
    public final ImageView imageSubprodSelected;

    /**
     * Refers to the same ConstraintLayout as rootView. bind assigns it from the root instead of
     * looking it up.
     */
    @NonNull
    public final ConstraintLayout rootSubproduct;

    @NonNull
    public final TextView textSubprodName;

    @NonNull
    public final TextView textSubprodPrice;

    /**
     * Just stores the arguments. rootView and rootSubproduct arrive as the same object.
     */
    private ItemWidgetProductSubprodBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageSubprod, @NonNull ImageView imageSubprodSelected,
            @NonNull ConstraintLayout rootSubproduct, @NonNull TextView textSubprodName,
            @NonNull TextView textSubprodPrice) {
        this.rootView = rootView;
        this.imageSubprod = imageSubprod;
        this.imageSubprodSelected = imageSubprodSelected;
        this.rootSubproduct = rootSubproduct;
        this.textSubprodName = textSubprodName;
        this.textSubprodPrice = textSubprodPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. Adding getRoot() to a container is left to the
     * caller.
     */
    @NonNull
    public static ItemWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed for attaching so the layout's own root, not the parent, is handed to
        // bind.
        View root = inflater.inflate(R.layout.item_widget_product_subprod, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetProductSubprodBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it naming the absent view.
        int id;
        // Null from any lookup exits this block to the throw below. A full pass returns inside the
        // block.
        missingId: {
            id = R.id.imageSubprod;
            ImageView imageSubprod = ViewBindings.findChildViewById(rootView, id);
            if (imageSubprod == null) {
                break missingId;
            }

            id = R.id.imageSubprodSelected;
            ImageView imageSubprodSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageSubprodSelected == null) {
                break missingId;
            }

            // The root itself carries this id, so it is taken by casting the root rather than
            // searched for among its children. No null check is needed because rootView is the
            // argument itself.
            ConstraintLayout rootSubproduct = (ConstraintLayout) rootView;

            id = R.id.textSubprodName;
            TextView textSubprodName = ViewBindings.findChildViewById(rootView, id);
            if (textSubprodName == null) {
                break missingId;
            }

            id = R.id.textSubprodPrice;
            TextView textSubprodPrice = ViewBindings.findChildViewById(rootView, id);
            if (textSubprodPrice == null) {
                break missingId;
            }

            // The root is cast a second time here. A root that is not a ConstraintLayout would
            // already have thrown ClassCastException on the earlier cast.
            return new ItemWidgetProductSubprodBinding((ConstraintLayout) rootView, imageSubprod,
                    imageSubprodSelected, rootSubproduct, textSubprodName, textSubprodPrice);
        }
        // getResourceName gives the id's package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
