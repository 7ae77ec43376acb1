/*
 * Binds the offer card layout: an image and two texts under a LinearLayout root. inflate builds
 * it, optionally adds it to a parent, and hands the root to bind. bind looks the three views up by
 * id in order and throws with the first missing id's resource name, so a returned binding always
 * has every field set.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutOfferCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView offerImg;

    @NonNull
    public final TextView tvOfferActivated;

    @NonNull
    public final TextView tvOfferProductTitle;

    private LayoutOfferCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView offerImg,
            @NonNull TextView tvOfferActivated, @NonNull TextView tvOfferProductTitle) {
        this.rootView = rootView;
        this.offerImg = offerImg;
        this.tvOfferActivated = tvOfferActivated;
        this.tvOfferProductTitle = tvOfferProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOfferCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here lets parent supply layout params without adding the view; addView
        // below does the attaching and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_offer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOfferCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order; if offerImg is absent, id stays R.id.offerImg and
            // neither text is searched for.
            id = R.id.offerImg;
            ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
            if (offerImg == null) {
                break missingId;
            }

            id = R.id.tvOfferActivated;
            TextView tvOfferActivated = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferActivated == null) {
                break missingId;
            }

            id = R.id.tvOfferProductTitle;
            TextView tvOfferProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferProductTitle == null) {
                break missingId;
            }

            // All three lookups have succeeded at this point; the root must be a LinearLayout or
            // this cast throws ClassCastException.
            return new LayoutOfferCardBinding((LinearLayout) rootView, offerImg, tvOfferActivated,
                    tvOfferProductTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
