/*
 * Binds the register legals layout, whose root is a LinearLayoutCompat, to four SwitchMaterial
 * switches and four text views held in public final fields. The inflate overloads inflate the
 * layout resource and hand its root to bind. bind resolves all eight children in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first missing id. Nothing
 * in this code links switchLegalN to textViewLegalN; each is a separate field.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import es.welnonix.android.R;

/**
 * The constructor is private, so instances come only from bind, which passes every view after its
 * null check; fields are set once and never reassigned.
 */
public final class LayoutRegisterLegalsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchMaterial switchLegal1;

  @NonNull
  public final SwitchMaterial switchLegal2;

  @NonNull
  public final SwitchMaterial switchLegal3;

  @NonNull
  public final SwitchMaterial switchLegal4;

  @NonNull
  public final TextView textViewLegal1;

  @NonNull
  public final TextView textViewLegal2;

  @NonNull
  public final TextView textViewLegal3;

  @NonNull
  public final TextView textViewLegal4;

  private LayoutRegisterLegalsViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchMaterial switchLegal1, @NonNull SwitchMaterial switchLegal2,
      @NonNull SwitchMaterial switchLegal3, @NonNull SwitchMaterial switchLegal4,
      @NonNull TextView textViewLegal1, @NonNull TextView textViewLegal2,
      @NonNull TextView textViewLegal3, @NonNull TextView textViewLegal4) {
    this.rootView = rootView;
    this.switchLegal1 = switchLegal1;
    this.switchLegal2 = switchLegal2;
    this.switchLegal3 = switchLegal3;
    this.switchLegal4 = switchLegal4;
    this.textViewLegal1 = textViewLegal1;
    this.textViewLegal2 = textViewLegal2;
    this.textViewLegal3 = textViewLegal3;
    this.textViewLegal4 = textViewLegal4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLegalsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLegalsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand only when requested;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_register_legals_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLegalsViewBinding bind(@NonNull View rootView) {
    // All four switches are checked before any text view. If switchLegal3 and textViewLegal1 are
    // both absent, the exception names switchLegal3, because the block breaks at the first null.
    int id;
    missingId: {
      id = R.id.switchLegal1;
      SwitchMaterial switchLegal1 = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal1 == null) {
        break missingId;
      }

      id = R.id.switchLegal2;
      SwitchMaterial switchLegal2 = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal2 == null) {
        break missingId;
      }

      id = R.id.switchLegal3;
      SwitchMaterial switchLegal3 = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal3 == null) {
        break missingId;
      }

      id = R.id.switchLegal4;
      SwitchMaterial switchLegal4 = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal4 == null) {
        break missingId;
      }

      id = R.id.textViewLegal1;
      TextView textViewLegal1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal1 == null) {
        break missingId;
      }

      id = R.id.textViewLegal2;
      TextView textViewLegal2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal2 == null) {
        break missingId;
      }

      id = R.id.textViewLegal3;
      TextView textViewLegal3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal3 == null) {
        break missingId;
      }

      id = R.id.textViewLegal4;
      TextView textViewLegal4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal4 == null) {
        break missingId;
      }

      // The lookups above do not check the root's type. A root that is not a LinearLayoutCompat
      // fails here with ClassCastException, even when all eight children exist.
      return new LayoutRegisterLegalsViewBinding((LinearLayoutCompat) rootView, switchLegal1,
          switchLegal2, switchLegal3, switchLegal4, textViewLegal1, textViewLegal2, textViewLegal3,
          textViewLegal4);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that int back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
