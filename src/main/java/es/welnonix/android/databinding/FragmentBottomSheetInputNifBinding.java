/*
 * Binds the fragment_bottom_sheet_input_nif layout: a title, a separator view, an apply button,
 * and two text inputs for billing name and NIF. Each input has a TextInputLayout wrapper and a
 * TextInputEditText. The inflate methods create the view tree and pass it to bind, which finds all
 * seven children by id before the private constructor stores them. If any is missing, bind throws
 * a NullPointerException with that view's resource name, so no binding is returned while a view is
 * missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentBottomSheetInputNifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonApplyComment;

  @NonNull
  public final TextInputEditText editBillingNameText;

  @NonNull
  public final TextInputEditText editNifText;

  @NonNull
  public final TextInputLayout hintLayoutBillingName;

  @NonNull
  public final TextInputLayout hintLayoutNif;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, since nothing beyond the view itself is needed. It is still required, so
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private: bind is the only caller, and it passes only views already checked for null.
   */
  private FragmentBottomSheetInputNifBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonApplyComment, @NonNull TextInputEditText editBillingNameText,
      @NonNull TextInputEditText editNifText, @NonNull TextInputLayout hintLayoutBillingName,
      @NonNull TextInputLayout hintLayoutNif, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonApplyComment = buttonApplyComment;
    this.editBillingNameText = editBillingNameText;
    this.editNifText = editNifText;
    this.hintLayoutBillingName = hintLayoutBillingName;
    this.hintLayoutNif = hintLayoutNif;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetInputNifBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetInputNifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_input_nif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetInputNifBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and on the first null the block is left and that id is
    // reported. For example, with both editNifText and hintLayoutNif missing, the message names
    // editNifText because it is looked up first.
    missingId: {
      id = R.id.buttonApplyComment;
      Button buttonApplyComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyComment == null) {
        break missingId;
      }

      id = R.id.editBillingNameText;
      TextInputEditText editBillingNameText = ViewBindings.findChildViewById(rootView, id);
      if (editBillingNameText == null) {
        break missingId;
      }

      id = R.id.editNifText;
      TextInputEditText editNifText = ViewBindings.findChildViewById(rootView, id);
      if (editNifText == null) {
        break missingId;
      }

      id = R.id.hintLayoutBillingName;
      TextInputLayout hintLayoutBillingName = ViewBindings.findChildViewById(rootView, id);
      if (hintLayoutBillingName == null) {
        break missingId;
      }

      id = R.id.hintLayoutNif;
      TextInputLayout hintLayoutNif = ViewBindings.findChildViewById(rootView, id);
      if (hintLayoutNif == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentBottomSheetInputNifBinding((ConstraintLayout) rootView, buttonApplyComment,
          editBillingNameText, editNifText, hintLayoutBillingName, hintLayoutNif, textTitle,
          viewSeparator);
    }
    // Resolves the missing id to a name such as "es.welnonix.android:id/editNifText" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
