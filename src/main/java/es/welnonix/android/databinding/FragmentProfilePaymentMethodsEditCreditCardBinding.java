/*
 * Binds the credit-card edit form to typed views: remove and save buttons, three text fields for
 * number, expiration and CVV with a TextInputLayout for each, two RelativeLayout containers and
 * two separators. inflate builds the tree from
 * R.layout.fragment_profile_payment_methods_edit_credit_card and passes the root to bind. bind
 * looks up all twelve views by id in a fixed order and only then calls the private constructor.
 * The first missing view stops the search and causes a NullPointerException that names its id, so
 * a caller either gets a complete binding or none.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentProfilePaymentMethodsEditCreditCardBinding implements ViewBinding {
  /**
   * The form's root, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final Button buttonSave;

  /**
   * The number and CVV fields are typed as plain EditText, while the expiration field below is a
   * TextInputEditText, so code that needs the Material field API can use it only on the expiration
   * field.
   */
  @NonNull
  public final EditText editCreditCardCVV;

  @NonNull
  public final TextInputEditText editCreditCardExpiration;

  @NonNull
  public final EditText editCreditCardNumber;

  /**
   * The three TextInputLayout fields are bound separately from the edit fields they wrap, so each
   * is found by its own id.
   */
  @NonNull
  public final TextInputLayout inputLayoutCreditCardCVV;

  @NonNull
  public final TextInputLayout inputLayoutCreditCardExpiration;

  @NonNull
  public final TextInputLayout inputLayoutCreditCardNumber;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutCreditCardBody;

  @NonNull
  public final View viewSeparatorOne;

  @NonNull
  public final View viewSeparatorTwo;

  /**
   * Private; only bind calls it, and only after every argument has been checked for null.
   */
  private FragmentProfilePaymentMethodsEditCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRemove, @NonNull Button buttonSave,
      @NonNull EditText editCreditCardCVV,
      @NonNull TextInputEditText editCreditCardExpiration,
      @NonNull EditText editCreditCardNumber, @NonNull TextInputLayout inputLayoutCreditCardCVV,
      @NonNull TextInputLayout inputLayoutCreditCardExpiration,
      @NonNull TextInputLayout inputLayoutCreditCardNumber, @NonNull RelativeLayout layoutButtons,
      @NonNull RelativeLayout layoutCreditCardBody, @NonNull View viewSeparatorOne,
      @NonNull View viewSeparatorTwo) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.buttonSave = buttonSave;
    this.editCreditCardCVV = editCreditCardCVV;
    this.editCreditCardExpiration = editCreditCardExpiration;
    this.editCreditCardNumber = editCreditCardNumber;
    this.inputLayoutCreditCardCVV = inputLayoutCreditCardCVV;
    this.inputLayoutCreditCardExpiration = inputLayoutCreditCardExpiration;
    this.inputLayoutCreditCardNumber = inputLayoutCreditCardNumber;
    this.layoutButtons = layoutButtons;
    this.layoutCreditCardBody = layoutCreditCardBody;
    this.viewSeparatorOne = viewSeparatorOne;
    this.viewSeparatorTwo = viewSeparatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePaymentMethodsEditCreditCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePaymentMethodsEditCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching, when asked, is done by addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_payment_methods_edit_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePaymentMethodsEditCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups in this order; the first null breaks out with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editCreditCardCVV;
      EditText editCreditCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (editCreditCardCVV == null) {
        break missingId;
      }

      id = R.id.editCreditCardExpiration;
      // Bound as TextInputEditText, so the view under this id must be of that class or a subclass
      // of it, or the assignment throws ClassCastException.
      TextInputEditText editCreditCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (editCreditCardExpiration == null) {
        break missingId;
      }

      id = R.id.editCreditCardNumber;
      EditText editCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutCreditCardCVV;
      // The lookup searches all descendants of the root, so views nested inside other layouts are
      // found the same way as direct children.
      TextInputLayout inputLayoutCreditCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCreditCardCVV == null) {
        break missingId;
      }

      id = R.id.inputLayoutCreditCardExpiration;
      TextInputLayout inputLayoutCreditCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCreditCardExpiration == null) {
        break missingId;
      }

      id = R.id.inputLayoutCreditCardNumber;
      TextInputLayout inputLayoutCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      RelativeLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCreditCardBody;
      RelativeLayout layoutCreditCardBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditCardBody == null) {
        break missingId;
      }

      id = R.id.viewSeparatorOne;
      View viewSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOne == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTwo;
      View viewSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTwo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new FragmentProfilePaymentMethodsEditCreditCardBinding((ConstraintLayout) rootView,
          buttonRemove, buttonSave, editCreditCardCVV, editCreditCardExpiration, editCreditCardNumber,
          inputLayoutCreditCardCVV, inputLayoutCreditCardExpiration, inputLayoutCreditCardNumber,
          layoutButtons, layoutCreditCardBody, viewSeparatorOne, viewSeparatorTwo);
    }
    // If the save button is the first view absent, the message is "Missing required view with ID:
    // es.welnonix.android:id/buttonSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no binding with a null field ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
