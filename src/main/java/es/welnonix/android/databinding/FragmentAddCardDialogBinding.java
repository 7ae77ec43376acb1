/*
 * Gives typed access to the views of the fragment_add_card_dialog layout. These are an app bar
 * with a toolbar, title text and back image; three text inputs for card number, date and cvv, each
 * with its layout wrapper; a save-card checkbox with its label text; and an add button. The
 * inflate methods create the view tree and hand it to bind. bind finds all thirteen child views by
 * id and only then builds the binding through the private constructor. If any of them is missing,
 * binding fails with a NullPointerException and no partial object is returned.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentAddCardDialogBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so the layout
   * root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final Button buttonAddCard;

  @NonNull
  public final CheckBox checkboxSaveCard;

  /**
   * Each input is held as two separate fields, the TextInputLayout wrapper and the
   * TextInputEditText that holds the entered text. Both are looked up on their own, so each needs
   * its own id in the layout.
   */
  @NonNull
  public final TextInputLayout editCardCvvLayout;

  @NonNull
  public final TextInputEditText editCardCvvText;

  @NonNull
  public final TextInputLayout editCardDateLayout;

  @NonNull
  public final TextInputEditText editCardDateText;

  @NonNull
  public final TextInputLayout editCardNumberLayout;

  @NonNull
  public final TextInputEditText editCardNumberText;

  @NonNull
  public final TextView formToolbarTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textSaveCard;

  @NonNull
  public final Toolbar toolbarAddCard;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentAddCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull Button buttonAddCard,
      @NonNull CheckBox checkboxSaveCard, @NonNull TextInputLayout editCardCvvLayout,
      @NonNull TextInputEditText editCardCvvText, @NonNull TextInputLayout editCardDateLayout,
      @NonNull TextInputEditText editCardDateText, @NonNull TextInputLayout editCardNumberLayout,
      @NonNull TextInputEditText editCardNumberText, @NonNull TextView formToolbarTitle,
      @NonNull ImageView imageBack, @NonNull TextView textSaveCard,
      @NonNull Toolbar toolbarAddCard) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.buttonAddCard = buttonAddCard;
    this.checkboxSaveCard = checkboxSaveCard;
    this.editCardCvvLayout = editCardCvvLayout;
    this.editCardCvvText = editCardCvvText;
    this.editCardDateLayout = editCardDateLayout;
    this.editCardDateText = editCardDateText;
    this.editCardNumberLayout = editCardNumberLayout;
    this.editCardNumberText = editCardNumberText;
    this.formToolbarTitle = formToolbarTitle;
    this.imageBack = imageBack;
    this.textSaveCard = textSaveCard;
    this.toolbarAddCard = toolbarAddCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout parameters
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and not
    // the parent. The parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id still names that view. Lookups run in a fixed order, from barLayout down to
    // toolbarAddCard, and only the first missing view is reported.
    missingId: {
      id = R.id.barLayout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.buttonAddCard;
      Button buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      // The checkbox and its separate label text are both required, so removing either from the
      // layout makes every bind fail.
      id = R.id.checkboxSaveCard;
      CheckBox checkboxSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSaveCard == null) {
        break missingId;
      }

      id = R.id.editCardCvvLayout;
      TextInputLayout editCardCvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCardCvvLayout == null) {
        break missingId;
      }

      id = R.id.editCardCvvText;
      TextInputEditText editCardCvvText = ViewBindings.findChildViewById(rootView, id);
      if (editCardCvvText == null) {
        break missingId;
      }

      id = R.id.editCardDateLayout;
      TextInputLayout editCardDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCardDateLayout == null) {
        break missingId;
      }

      id = R.id.editCardDateText;
      TextInputEditText editCardDateText = ViewBindings.findChildViewById(rootView, id);
      if (editCardDateText == null) {
        break missingId;
      }

      id = R.id.editCardNumberLayout;
      TextInputLayout editCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.editCardNumberText;
      TextInputEditText editCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumberText == null) {
        break missingId;
      }

      id = R.id.formToolbarTitle;
      TextView formToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textSaveCard;
      TextView textSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (textSaveCard == null) {
        break missingId;
      }

      id = R.id.toolbarAddCard;
      Toolbar toolbarAddCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddCard == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new FragmentAddCardDialogBinding((ConstraintLayout) rootView, barLayout, buttonAddCard,
          checkboxSaveCard, editCardCvvLayout, editCardCvvText, editCardDateLayout,
          editCardDateText, editCardNumberLayout, editCardNumberText, formToolbarTitle, imageBack,
          textSaveCard, toolbarAddCard);
    }
    // The numeric id is turned into its resource name so the message says which view is missing,
    // for example "es.welnonix.android:id/buttonAddCard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
