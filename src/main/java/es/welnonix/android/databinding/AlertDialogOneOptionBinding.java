/*
 * Binds the one-option dialog layout, rooted at a CardView, to its accept button, two image views
 * and two texts. The inflate overloads create the view tree and delegate to bind. bind checks the
 * five ids in a fixed order, stops at the first missing one and throws with its resource name;
 * otherwise it returns a binding whose fields are all non-null.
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

/**
 * Binding for the one-option alert dialog, shaped like the two-options dialog with a single accept
 * button: optional icon, close icon, title and subtitle.
 */
public final class AlertDialogOneOptionBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAccept;

  /**
   * The views with these ids must be AppCompatImageView or a subclass, because the lookup result
   * is cast on assignment in bind.
   */
  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private constructor; bind is its only caller.
   */
  private AlertDialogOneOptionBinding(@NonNull CardView rootView, @NonNull Button buttonAccept,
      @NonNull AppCompatImageView imageViewClose, @NonNull AppCompatImageView imageViewIcon,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.imageViewClose = imageViewClose;
    this.imageViewIcon = imageViewIcon;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogOneOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogOneOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the card root; a parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.alert_dialog_one_option, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogOneOptionBinding bind(@NonNull View rootView) {
    int id;
    // The block exits through a break on the first failed lookup, carrying id. For example, with
    // buttonAccept and imageViewClose present but imageViewIcon absent, the message names
    // imageViewIcon.
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      // Hidden unless the dialog asks for a close button.
      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new AlertDialogOneOptionBinding((CardView) rootView, buttonAccept, imageViewClose,
          imageViewIcon, textViewSubtitle, textViewTitle);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
