/*
 * Binds the legal-consent layout: two check boxes and three texts inside a ConstraintLayout root.
 * inflate creates the layout from its resource, adds it to a parent only when asked, and passes
 * the root to bind. bind looks up the five views by id in a fixed order, and the first id it
 * cannot find makes it throw with that id's resource name. The fields are set once in the private
 * constructor and never change.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutLegalsViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBoxGeneralTerms;

    @NonNull
    public final CheckBox checkBoxPrivacyPolicy;

    @NonNull
    public final TextView textViewGeneralTerms;

    @NonNull
    public final TextView textViewPrivacyPolicy;

    @NonNull
    public final TextView textViewPrivacySummary;

    private LayoutLegalsViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBoxGeneralTerms, @NonNull CheckBox checkBoxPrivacyPolicy,
            @NonNull TextView textViewGeneralTerms, @NonNull TextView textViewPrivacyPolicy,
            @NonNull TextView textViewPrivacySummary) {
        this.rootView = rootView;
        this.checkBoxGeneralTerms = checkBoxGeneralTerms;
        this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
        this.textViewGeneralTerms = textViewGeneralTerms;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textViewPrivacySummary = textViewPrivacySummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLegalsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; the caller places
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLegalsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater never attaches; attaching happens only
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_legals_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind also works on a view inflated elsewhere, as long as that view is a ConstraintLayout
     * holding all five ids.
     */
    @NonNull
    public static LayoutLegalsViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // If checkBoxGeneralTerms is missing, id keeps this value when the block ends and the
            // other four lookups are skipped, so only the first gap is reported.
            id = R.id.checkBoxGeneralTerms;
            CheckBox checkBoxGeneralTerms = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxGeneralTerms == null) {
                break missingId;
            }

            id = R.id.checkBoxPrivacyPolicy;
            CheckBox checkBoxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.textViewGeneralTerms;
            TextView textViewGeneralTerms = ViewBindings.findChildViewById(rootView, id);
            if (textViewGeneralTerms == null) {
                break missingId;
            }

            id = R.id.textViewPrivacyPolicy;
            TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.textViewPrivacySummary;
            TextView textViewPrivacySummary = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrivacySummary == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups succeed; a root of
            // another class passes every lookup and then throws ClassCastException at this line.
            return new LayoutLegalsViewBinding((ConstraintLayout) rootView, checkBoxGeneralTerms,
                    checkBoxPrivacyPolicy, textViewGeneralTerms, textViewPrivacyPolicy,
                    textViewPrivacySummary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
