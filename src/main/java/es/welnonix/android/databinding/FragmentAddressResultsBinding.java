/*
 * Binds the fragment_address_results layout: an app bar with a toolbar, title text and close icon,
 * a recycler view for address entries, and a Lottie loading animation. inflate creates the view
 * tree and passes it to bind. bind checks all six children by id before the private constructor
 * stores them, so no binding is returned while a view is missing. A missing view raises a
 * NullPointerException with its resource name.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;

public final class FragmentAddressResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held alongside recyclerAddresses, but the binding sets no visibility on either, so showing or
   * hiding the loading animation is up to the caller.
   */
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView recyclerAddresses;

  @NonNull
  public final TextView textAddressResultsToolbar;

  @NonNull
  public final Toolbar toolbarForms;

  private FragmentAddressResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView iconClose, @NonNull RecyclerView recyclerAddresses,
      @NonNull TextView textAddressResultsToolbar, @NonNull Toolbar toolbarForms) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.appBarLayout = appBarLayout;
    this.iconClose = iconClose;
    this.recyclerAddresses = recyclerAddresses;
    this.textAddressResultsToolbar = textAddressResultsToolbar;
    this.toolbarForms = toolbarForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_results, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the binding's root is always the
      // inflated layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressResultsBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix snake_case, such as animation_loading and app_bar_layout, with camelCase, while
    // the fields are all camelCase. A rename in the layout must be matched by the id used here, or
    // bind throws for that view.
    missingId: {
      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.recyclerAddresses;
      RecyclerView recyclerAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddresses == null) {
        break missingId;
      }

      id = R.id.textAddressResultsToolbar;
      TextView textAddressResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textAddressResultsToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarForms;
      Toolbar toolbarForms = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForms == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentAddressResultsBinding((ConstraintLayout) rootView, animationLoading,
          appBarLayout, iconClose, recyclerAddresses, textAddressResultsToolbar, toolbarForms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
