/*
 * Binds the item_faq_header layout: it holds two title TextViews and two plain Views used as
 * header backgrounds, all under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind resolves each child by id and either returns a holder whose fields never change or
 * throws for the first view it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemFaqHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvMenuTitleLight;

  /**
   * Typed only as View, so callers get the base View API and no widget-specific methods.
   */
  @NonNull
  public final View viewBrownHeader;

  @NonNull
  public final View viewLightHeader;

  private ItemFaqHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMenuTitle,
      @NonNull TextView tvMenuTitleLight, @NonNull View viewBrownHeader,
      @NonNull View viewLightHeader) {
    this.rootView = rootView;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuTitleLight = tvMenuTitleLight;
    this.viewBrownHeader = viewBrownHeader;
    this.viewLightHeader = viewLightHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params generated by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because addView below does the
    // attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_faq_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If the views with ids viewBrownHeader
    // and viewLightHeader were both absent, only viewBrownHeader would be named.
    missingId: {
      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuTitleLight;
      TextView tvMenuTitleLight = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitleLight == null) {
        break missingId;
      }

      id = R.id.viewBrownHeader;
      View viewBrownHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBrownHeader == null) {
        break missingId;
      }

      id = R.id.viewLightHeader;
      View viewLightHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewLightHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemFaqHeaderBinding((ConstraintLayout) rootView, tvMenuTitle, tvMenuTitleLight,
          viewBrownHeader, viewLightHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
