/*
 * Binds the item_order_later_button layout, whose views are inflated straight into a caller's
 * parent rather than under a root of their own. Because of that, inflate needs a non-null parent,
 * adds the layout's views to it, and then binds the parent itself, so getRoot returns the parent
 * passed in. Bind checks seven children in a fixed order and throws for the first one it cannot
 * find, so no field is null in a built binding. There is no inflate overload without a parent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class ItemOrderLaterButtonBinding implements ViewBinding {
    /**
     * A plain View, not a ConstraintLayout. It is whatever view bind received, which for inflate
     * is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final ImageView imageViewTimeLaterSelect;

    @NonNull
    public final ConstraintLayout layoutError;

    @NonNull
    public final View steakhouseSeparator;

    @NonNull
    public final TextView textViewHours;

    @NonNull
    public final TextView textViewTimeLaterTitle;

    @NonNull
    public final TextView textViewTitleSteakhouse;

    private ItemOrderLaterButtonBinding(@NonNull View rootView, @NonNull ImageView imageError,
            @NonNull ImageView imageViewTimeLaterSelect, @NonNull ConstraintLayout layoutError,
            @NonNull View steakhouseSeparator, @NonNull TextView textViewHours,
            @NonNull TextView textViewTimeLaterTitle, @NonNull TextView textViewTitleSteakhouse) {
        this.rootView = rootView;
        this.imageError = imageError;
        this.imageViewTimeLaterSelect = imageViewTimeLaterSelect;
        this.layoutError = layoutError;
        this.steakhouseSeparator = steakhouseSeparator;
        this.textViewHours = textViewHours;
        this.textViewTimeLaterTitle = textViewTimeLaterTitle;
        this.textViewTitleSteakhouse = textViewTitleSteakhouse;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderLaterButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException naming parent, before anything is inflated, since
        // the layout has nowhere else to go.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views to parent and returns parent, so the
        // return value is not needed here.
        inflater.inflate(R.layout.item_order_later_button, parent);
        // Lookups search everything under parent, so views the parent held before this call share
        // the search with the new ones. A pre-existing view with a matching id can be the one
        // bound.
        return bind(parent);
    }

    @NonNull
    public static ItemOrderLaterButtonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.imageError;
            ImageView imageError = ViewBindings.findChildViewById(rootView, id);
            if (imageError == null) {
                break missingId;
            }

            id = R.id.imageViewTimeLaterSelect;
            ImageView imageViewTimeLaterSelect = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTimeLaterSelect == null) {
                break missingId;
            }

            id = R.id.layoutError;
            // Assigning the result to ConstraintLayout casts it, so a view of another type with
            // this id throws ClassCastException rather than counting as missing.
            ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.steakhouseSeparator;
            // Bound as a plain View, so any view type with this id passes the check.
            View steakhouseSeparator = ViewBindings.findChildViewById(rootView, id);
            if (steakhouseSeparator == null) {
                break missingId;
            }

            id = R.id.textViewHours;
            TextView textViewHours = ViewBindings.findChildViewById(rootView, id);
            if (textViewHours == null) {
                break missingId;
            }

            id = R.id.textViewTimeLaterTitle;
            TextView textViewTimeLaterTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTimeLaterTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitleSteakhouse;
            TextView textViewTitleSteakhouse = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleSteakhouse == null) {
                break missingId;
            }

            return new ItemOrderLaterButtonBinding(rootView, imageError, imageViewTimeLaterSelect,
                    layoutError, steakhouseSeparator, textViewHours, textViewTimeLaterTitle,
                    textViewTitleSteakhouse);
        }
        // The error reports only the first id missing in lookup order, e.g.
        // "es.welnonix.android:id/layoutError". Others may also be absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
