/*
 * Binds the profile container layout, whose only required child is a FragmentContainerView for
 * hosting fragments; the ConstraintLayout root is kept privately and returned by getRoot. inflate
 * creates the tree and passes it to bind, which either returns a binding or throws a
 * NullPointerException naming the missing container.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView profileFragmentContainer;

  /**
   * Private; bind is the only caller and has already found the container.
   */
  private FragmentProfileContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView profileFragmentContainer) {
    this.rootView = rootView;
    this.profileFragmentContainer = profileFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; addView does any attaching so the returned root is
    // this layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.profileFragmentContainer;
      FragmentContainerView profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other type fails with
      // ClassCastException.
      return new FragmentProfileContainerBinding((ConstraintLayout) rootView,
          profileFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the container absent, id still holds R.id.profileFragmentContainer, so the message ends
    // with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
