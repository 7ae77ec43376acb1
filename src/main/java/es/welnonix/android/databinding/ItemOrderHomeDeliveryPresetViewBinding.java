/*
 * Connects the views of the item_order_home_delivery_preset_view layout to typed fields, so
 * callers reach them without their own id lookups. Either inflate overload creates the view tree
 * and hands its root to bind. Bind finds each required child and builds the binding through the
 * private constructor, or fails with the id of the first absent child. The root must be a
 * ConstraintLayout, because bind casts it. All fields are final and set once, so a binding always
 * refers to the one view tree it was built from.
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

public final class ItemOrderHomeDeliveryPresetViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageActionIcon;

    @NonNull
    public final ImageView imageLocationCheck;

    /**
     * The same object as rootView, because bind casts the root itself rather than looking up a
     * child. Changing one changes the other.
     */
    @NonNull
    public final ConstraintLayout itemLocationRootView;

    @NonNull
    public final TextView textActionTitle;

    @NonNull
    public final TextView textLocationAddress;

    private ItemOrderHomeDeliveryPresetViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageActionIcon, @NonNull ImageView imageLocationCheck,
            @NonNull ConstraintLayout itemLocationRootView, @NonNull TextView textActionTitle,
            @NonNull TextView textLocationAddress) {
        this.rootView = rootView;
        this.imageActionIcon = imageActionIcon;
        this.imageLocationCheck = imageLocationCheck;
        this.itemLocationRootView = itemLocationRootView;
        this.textActionTitle = textActionTitle;
        this.textLocationAddress = textLocationAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHomeDeliveryPresetViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHomeDeliveryPresetViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. Attaching is
        // done by hand below, so the view is added at most once. With attachToParent true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_order_home_delivery_preset_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHomeDeliveryPresetViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.imageActionIcon;
            ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageActionIcon == null) {
                break missingId;
            }

            id = R.id.imageLocationCheck;
            ImageView imageLocationCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageLocationCheck == null) {
                break missingId;
            }

            // The root is cast instead of looked up. A root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view error.
            ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

            id = R.id.textActionTitle;
            TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textActionTitle == null) {
                break missingId;
            }

            id = R.id.textLocationAddress;
            TextView textLocationAddress = ViewBindings.findChildViewById(rootView, id);
            if (textLocationAddress == null) {
                break missingId;
            }

            return new ItemOrderHomeDeliveryPresetViewBinding((ConstraintLayout) rootView,
                    imageActionIcon, imageLocationCheck, itemLocationRootView, textActionTitle,
                    textLocationAddress);
        }
        // The full resource name goes into the message, e.g. "Missing required view with ID:
        // es.welnonix.android:id/textActionTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
