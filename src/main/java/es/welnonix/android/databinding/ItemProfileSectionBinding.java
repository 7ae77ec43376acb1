/*
 * Binds the item_profile_section layout: a LinearLayout root with one text view and one separator
 * view. inflate builds the tree and hands it to bind. bind resolves both children by id and
 * returns the binding, or throws a NullPointerException that names the first id it could not find.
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

public final class ItemProfileSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSection;

    @NonNull
    public final View vSeparator;

    /**
     * Private, so only bind creates instances, and only after both lookups have succeeded.
     */
    private ItemProfileSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSection,
            @NonNull View vSeparator) {
        this.rootView = rootView;
        this.tvSection = tvSection;
        this.vSeparator = vSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only provides the root's layout params. Attaching, if
        // requested, is done by addView.
        View root = inflater.inflate(R.layout.item_profile_section, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tvSection;
            TextView tvSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.vSeparator;
            // vSeparator is typed as plain View, so any widget with this id passes the lookup.
            View vSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vSeparator == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other root type throws ClassCastException
            // here.
            return new ItemProfileSectionBinding((LinearLayout) rootView, tvSection, vSeparator);
        }
        // For example, the message ends in "es.welnonix.android:id/vSeparator" when tvSection is
        // found but the separator is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
