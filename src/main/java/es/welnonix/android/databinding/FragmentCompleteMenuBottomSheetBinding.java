/*
 * Gives typed access to the fragment_complete_menu_bottom_sheet layout under a ConstraintLayout
 * root. inflate creates the views and delegates to bind, which finds a button, a RecyclerView, two
 * TextViews and a plain separator View by id. Only after all five are found does bind build the
 * binding. Callers show getRoot and reach each child through the public final fields, all of which
 * are non-null once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentCompleteMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final RecyclerView recyclerCompleteMenu;

  @NonNull
  public final TextView textCompleteOrderSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private FragmentCompleteMenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull RecyclerView recyclerCompleteMenu,
      @NonNull TextView textCompleteOrderSubtitle, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.recyclerCompleteMenu = recyclerCompleteMenu;
    this.textCompleteOrderSubtitle = textCompleteOrderSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteMenuBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteMenuBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for that parent but still returns the
    // root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_complete_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteMenuBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order listed and the first null one wins. If textTitle and
      // viewSeparator were both absent, the error would name textTitle.
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.recyclerCompleteMenu;
      RecyclerView recyclerCompleteMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCompleteMenu == null) {
        break missingId;
      }

      id = R.id.textCompleteOrderSubtitle;
      TextView textCompleteOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCompleteOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Typed as a plain View, so any widget that carries this id satisfies the lookup.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentCompleteMenuBottomSheetBinding((ConstraintLayout) rootView, buttonNext,
          recyclerCompleteMenu, textCompleteOrderSubtitle, textTitle, viewSeparator);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
