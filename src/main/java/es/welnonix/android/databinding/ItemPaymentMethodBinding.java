/*
 * Binds the item_payment_method layout to final fields. Inflate builds the tree, either detached
 * or added to a parent, and passes its root to bind. Bind looks up imageActionIcon,
 * imageSelectPaymentMethod and textPaymentMethod in that order and throws naming the first one
 * absent. The root must be a ConstraintLayout. It is cast once for rootView and once for
 * itemPaymentMethodRootView, so both fields hold the same object.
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

public final class ItemPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageActionIcon;

    @NonNull
    public final ImageView imageSelectPaymentMethod;

    /**
     * An alias of the root, not a separate child, so no id lookup guards it.
     */
    @NonNull
    public final ConstraintLayout itemPaymentMethodRootView;

    @NonNull
    public final TextView textPaymentMethod;

    private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageActionIcon, @NonNull ImageView imageSelectPaymentMethod,
            @NonNull ConstraintLayout itemPaymentMethodRootView,
            @NonNull TextView textPaymentMethod) {
        this.rootView = rootView;
        this.imageActionIcon = imageActionIcon;
        this.imageSelectPaymentMethod = imageSelectPaymentMethod;
        this.itemPaymentMethodRootView = itemPaymentMethodRootView;
        this.textPaymentMethod = textPaymentMethod;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no parent, so the root is left
        // detached and has no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the returned view is the layout root.
        // Passing the flag through would return the parent instead, and bind would then search and
        // cast the wrong view. A true flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.imageActionIcon;
            ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageActionIcon == null) {
                break missingId;
            }

            id = R.id.imageSelectPaymentMethod;
            ImageView imageSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (imageSelectPaymentMethod == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after the two image lookups
            // have already passed.
            ConstraintLayout itemPaymentMethodRootView = (ConstraintLayout) rootView;

            id = R.id.textPaymentMethod;
            TextView textPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (textPaymentMethod == null) {
                break missingId;
            }

            return new ItemPaymentMethodBinding((ConstraintLayout) rootView, imageActionIcon,
                    imageSelectPaymentMethod, itemPaymentMethodRootView, textPaymentMethod);
        }
        // e.g. "Missing required view with ID: es.welnonix.android:id/textPaymentMethod".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
