package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import es.welnonix.android.R;

import java.util.Objects;

/**
 * Binding for the updated privacy policy screen. Its content is PrivacyPolicyUpdatedFragment,
 * placed by a fragment tag in the layout, so only the root is exposed.
 */
public final class ActivityPrivacyPolicyUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPrivacyPolicyUpdatedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_policy_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyUpdatedBinding bind(@NonNull View rootView) {
    // No child views are bound; a null root fails here with "rootView" as the message.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityPrivacyPolicyUpdatedBinding((ConstraintLayout) rootView);
  }
}
