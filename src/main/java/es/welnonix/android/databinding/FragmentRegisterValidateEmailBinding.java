/*
 * Wraps the views of layout fragment_register_validate_email, whose root is a RelativeLayout, in
 * an object with one field per required child. inflate builds the tree and passes its root to
 * bind. bind looks up the five children in order, stops at the first missing one, and otherwise
 * calls the private constructor, so no field of a returned instance is null.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentRegisterValidateEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a Lottie LottieAnimationView reference only; nothing in this class starts or configures
   * the animation.
   */
  @NonNull
  public final LottieAnimationView animationRegistered;

  @NonNull
  public final Button buttonClose;

  /**
   * Declared as TextView, so the lookup accepts any view assignable to TextView, Button included.
   */
  @NonNull
  public final TextView buttonSendEmail;

  @NonNull
  public final TextView textVieRegistered;

  @NonNull
  public final View viewBottomSeparator;

  private FragmentRegisterValidateEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationRegistered, @NonNull Button buttonClose,
      @NonNull TextView buttonSendEmail, @NonNull TextView textVieRegistered,
      @NonNull View viewBottomSeparator) {
    this.rootView = rootView;
    this.animationRegistered = animationRegistered;
    this.buttonClose = buttonClose;
    this.buttonSendEmail = buttonSendEmail;
    this.textVieRegistered = textVieRegistered;
    this.viewBottomSeparator = viewBottomSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterValidateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterValidateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false. When attachToParent is true, addView below does the attaching, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_register_validate_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterValidateEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if animationRegistered is absent, the block exits with id set to
      // R.id.animationRegistered, and none of the four later lookups run.
      id = R.id.animationRegistered;
      LottieAnimationView animationRegistered = ViewBindings.findChildViewById(rootView, id);
      if (animationRegistered == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSendEmail;
      TextView buttonSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmail == null) {
        break missingId;
      }

      id = R.id.textVieRegistered;
      TextView textVieRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textVieRegistered == null) {
        break missingId;
      }

      id = R.id.viewBottomSeparator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a RelativeLayout.
      return new FragmentRegisterValidateEmailBinding((RelativeLayout) rootView,
          animationRegistered, buttonClose, buttonSendEmail, textVieRegistered,
          viewBottomSeparator);
    }
    // Turns the id left by the failed lookup into a name such as
    // es.welnonix.android:id/buttonClose, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
