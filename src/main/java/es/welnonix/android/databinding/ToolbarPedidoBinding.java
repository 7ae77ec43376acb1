/*
 * Binds the toolbar_pedido layout, whose root is an androidx Toolbar containing four ImageButtons
 * and two TextViews. inflate creates the tree and hands the root to bind. bind resolves each child
 * by id in field order, reuses the root as the toolbar field, and either builds the binding or
 * throws NullPointerException with the resource name of the first missing id. getRoot and the
 * public toolbar field return the same object.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class ToolbarPedidoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton imageButtonDown;

  @NonNull
  public final ImageButton imageButtonInvite;

  @NonNull
  public final ImageButton imageButtonMore;

  /**
   * Not found by id. bind assigns the root Toolbar here, so changes made through this field and
   * through getRoot affect the same view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarArrowQuickAddress;

  @NonNull
  public final TextView toolbarQuickAddress;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarPedidoBinding(@NonNull Toolbar rootView, @NonNull ImageButton imageButtonDown,
      @NonNull ImageButton imageButtonInvite, @NonNull ImageButton imageButtonMore,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarArrowQuickAddress,
      @NonNull TextView toolbarQuickAddress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imageButtonDown = imageButtonDown;
    this.imageButtonInvite = imageButtonInvite;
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
  public static ToolbarPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the Toolbar itself and not parent,
   * then attaches it with addView. Passing true for attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static ToolbarPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a Toolbar, since it is cast twice below. Example: if the three image buttons
   * resolve but R.id.toolbarArrowQuickAddress does not, id holds that value when the block exits,
   * and the two TextViews are never searched.
   */
  @NonNull
  public static ToolbarPedidoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.imageButtonDown;
      ImageButton imageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDown == null) {
        break missingId;
      }

      id = R.id.imageButtonInvite;
      ImageButton imageButtonInvite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInvite == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      // Sits between the lookups without changing id, so a child that is missing later is still
      // reported under its own id.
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

      return new ToolbarPedidoBinding((Toolbar) rootView, imageButtonDown, imageButtonInvite,
          imageButtonMore, toolbar, toolbarArrowQuickAddress, toolbarQuickAddress, toolbarTitle);
    }
    // Only reached through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
