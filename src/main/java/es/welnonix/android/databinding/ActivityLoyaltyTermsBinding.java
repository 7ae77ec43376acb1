/*
 * Holds typed references to the views of the activity_loyalty_terms layout so callers can use them
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind, and both paths end in bind. bind resolves
 * every required child and only then builds the immutable instance. The root must be a
 * ConstraintLayout and all eight children must be present, or bind throws before any instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import es.welnonix.android.R;

public final class ActivityLoyaltyTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final Button buttonUnsubscribe;

  @NonNull
  public final ImageView ivDim;

  @NonNull
  public final LinearLayoutCompat layoutTerms;

  @NonNull
  public final SwitchMaterial switchLegal;

  @NonNull
  public final TextView textViewLegal;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnsubscribe;

  private ActivityLoyaltyTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubscribe, @NonNull Button buttonUnsubscribe,
      @NonNull ImageView ivDim, @NonNull LinearLayoutCompat layoutTerms,
      @NonNull SwitchMaterial switchLegal, @NonNull TextView textViewLegal,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnsubscribe) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonUnsubscribe = buttonUnsubscribe;
    this.ivDim = ivDim;
    this.layoutTerms = layoutTerms;
    this.switchLegal = switchLegal;
    this.textViewLegal = textViewLegal;
    this.textViewTitle = textViewTitle;
    this.textViewUnsubscribe = textViewUnsubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is asked for: parent is passed
    // only so the root gets layout params suited to that parent, and attaching is a separate
    // addView step.
    View root = inflater.inflate(R.layout.activity_loyalty_terms, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyTermsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and control leaves the block, it
    // still holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first absent view is
    // reported even if several are absent.
    missingId: {
      id = R.id.buttonSubscribe;
      Button buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.buttonUnsubscribe;
      Button buttonUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnsubscribe == null) {
        break missingId;
      }

      id = R.id.ivDim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = R.id.layoutTerms;
      LinearLayoutCompat layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.switchLegal;
      SwitchMaterial switchLegal = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal == null) {
        break missingId;
      }

      id = R.id.textViewLegal;
      TextView textViewLegal = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnsubscribe;
      TextView textViewUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnsubscribe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityLoyaltyTermsBinding((ConstraintLayout) rootView, buttonSubscribe,
          buttonUnsubscribe, ivDim, layoutTerms, switchLegal, textViewLegal, textViewTitle,
          textViewUnsubscribe);
    }
    // Reached only through a break: getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
