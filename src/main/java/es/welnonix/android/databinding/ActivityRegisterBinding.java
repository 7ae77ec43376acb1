package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.custom.NoSwipeViewPager;

/**
 * Binding for the registration screen: one pager with the form page and the e-mail validation page.
 * The pager does not swipe; pages change only when the flow moves on.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSwipeViewPager registerFragmentsPager;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSwipeViewPager registerFragmentsPager) {
    this.rootView = rootView;
    this.registerFragmentsPager = registerFragmentsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Must be the no-swipe pager, or the user could skip the form by swiping.
      id = R.id.registerFragmentsPager;
      NoSwipeViewPager registerFragmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (registerFragmentsPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, registerFragmentsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
