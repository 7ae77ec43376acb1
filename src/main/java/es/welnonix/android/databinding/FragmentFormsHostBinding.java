/*
 * Gives typed access to the forms host layout: a ConstraintLayout root holding a NoSwipeViewPager
 * and a footer image. inflate creates the tree, optionally attaches it, and passes the root to
 * bind. bind resolves both children and throws a NullPointerException naming the first one
 * missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.custom.NoSwipeViewPager;

public final class FragmentFormsHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared class must match the layout's pager view, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NoSwipeViewPager formsFragmentsPager;

  @NonNull
  public final ImageView formsImageFooter;

  private FragmentFormsHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSwipeViewPager formsFragmentsPager, @NonNull ImageView formsImageFooter) {
    this.rootView = rootView;
    this.formsFragmentsPager = formsFragmentsPager;
    this.formsImageFooter = formsImageFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormsHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the layout's own root and not parent.
    View root = inflater.inflate(R.layout.fragment_forms_host, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormsHostBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Only two lookups: if both fail, formsFragmentsPager is reported, because it is checked
    // first.
    missingId: {
      id = R.id.formsFragmentsPager;
      NoSwipeViewPager formsFragmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentsPager == null) {
        break missingId;
      }

      id = R.id.formsImageFooter;
      ImageView formsImageFooter = ViewBindings.findChildViewById(rootView, id);
      if (formsImageFooter == null) {
        break missingId;
      }

      return new FragmentFormsHostBinding((ConstraintLayout) rootView, formsFragmentsPager,
          formsImageFooter);
    }
    // Runs only after a break; id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
