/*
 * Binds fragment_hd_onboarding_configuration to twenty-one typed child views under a
 * NestedScrollView root. The children are four buttons, two images, three ConstraintLayouts, a
 * LinearLayoutCompat, a plain separator view, nine text views and one project-specific
 * OrderLaterButton. inflate creates the tree and passes it to bind, which looks up every child in
 * one fixed sequence and builds the holder only once all of them are found. The instance has only
 * final fields, so callers read views from it directly. A missing child aborts the whole bind with
 * an exception naming the first absent ID.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.onboarding.select.homeDelivery.OrderLaterButton;

public final class FragmentHdOnboardingConfigurationBinding implements ViewBinding {
    /**
     * Scroll container at the top of the layout; getRoot hands it out, and bind casts the incoming
     * root to this type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button buttonCancelOrder;

    @NonNull
    public final Button buttonRedirectToMobileOrdering;

    @NonNull
    public final Button buttonStartOrderNow;

    @NonNull
    public final Button buttonStartScheduledOrder;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final ImageView imageViewCloseX;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final ConstraintLayout layoutOrderNow;

    /**
     * Typed as the custom OrderLaterButton, so the view with this ID must be that class or a
     * subclass, or bind fails with a cast error.
     */
    @NonNull
    public final OrderLaterButton layoutScheduledOrder;

    @NonNull
    public final LinearLayoutCompat layoutSteakHouseCTA;

    @NonNull
    public final ConstraintLayout steakhouseLayout;

    /**
     * Typed as plain View, so any widget class under this ID satisfies the lookup and no cast can
     * fail for it.
     */
    @NonNull
    public final View steakhouseSeparator;

    @NonNull
    public final TextView textViewCTA;

    @NonNull
    public final TextView textViewCTASubtitle;

    @NonNull
    public final TextView textViewCTATitle;

    @NonNull
    public final TextView textViewConditions;

    @NonNull
    public final TextView textViewTime;

    @NonNull
    public final TextView textViewTimeNowSubtitle;

    @NonNull
    public final TextView textViewTimeNowTitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewTitleSteakhouse;

    private FragmentHdOnboardingConfigurationBinding(
            @NonNull NestedScrollView rootView,
            @NonNull Button buttonCancelOrder,
            @NonNull Button buttonRedirectToMobileOrdering,
            @NonNull Button buttonStartOrderNow,
            @NonNull Button buttonStartScheduledOrder,
            @NonNull ImageView imageError,
            @NonNull ImageView imageViewCloseX,
            @NonNull ConstraintLayout layoutHeader,
            @NonNull ConstraintLayout layoutOrderNow,
            @NonNull OrderLaterButton layoutScheduledOrder,
            @NonNull LinearLayoutCompat layoutSteakHouseCTA,
            @NonNull ConstraintLayout steakhouseLayout,
            @NonNull View steakhouseSeparator,
            @NonNull TextView textViewCTA,
            @NonNull TextView textViewCTASubtitle,
            @NonNull TextView textViewCTATitle,
            @NonNull TextView textViewConditions,
            @NonNull TextView textViewTime,
            @NonNull TextView textViewTimeNowSubtitle,
            @NonNull TextView textViewTimeNowTitle,
            @NonNull TextView textViewTitle,
            @NonNull TextView textViewTitleSteakhouse) {
        // Private, so instances come only from bind, which checks every argument for null before
        // calling here.
        this.rootView = rootView;
        this.buttonCancelOrder = buttonCancelOrder;
        this.buttonRedirectToMobileOrdering = buttonRedirectToMobileOrdering;
        this.buttonStartOrderNow = buttonStartOrderNow;
        this.buttonStartScheduledOrder = buttonStartScheduledOrder;
        this.imageError = imageError;
        this.imageViewCloseX = imageViewCloseX;
        this.layoutHeader = layoutHeader;
        this.layoutOrderNow = layoutOrderNow;
        this.layoutScheduledOrder = layoutScheduledOrder;
        this.layoutSteakHouseCTA = layoutSteakHouseCTA;
        this.steakhouseLayout = steakhouseLayout;
        this.steakhouseSeparator = steakhouseSeparator;
        this.textViewCTA = textViewCTA;
        this.textViewCTASubtitle = textViewCTASubtitle;
        this.textViewCTATitle = textViewCTATitle;
        this.textViewConditions = textViewConditions;
        this.textViewTime = textViewTime;
        this.textViewTimeNowSubtitle = textViewTimeNowSubtitle;
        this.textViewTimeNowTitle = textViewTimeNowTitle;
        this.textViewTitle = textViewTitle;
        this.textViewTitleSteakhouse = textViewTitleSteakhouse;
    }

    /**
     * The return type narrows ViewBinding's View to NestedScrollView, so callers can use scroll
     * methods without casting.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHdOnboardingConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHdOnboardingConfigurationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded; passing false keeps the parent's layout params for the
        // root while leaving attachment to the branch below.
        View root = inflater.inflate(R.layout.fragment_hd_onboarding_configuration, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHdOnboardingConfigurationBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after any break it still holds the ID that
        // failed, for the error message.
        int id;
        missingId: {
            // Lookups run in this order, and only the first missing view is reported: if both
            // imageError and textViewTime are absent, the message names imageError.
            id = R.id.buttonCancelOrder;
            // findChildViewById returns a generic type, so this assignment casts the found view; a
            // view with this ID but another class raises ClassCastException rather than yielding
            // null.
            Button buttonCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelOrder == null) {
                // Breaking out skips every later lookup and the constructor, jumping straight to
                // the error path after the block.
                break missingId;
            }

            id = R.id.buttonRedirectToMobileOrdering;
            Button buttonRedirectToMobileOrdering = ViewBindings.findChildViewById(rootView, id);
            if (buttonRedirectToMobileOrdering == null) {
                break missingId;
            }

            id = R.id.buttonStartOrderNow;
            Button buttonStartOrderNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartOrderNow == null) {
                break missingId;
            }

            id = R.id.buttonStartScheduledOrder;
            Button buttonStartScheduledOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartScheduledOrder == null) {
                break missingId;
            }

            id = R.id.imageError;
            ImageView imageError = ViewBindings.findChildViewById(rootView, id);
            if (imageError == null) {
                break missingId;
            }

            id = R.id.imageViewCloseX;
            ImageView imageViewCloseX = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCloseX == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutOrderNow;
            ConstraintLayout layoutOrderNow = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderNow == null) {
                break missingId;
            }

            id = R.id.layoutScheduledOrder;
            OrderLaterButton layoutScheduledOrder = ViewBindings.findChildViewById(rootView, id);
            if (layoutScheduledOrder == null) {
                break missingId;
            }

            id = R.id.layoutSteakHouseCTA;
            // The declared type LinearLayoutCompat must match the class used in the layout for the
            // cast to succeed.
            LinearLayoutCompat layoutSteakHouseCTA = ViewBindings.findChildViewById(rootView, id);
            if (layoutSteakHouseCTA == null) {
                break missingId;
            }

            id = R.id.steakhouseLayout;
            ConstraintLayout steakhouseLayout = ViewBindings.findChildViewById(rootView, id);
            if (steakhouseLayout == null) {
                break missingId;
            }

            id = R.id.steakhouseSeparator;
            View steakhouseSeparator = ViewBindings.findChildViewById(rootView, id);
            if (steakhouseSeparator == null) {
                break missingId;
            }

            id = R.id.textViewCTA;
            TextView textViewCTA = ViewBindings.findChildViewById(rootView, id);
            if (textViewCTA == null) {
                break missingId;
            }

            id = R.id.textViewCTASubtitle;
            TextView textViewCTASubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCTASubtitle == null) {
                break missingId;
            }

            id = R.id.textViewCTATitle;
            TextView textViewCTATitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCTATitle == null) {
                break missingId;
            }

            id = R.id.textViewConditions;
            TextView textViewConditions = ViewBindings.findChildViewById(rootView, id);
            if (textViewConditions == null) {
                break missingId;
            }

            id = R.id.textViewTime;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            id = R.id.textViewTimeNowSubtitle;
            TextView textViewTimeNowSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTimeNowSubtitle == null) {
                break missingId;
            }

            id = R.id.textViewTimeNowTitle;
            TextView textViewTimeNowTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTimeNowTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitleSteakhouse;
            TextView textViewTitleSteakhouse = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleSteakhouse == null) {
                // Last check; falling through it means all twenty-one views were found.
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root passed to bind is not a NestedScrollView, for example a tree inflated from
            // another layout.
            return new FragmentHdOnboardingConfigurationBinding((NestedScrollView) rootView,
                    buttonCancelOrder, buttonRedirectToMobileOrdering, buttonStartOrderNow,
                    buttonStartScheduledOrder, imageError, imageViewCloseX, layoutHeader,
                    layoutOrderNow, layoutScheduledOrder, layoutSteakHouseCTA, steakhouseLayout,
                    steakhouseSeparator, textViewCTA, textViewCTASubtitle, textViewCTATitle,
                    textViewConditions, textViewTime, textViewTimeNowSubtitle,
                    textViewTimeNowTitle, textViewTitle, textViewTitleSteakhouse);
        }
        // id here is always one of the R.id constants assigned above, and getResourceName turns it
        // into the readable resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals a layout that does not match this binding; its message
        // is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
