/*
 * Turns the bottom_sheet_order_rating layout into a holder of typed view references, so callers
 * reach the close image, the three action buttons, the star bar, the reasons list, the comment
 * field and the titles through fields instead of repeated lookups. Either inflate overload
 * inflates the layout and hands its root to bind, and bind can also be called directly on a root
 * that already exists. bind looks up each required child by id in a fixed order and builds the
 * instance only when all of them are present; otherwise it throws, naming the first missing id.
 * All fields are final, so an instance stays tied to one view tree.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.base.view.custom.KeyboardFocusEditText;

/**
 * Instances come only from bind, because the constructor is private; an instance holds references
 * into one inflated tree and never creates or removes views.
 */
public final class BottomSheetOrderRatingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final Button btNotRated;

  @NonNull
  public final Button btSubmitHigh;

  @NonNull
  public final Button btSubmitLow;

  @NonNull
  public final KeyboardFocusEditText etComments;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not found by a child lookup: bind fills it by casting the root itself, so this field and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final RatingBar rbStars;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvCommentsTitle;

  @NonNull
  public final TextView tvHighRatingSubtitle;

  @NonNull
  public final TextView tvHighRatingTitle;

  @NonNull
  public final TextView tvLowRatingTitle;

  @NonNull
  public final TextView tvNotRatedSubtitle;

  @NonNull
  public final TextView tvNotRatedTitle;

  @NonNull
  public final TextView tvRatingSubmittedTitle;

  /**
   * Only stores references; bind, its only caller, has already checked that each one is non-null.
   */
  private BottomSheetOrderRatingBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btClose,
      @NonNull Button btNotRated, @NonNull Button btSubmitHigh, @NonNull Button btSubmitLow,
      @NonNull KeyboardFocusEditText etComments, @NonNull LinearLayout llContent,
      @NonNull NestedScrollView nsvRoot, @NonNull ImageView ratingImage,
      @NonNull RatingBar rbStars, @NonNull RecyclerView rvReasons,
      @NonNull TextView tvCommentsTitle, @NonNull TextView tvHighRatingSubtitle,
      @NonNull TextView tvHighRatingTitle, @NonNull TextView tvLowRatingTitle,
      @NonNull TextView tvNotRatedSubtitle, @NonNull TextView tvNotRatedTitle,
      @NonNull TextView tvRatingSubmittedTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btNotRated = btNotRated;
    this.btSubmitHigh = btSubmitHigh;
    this.btSubmitLow = btSubmitLow;
    this.etComments = etComments;
    this.llContent = llContent;
    this.nsvRoot = nsvRoot;
    this.ratingImage = ratingImage;
    this.rbStars = rbStars;
    this.rvReasons = rvReasons;
    this.tvCommentsTitle = tvCommentsTitle;
    this.tvHighRatingSubtitle = tvHighRatingSubtitle;
    this.tvHighRatingTitle = tvHighRatingTitle;
    this.tvLowRatingTitle = tvLowRatingTitle;
    this.tvNotRatedSubtitle = tvNotRatedSubtitle;
    this.tvNotRatedTitle = tvNotRatedTitle;
    this.tvRatingSubmittedTitle = tvRatingSubmittedTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so LayoutInflater uses the parent only to build the
    // root's layout params; an attaching inflate would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_order_rating, parent, false);
    // Whenever attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to one error path after it; id is assigned just
    // before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is reported; if
      // both etComments and rbStars are absent, the message names etComments.
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btNotRated;
      Button btNotRated = ViewBindings.findChildViewById(rootView, id);
      if (btNotRated == null) {
        break missingId;
      }

      id = R.id.btSubmitHigh;
      Button btSubmitHigh = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitHigh == null) {
        break missingId;
      }

      id = R.id.btSubmitLow;
      Button btSubmitLow = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitLow == null) {
        break missingId;
      }

      id = R.id.etComments;
      // The lookup takes its result type from this variable, so a view with this id that is not a
      // KeyboardFocusEditText fails with ClassCastException here, not with the missing-view
      // message.
      KeyboardFocusEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a NestedScrollView throws
      // ClassCastException here, but only after the six lookups above have passed, so a missing
      // earlier child is reported first.
      NestedScrollView nsvRoot = (NestedScrollView) rootView;

      id = R.id.ratingImage;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.rbStars;
      RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvCommentsTitle;
      TextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      id = R.id.tvHighRatingSubtitle;
      TextView tvHighRatingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighRatingSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHighRatingTitle;
      TextView tvHighRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighRatingTitle == null) {
        break missingId;
      }

      id = R.id.tvLowRatingTitle;
      TextView tvLowRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowRatingTitle == null) {
        break missingId;
      }

      id = R.id.tvNotRatedSubtitle;
      TextView tvNotRatedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRatedSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotRatedTitle;
      TextView tvNotRatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRatedTitle == null) {
        break missingId;
      }

      id = R.id.tvRatingSubmittedTitle;
      TextView tvRatingSubmittedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingSubmittedTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups returned a view.
      return new BottomSheetOrderRatingBinding((NestedScrollView) rootView, btClose, btNotRated,
          btSubmitHigh, btSubmitLow, etComments, llContent, nsvRoot, ratingImage, rbStars,
          rvReasons, tvCommentsTitle, tvHighRatingSubtitle, tvHighRatingTitle, tvLowRatingTitle,
          tvNotRatedSubtitle, tvNotRatedTitle, tvRatingSubmittedTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name;
    // for example, a missing rvReasons gives a message ending in id/rvReasons. bind never returns
    // null, so every missing child ends in this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
