/*
 * Gives typed access to the event-details form layout, which holds 28 required views under a
 * ConstraintLayout root. inflate creates the tree from the layout resource without attaching it,
 * then optionally adds it to a parent, and always finishes in bind. bind resolves each view by id
 * in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. On success it passes all views to the private constructor, so a returned binding never
 * holds a null field. Callers read the public final fields and getRoot, and none of them change
 * after construction.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentFormEventDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, and getRoot
   * returns this instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The adult add and remove controls are plain ImageViews, while the child controls are
   * ImageButtons. Each declared type must match the class used in the layout, because the generic
   * lookup result is cast on assignment and a mismatch throws ClassCastException.
   */
  @NonNull
  public final ImageView buttonAddAdult;

  @NonNull
  public final Button buttonAddAllergiesSection;

  @NonNull
  public final ImageView buttonAddAllergyChild;

  @NonNull
  public final ImageButton buttonAddChild;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView buttonRemoveAdult;

  @NonNull
  public final ImageView buttonRemoveAllergyChild;

  @NonNull
  public final ImageButton buttonRemoveChild;

  @NonNull
  public final TextInputEditText editDateText;

  @NonNull
  public final TextInputEditText editHourText;

  /**
   * A ConstraintLayout Group has no children of its own; it refers to other views by id, and
   * setting its visibility changes all of them together.
   */
  @NonNull
  public final Group groupAdults;

  @NonNull
  public final Group groupChildren;

  @NonNull
  public final TextInputLayout hintDateLayout;

  @NonNull
  public final TextInputLayout hintHourLayout;

  @NonNull
  public final ImageView imageAllergies;

  @NonNull
  public final ImageView imageBackForm;

  /**
   * A nested ConstraintLayout, separate from rootView, found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout layoutBKTerms;

  /**
   * A NestedScrollView below the ConstraintLayout root, found by lookup. In the personal-details
   * binding the scroll view is the root itself.
   */
  @NonNull
  public final NestedScrollView layoutParent;

  @NonNull
  public final TextView textAdultCount;

  @NonNull
  public final TextView textAdults;

  @NonNull
  public final TextView textAllergiesInactive;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textChildAllergyCount;

  @NonNull
  public final TextView textChildCount;

  @NonNull
  public final TextView textChildren;

  @NonNull
  public final TextView textDateEarlier;

  @NonNull
  public final TextView textDatePersonsSubtitle;

  @NonNull
  public final TextView textDatePersonsTitle;

  /**
   * Arguments arrive in the same order as the fields and the lookups in bind, so adding a view
   * means keeping field, parameter, assignment and call in step.
   */
  private FragmentFormEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAddAdult, @NonNull Button buttonAddAllergiesSection,
      @NonNull ImageView buttonAddAllergyChild, @NonNull ImageButton buttonAddChild,
      @NonNull Button buttonNext, @NonNull ImageView buttonRemoveAdult,
      @NonNull ImageView buttonRemoveAllergyChild, @NonNull ImageButton buttonRemoveChild,
      @NonNull TextInputEditText editDateText, @NonNull TextInputEditText editHourText,
      @NonNull Group groupAdults, @NonNull Group groupChildren,
      @NonNull TextInputLayout hintDateLayout, @NonNull TextInputLayout hintHourLayout,
      @NonNull ImageView imageAllergies, @NonNull ImageView imageBackForm,
      @NonNull ConstraintLayout layoutBKTerms, @NonNull NestedScrollView layoutParent,
      @NonNull TextView textAdultCount, @NonNull TextView textAdults,
      @NonNull TextView textAllergiesInactive, @NonNull TextView textBKTerms,
      @NonNull TextView textChildAllergyCount, @NonNull TextView textChildCount,
      @NonNull TextView textChildren, @NonNull TextView textDateEarlier,
      @NonNull TextView textDatePersonsSubtitle, @NonNull TextView textDatePersonsTitle) {
    this.rootView = rootView;
    this.buttonAddAdult = buttonAddAdult;
    this.buttonAddAllergiesSection = buttonAddAllergiesSection;
    this.buttonAddAllergyChild = buttonAddAllergyChild;
    this.buttonAddChild = buttonAddChild;
    this.buttonNext = buttonNext;
    this.buttonRemoveAdult = buttonRemoveAdult;
    this.buttonRemoveAllergyChild = buttonRemoveAllergyChild;
    this.buttonRemoveChild = buttonRemoveChild;
    this.editDateText = editDateText;
    this.editHourText = editHourText;
    this.groupAdults = groupAdults;
    this.groupChildren = groupChildren;
    this.hintDateLayout = hintDateLayout;
    this.hintHourLayout = hintHourLayout;
    this.imageAllergies = imageAllergies;
    this.imageBackForm = imageBackForm;
    this.layoutBKTerms = layoutBKTerms;
    this.layoutParent = layoutParent;
    this.textAdultCount = textAdultCount;
    this.textAdults = textAdults;
    this.textAllergiesInactive = textAllergiesInactive;
    this.textBKTerms = textBKTerms;
    this.textChildAllergyCount = textChildAllergyCount;
    this.textChildCount = textChildCount;
    this.textChildren = textChildren;
    this.textDateEarlier = textDateEarlier;
    this.textDatePersonsSubtitle = textDatePersonsSubtitle;
    this.textDatePersonsTitle = textDatePersonsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, because attaching would make the inflater return parent, and bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_form_event_details, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormEventDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Every break leaves this block with id set to the view that was not found; the return at the
    // end of the block is the only way out on success.
    missingId: {
      // Lookups follow the alphabetical order of the id names. Example: if both buttonNext and
      // textChildren are absent, the search stops at buttonNext and only that id is reported.
      id = R.id.buttonAddAdult;
      ImageView buttonAddAdult = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAdult == null) {
        break missingId;
      }

      id = R.id.buttonAddAllergiesSection;
      Button buttonAddAllergiesSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAllergiesSection == null) {
        break missingId;
      }

      id = R.id.buttonAddAllergyChild;
      ImageView buttonAddAllergyChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAllergyChild == null) {
        break missingId;
      }

      id = R.id.buttonAddChild;
      ImageButton buttonAddChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddChild == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAdult;
      ImageView buttonRemoveAdult = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAdult == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAllergyChild;
      ImageView buttonRemoveAllergyChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAllergyChild == null) {
        break missingId;
      }

      id = R.id.buttonRemoveChild;
      ImageButton buttonRemoveChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveChild == null) {
        break missingId;
      }

      id = R.id.editDateText;
      TextInputEditText editDateText = ViewBindings.findChildViewById(rootView, id);
      if (editDateText == null) {
        break missingId;
      }

      id = R.id.editHourText;
      TextInputEditText editHourText = ViewBindings.findChildViewById(rootView, id);
      if (editHourText == null) {
        break missingId;
      }

      id = R.id.groupAdults;
      // A Group is looked up by id like a normal view, even though it draws nothing itself.
      Group groupAdults = ViewBindings.findChildViewById(rootView, id);
      if (groupAdults == null) {
        break missingId;
      }

      id = R.id.groupChildren;
      Group groupChildren = ViewBindings.findChildViewById(rootView, id);
      if (groupChildren == null) {
        break missingId;
      }

      id = R.id.hintDateLayout;
      TextInputLayout hintDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintDateLayout == null) {
        break missingId;
      }

      id = R.id.hintHourLayout;
      TextInputLayout hintHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintHourLayout == null) {
        break missingId;
      }

      id = R.id.imageAllergies;
      ImageView imageAllergies = ViewBindings.findChildViewById(rootView, id);
      if (imageAllergies == null) {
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

      id = R.id.layoutParent;
      // Searched among descendants of rootView; the root's own id would not be matched here.
      NestedScrollView layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.textAdultCount;
      TextView textAdultCount = ViewBindings.findChildViewById(rootView, id);
      if (textAdultCount == null) {
        break missingId;
      }

      id = R.id.textAdults;
      TextView textAdults = ViewBindings.findChildViewById(rootView, id);
      if (textAdults == null) {
        break missingId;
      }

      id = R.id.textAllergiesInactive;
      TextView textAllergiesInactive = ViewBindings.findChildViewById(rootView, id);
      if (textAllergiesInactive == null) {
        break missingId;
      }

      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textChildAllergyCount;
      TextView textChildAllergyCount = ViewBindings.findChildViewById(rootView, id);
      if (textChildAllergyCount == null) {
        break missingId;
      }

      id = R.id.textChildCount;
      TextView textChildCount = ViewBindings.findChildViewById(rootView, id);
      if (textChildCount == null) {
        break missingId;
      }

      id = R.id.textChildren;
      TextView textChildren = ViewBindings.findChildViewById(rootView, id);
      if (textChildren == null) {
        break missingId;
      }

      id = R.id.textDateEarlier;
      TextView textDateEarlier = ViewBindings.findChildViewById(rootView, id);
      if (textDateEarlier == null) {
        break missingId;
      }

      id = R.id.textDatePersonsSubtitle;
      TextView textDatePersonsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDatePersonsSubtitle == null) {
        break missingId;
      }

      id = R.id.textDatePersonsTitle;
      TextView textDatePersonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDatePersonsTitle == null) {
        break missingId;
      }

      // The root is cast only after all 28 lookups succeed, so a missing child is reported before
      // a wrong root type would throw ClassCastException.
      return new FragmentFormEventDetailsBinding((ConstraintLayout) rootView, buttonAddAdult,
          buttonAddAllergiesSection, buttonAddAllergyChild, buttonAddChild, buttonNext,
          buttonRemoveAdult, buttonRemoveAllergyChild, buttonRemoveChild, editDateText, editHourText,
          groupAdults, groupChildren, hintDateLayout, hintHourLayout, imageAllergies, imageBackForm,
          layoutBKTerms, layoutParent, textAdultCount, textAdults, textAllergiesInactive,
          textBKTerms, textChildAllergyCount, textChildCount, textChildren, textDateEarlier,
          textDatePersonsSubtitle, textDatePersonsTitle);
    }
    // Reached only through a break. id names the first missing view, and getResourceName turns it
    // into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
