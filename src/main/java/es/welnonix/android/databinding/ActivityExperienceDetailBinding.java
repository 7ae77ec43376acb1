/*
 * Binds the experience detail screen layout, a CoordinatorLayout holding a fragment container and
 * a toolbar, to typed fields. Both inflate variants route through bind, which looks up the two
 * children in order and throws, naming the first one absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ActivityExperienceDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExperienceDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView content, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the layout root; the optional addView does the
    // attaching afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_experience_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up by the platform's android.R.id.content rather than an app id,
      // so the layout must give it that framework id.
      id = android.R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a CoordinatorLayout.
      return new ActivityExperienceDetailBinding((CoordinatorLayout) rootView, content, toolbar);
    }
    // Reached only through a break; id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
