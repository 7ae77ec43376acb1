/*
 * Binds the item_profile_order_list_content layout: a RelativeLayout root holding a disclosure
 * icon, a FloatingActionButton and three text views. inflate builds the tree and passes it to
 * bind. bind resolves the five children by id in fixed order and either returns a complete binding
 * or throws a NullPointerException that names the first absent id. Every field is final and
 * non-null once construction succeeds.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemProfileOrderListContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOrderDisclosureIcon;

    @NonNull
    public final FloatingActionButton ivOrderFavoriteIcon;

    @NonNull
    public final TextView tvOrderPrice;

    @NonNull
    public final TextView tvOrderSubtitle;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * Private and called only from bind, after every lookup has returned a view. The constructor
     * does no null checks itself.
     */
    private ItemProfileOrderListContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivOrderDisclosureIcon,
            @NonNull FloatingActionButton ivOrderFavoriteIcon, @NonNull TextView tvOrderPrice,
            @NonNull TextView tvOrderSubtitle, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.ivOrderDisclosureIcon = ivOrderDisclosureIcon;
        this.ivOrderFavoriteIcon = ivOrderFavoriteIcon;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderSubtitle = tvOrderSubtitle;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind was given.
        return rootView;
    }

    @NonNull
    public static ItemProfileOrderListContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The caller gets back a root that is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileOrderListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that a non-null parent only supplies the root's layout params.
        // Attaching happens through addView below.
        View root = inflater.inflate(R.layout.item_profile_order_list_content, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileOrderListContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivOrderDisclosureIcon;
            ImageView ivOrderDisclosureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderDisclosureIcon == null) {
                break missingId;
            }

            id = R.id.ivOrderFavoriteIcon;
            // The typed lookup casts whatever view carries this id to FloatingActionButton. A view
            // of another class under this id fails with ClassCastException on this line instead of
            // being reported as missing.
            FloatingActionButton ivOrderFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.tvOrderPrice;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tvOrderSubtitle;
            TextView tvOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSubtitle == null) {
                break missingId;
            }

            id = R.id.tvOrderTitle;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root. Any other root type throws
            // ClassCastException here, after all five lookups have succeeded.
            return new ItemProfileOrderListContentBinding((RelativeLayout) rootView,
                    ivOrderDisclosureIcon, ivOrderFavoriteIcon, tvOrderPrice, tvOrderSubtitle,
                    tvOrderTitle);
        }
        // Names only the first missing view, e.g. "es.welnonix.android:id/tvOrderPrice" when
        // both icons exist but the price does not.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying the resource name, not a custom type,
        // so callers must catch that type to handle a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
