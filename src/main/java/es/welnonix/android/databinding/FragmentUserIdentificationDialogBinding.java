/*
 * Binds the fragment_user_identification_dialog layout, whose root is a CardView, to typed fields
 * for two buttons, an image and two text views. The one-argument inflate delegates with no parent,
 * and the three-argument form inflates and optionally attaches; both end in bind. bind looks up
 * the five children by id in a fixed order and either returns a fully populated binding or throws
 * before any instance exists.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentUserIdentificationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewRegister;

  private FragmentUserIdentificationDialogBinding(@NonNull CardView rootView,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull AppCompatImageView ivCrown,
      @NonNull TextView textViewLogin, @NonNull TextView textViewRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.ivCrown = ivCrown;
    this.textViewLogin = textViewLogin;
    this.textViewRegister = textViewRegister;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserIdentificationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserIdentificationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_identification_dialog, parent, false);
    // Attaching here instead of through the inflater keeps the view returned by inflate the layout
    // root itself, which bind needs. A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserIdentificationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewRegister;
      TextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed; a root that is not a CardView
      // throws ClassCastException here rather than the missing-view NullPointerException.
      return new FragmentUserIdentificationDialogBinding((CardView) rootView, btnLogin, btnRegister,
          ivCrown, textViewLogin, textViewRegister);
    }
    // If btnLogin and btnRegister resolve but ivCrown does not, the break leaves id at
    // R.id.ivCrown and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
