/*
 * Gives typed, final references to the views of the item_channel layout. Either inflate overload
 * builds the view tree and passes its root to bind, and a caller that already holds an inflated
 * root can call bind directly. bind finds each required child by id and throws a
 * NullPointerException naming the first absent one, so a returned holder never has a null field.
 * The root view is stored twice, as rootView and as containerLayout.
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

public final class ItemChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same LinearLayout object as containerLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final TextView textLabel;

  private ItemChannelBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout containerLayout,
      @NonNull final ImageView imageFilter, @NonNull final TextView textLabel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageFilter = imageFilter;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is supplied, so the inflater has no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params and attaching is done by hand, so bind always
    // receives the item's own root. A true attachToParent with a null parent throws at addView.
    final View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull final View rootView) {
    // This cast throws ClassCastException if the given root is not a LinearLayout.
    final LinearLayout containerLayout = (LinearLayout) rootView;

    final int imageFilterId = R.id.imageFilter;
    final ImageView imageFilter = ViewBindings.findChildViewById(rootView, imageFilterId);
    if (imageFilter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(imageFilterId)));
    }

    final int textLabelId = R.id.textLabel;
    final TextView textLabel = ViewBindings.findChildViewById(rootView, textLabelId);
    if (textLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textLabelId)));
    }

    return new ItemChannelBinding((LinearLayout) rootView, containerLayout, imageFilter,
        textLabel);
  }
}
