/*
 * Gives typed access to the views of the alert_dialog_two_options layout, whose root is a
 * CardView. Both inflate methods build the view tree from that layout and then hand its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind looks up nine
 * child views by id in a fixed order and stops at the first one it cannot find. If all nine are
 * found, it passes them to the private constructor. The resulting object only stores these
 * references and returns the root from getRoot.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class AlertDialogTwoOptionsBinding implements ViewBinding {
    /**
     * Private and read through getRoot, whose return type is narrowed to CardView so callers get
     * the card without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayoutCompat containerInformation;

    @NonNull
    public final AppCompatImageView imageViewClose;

    @NonNull
    public final AppCompatImageView imageViewIcon;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final Button textNegative;

    @NonNull
    public final Button textPositive;

    @NonNull
    public final AppCompatTextView textViewInformation;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Only bind calls this, after it has checked every argument against null.
     */
    private AlertDialogTwoOptionsBinding(@NonNull CardView rootView,
            @NonNull LinearLayoutCompat containerInformation,
            @NonNull AppCompatImageView imageViewClose, @NonNull AppCompatImageView imageViewIcon,
            @NonNull ConstraintLayout layoutMain, @NonNull Button textNegative,
            @NonNull Button textPositive, @NonNull AppCompatTextView textViewInformation,
            @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.containerInformation = containerInformation;
        this.imageViewClose = imageViewClose;
        this.imageViewIcon = imageViewIcon;
        this.layoutMain = layoutMain;
        this.textNegative = textNegative;
        this.textPositive = textPositive;
        this.textViewInformation = textViewInformation;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. The parent only supplies layout
        // params here, so inflate returns the layout's own root instead of the parent, and the
        // attach step below does the rest.
        View root = inflater.inflate(R.layout.alert_dialog_two_options, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogTwoOptionsBinding bind(@NonNull View rootView) {
        // Keeps the id of the latest lookup so the code after the block can name the view that was
        // not found.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null. For example, if
            // containerInformation is found but imageViewClose is not, the block is left with id
            // set to R.id.imageViewClose and the other seven ids are never checked.
            id = R.id.containerInformation;
            LinearLayoutCompat containerInformation = ViewBindings.findChildViewById(rootView, id);
            if (containerInformation == null) {
                break missingId;
            }

            id = R.id.imageViewClose;
            AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageViewIcon;
            AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.textNegative;
            Button textNegative = ViewBindings.findChildViewById(rootView, id);
            if (textNegative == null) {
                break missingId;
            }

            id = R.id.textPositive;
            Button textPositive = ViewBindings.findChildViewById(rootView, id);
            if (textPositive == null) {
                break missingId;
            }

            id = R.id.textViewInformation;
            AppCompatTextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
            if (textViewInformation == null) {
                break missingId;
            }

            id = R.id.textViewSubtitle;
            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubtitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only when all nine views were found; the cast throws ClassCastException if
            // the root is not a CardView.
            return new AlertDialogTwoOptionsBinding((CardView) rootView, containerInformation,
                    imageViewClose, imageViewIcon, layoutMain, textNegative, textPositive,
                    textViewInformation, textViewSubtitle, textViewTitle);
        }
        // Turns the integer id into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
