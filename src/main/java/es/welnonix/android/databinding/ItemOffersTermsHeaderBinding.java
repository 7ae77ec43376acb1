/*
 * Binds the item_offers_terms_header layout: a ConstraintLayout root holding a header TextView and
 * an action ImageView. inflate builds the tree and hands its root to bind, which looks up both
 * children in order and either returns a fully populated binding or throws naming the first one
 * not found.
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

public final class ItemOffersTermsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout headerRootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView imageActionIcon;

  private ItemOffersTermsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerRootView, @NonNull TextView headerTv,
      @NonNull ImageView imageActionIcon) {
    this.rootView = rootView;
    this.headerRootView = headerRootView;
    this.headerTv = headerTv;
    this.imageActionIcon = imageActionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffersTermsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffersTermsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by addView below, so the returned
    // view is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_offers_terms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffersTermsHeaderBinding bind(@NonNull View rootView) {
    ConstraintLayout headerRootView = (ConstraintLayout) rootView;

    int id;
    // A failed lookup breaks out with id still set to that child. For example, a missing
    // imageActionIcon leaves id equal to R.id.imageActionIcon for the message below.
    missingId: {
      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      return new ItemOffersTermsHeaderBinding((ConstraintLayout) rootView, headerRootView, headerTv,
          imageActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
