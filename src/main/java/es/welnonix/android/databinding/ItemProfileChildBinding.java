/*
 * Binds the item_profile_child row, a ConstraintLayout with an icon and two text views. inflate
 * builds the view tree and passes its root to bind. bind finds each child by id and returns a
 * binding holding them. bind throws a NullPointerException naming the first child it cannot find.
 * The root is exposed through getRoot and again as itemLocationRootView.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ConstraintLayout itemLocationRootView;

  @NonNull
  public final TextView textActionTitle;

  @NonNull
  public final TextView textChildBirthday;

  private ItemProfileChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull ConstraintLayout itemLocationRootView,
      @NonNull TextView textActionTitle, @NonNull TextView textChildBirthday) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.itemLocationRootView = itemLocationRootView;
    this.textActionTitle = textActionTitle;
    this.textChildBirthday = textChildBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row returns detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent decides whether the addView
    // below attaches the row, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileChildBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run top to bottom and the first null wins. If imageActionIcon and textChildBirthday
      // are both missing, imageActionIcon is reported.
      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      // Taking the root by cast needs no id, so this step sits between lookups without affecting
      // which id an error reports.
      ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

      id = R.id.textActionTitle;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      id = R.id.textChildBirthday;
      TextView textChildBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textChildBirthday == null) {
        break missingId;
      }

      return new ItemProfileChildBinding((ConstraintLayout) rootView, imageActionIcon,
          itemLocationRootView, textActionTitle, textChildBirthday);
    }
    // Turns the id of the missing view into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
