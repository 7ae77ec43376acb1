/*
 * Gives typed access to the views of the bottom_sheet_addresses layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and pass its root to bind. bind fills
 * the fields by id lookups in a fixed order and builds the object through the private constructor.
 * Seven fields come from lookups, but llLevelInfo is taken from the root itself, so it and
 * rootView always refer to the same view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetAddressesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final LinearLayout layoutButtons;

    /**
     * Holds the same object as rootView, set in bind by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout llLevelInfo;

    @NonNull
    public final RecyclerView recyclerAddresses;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View viewSeparator;

    private BottomSheetAddressesBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
            @NonNull LinearLayout layoutButtons, @NonNull ConstraintLayout llLevelInfo,
            @NonNull RecyclerView recyclerAddresses, @NonNull TextView textHint,
            @NonNull TextView textTitle, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.layoutButtons = layoutButtons;
        this.llLevelInfo = llLevelInfo;
        this.recyclerAddresses = recyclerAddresses;
        this.textHint = textHint;
        this.textTitle = textTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so the view
        // returned is the layout root that bind expects.
        View root = inflater.inflate(R.layout.bottom_sheet_addresses, parent, false);
        // parent must be non-null here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetAddressesBinding bind(@NonNull View rootView) {
        // Records the id being looked up so the failure path can report which view was absent.
        int id;
        missingId: {
            // Order matters for error reporting. If buttonCancel and textHint are both absent,
            // only buttonCancel is named, since the block breaks at the first null.
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            // The root itself needs no lookup or null check. This cast runs only after the first
            // three lookups succeed, so if one of them is absent, a root of another type still
            // gets the missing-view error first.
            ConstraintLayout llLevelInfo = (ConstraintLayout) rootView;

            id = R.id.recyclerAddresses;
            RecyclerView recyclerAddresses = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAddresses == null) {
                break missingId;
            }

            id = R.id.textHint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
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

            // The root is passed twice, once as rootView and once as llLevelInfo.
            return new BottomSheetAddressesBinding((ConstraintLayout) rootView, buttonCancel,
                    buttonConfirm, layoutButtons, llLevelInfo, recyclerAddresses, textHint,
                    textTitle, viewSeparator);
        }
        // Reports the resource name of the id the block broke on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
