/*
 * Gives typed access to the three child views of the bottom_order_payment_selection layout, whose
 * root is a ConstraintLayout. The inflate methods build the layout and pass its root to bind. bind
 * finds recyclerPaymentMethod, textTitle and viewSeparator by id and stores them with the root in
 * final fields.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomOrderPaymentSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerPaymentMethod;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View viewSeparator;

    private BottomOrderPaymentSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerPaymentMethod, @NonNull TextView textTitle,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.recyclerPaymentMethod = recyclerPaymentMethod;
        this.textTitle = textTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomOrderPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomOrderPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs. Attaching happens separately, and it requires a non-null parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_order_payment_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomOrderPaymentSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first absent id ends the block. If, say, textTitle is absent, id holds
            // R.id.textTitle at the break and viewSeparator is never looked up.
            id = R.id.recyclerPaymentMethod;
            RecyclerView recyclerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPaymentMethod == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
            return new BottomOrderPaymentSelectionBinding((ConstraintLayout) rootView,
                    recyclerPaymentMethod, textTitle, viewSeparator);
        }
        // The exception message carries the resource name of the id that was looked up last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
