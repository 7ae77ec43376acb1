/*
 * Binds the profile children layout: a loading animation, an add-new button from an included
 * layout, a list, three text views, an image and a RelativeLayout group. Both inflate overloads
 * end in bind. bind finds the required children by id in a fixed order and wraps the add-new
 * button's subtree in its own nested binding. It builds the instance only when every lookup
 * succeeds. The first missing child raises a NullPointerException naming its resource, so every
 * public field of a returned binding is non-null.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentProfileChildrenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  /**
   * Uses the same nested binding type as the address-list screen's add button, so both screens
   * depend on that included layout's structure.
   */
  @NonNull
  public final ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewChild;

  @NonNull
  public final ImageView imageNoChildren;

  @NonNull
  public final RecyclerView recyclerViewChildren;

  @NonNull
  public final TextView textNoChildren;

  @NonNull
  public final TextView textNoChildrenSubtitle;

  @NonNull
  public final TextView tvChildren;

  /**
   * Typed as RelativeLayout, so the view under this id must be a RelativeLayout or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout viewNoChildren;

  /**
   * Private; only bind constructs this, after confirming every view exists.
   */
  private FragmentProfileChildrenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading,
      @NonNull ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewChild,
      @NonNull ImageView imageNoChildren, @NonNull RecyclerView recyclerViewChildren,
      @NonNull TextView textNoChildren, @NonNull TextView textNoChildrenSubtitle,
      @NonNull TextView tvChildren, @NonNull RelativeLayout viewNoChildren) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonAddNewChild = buttonAddNewChild;
    this.imageNoChildren = imageNoChildren;
    this.recyclerViewChildren = recyclerViewChildren;
    this.textNoChildren = textNoChildren;
    this.textNoChildrenSubtitle = textNoChildrenSubtitle;
    this.tvChildren = tvChildren;
    this.viewNoChildren = viewNoChildren;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is a separate step so the returned
    // root is this layout's root.
    View root = inflater.inflate(R.layout.fragment_profile_children, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The lookup's generic result is cast on assignment to each typed local. A view with the
      // right id but the wrong class therefore fails with ClassCastException, not the missing-view
      // message.
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonAddNewChild;
      View buttonAddNewChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewChild == null) {
        break missingId;
      }
      // This nested bind checks the included layout's own children. It may throw for a view inside
      // that layout even though buttonAddNewChild itself was found.
      ItemOrderHomeDeliveryAddnewViewBinding binding_buttonAddNewChild = ItemOrderHomeDeliveryAddnewViewBinding.bind(buttonAddNewChild);

      id = R.id.imageNoChildren;
      ImageView imageNoChildren = ViewBindings.findChildViewById(rootView, id);
      if (imageNoChildren == null) {
        break missingId;
      }

      id = R.id.recyclerViewChildren;
      RecyclerView recyclerViewChildren = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChildren == null) {
        break missingId;
      }

      id = R.id.textNoChildren;
      TextView textNoChildren = ViewBindings.findChildViewById(rootView, id);
      if (textNoChildren == null) {
        break missingId;
      }

      id = R.id.textNoChildrenSubtitle;
      TextView textNoChildrenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoChildrenSubtitle == null) {
        break missingId;
      }

      id = R.id.tvChildren;
      TextView tvChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvChildren == null) {
        break missingId;
      }

      id = R.id.viewNoChildren;
      RelativeLayout viewNoChildren = ViewBindings.findChildViewById(rootView, id);
      if (viewNoChildren == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is any other
      // type.
      return new FragmentProfileChildrenBinding((ConstraintLayout) rootView, animationLoading,
          binding_buttonAddNewChild, imageNoChildren, recyclerViewChildren, textNoChildren,
          textNoChildrenSubtitle, tvChildren, viewNoChildren);
    }
    // If only tvChildren is absent, the first six lookups pass and id is R.id.tvChildren when the
    // block is left; viewNoChildren is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
