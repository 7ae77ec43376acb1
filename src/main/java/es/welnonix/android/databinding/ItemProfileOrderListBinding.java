/*
 * Binds the item_profile_order_list layout: a ConstraintLayout root with a repeat-order button,
 * two cards, two images, four text views and a separator. inflate builds the tree from that
 * layout, may add it to a parent, and hands it to bind. bind looks up all ten children by id in
 * field order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first id that was absent. Every field is final and non-null, and
 * getRoot returns the ConstraintLayout that bind received.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonRepeatOrder;

    @NonNull
    public final CardView cardOrder;

    @NonNull
    public final CardView dateCardview;

    @NonNull
    public final ImageView imagePedido;

    @NonNull
    public final ImageView ivOrderDisclosureIcon;

    @NonNull
    public final TextView textHour;

    @NonNull
    public final TextView textOrderDay;

    @NonNull
    public final TextView textOrderTitle;

    @NonNull
    public final TextView textOrderType;

    @NonNull
    public final View viewSeparator;

    /**
     * Called only from bind, which passes views it has already found. Nothing here rechecks the
     * arguments, so any new caller would have to make sure none is null.
     */
    private ItemProfileOrderListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonRepeatOrder, @NonNull CardView cardOrder,
            @NonNull CardView dateCardview, @NonNull ImageView imagePedido,
            @NonNull ImageView ivOrderDisclosureIcon, @NonNull TextView textHour,
            @NonNull TextView textOrderDay, @NonNull TextView textOrderTitle,
            @NonNull TextView textOrderType, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.buttonRepeatOrder = buttonRepeatOrder;
        this.cardOrder = cardOrder;
        this.dateCardview = dateCardview;
        this.imagePedido = imagePedido;
        this.ivOrderDisclosureIcon = ivOrderDisclosureIcon;
        this.textHour = textHour;
        this.textOrderDay = textOrderDay;
        this.textOrderTitle = textOrderTitle;
        this.textOrderType = textOrderType;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received. Every other field refers to a view somewhere
        // beneath it.
        return rootView;
    }

    @NonNull
    public static ItemProfileOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root is returned unattached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given, so the parent only supplies
        // layout params for the root. Attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_profile_order_list, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, the same bind runs on it, so a layout missing any
        // view fails here.
        return bind(root);
    }

    @NonNull
    public static ItemProfileOrderListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order matches the field order. When several views are missing, this order
            // decides which id is reported.
            id = R.id.buttonRepeatOrder;
            Button buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonRepeatOrder == null) {
                break missingId;
            }

            id = R.id.cardOrder;
            CardView cardOrder = ViewBindings.findChildViewById(rootView, id);
            if (cardOrder == null) {
                break missingId;
            }

            id = R.id.dateCardview;
            CardView dateCardview = ViewBindings.findChildViewById(rootView, id);
            if (dateCardview == null) {
                break missingId;
            }

            id = R.id.imagePedido;
            ImageView imagePedido = ViewBindings.findChildViewById(rootView, id);
            if (imagePedido == null) {
                break missingId;
            }

            id = R.id.ivOrderDisclosureIcon;
            ImageView ivOrderDisclosureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderDisclosureIcon == null) {
                break missingId;
            }

            id = R.id.textHour;
            TextView textHour = ViewBindings.findChildViewById(rootView, id);
            if (textHour == null) {
                break missingId;
            }

            id = R.id.textOrderDay;
            TextView textOrderDay = ViewBindings.findChildViewById(rootView, id);
            if (textOrderDay == null) {
                break missingId;
            }

            id = R.id.textOrderTitle;
            TextView textOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (textOrderTitle == null) {
                break missingId;
            }

            id = R.id.textOrderType;
            TextView textOrderType = ViewBindings.findChildViewById(rootView, id);
            if (textOrderType == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            // viewSeparator is typed as plain View, so a widget of any class carrying this id
            // satisfies the lookup.
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout. Any other root
            // type throws ClassCastException here, after all ten lookups have passed.
            return new ItemProfileOrderListBinding((ConstraintLayout) rootView, buttonRepeatOrder,
                    cardOrder, dateCardview, imagePedido, ivOrderDisclosureIcon, textHour,
                    textOrderDay, textOrderTitle, textOrderType, viewSeparator);
        }
        // Reports the first missing id in lookup order. For example, the message ends in
        // "es.welnonix.android:id/cardOrder" if buttonRepeatOrder exists but cardOrder does not.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException even though nothing was
        // dereferenced, so a caller that wants to handle this failure has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
