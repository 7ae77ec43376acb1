/*
 * Binds the footer layout that holds a button and two text fields, giving typed access to them.
 * inflate builds the layout, optionally adds it to a parent, and hands the root to bind. bind
 * finds the button and both texts by id, taking the root itself as the footer container, and
 * throws naming the first id it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutFooterButtonWithCashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button footerButton;

    @NonNull
    public final ConstraintLayout footerView;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textTotal;

    private LayoutFooterButtonWithCashBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button footerButton, @NonNull ConstraintLayout footerView,
            @NonNull TextView textTitle, @NonNull TextView textTotal) {
        this.rootView = rootView;
        this.footerButton = footerButton;
        this.footerView = footerView;
        this.textTitle = textTitle;
        this.textTotal = textTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterButtonWithCashBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no layout params from a container, and the
        // caller has to add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterButtonWithCashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching, so parent only supplies layout
        // params; attaching is done by addView below.
        View root = inflater.inflate(R.layout.layout_footer_button_with_cash, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterButtonWithCashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.footerButton;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            // The footer container is the root itself, found by cast rather than lookup, so
            // footerView and getRoot() are the same object; this step leaves id unchanged and
            // cannot break out of the block.
            ConstraintLayout footerView = (ConstraintLayout) rootView;

            // The field textTitle is bound to the id text_title; renaming either side means
            // updating this lookup.
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textTotal;
            TextView textTotal = ViewBindings.findChildViewById(rootView, id);
            if (textTotal == null) {
                break missingId;
            }

            return new LayoutFooterButtonWithCashBinding((ConstraintLayout) rootView, footerButton,
                    footerView, textTitle, textTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
