/*
 * Gives typed, non-null access to seven child views under a ConstraintLayout root: two Buttons, a
 * LinearLayout, a RecyclerView, two TextViews and a plain View. Both inflate overloads build the
 * view tree and pass its root to bind. bind can also be called directly on a view that was
 * inflated elsewhere. bind finds each child by ID and creates the object only when every lookup
 * succeeds, so any instance holds all seven views.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetSauceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RecyclerView recyclerDipProducts;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so only bind creates instances, and bind calls this only after every lookup returned
   * non-null.
   */
  private BottomSheetSauceBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull LinearLayout layoutButtons,
      @NonNull RecyclerView recyclerDipProducts, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.layoutButtons = layoutButtons;
    this.recyclerDipProducts = recyclerDipProducts;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSauceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSauceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent only supplies the root's layout params,
    // and addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_sauce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSauceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a null result breaks out of this block it still names
    // that view. Lookups run in field order: if both textSubtitle and viewSeparator are absent,
    // the error reports textSubtitle.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.recyclerDipProducts;
      RecyclerView recyclerDipProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDipProducts == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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

      // Reached only when all seven views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BottomSheetSauceBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm,
          layoutButtons, recyclerDipProducts, textSubtitle, textTitle, viewSeparator);
    }
    // Runs only after a break, turning the failed numeric ID into its package:type/name resource
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
