/*
 * Binds the item_profile_passbook_carousel layout, whose root card is also exposed as the cardView
 * field. Besides the root it holds two images and two text views. inflate builds the tree and
 * passes it to bind. bind casts the root first, then resolves the four children by id in order,
 * and returns a binding only if all are found.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfilePassbookCarouselBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView as rootView and getRoot, because bind passes the root for both.
     * It is not looked up among the children.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageViewAdd;

    @NonNull
    public final ImageView imageViewCard;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private and called only from bind. The first two arguments are the same object.
     */
    private ItemProfilePassbookCarouselBinding(@NonNull CardView rootView,
            @NonNull CardView cardView, @NonNull ImageView imageViewAdd,
            @NonNull ImageView imageViewCard, @NonNull TextView textViewDescription,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageViewAdd = imageViewAdd;
        this.imageViewCard = imageViewCard;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the root card, which is also the object held in cardView.
        return rootView;
    }

    @NonNull
    public static ItemProfilePassbookCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root is unattached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfilePassbookCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only provides layout params for the root. Attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.item_profile_passbook_carousel, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfilePassbookCarouselBinding bind(@NonNull View rootView) {
        // The root card doubles as the cardView binding.
        CardView cardView = (CardView) rootView;

        // Breaks out with the id of the first required view that is missing.
        int id;
        // The cast above runs before this block, so a root that is not a CardView fails with
        // ClassCastException before any child lookup.
        missingId: {
            id = R.id.imageViewAdd;
            ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAdd == null) {
                break missingId;
            }

            id = R.id.imageViewCard;
            ImageView imageViewCard = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCard == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // This casts the root again. It yields the same object already held in cardView, so
            // both constructor arguments refer to one view.
            return new ItemProfilePassbookCarouselBinding((CardView) rootView, cardView,
                    imageViewAdd, imageViewCard, textViewDescription, textViewTitle);
        }
        // For example, the message ends in "es.welnonix.android:id/imageViewAdd" when the add
        // icon is the first view absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent id in the order imageViewAdd, imageViewCard, textViewDescription,
        // textViewTitle is reported, even if more are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
