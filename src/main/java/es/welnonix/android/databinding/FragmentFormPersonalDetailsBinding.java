/*
 * Gives typed access to the personal-details form layout, whose root is a NestedScrollView.
 * inflate builds the tree and delegates to bind. bind finds eleven required children by id and
 * takes the root itself as layoutParent, so that field and rootView refer to the same object. A
 * missing child stops bind with a NullPointerException naming its resource id. Otherwise the
 * private constructor stores every reference for callers to read.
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

import com.belrabex.mo.base.view.custom.AutoFitTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentFormPersonalDetailsBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout; layoutParent holds the same instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextInputLayout editNameLayout;

  @NonNull
  public final TextInputEditText editNameText;

  @NonNull
  public final TextInputLayout editSurnameLayout;

  @NonNull
  public final TextInputEditText editSurnameText;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final ConstraintLayout layoutBKTerms;

  /**
   * Set from rootView, not from a lookup, so it is always the root and can never be reported as
   * missing.
   */
  @NonNull
  public final NestedScrollView layoutParent;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textBirthdaySubtitle;

  @NonNull
  public final TextView textDisclaimer;

  /**
   * Declared as the custom AutoFitTextView, so the layout must use that class for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoFitTextView textPersonalDetailsTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentFormPersonalDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonNext, @NonNull TextInputLayout editNameLayout,
      @NonNull TextInputEditText editNameText, @NonNull TextInputLayout editSurnameLayout,
      @NonNull TextInputEditText editSurnameText, @NonNull ImageView imageBackForm,
      @NonNull ConstraintLayout layoutBKTerms, @NonNull NestedScrollView layoutParent,
      @NonNull TextView textBKTerms, @NonNull TextView textBirthdaySubtitle,
      @NonNull TextView textDisclaimer, @NonNull AutoFitTextView textPersonalDetailsTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editNameLayout = editNameLayout;
    this.editNameText = editNameText;
    this.editSurnameLayout = editSurnameLayout;
    this.editSurnameText = editSurnameText;
    this.imageBackForm = imageBackForm;
    this.layoutBKTerms = layoutBKTerms;
    this.layoutParent = layoutParent;
    this.textBKTerms = textBKTerms;
    this.textBirthdaySubtitle = textBirthdaySubtitle;
    this.textDisclaimer = textDisclaimer;
    this.textPersonalDetailsTitle = textPersonalDetailsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater returning the layout's root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_form_personal_details, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormPersonalDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Breaks leave id at the view that could not be found; a successful path returns from inside
    // the block.
    missingId: {
      // Example: if editSurnameText and textDisclaimer are both absent, the check stops at
      // editSurnameText, because the lookups run in alphabetical order of the id names.
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editNameLayout;
      TextInputLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.editNameText;
      TextInputEditText editNameText = ViewBindings.findChildViewById(rootView, id);
      if (editNameText == null) {
        break missingId;
      }

      id = R.id.editSurnameLayout;
      TextInputLayout editSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSurnameLayout == null) {
        break missingId;
      }

      id = R.id.editSurnameText;
      TextInputEditText editSurnameText = ViewBindings.findChildViewById(rootView, id);
      if (editSurnameText == null) {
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

      // The root view itself carries the layoutParent id.
      NestedScrollView layoutParent = (NestedScrollView) rootView;

      // Lookups resume here. id is set again before each search, so a failure still names the
      // right view.
      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textBirthdaySubtitle;
      TextView textBirthdaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textBirthdaySubtitle == null) {
        break missingId;
      }

      id = R.id.textDisclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.textPersonalDetailsTitle;
      AutoFitTextView textPersonalDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalDetailsTitle == null) {
        break missingId;
      }

      // Repeats the cast already applied for layoutParent. If the root is not a NestedScrollView,
      // ClassCastException is thrown at that earlier cast, after the first seven lookups have
      // succeeded.
      return new FragmentFormPersonalDetailsBinding((NestedScrollView) rootView, buttonNext,
          editNameLayout, editNameText, editSurnameLayout, editSurnameText, imageBackForm,
          layoutBKTerms, layoutParent, textBKTerms, textBirthdaySubtitle, textDisclaimer,
          textPersonalDetailsTitle);
    }
    // Reached only on a failed lookup; the message contains the package:type/entry name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
