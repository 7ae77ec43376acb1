/*
 * Binds the item_profile_tier_benefit layout: a ConstraintLayout root with a description text view
 * and an icon. inflate builds the tree and passes it to bind. bind resolves the two children by id
 * in order and returns a binding with both set, or throws a NullPointerException that names the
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

public final class ItemProfileTierBenefitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tierBenefitDescription;

    @NonNull
    public final ImageView tierBenefitIcon;

    /**
     * Called only from bind, after both lookups have returned views. The constructor itself checks
     * nothing.
     */
    private ItemProfileTierBenefitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tierBenefitDescription, @NonNull ImageView tierBenefitIcon) {
        this.rootView = rootView;
        this.tierBenefitDescription = tierBenefitDescription;
        this.tierBenefitIcon = tierBenefitIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileTierBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root is returned unattached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileTierBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when parent is given, so parent only shapes the root's layout
        // params. Attaching is done below.
        View root = inflater.inflate(R.layout.item_profile_tier_benefit, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileTierBenefitBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The description is checked before the icon. When both are missing, only the
            // description id is reported.
            id = R.id.tierBenefitDescription;
            TextView tierBenefitDescription = ViewBindings.findChildViewById(rootView, id);
            if (tierBenefitDescription == null) {
                break missingId;
            }

            id = R.id.tierBenefitIcon;
            ImageView tierBenefitIcon = ViewBindings.findChildViewById(rootView, id);
            if (tierBenefitIcon == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type throws
            // ClassCastException here.
            return new ItemProfileTierBenefitBinding((ConstraintLayout) rootView,
                    tierBenefitDescription, tierBenefitIcon);
        }
        // For example, the message ends in "es.welnonix.android:id/tierBenefitIcon" when the
        // description is found but the icon is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
