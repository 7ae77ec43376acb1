/*
 * inflate builds the layout and hands its root to bind, which looks up each required child by id
 * in a fixed order and stops at the first one missing. The labelled block missingId lets any
 * failed lookup jump to one shared error path, where id still holds the resource that was not
 * found, so the exception names it. On success the three children and the root go into final
 * fields.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.custom.NoSwipeViewPager;
import es.welnonix.android.presentation.custom.StepProgressView;

/**
 * Binding for the password reset request screen: close icon, step dots and a pager with the form
 * and the result page.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final NoSwipeViewPager resetPasswordFragmentsPager;

  @NonNull
  public final StepProgressView resetPasswordSteps;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull NoSwipeViewPager resetPasswordFragmentsPager,
      @NonNull StepProgressView resetPasswordSteps) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.resetPasswordFragmentsPager = resetPasswordFragmentsPager;
    this.resetPasswordSteps = resetPasswordSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    // The one-argument inflate always passes false.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path reports the id that was being looked up when
    // it failed.
    int id;
    missingId: {
      id = R.id.iconClose;
      // findChildViewById searches the root's descendants rather than the root itself, so these
      // views may sit at any depth.
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.resetPasswordFragmentsPager;
      // If a plain ViewPager had this id, the generic assignment would throw ClassCastException
      // instead of taking the missing-id path.
      NoSwipeViewPager resetPasswordFragmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFragmentsPager == null) {
        break missingId;
      }

      // The step dots advance together with the pager.
      id = R.id.resetPasswordSteps;
      StepProgressView resetPasswordSteps = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSteps == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, iconClose,
          resetPasswordFragmentsPager, resetPasswordSteps);
    }
    // getResourceName returns package:type/entry, for example es.welnonix.android:id/iconClose.
    // That full name is what the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
