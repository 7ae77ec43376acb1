/*
 * Gives typed access to the fragment_experience_detail layout, whose ConstraintLayout root holds
 * twelve required children: a button, two containers, two images, a RecyclerView and six
 * TextViews. inflate builds the tree and delegates to bind. bind looks up each child by id in a
 * fixed order, stops at the first absent one and throws with that id's name. Only when every
 * lookup succeeds does bind cast the root and call the private constructor, so callers get either
 * a binding with all twelve fields set or an exception, never a partial binding.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentExperienceDetailBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonExperienceCTA;

  @NonNull
  public final LinearLayoutCompat categoryContainer;

  /**
   * A ConstraintLayout like the root, but a separate child view found by its own id.
   */
  @NonNull
  public final ConstraintLayout containerSteps;

  @NonNull
  public final AppCompatImageView imageViewExperience;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final RecyclerView recyclerViewExperienceSteps;

  @NonNull
  public final TextView textViewExperienceDescription;

  @NonNull
  public final TextView textViewExperienceTag;

  @NonNull
  public final TextView textViewExperienceTerms;

  @NonNull
  public final TextView textViewExperienceTitle;

  @NonNull
  public final TextView textViewExperienceViewMoreOrLess;

  @NonNull
  public final TextView textViewStepsHeader;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field guaranteed
   * present.
   */
  private FragmentExperienceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonExperienceCTA, @NonNull LinearLayoutCompat categoryContainer,
      @NonNull ConstraintLayout containerSteps, @NonNull AppCompatImageView imageViewExperience,
      @NonNull AppCompatImageView imageViewIcon, @NonNull RecyclerView recyclerViewExperienceSteps,
      @NonNull TextView textViewExperienceDescription, @NonNull TextView textViewExperienceTag,
      @NonNull TextView textViewExperienceTerms, @NonNull TextView textViewExperienceTitle,
      @NonNull TextView textViewExperienceViewMoreOrLess,
      @NonNull TextView textViewStepsHeader) {
    this.rootView = rootView;
    this.buttonExperienceCTA = buttonExperienceCTA;
    this.categoryContainer = categoryContainer;
    this.containerSteps = containerSteps;
    this.imageViewExperience = imageViewExperience;
    this.imageViewIcon = imageViewIcon;
    this.recyclerViewExperienceSteps = recyclerViewExperienceSteps;
    this.textViewExperienceDescription = textViewExperienceDescription;
    this.textViewExperienceTag = textViewExperienceTag;
    this.textViewExperienceTerms = textViewExperienceTerms;
    this.textViewExperienceTitle = textViewExperienceTitle;
    this.textViewExperienceViewMoreOrLess = textViewExperienceViewMoreOrLess;
    this.textViewStepsHeader = textViewStepsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false the inflater returns the
    // layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_experience_detail, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here, so attaching needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperienceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves id naming the view that was just
      // searched.
      id = R.id.buttonExperienceCTA;
      Button buttonExperienceCTA = ViewBindings.findChildViewById(rootView, id);
      if (buttonExperienceCTA == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayoutCompat categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      // containerSteps and recyclerViewExperienceSteps are each searched from rootView rather than
      // from each other, so each only has to exist somewhere in the root's tree.
      id = R.id.containerSteps;
      ConstraintLayout containerSteps = ViewBindings.findChildViewById(rootView, id);
      if (containerSteps == null) {
        break missingId;
      }

      id = R.id.imageViewExperience;
      AppCompatImageView imageViewExperience = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExperience == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewExperienceSteps;
      RecyclerView recyclerViewExperienceSteps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExperienceSteps == null) {
        break missingId;
      }

      id = R.id.textViewExperienceDescription;
      TextView textViewExperienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewExperienceDescription == null) {
        break missingId;
      }

      id = R.id.textViewExperienceTag;
      TextView textViewExperienceTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewExperienceTag == null) {
        break missingId;
      }

      id = R.id.textViewExperienceTerms;
      TextView textViewExperienceTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewExperienceTerms == null) {
        break missingId;
      }

      id = R.id.textViewExperienceTitle;
      TextView textViewExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewExperienceTitle == null) {
        break missingId;
      }

      // With twelve checks in sequence, the reported id is the earliest missing one in this order.
      // If textViewExperienceTitle, textViewExperienceViewMoreOrLess and textViewStepsHeader were
      // all absent, only textViewExperienceTitle would be named.
      id = R.id.textViewExperienceViewMoreOrLess;
      TextView textViewExperienceViewMoreOrLess = ViewBindings.findChildViewById(rootView, id);
      if (textViewExperienceViewMoreOrLess == null) {
        break missingId;
      }

      id = R.id.textViewStepsHeader;
      TextView textViewStepsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsHeader == null) {
        break missingId;
      }

      // The cast happens after every lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException only once all children have been found.
      return new FragmentExperienceDetailBinding((ConstraintLayout) rootView, buttonExperienceCTA,
          categoryContainer, containerSteps, imageViewExperience, imageViewIcon,
          recyclerViewExperienceSteps, textViewExperienceDescription, textViewExperienceTag,
          textViewExperienceTerms, textViewExperienceTitle, textViewExperienceViewMoreOrLess,
          textViewStepsHeader);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
