/*
 * Gives typed access to the views of the item_walkthrough_carousel_step1 layout: a
 * ConstraintLayout root, a Lottie animation view, two ImageViews and four TextViews. Both inflate
 * overloads end in bind, which looks up each child by id in field order. It returns a binding only
 * if all seven are present; otherwise it throws a NullPointerException naming the first missing
 * id. Compared with ItemWalkthroughCarouselStep4Binding, this binding also requires
 * textViewCarouselSkip.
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
 * The private constructor leaves bind as the only factory, so the non-null annotations on the
 * fields are backed by bind's checks.
 */
public final class ItemWalkthroughCarouselStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LottieAnimationView from the Lottie library. The layout must declare this exact type under
     * this id, or the assignment in bind fails.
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
    public final TextView textViewCarouselSkip;

    @NonNull
    public final TextView textViewStep1Subtitle;

    @NonNull
    public final TextView textViewStep1Title;

    /**
     * Only assigns the views bind has already checked.
     */
    private ItemWalkthroughCarouselStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationBackground, @NonNull ImageView imageViewDot1,
            @NonNull ImageView imageViewDot2, @NonNull TextView textViewCarouselNext,
            @NonNull TextView textViewCarouselSkip, @NonNull TextView textViewStep1Subtitle,
            @NonNull TextView textViewStep1Title) {
        this.rootView = rootView;
        this.animationBackground = animationBackground;
        this.imageViewDot1 = imageViewDot1;
        this.imageViewDot2 = imageViewDot2;
        this.textViewCarouselNext = textViewCarouselNext;
        this.textViewCarouselSkip = textViewCarouselSkip;
        this.textViewStep1Subtitle = textViewStep1Subtitle;
        this.textViewStep1Title = textViewStep1Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root has no container and no layout params generated
     * from one. The caller must attach getRoot() itself.
     */
    @NonNull
    public static ItemWalkthroughCarouselStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalkthroughCarouselStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the call returns the layout's own root for bind.
        // The optional addView below then does the attach.
        View root = inflater.inflate(R.layout.item_walkthrough_carousel_step1, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalkthroughCarouselStep1Binding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the code after the labeled block can report which
        // view was absent.
        int id;
        // A null from any lookup leaves the block early. Only the return at the end of the block
        // skips the exception below, so reaching the lines after the block always means a view was
        // missing.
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

            id = R.id.textViewCarouselSkip;
            TextView textViewCarouselSkip = ViewBindings.findChildViewById(rootView, id);
            if (textViewCarouselSkip == null) {
                break missingId;
            }

            id = R.id.textViewStep1Subtitle;
            TextView textViewStep1Subtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStep1Subtitle == null) {
                break missingId;
            }

            id = R.id.textViewStep1Title;
            TextView textViewStep1Title = ViewBindings.findChildViewById(rootView, id);
            if (textViewStep1Title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return new ItemWalkthroughCarouselStep1Binding((ConstraintLayout) rootView,
                    animationBackground, imageViewDot1, imageViewDot2, textViewCarouselNext,
                    textViewCarouselSkip, textViewStep1Subtitle, textViewStep1Title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
