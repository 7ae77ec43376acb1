/*
 * Binds the fragment_menu_page layout, a FrameLayout root that holds one RecyclerView. inflate
 * creates the layout and passes its root to bind. bind finds the list by id and throws with its
 * resource name if the list is absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentMenuPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; it is found among the root's descendants, not as the root itself.
   */
  @NonNull
  public final RecyclerView rvMenuPage;

  private FragmentMenuPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMenuPage) {
    this.rootView = rootView;
    this.rvMenuPage = rvMenuPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the layout's FrameLayout root, which bind then
    // casts. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // There is only one lookup, so any missing-view exception from this method names rvMenuPage.
    missingId: {
      id = R.id.rvMenuPage;
      RecyclerView rvMenuPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuPage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing list is reported before a
      // wrong root type would be.
      return new FragmentMenuPageBinding((FrameLayout) rootView, rvMenuPage);
    }
    // Converts the id to its package:type/entry resource name for the message. This call throws
    // Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
