/*
 * Gives typed access to the activity_newsletter_enroll layout. Its FrameLayout root holds a close
 * image, two TextViews, a checkbox and a nested FrameLayout. bind finds the five children in order
 * and builds the instance, or throws a NullPointerException naming the first absent id. Both
 * inflate overloads end in bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ActivityNewsletterEnrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btClose;

  /**
   * Typed as TextView: the view with id btNegative must be a TextView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btNegative;

  @NonNull
  public final TextView btPositive;

  @NonNull
  public final CheckBox cbNewsletter;

  /**
   * Distinct from the root FrameLayout: flLoading is a child found by id, while the root is
   * reached only through getRoot.
   */
  @NonNull
  public final FrameLayout flLoading;

  private ActivityNewsletterEnrollBinding(@NonNull FrameLayout rootView, @NonNull ImageView btClose,
      @NonNull TextView btNegative, @NonNull TextView btPositive, @NonNull CheckBox cbNewsletter,
      @NonNull FrameLayout flLoading) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.cbNewsletter = cbNewsletter;
    this.flLoading = flLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsletterEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsletterEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes the layout params, and attaching is done
    // afterwards by addView when asked for.
    View root = inflater.inflate(R.layout.activity_newsletter_enroll, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsletterEnrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btNegative;
      TextView btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.btPositive;
      TextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.cbNewsletter;
      CheckBox cbNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (cbNewsletter == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // Cast to FrameLayout; any other root type throws ClassCastException even when every child
      // was found.
      return new ActivityNewsletterEnrollBinding((FrameLayout) rootView, btClose, btNegative,
          btPositive, cbNewsletter, flLoading);
    }
    // The message uses the resource name of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
