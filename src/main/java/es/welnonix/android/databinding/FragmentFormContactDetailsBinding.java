/*
 * Gives typed access to the views of the contact-details form layout, which has mail and phone
 * inputs, a back image, a terms block and a next button. inflate creates the layout and passes its
 * root to bind. bind checks each required id in order and builds the binding only when every one
 * is found; otherwise it throws, naming the first one missing. The root NestedScrollView is kept
 * for getRoot and also exposed as layoutParent.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

/**
 * Every field is final and set once in the private constructor, so a binding refers to a single
 * inflated view tree.
 */
public final class FragmentFormContactDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextInputLayout editMailLayout;

  @NonNull
  public final TextInputEditText editMailText;

  @NonNull
  public final TextInputLayout editPhoneLayout;

  @NonNull
  public final TextInputEditText editPhoneText;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final ConstraintLayout layoutBKTerms;

  /**
   * Set from the cast root in bind, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView layoutParent;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textContactSubtitle;

  @NonNull
  public final TextView textContactTitle;

  /**
   * Called only from bind with references already checked for null. The argument order there must
   * match this parameter list exactly.
   */
  private FragmentFormContactDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonNext, @NonNull TextInputLayout editMailLayout,
      @NonNull TextInputEditText editMailText, @NonNull TextInputLayout editPhoneLayout,
      @NonNull TextInputEditText editPhoneText, @NonNull ImageView imageBackForm,
      @NonNull ConstraintLayout layoutBKTerms, @NonNull NestedScrollView layoutParent,
      @NonNull TextView textBKTerms, @NonNull TextView textContactSubtitle,
      @NonNull TextView textContactTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editMailLayout = editMailLayout;
    this.editMailText = editMailText;
    this.editPhoneLayout = editPhoneLayout;
    this.editPhoneText = editPhoneText;
    this.imageBackForm = imageBackForm;
    this.layoutBKTerms = layoutBKTerms;
    this.layoutParent = layoutParent;
    this.textBKTerms = textBKTerms;
    this.textContactSubtitle = textContactSubtitle;
    this.textContactTitle = textContactTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout params until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attach is left false so the returned view is the
    // layout root, and attaching is handled by the check below.
    View root = inflater.inflate(R.layout.fragment_form_contact_details, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormContactDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // A break leaves id set to the lookup that failed. For example, if editPhoneText is missing,
    // id ends as R.id.editPhoneText and the exception names that id.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editMailLayout;
      TextInputLayout editMailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMailLayout == null) {
        break missingId;
      }

      id = R.id.editMailText;
      TextInputEditText editMailText = ViewBindings.findChildViewById(rootView, id);
      if (editMailText == null) {
        break missingId;
      }

      id = R.id.editPhoneLayout;
      TextInputLayout editPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneLayout == null) {
        break missingId;
      }

      id = R.id.editPhoneText;
      TextInputEditText editPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneText == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.layoutBKTerms;
      ConstraintLayout layoutBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBKTerms == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, or a ClassCastException is thrown here, after
      // the lookups before it have passed.
      NestedScrollView layoutParent = (NestedScrollView) rootView;

      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textContactSubtitle;
      TextView textContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactSubtitle == null) {
        break missingId;
      }

      id = R.id.textContactTitle;
      TextView textContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactTitle == null) {
        break missingId;
      }

      return new FragmentFormContactDetailsBinding((NestedScrollView) rootView, buttonNext,
          editMailLayout, editMailText, editPhoneLayout, editPhoneText, imageBackForm,
          layoutBKTerms, layoutParent, textBKTerms, textContactSubtitle, textContactTitle);
    }
    // Only the first missing id is reported, because the lookups stop at the first gap. The
    // failure is thrown as an unchecked NullPointerException with the readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
