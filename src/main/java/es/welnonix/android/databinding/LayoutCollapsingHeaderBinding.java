/*
 * Wraps the views of the collapsing header layout in one object so callers reach them through
 * typed fields instead of repeated id lookups. The layout is always inflated straight into a
 * caller-supplied parent, and that parent then becomes the binding's root. bind then finds 19
 * views by id in a fixed order, and the first one it cannot find stops the search and raises an
 * error naming that id. Only bind calls the private constructor, and only after every lookup has
 * returned a view, so each public field is set and non-null.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.util.widget.HeaderActionButton;

import java.util.Objects;

public final class LayoutCollapsingHeaderBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because inflate passes in the caller's parent,
     * which can be any ViewGroup, and bind accepts any View; getRoot returns it unchanged, so a
     * binding made by inflate has the parent as its root, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button buttonViewOffers;

    @NonNull
    public final View fullBackground;

    @NonNull
    public final AppCompatImageView imageQrCode;

    @NonNull
    public final ConstraintLayout layoutActions;

    @NonNull
    public final HeaderActionButton layoutHistoryCrowns;

    @NonNull
    public final HeaderActionButton layoutMyBk;

    @NonNull
    public final HeaderActionButton layoutTutorials;

    @NonNull
    public final HeaderActionButton layoutViewCode;

    @NonNull
    public final TextView textViewActionGetCrowns;

    @NonNull
    public final TextView textViewAvailableCrowns;

    @NonNull
    public final TextView textViewAvailableCrownsNumber;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewDescriptionNextTier;

    @NonNull
    public final TextView textViewOffersNumber;

    @NonNull
    public final TextView textViewOffersNumberDescription;

    @NonNull
    public final TextView textViewQrCode;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View userBackground;

    /**
     * Private so that a binding can only come out of bind, which calls this only once all 19
     * lookups have succeeded.
     */
    private LayoutCollapsingHeaderBinding(@NonNull View rootView, @NonNull Button buttonViewOffers,
            @NonNull View fullBackground, @NonNull AppCompatImageView imageQrCode,
            @NonNull ConstraintLayout layoutActions, @NonNull HeaderActionButton layoutHistoryCrowns,
            @NonNull HeaderActionButton layoutMyBk, @NonNull HeaderActionButton layoutTutorials,
            @NonNull HeaderActionButton layoutViewCode, @NonNull TextView textViewActionGetCrowns,
            @NonNull TextView textViewAvailableCrowns, @NonNull TextView textViewAvailableCrownsNumber,
            @NonNull TextView textViewDescription, @NonNull TextView textViewDescriptionNextTier,
            @NonNull TextView textViewOffersNumber, @NonNull TextView textViewOffersNumberDescription,
            @NonNull TextView textViewQrCode, @NonNull TextView textViewSubtitle,
            @NonNull TextView textViewTitle, @NonNull View userBackground) {
        this.rootView = rootView;
        this.buttonViewOffers = buttonViewOffers;
        this.fullBackground = fullBackground;
        this.imageQrCode = imageQrCode;
        this.layoutActions = layoutActions;
        this.layoutHistoryCrowns = layoutHistoryCrowns;
        this.layoutMyBk = layoutMyBk;
        this.layoutTutorials = layoutTutorials;
        this.layoutViewCode = layoutViewCode;
        this.textViewActionGetCrowns = textViewActionGetCrowns;
        this.textViewAvailableCrowns = textViewAvailableCrowns;
        this.textViewAvailableCrownsNumber = textViewAvailableCrownsNumber;
        this.textViewDescription = textViewDescription;
        this.textViewDescriptionNextTier = textViewDescriptionNextTier;
        this.textViewOffersNumber = textViewOffersNumber;
        this.textViewOffersNumberDescription = textViewOffersNumberDescription;
        this.textViewQrCode = textViewQrCode;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
        this.userBackground = userBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike an inflate with an attach flag, this one has no detached mode: a parent is required
     * and the layout's views always end up inside it.
     */
    @NonNull
    public static LayoutCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checking here makes a null parent fail at once with the message "parent", before the
        // inflater is used.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent and returns parent, so the return value is not needed; bind then searches parent
        // for the ids.
        inflater.inflate(R.layout.layout_collapsing_header, parent);
        return bind(parent);
    }

    /**
     * Each step sets id, looks it up among the views inside rootView, and breaks out of the
     * labelled block on null, so the order of the steps below decides which missing view gets
     * reported.
     */
    @NonNull
    public static LayoutCollapsingHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // id is written before each lookup so that a break leaves it holding the id that
            // failed; for example, if fullBackground is absent, id is R.id.fullBackground when the
            // block ends and the remaining 17 lookups never run.
            id = R.id.buttonViewOffers;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; a view with this id that is not a Button throws ClassCastException here
            // instead of breaking out.
            Button buttonViewOffers = ViewBindings.findChildViewById(rootView, id);
            if (buttonViewOffers == null) {
                break missingId;
            }

            id = R.id.fullBackground;
            View fullBackground = ViewBindings.findChildViewById(rootView, id);
            if (fullBackground == null) {
                break missingId;
            }

            id = R.id.imageQrCode;
            AppCompatImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageQrCode == null) {
                break missingId;
            }

            id = R.id.layoutActions;
            ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }

            id = R.id.layoutHistoryCrowns;
            // The four action buttons are looked up as HeaderActionButton, so each id must belong
            // to a view of that class or the assignment's cast fails.
            HeaderActionButton layoutHistoryCrowns = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistoryCrowns == null) {
                break missingId;
            }

            id = R.id.layoutMyBk;
            HeaderActionButton layoutMyBk = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyBk == null) {
                break missingId;
            }

            id = R.id.layoutTutorials;
            HeaderActionButton layoutTutorials = ViewBindings.findChildViewById(rootView, id);
            if (layoutTutorials == null) {
                break missingId;
            }

            id = R.id.layoutViewCode;
            HeaderActionButton layoutViewCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewCode == null) {
                break missingId;
            }

            id = R.id.textViewActionGetCrowns;
            TextView textViewActionGetCrowns = ViewBindings.findChildViewById(rootView, id);
            if (textViewActionGetCrowns == null) {
                break missingId;
            }

            id = R.id.textViewAvailableCrowns;
            TextView textViewAvailableCrowns = ViewBindings.findChildViewById(rootView, id);
            if (textViewAvailableCrowns == null) {
                break missingId;
            }

            id = R.id.textViewAvailableCrownsNumber;
            TextView textViewAvailableCrownsNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewAvailableCrownsNumber == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewDescriptionNextTier;
            TextView textViewDescriptionNextTier = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescriptionNextTier == null) {
                break missingId;
            }

            id = R.id.textViewOffersNumber;
            TextView textViewOffersNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewOffersNumber == null) {
                break missingId;
            }

            id = R.id.textViewOffersNumberDescription;
            TextView textViewOffersNumberDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewOffersNumberDescription == null) {
                break missingId;
            }

            id = R.id.textViewQrCode;
            TextView textViewQrCode = ViewBindings.findChildViewById(rootView, id);
            if (textViewQrCode == null) {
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

            id = R.id.userBackground;
            View userBackground = ViewBindings.findChildViewById(rootView, id);
            if (userBackground == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so no field of the new binding can
            // be null; the order of the arguments must match the constructor's parameters, several
            // of which share a type.
            return new LayoutCollapsingHeaderBinding(rootView, buttonViewOffers, fullBackground,
                    imageQrCode, layoutActions, layoutHistoryCrowns, layoutMyBk, layoutTutorials,
                    layoutViewCode, textViewActionGetCrowns, textViewAvailableCrowns,
                    textViewAvailableCrownsNumber, textViewDescription, textViewDescriptionNextTier,
                    textViewOffersNumber, textViewOffersNumberDescription, textViewQrCode,
                    textViewSubtitle, textViewTitle, userBackground);
        }
        // Turns the int id into its full resource name, such as
        // "es.welnonix.android:id/textViewTitle", so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never hands back a partly filled binding;
        // a caller that has to tolerate a missing view must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
