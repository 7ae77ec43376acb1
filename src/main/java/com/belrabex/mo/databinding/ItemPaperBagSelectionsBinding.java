/*
 * Binds an item_paper_bag_selections layout: check boxes checkExtraBagYes and checkExtraBagpNo
 * plus the textBagNotice and textPaperBagQuestion text views inside a ConstraintLayout root. bind
 * looks up all four in a fixed order. It returns a binding only when each one is present;
 * otherwise it throws with the name of the first one missing.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemPaperBagSelectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkExtraBagYes;

  @NonNull
  public final CheckBox checkExtraBagpNo;

  @NonNull
  public final TextView textBagNotice;

  @NonNull
  public final TextView textPaperBagQuestion;

  private ItemPaperBagSelectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkExtraBagYes, @NonNull CheckBox checkExtraBagpNo,
      @NonNull TextView textBagNotice, @NonNull TextView textPaperBagQuestion) {
    this.rootView = rootView;
    this.checkExtraBagYes = checkExtraBagYes;
    this.checkExtraBagpNo = checkExtraBagpNo;
    this.textBagNotice = textBagNotice;
    this.textPaperBagQuestion = textPaperBagQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperBagSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching, so the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperBagSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The view is added by hand afterwards, so bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_paper_bag_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperBagSelectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CheckBox checkExtraBagYes = ViewBindings.findChildViewById(rootView, id = R.id.checkExtraBagYes);
      if (checkExtraBagYes == null) {
        break missingId;
      }

      // The id used here must match the layout's id exactly, including the spelling
      // checkExtraBagpNo, or this lookup returns null and bind throws.
      CheckBox checkExtraBagpNo = ViewBindings.findChildViewById(rootView, id = R.id.checkExtraBagpNo);
      if (checkExtraBagpNo == null) {
        break missingId;
      }

      TextView textBagNotice = ViewBindings.findChildViewById(rootView, id = R.id.textBagNotice);
      if (textBagNotice == null) {
        break missingId;
      }

      TextView textPaperBagQuestion = ViewBindings.findChildViewById(rootView, id = R.id.textPaperBagQuestion);
      if (textPaperBagQuestion == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ConstraintLayout. Each other
      // argument is non-null at this point, because every null result broke out above.
      return new ItemPaperBagSelectionsBinding((ConstraintLayout) rootView, checkExtraBagYes,
          checkExtraBagpNo, textBagNotice, textPaperBagQuestion);
    }
    // For example, with only textBagNotice absent, two lookups succeed and the message names
    // textBagNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
