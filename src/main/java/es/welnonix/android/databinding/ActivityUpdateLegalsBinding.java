/*
 * Binds the updated terms layout to the next button, dim overlay, QR image, legal switch and
 * content text, each exposed as a non-null field. Both inflate overloads end in bind. bind checks
 * the five ids in a fixed order and returns the binding only if all of them exist; otherwise it
 * throws with the first missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import es.welnonix.android.R;

/**
 * Binding for the updated terms screen, shaped like the loyalty terms screen: text with two links,
 * the commercial communications switch, the QR shortcut, the next button and the dimming overlay
 * shown while loading.
 */
public final class ActivityUpdateLegalsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView ivDim;

  @NonNull
  public final ImageView ivQr;

  /**
   * The view with id switchLegal must be a SwitchMaterial or a subclass, because the generic
   * lookup result is cast on assignment in bind.
   */
  @NonNull
  public final SwitchMaterial switchLegal;

  @NonNull
  public final TextView textViewContent;

  /**
   * Private; instances come only from bind, after all five lookups succeed.
   */
  private ActivityUpdateLegalsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull ImageView ivDim, @NonNull ImageView ivQr, @NonNull SwitchMaterial switchLegal,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivDim = ivDim;
    this.ivQr = ivQr;
    this.switchLegal = switchLegal;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateLegalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateLegalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; the optional parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_update_legals, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateLegalsBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past this block with id still holding the missing view's
    // id. For example, a layout lacking only ivQr yields a message naming ivQr, because btNext and
    // ivDim are checked first and pass.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // Full-screen overlay, visible only while a request runs.
      id = R.id.ivDim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.switchLegal;
      SwitchMaterial switchLegal = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityUpdateLegalsBinding((ConstraintLayout) rootView, btNext, ivDim, ivQr,
          switchLegal, textViewContent);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
