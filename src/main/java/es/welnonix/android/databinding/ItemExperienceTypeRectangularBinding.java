/*
 * Binds the item_experience_type_rectangular layout, whose two children layoutType1 and
 * layoutType2 are whole sub-layouts rather than single widgets. bind finds each sub-layout's root
 * view by id, then hands it to the matching child binding's bind, which resolves that sub-layout's
 * eight views within it. The second sub-layout is looked up only after the first has fully bound.
 * A NullPointerException from either level stops the whole binding.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemExperienceTypeRectangularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder whose own getRoot is the layoutType1 view.
   */
  @NonNull
  public final ItemExperienceTypeRectangular1Binding layoutType1;

  @NonNull
  public final ItemExperienceTypeRectangular2Binding layoutType2;

  private ItemExperienceTypeRectangularBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ItemExperienceTypeRectangular1Binding layoutType1,
      @NonNull final ItemExperienceTypeRectangular2Binding layoutType2) {
    this.rootView = rootView;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceTypeRectangularBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTypeRectangularBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_experience_type_rectangular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTypeRectangularBinding bind(@NonNull final View rootView) {
    final int layoutType1Id = R.id.layoutType1;
    // Typed as plain View because only the nested bind needs the concrete type.
    final View layoutType1 = ViewBindings.findChildViewById(rootView, layoutType1Id);
    if (layoutType1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(layoutType1Id)));
    }
    // Failures inside the nested bind propagate, with a message naming the sub-layout's missing
    // child id rather than layoutType1.
    final ItemExperienceTypeRectangular1Binding binding_layoutType1 = ItemExperienceTypeRectangular1Binding.bind(layoutType1);

    final int layoutType2Id = R.id.layoutType2;
    final View layoutType2 = ViewBindings.findChildViewById(rootView, layoutType2Id);
    if (layoutType2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(layoutType2Id)));
    }
    final ItemExperienceTypeRectangular2Binding binding_layoutType2 = ItemExperienceTypeRectangular2Binding.bind(layoutType2);

    // Both nested bindings are complete here; only the ConstraintLayout cast of the outer root can
    // still fail.
    return new ItemExperienceTypeRectangularBinding((ConstraintLayout) rootView,
        binding_layoutType1, binding_layoutType2);
  }
}
