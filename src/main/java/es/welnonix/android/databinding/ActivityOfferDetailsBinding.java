/*
 * Binds the activity_offer_details layout: a LinearLayout root with back and close images, an info
 * image button and a title text. bind looks up the four children in order and builds the instance
 * only if all of them exist. Otherwise it throws a NullPointerException with the resource name of
 * the first absent id. Both inflate overloads end in bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ActivityOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  /**
   * An ImageButton, unlike the other image fields, which are plain ImageViews; each lookup in bind
   * is cast to its field's type, so the layout must use matching classes.
   */
  @NonNull
  public final ImageButton buttonInfo;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView textViewTitle;

  private ActivityOfferDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageButton buttonInfo, @NonNull ImageView iconClose,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.iconClose = iconClose;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only provides layout params, and any attaching
    // is done by the separate addView.
    View root = inflater.inflate(R.layout.activity_offer_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      ImageButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityOfferDetailsBinding((LinearLayout) rootView, buttonBack, buttonInfo,
          iconClose, textViewTitle);
    }
    // Reached only after a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
