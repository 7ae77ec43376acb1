/*
 * Binds the fragment_privacy_policy_updated layout: a ConstraintLayout root with accept and deny
 * Buttons, two SwitchCompat toggles and three TextViews. Both inflate overloads create the tree
 * and forward it to bind, which checks all seven children in a fixed order and passes them to the
 * private constructor. Because bind throws on the first absent child, an instance never exists
 * with a null field, so callers can wire listeners to buttonAccept, buttonDeny and the switches
 * without null checks.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentPrivacyPolicyUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonDeny;

  @NonNull
  public final SwitchCompat switchNews;

  @NonNull
  public final SwitchCompat switchPrivacyPolicy;

  @NonNull
  public final TextView textViewNews;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentPrivacyPolicyUpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAccept, @NonNull Button buttonDeny, @NonNull SwitchCompat switchNews,
      @NonNull SwitchCompat switchPrivacyPolicy, @NonNull TextView textViewNews,
      @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonDeny = buttonDeny;
    this.switchNews = switchNews;
    this.switchPrivacyPolicy = switchPrivacyPolicy;
    this.textViewNews = textViewNews;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root; attaching is done below,
    // and asking for it with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.fragment_privacy_policy_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup failure leaves the labeled block early, with id still set to the view just searched
    // for; views after it are never searched.
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonDeny;
      Button buttonDeny = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeny == null) {
        break missingId;
      }

      id = R.id.switchNews;
      SwitchCompat switchNews = ViewBindings.findChildViewById(rootView, id);
      if (switchNews == null) {
        break missingId;
      }

      id = R.id.switchPrivacyPolicy;
      SwitchCompat switchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewNews;
      TextView textViewNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewNews == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentPrivacyPolicyUpdatedBinding((ConstraintLayout) rootView, buttonAccept,
          buttonDeny, switchNews, switchPrivacyPolicy, textViewNews, textViewPrivacyPolicy,
          textViewTitle);
    }
    // Example: if buttonAccept and buttonDeny are found but switchNews is not, id equals
    // R.id.switchNews and the exception message ends with its resource name, of the form
    // package:id/switchNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
