/*
 * Gives typed, final references to the image view and two text views of the item_combo_tab layout.
 * The inflate overloads create the tree and pass its root to bind, which can also be called on a
 * root inflated elsewhere. bind resolves imageTab, textTabName and textTabSubtitle in that order
 * and stops with a NullPointerException naming the first missing id. The holder is built only when
 * all three exist.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemComboTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTab;

  @NonNull
  public final TextView textTabName;

  @NonNull
  public final TextView textTabSubtitle;

  private ItemComboTabBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView imageTab, @NonNull final TextView textTabName,
      @NonNull final TextView textTabSubtitle) {
    this.rootView = rootView;
    this.imageTab = imageTab;
    this.textTabName = textTabName;
    this.textTabSubtitle = textTabSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboTabBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboTabBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_combo_tab, parent, false);
    // When this flag is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboTabBinding bind(@NonNull final View rootView) {
    final int imageTabId = R.id.imageTab;
    // Only descendants of rootView are searched, so the root itself cannot satisfy these ids.
    final ImageView imageTab = ViewBindings.findChildViewById(rootView, imageTabId);
    if (imageTab == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(imageTabId)));
    }

    final int textTabNameId = R.id.textTabName;
    final TextView textTabName = ViewBindings.findChildViewById(rootView, textTabNameId);
    if (textTabName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textTabNameId)));
    }

    final int textTabSubtitleId = R.id.textTabSubtitle;
    final TextView textTabSubtitle = ViewBindings.findChildViewById(rootView, textTabSubtitleId);
    if (textTabSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textTabSubtitleId)));
    }

    // The root is cast last, so a root that is not a LinearLayout passes all lookups and then
    // fails here with ClassCastException.
    return new ItemComboTabBinding((LinearLayout) rootView, imageTab, textTabName,
        textTabSubtitle);
  }
}
