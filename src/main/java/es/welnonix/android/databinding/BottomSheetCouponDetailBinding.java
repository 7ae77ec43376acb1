/*
 * Gives typed access to the views of the bottom_sheet_coupon_detail layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and hand its root to bind. bind first
 * casts the root to fill clRoot, then looks up nine child views by id in a fixed order. It either
 * builds the object through the private constructor or throws, naming the first view it could not
 * find. The exclusions list is held as a MaxHeightRecyclerView rather than a plain RecyclerView.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.base.view.custom.MaxHeightRecyclerView;

/**
 * Vista del detalle de un cupón.
 */
public final class BottomSheetCouponDetailBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the same object as clRoot, since bind passes the root
     * for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout layoutExclusions;

    @NonNull
    public final MaxHeightRecyclerView recyclerViewExclusions;

    @NonNull
    public final TextView textViewAvailability;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewExclusions;

    @NonNull
    public final TextView textViewHdAvailability;

    @NonNull
    public final TextView textViewLegal;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewTopMargin;

    private BottomSheetCouponDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout layoutExclusions,
            @NonNull MaxHeightRecyclerView recyclerViewExclusions,
            @NonNull TextView textViewAvailability, @NonNull TextView textViewDescription,
            @NonNull TextView textViewExclusions, @NonNull TextView textViewHdAvailability,
            @NonNull TextView textViewLegal, @NonNull TextView textViewTitle,
            @NonNull View viewTopMargin) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.layoutExclusions = layoutExclusions;
        this.recyclerViewExclusions = recyclerViewExclusions;
        this.textViewAvailability = textViewAvailability;
        this.textViewDescription = textViewDescription;
        this.textViewExclusions = textViewExclusions;
        this.textViewHdAvailability = textViewHdAvailability;
        this.textViewLegal = textViewLegal;
        this.textViewTitle = textViewTitle;
        this.viewTopMargin = viewTopMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind requires.
        // parent must be non-null when attachToParent is true because of the addView call below.
        View root = inflater.inflate(R.layout.bottom_sheet_coupon_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCouponDetailBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root that is not a ConstraintLayout fails here with
        // ClassCastException, and no missing-view message is produced. clRoot needs no null check
        // because it is the root itself.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        // Tracks the id of the current lookup for the error message after the block.
        int id;
        missingId: {
            id = R.id.layoutExclusions;
            ConstraintLayout layoutExclusions = ViewBindings.findChildViewById(rootView, id);
            if (layoutExclusions == null) {
                break missingId;
            }

            id = R.id.recyclerViewExclusions;
            // The found view is cast to the declared type on assignment. A view with this id that
            // is not a MaxHeightRecyclerView throws ClassCastException instead of the missing-view
            // NullPointerException.
            MaxHeightRecyclerView recyclerViewExclusions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewExclusions == null) {
                break missingId;
            }

            id = R.id.textViewAvailability;
            TextView textViewAvailability = ViewBindings.findChildViewById(rootView, id);
            if (textViewAvailability == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewExclusions;
            TextView textViewExclusions = ViewBindings.findChildViewById(rootView, id);
            if (textViewExclusions == null) {
                break missingId;
            }

            id = R.id.textViewHdAvailability;
            TextView textViewHdAvailability = ViewBindings.findChildViewById(rootView, id);
            if (textViewHdAvailability == null) {
                break missingId;
            }

            id = R.id.textViewLegal;
            TextView textViewLegal = ViewBindings.findChildViewById(rootView, id);
            if (textViewLegal == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Last lookup. For example, if every earlier view exists but viewTopMargin does not,
            // id is R.id.viewTopMargin at the break and the exception names that id.
            id = R.id.viewTopMargin;
            View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMargin == null) {
                break missingId;
            }

            // The root appears twice here, as rootView and as clRoot.
            return new BottomSheetCouponDetailBinding((ConstraintLayout) rootView, clRoot,
                    layoutExclusions, recyclerViewExclusions, textViewAvailability,
                    textViewDescription, textViewExclusions, textViewHdAvailability, textViewLegal,
                    textViewTitle, viewTopMargin);
        }
        // Converts the id of the view that was not found into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
