/*
 * Gives typed access to the fragment_experiences_list layout under a NestedScrollView root.
 * inflate builds the tree and delegates to bind, which finds seven children by id in a fixed
 * order. One of them, layoutHighlightsExperience, is an included layout and is exposed as its own
 * ItemExperienceTypeCarouselBinding instead of as a view. Any absent id stops bind with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentExperiencesListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final AppCompatImageView imageViewEmpty;

  /**
   * A nested binding, not a View; reach the included layout's root and children through its own
   * fields.
   */
  @NonNull
  public final ItemExperienceTypeCarouselBinding layoutHighlightsExperience;

  @NonNull
  public final RecyclerView recyclerViewExperienceCategories;

  @NonNull
  public final RecyclerView recyclerViewExperienceFilter;

  @NonNull
  public final AppCompatTextView textViewEmpty;

  private FragmentExperiencesListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout containerContent, @NonNull ConstraintLayout containerEmpty,
      @NonNull AppCompatImageView imageViewEmpty,
      @NonNull ItemExperienceTypeCarouselBinding layoutHighlightsExperience,
      @NonNull RecyclerView recyclerViewExperienceCategories,
      @NonNull RecyclerView recyclerViewExperienceFilter,
      @NonNull AppCompatTextView textViewEmpty) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerEmpty = containerEmpty;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutHighlightsExperience = layoutHighlightsExperience;
    this.recyclerViewExperienceCategories = recyclerViewExperienceCategories;
    this.recyclerViewExperienceFilter = recyclerViewExperienceFilter;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperiencesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperiencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent; attaching is done
    // by the check below.
    View root = inflater.inflate(R.layout.fragment_experiences_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperiencesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerContent;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.containerEmpty;
      ConstraintLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.imageViewEmpty;
      AppCompatImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.layoutHighlightsExperience;
      // Looked up as a plain View because the typing of the included layout's root belongs to the
      // nested binding.
      View layoutHighlightsExperience = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighlightsExperience == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three ids are checked. Anything it rejects
      // therefore surfaces before a missing recyclerViewExperienceCategories,
      // recyclerViewExperienceFilter or textViewEmpty would.
      ItemExperienceTypeCarouselBinding binding_layoutHighlightsExperience = ItemExperienceTypeCarouselBinding.bind(layoutHighlightsExperience);

      id = R.id.recyclerViewExperienceCategories;
      RecyclerView recyclerViewExperienceCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExperienceCategories == null) {
        break missingId;
      }

      id = R.id.recyclerViewExperienceFilter;
      RecyclerView recyclerViewExperienceFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExperienceFilter == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      AppCompatTextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      // If containerEmpty and textViewEmpty were both absent, the message would name
      // containerEmpty, the earlier check.
      if (textViewEmpty == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all lookups, so a root of the wrong type shows
      // up as ClassCastException.
      return new FragmentExperiencesListBinding((NestedScrollView) rootView, containerContent,
          containerEmpty, imageViewEmpty, binding_layoutHighlightsExperience,
          recyclerViewExperienceCategories, recyclerViewExperienceFilter, textViewEmpty);
    }
    // id holds whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
