/*
 * Binds six required children of a ConstraintLayout root: an ImageView, a Button, a RecyclerView,
 * a Space, a TextView and a plain View. Views come either from one of the inflate overloads or
 * from an existing tree passed to bind. bind checks the IDs in declaration order, stops at the
 * first absent one and throws, so only a tree that contains all six yields a binding. The fields
 * are final, so a binding keeps the same view references for its whole life.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetSelectProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name this is an ImageView, not a Button, so only View-level APIs such as click
   * listeners apply to it.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final RecyclerView recyclerSelectAddress;

  /**
   * A Space is still a required lookup: the layout must give it this ID, or bind throws even
   * though the Space draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private; bind is the only caller and passes only non-null views it has already found.
   */
  private BottomSheetSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonContinue,
      @NonNull RecyclerView recyclerSelectAddress, @NonNull Space space,
      @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.recyclerSelectAddress = recyclerSelectAddress;
    this.space = space;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout attributes; the optional
    // addView that follows must not be given a null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the exception after the block reports the first ID that was
    // not found. For example, if space and textTitle are both missing, only space is named.
    missingId: {
      id = R.id.buttonCancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.recyclerSelectAddress;
      RecyclerView recyclerSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectAddress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // All six lookups succeeded; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new BottomSheetSelectProductBinding((ConstraintLayout) rootView, buttonCancel,
          buttonContinue, recyclerSelectAddress, space, textTitle, viewSeparator);
    }
    // Reached only by a break; converts the integer ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
