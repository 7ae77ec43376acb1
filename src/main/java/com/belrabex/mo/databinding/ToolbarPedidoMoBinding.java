/*
 * Gives typed access to a toolbar layout whose root is an appcompat Toolbar holding two image
 * buttons, an address arrow button and title and address texts. The inflate overloads build it
 * detached, optionally add it to a parent, and pass it to bind. bind finds the five child views by
 * id, takes the Toolbar from the root itself, and throws naming the first child it cannot find.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ToolbarPedidoMoBinding implements ViewBinding {
  /**
   * Same object as the toolbar field, since bind passes the root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton imageButtonDown;

  @NonNull
  public final ImageButton imageButtonMore;

  /**
   * The root itself, not a child; kept as a public field so callers can reach it without getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarArrowQuickAddress;

  @NonNull
  public final TextView toolbarQuickAddress;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarPedidoMoBinding(@NonNull Toolbar rootView, @NonNull ImageButton imageButtonDown,
      @NonNull ImageButton imageButtonMore, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarArrowQuickAddress, @NonNull TextView toolbarQuickAddress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imageButtonDown = imageButtonDown;
    this.imageButtonMore = imageButtonMore;
    this.toolbar = toolbar;
    this.toolbarArrowQuickAddress = toolbarArrowQuickAddress;
    this.toolbarQuickAddress = toolbarQuickAddress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPedidoMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the toolbar detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPedidoMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the Toolbar itself; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.toolbar_pedido_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPedidoMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out with id holding that view's id; e.g. imageButtonDown found but
    // imageButtonMore null reports imageButtonMore.
    missingId: {
      id = R.id.imageButtonDown;
      ImageButton imageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDown == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      // Taken from the root by cast because the child search skips the root; placed after two
      // lookups, so a missing imageButtonDown or imageButtonMore is reported before a non-Toolbar
      // root throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarArrowQuickAddress;
      ImageButton toolbarArrowQuickAddress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarArrowQuickAddress == null) {
        break missingId;
      }

      id = R.id.toolbarQuickAddress;
      TextView toolbarQuickAddress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQuickAddress == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarPedidoMoBinding((Toolbar) rootView, imageButtonDown, imageButtonMore,
          toolbar, toolbarArrowQuickAddress, toolbarQuickAddress, toolbarTitle);
    }
    // The failed id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
