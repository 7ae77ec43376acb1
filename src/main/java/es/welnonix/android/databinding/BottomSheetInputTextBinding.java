/*
 * Binds the bottom_sheet_input_text layout to typed final fields under a ConstraintLayout root: a
 * title, a separator, a TextInputLayout, a TextInputEditText and an apply button. inflate builds
 * the layout and, if asked, adds it to the given parent before handing the root to bind. bind
 * checks the five children in a fixed order, one lookup each, and returns a binding only when all
 * of them are present. The first missing child stops the search and is reported by resource name
 * in a NullPointerException.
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

public final class BottomSheetInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonApplyComment;

  @NonNull
  public final TextInputEditText editCommentText;

  @NonNull
  public final TextInputLayout hintLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonApplyComment, @NonNull TextInputEditText editCommentText,
      @NonNull TextInputLayout hintLayout, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonApplyComment = buttonApplyComment;
    this.editCommentText = editCommentText;
    this.hintLayout = hintLayout;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout
    // parameters while the attach step stays under the caller's flag.
    View root = inflater.inflate(R.layout.bottom_sheet_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error reports. If both the button and the title are
    // missing, id is still R.id.buttonApplyComment when the break runs, because that lookup comes
    // first.
    missingId: {
      id = R.id.buttonApplyComment;
      Button buttonApplyComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyComment == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      TextInputEditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      TextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all five lookups succeeded.
      return new BottomSheetInputTextBinding((ConstraintLayout) rootView, buttonApplyComment,
          editCommentText, hintLayout, textTitle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
