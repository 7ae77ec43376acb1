/*
 * Binds the item_promotional_category_filter layout: a LinearLayoutCompat root holding an
 * AppCompat image view and an AppCompat text view. inflate builds the tree and passes it to bind.
 * bind resolves the two children by id in order and returns the binding only if both are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemPromotionalCategoryFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView imageViewDrawable;

    @NonNull
    public final AppCompatTextView textViewText;

    /**
     * Private and called only from bind, with views that bind has already found to be non-null.
     */
    private ItemPromotionalCategoryFilterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView imageViewDrawable,
            @NonNull AppCompatTextView textViewText) {
        this.rootView = rootView;
        this.imageViewDrawable = imageViewDrawable;
        this.textViewText = textViewText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the LinearLayoutCompat root that bind received.
        return rootView;
    }

    @NonNull
    public static ItemPromotionalCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromotionalCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that a non-null parent only supplies the root's layout params.
        // Attaching is left to addView.
        View root = inflater.inflate(R.layout.item_promotional_category_filter, parent, false);
        // With attachToParent set to true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionalCategoryFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageViewDrawable;
            // The lookup casts the found view to AppCompatImageView. A plain view of another class
            // under this id throws ClassCastException here rather than being reported as missing.
            AppCompatImageView imageViewDrawable = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDrawable == null) {
                break missingId;
            }

            id = R.id.textViewText;
            AppCompatTextView textViewText = ViewBindings.findChildViewById(rootView, id);
            if (textViewText == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root. Any other root type throws
            // ClassCastException after both lookups pass.
            return new ItemPromotionalCategoryFilterBinding((LinearLayoutCompat) rootView,
                    imageViewDrawable, textViewText);
        }
        // For example, the message ends in "es.welnonix.android:id/textViewText" when the image
        // is present but the text is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
