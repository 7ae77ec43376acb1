/*
 * Gives typed access to the views of the item_walkthrough_carousel_step4 layout: a
 * ConstraintLayout root and six children. It follows the same inflate-then-bind path as
 * ItemWalkthroughCarouselStep1Binding, but has no skip button. bind looks each child up by id in
 * field order, builds the binding only when all six are found, and otherwise throws a
 * NullPointerException naming the first absent id.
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

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

/**
 * The constructor is private, so every instance comes from bind and holds only views that bind
 * found.
 */
public final class ItemWalkthroughCarouselStep4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a LottieAnimationView in the layout, since bind assigns the lookup result to that
     * type.
     */
    @NonNull
    public final LottieAnimationView animationBackground;

    @NonNull
    public final ImageView imageViewDot1;

    @NonNull
    public final ImageView imageViewDot2;

    @NonNull
    public final TextView textViewCarouselNext;

    @NonNull
    public final TextView textViewStep4Subtitle;

    @NonNull
    public final TextView textViewStep4Title;

    /**
     * Assigns only. All null checking has already been done in bind.
     */
    private ItemWalkthroughCarouselStep4Binding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationBackground, @NonNull ImageView imageViewDot1,
            @NonNull ImageView imageViewDot2, @NonNull TextView textViewCarouselNext,
            @NonNull TextView textViewStep4Subtitle, @NonNull TextView textViewStep4Title) {
        this.rootView = rootView;
        this.animationBackground = animationBackground;
        this.imageViewDot1 = imageViewDot1;
        this.imageViewDot2 = imageViewDot2;
        this.textViewCarouselNext = textViewCarouselNext;
        this.textViewStep4Subtitle = textViewStep4Subtitle;
        this.textViewStep4Title = textViewStep4Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent. The caller must add getRoot() to a view tree.
     */
    @NonNull
    public static ItemWalkthroughCarouselStep4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalkthroughCarouselStep4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the layout's own root is returned and passed to bind.
        // The parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_walkthrough_carousel_step4, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalkthroughCarouselStep4Binding bind(@NonNull View rootView) {
        // Records the id being looked up so that, after a break, it identifies the missing view.
        int id;
        // Any null lookup breaks out to the throw after the block. A successful pass returns from
        // inside the block and never reaches it. With several views absent, the earliest in field
        // order, starting with animationBackground, is the one reported.
        missingId: {
            id = R.id.animationBackground;
            LottieAnimationView animationBackground = ViewBindings.findChildViewById(rootView, id);
            if (animationBackground == null) {
                break missingId;
            }

            id = R.id.imageViewDot1;
            ImageView imageViewDot1 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDot1 == null) {
                break missingId;
            }

            id = R.id.imageViewDot2;
            ImageView imageViewDot2 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDot2 == null) {
                break missingId;
            }

            id = R.id.textViewCarouselNext;
            TextView textViewCarouselNext = ViewBindings.findChildViewById(rootView, id);
            if (textViewCarouselNext == null) {
                break missingId;
            }

            id = R.id.textViewStep4Subtitle;
            TextView textViewStep4Subtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStep4Subtitle == null) {
                break missingId;
            }

            id = R.id.textViewStep4Title;
            TextView textViewStep4Title = ViewBindings.findChildViewById(rootView, id);
            if (textViewStep4Title == null) {
                break missingId;
            }

            // Casting assumes a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ItemWalkthroughCarouselStep4Binding((ConstraintLayout) rootView,
                    animationBackground, imageViewDot1, imageViewDot2, textViewCarouselNext,
                    textViewStep4Subtitle, textViewStep4Title);
        }
        // Converts the int id to its package:type/entry name so the message shows the layout's id
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
