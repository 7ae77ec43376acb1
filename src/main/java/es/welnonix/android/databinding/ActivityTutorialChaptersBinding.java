/*
 * Binds the tutorial chapter list layout to a back button and six chapter rows, each row a
 * LinearLayout field. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves all seven ids in declaration order and either returns a binding with every field set or
 * throws for the first id it could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Binding for the tutorial chapter list: a back button and one clickable row per chapter.
 */
public final class ActivityTutorialChaptersBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All seven view fields are final and set once in the constructor; bind never passes null, which
   * keeps the NonNull annotations true.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llActivateOfferChapter;

  @NonNull
  public final LinearLayout llChapterCrown;

  @NonNull
  public final LinearLayout llDeactivateOfferChapter;

  @NonNull
  public final LinearLayout llExchangeOfferChapter;

  @NonNull
  public final LinearLayout llSuperkingChapter;

  @NonNull
  public final LinearLayout llTransactionChapter;

  /**
   * Reachable only through bind, so every instance comes from a successful lookup of all the
   * views.
   */
  private ActivityTutorialChaptersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llActivateOfferChapter,
      @NonNull LinearLayout llChapterCrown, @NonNull LinearLayout llDeactivateOfferChapter,
      @NonNull LinearLayout llExchangeOfferChapter, @NonNull LinearLayout llSuperkingChapter,
      @NonNull LinearLayout llTransactionChapter) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.llActivateOfferChapter = llActivateOfferChapter;
    this.llChapterCrown = llChapterCrown;
    this.llDeactivateOfferChapter = llDeactivateOfferChapter;
    this.llExchangeOfferChapter = llExchangeOfferChapter;
    this.llSuperkingChapter = llSuperkingChapter;
    this.llTransactionChapter = llTransactionChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching here would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_tutorial_chapters, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialChaptersBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that serves as a single exit for every failed lookup. The code after it runs
    // only through a break, because the success path returns inside the block.
    missingId: {
      // id is reassigned before each lookup, and the rows are checked alphabetically after ibBack,
      // so when several views are missing the error reports the earliest one in this sequence.
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.llActivateOfferChapter;
      LinearLayout llActivateOfferChapter = ViewBindings.findChildViewById(rootView, id);
      if (llActivateOfferChapter == null) {
        break missingId;
      }

      id = R.id.llChapterCrown;
      LinearLayout llChapterCrown = ViewBindings.findChildViewById(rootView, id);
      if (llChapterCrown == null) {
        break missingId;
      }

      id = R.id.llDeactivateOfferChapter;
      LinearLayout llDeactivateOfferChapter = ViewBindings.findChildViewById(rootView, id);
      if (llDeactivateOfferChapter == null) {
        break missingId;
      }

      id = R.id.llExchangeOfferChapter;
      LinearLayout llExchangeOfferChapter = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeOfferChapter == null) {
        break missingId;
      }

      id = R.id.llSuperkingChapter;
      LinearLayout llSuperkingChapter = ViewBindings.findChildViewById(rootView, id);
      if (llSuperkingChapter == null) {
        break missingId;
      }

      id = R.id.llTransactionChapter;
      LinearLayout llTransactionChapter = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionChapter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityTutorialChaptersBinding((ConstraintLayout) rootView, ibBack,
          llActivateOfferChapter, llChapterCrown, llDeactivateOfferChapter, llExchangeOfferChapter,
          llSuperkingChapter, llTransactionChapter);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException here, never as a null field on the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
