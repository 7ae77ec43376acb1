/*
 * Binds the tracking consent layout to typed, non-null fields, so callers reach the two buttons
 * and the permissions text without looking them up. Both inflate overloads end in bind. bind looks
 * up each required view in a fixed order and throws naming the first id it cannot find, so a
 * binding it returns holds every view.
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

/**
 * Binding for the tracking consent screen: the scrollable permissions text with its highlighted
 * link and the accept and decline buttons.
 */
public final class ActivityTrackingConsentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final TextView textPermissions;

  private ActivityTrackingConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAccept, @NonNull Button buttonDecline,
      @NonNull TextView textPermissions) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.textPermissions = textPermissions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: there is no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout root rather than the parent. The parent only supplies layout params here; the add
    // happens below, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_tracking_consent, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the view that was missing.
    // For example, with buttonAccept found and buttonDecline absent, the message below names
    // buttonDecline.
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonDecline;
      Button buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      // Scrolls by itself through a movement method, so the layout gives it a bounded height.
      id = R.id.textPermissions;
      TextView textPermissions = ViewBindings.findChildViewById(rootView, id);
      if (textPermissions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityTrackingConsentBinding((ConstraintLayout) rootView, buttonAccept,
          buttonDecline, textPermissions);
    }
    // getResourceName turns the id the break left behind into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
