/*
 * Collects the twenty required child views of the fragment_profile_address_edit layout into final,
 * typed fields of one object. inflate creates the tree from the layout resource and passes its
 * root to bind, which can also take a tree inflated elsewhere. bind looks up each child in the
 * order the fields are declared and stops at the first id it cannot find, raising a
 * NullPointerException with that id's resource name. When every lookup succeeds, the private
 * constructor receives the root and all twenty views in the same order.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

/**
 * Instances come only from bind, so a caller holding one can use any field without a null check.
 */
public final class FragmentProfileAddressEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editAddressBuildingNumber;

  @NonNull
  public final EditText editAddressCity;

  @NonNull
  public final EditText editAddressMain;

  @NonNull
  public final EditText editAddressPostalCode;

  @NonNull
  public final EditText editAddressSecondary;

  @NonNull
  public final EditText editLabel;

  @NonNull
  public final ImageView imageLabelDisclosure;

  @NonNull
  public final ImageView imageLabelIcon;

  @NonNull
  public final TextInputLayout inputLayoutAddressBuildingNumber;

  @NonNull
  public final TextInputLayout inputLayoutAddressCity;

  @NonNull
  public final TextInputLayout inputLayoutAddressMain;

  @NonNull
  public final TextInputLayout inputLayoutAddressPostalCode;

  @NonNull
  public final TextInputLayout inputLayoutAddressSecondary;

  @NonNull
  public final TextInputLayout inputLayoutLabel;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutLabel;

  @NonNull
  public final View viewSeparatorTwo;

  /**
   * Its parameters, the root plus twenty views, must line up with the single call in bind. Several
   * neighbours share a type, such as the two Buttons, six EditTexts and six TextInputLayouts, so
   * swapping two would still compile but store the wrong views.
   */
  private FragmentProfileAddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonRemove,
      @NonNull Button buttonSave, @NonNull EditText editAddressBuildingNumber,
      @NonNull EditText editAddressCity, @NonNull EditText editAddressMain,
      @NonNull EditText editAddressPostalCode, @NonNull EditText editAddressSecondary,
      @NonNull EditText editLabel, @NonNull ImageView imageLabelDisclosure,
      @NonNull ImageView imageLabelIcon, @NonNull TextInputLayout inputLayoutAddressBuildingNumber,
      @NonNull TextInputLayout inputLayoutAddressCity,
      @NonNull TextInputLayout inputLayoutAddressMain,
      @NonNull TextInputLayout inputLayoutAddressPostalCode,
      @NonNull TextInputLayout inputLayoutAddressSecondary, @NonNull TextInputLayout inputLayoutLabel,
      @NonNull RelativeLayout layoutButtons, @NonNull RelativeLayout layoutLabel,
      @NonNull View viewSeparatorTwo) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonRemove = buttonRemove;
    this.buttonSave = buttonSave;
    this.editAddressBuildingNumber = editAddressBuildingNumber;
    this.editAddressCity = editAddressCity;
    this.editAddressMain = editAddressMain;
    this.editAddressPostalCode = editAddressPostalCode;
    this.editAddressSecondary = editAddressSecondary;
    this.editLabel = editLabel;
    this.imageLabelDisclosure = imageLabelDisclosure;
    this.imageLabelIcon = imageLabelIcon;
    this.inputLayoutAddressBuildingNumber = inputLayoutAddressBuildingNumber;
    this.inputLayoutAddressCity = inputLayoutAddressCity;
    this.inputLayoutAddressMain = inputLayoutAddressMain;
    this.inputLayoutAddressPostalCode = inputLayoutAddressPostalCode;
    this.inputLayoutAddressSecondary = inputLayoutAddressSecondary;
    this.inputLayoutLabel = inputLayoutLabel;
    this.layoutButtons = layoutButtons;
    this.layoutLabel = layoutLabel;
    this.viewSeparatorTwo = viewSeparatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root passed to bind, typed narrower than ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return this layout's root instead of parent, and
    // passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.fragment_profile_address_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with a null parent and attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddressEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any check exits this labelled block, skips the return below and reaches the
    // throw with id set to the lookup that failed. Nothing before the failing lookup is kept.
    missingId: {
      id = R.id.animationLoading;
      // The assignment checks the generic result's class, so a view of another class under this id
      // throws a ClassCastException rather than breaking.
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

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

      // For example, if both editAddressMain and layoutLabel were missing, the lookups would stop
      // at editAddressMain, the sixth in order. layoutLabel would never be looked up, and the
      // message would name only editAddressMain.
      id = R.id.editAddressBuildingNumber;
      EditText editAddressBuildingNumber = ViewBindings.findChildViewById(rootView, id);
      if (editAddressBuildingNumber == null) {
        break missingId;
      }

      id = R.id.editAddressCity;
      EditText editAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCity == null) {
        break missingId;
      }

      id = R.id.editAddressMain;
      EditText editAddressMain = ViewBindings.findChildViewById(rootView, id);
      if (editAddressMain == null) {
        break missingId;
      }

      id = R.id.editAddressPostalCode;
      EditText editAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.editAddressSecondary;
      EditText editAddressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (editAddressSecondary == null) {
        break missingId;
      }

      id = R.id.editLabel;
      EditText editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.imageLabelDisclosure;
      ImageView imageLabelDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelDisclosure == null) {
        break missingId;
      }

      id = R.id.imageLabelIcon;
      ImageView imageLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelIcon == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressBuildingNumber;
      // All six TextInputLayouts are looked up separately from the EditTexts, so each must have
      // its own id in the layout.
      TextInputLayout inputLayoutAddressBuildingNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressBuildingNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressCity;
      TextInputLayout inputLayoutAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressCity == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressMain;
      TextInputLayout inputLayoutAddressMain = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressMain == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressPostalCode;
      TextInputLayout inputLayoutAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressSecondary;
      TextInputLayout inputLayoutAddressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressSecondary == null) {
        break missingId;
      }

      id = R.id.inputLayoutLabel;
      TextInputLayout inputLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLabel == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      // Both RelativeLayout fields are checked in turn, and a missing layoutButtons reports its
      // own id before layoutLabel is tried.
      RelativeLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      RelativeLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTwo;
      // As the last check, this runs only after the first nineteen lookups have passed. Being
      // typed as plain View, it fails only when nothing carries this id.
      View viewSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTwo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast then requires the layout root
      // to be a ConstraintLayout and throws a ClassCastException otherwise.
      return new FragmentProfileAddressEditBinding((ConstraintLayout) rootView, animationLoading,
          buttonRemove, buttonSave, editAddressBuildingNumber, editAddressCity, editAddressMain,
          editAddressPostalCode, editAddressSecondary, editLabel, imageLabelDisclosure,
          imageLabelIcon, inputLayoutAddressBuildingNumber, inputLayoutAddressCity,
          inputLayoutAddressMain, inputLayoutAddressPostalCode, inputLayoutAddressSecondary,
          inputLayoutLabel, layoutButtons, layoutLabel, viewSeparatorTwo);
    }
    // Turns the failing id into its full resource name for the message, for example
    // "es.welnonix.android:id/editAddressCity". NullPointerException is the only failure bind
    // signals for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resource name derived above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
