/*
 * Gives typed access to the twelve child views of the loyalty enrollment layout under a
 * ConstraintLayout root. These are buttons, checkboxes, images, text views and a Space. Both
 * inflate methods inflate the layout detached, attach it to the parent only on request and hand
 * the root to bind. Bind looks up each child in declaration order and constructs the binding only
 * if every one is found. Otherwise it throws, naming the first absent id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ActivityLoyaltyEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAccept;

  /**
   * btClose is typed ImageView while btAccept and btDecline are Button; the layout elements must
   * match these classes, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btClose;

  @NonNull
  public final Button btDecline;

  @NonNull
  public final CheckBox cbMarketing;

  @NonNull
  public final CheckBox cbToS;

  @NonNull
  public final ImageView ivDim;

  @NonNull
  public final TextView lblContent1;

  @NonNull
  public final TextView lblContent2;

  /**
   * lblCrowns is typed ImageView, unlike lblContent1, lblContent2 and lblTitle, which are
   * TextView.
   */
  @NonNull
  public final ImageView lblCrowns;

  @NonNull
  public final TextView lblTitle;

  /**
   * sMid is a Space, yet it must still exist in the layout, since bind treats every field as
   * required.
   */
  @NonNull
  public final Space sMid;

  @NonNull
  public final TextView tvAcceptTerms;

  /**
   * Private, so only bind can create an instance, and only after all twelve lookups succeed.
   */
  private ActivityLoyaltyEnrollBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAccept,
      @NonNull ImageView btClose, @NonNull Button btDecline, @NonNull CheckBox cbMarketing,
      @NonNull CheckBox cbToS, @NonNull ImageView ivDim, @NonNull TextView lblContent1,
      @NonNull TextView lblContent2, @NonNull ImageView lblCrowns, @NonNull TextView lblTitle,
      @NonNull Space sMid, @NonNull TextView tvAcceptTerms) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btClose = btClose;
    this.btDecline = btDecline;
    this.cbMarketing = cbMarketing;
    this.cbToS = cbToS;
    this.ivDim = ivDim;
    this.lblContent1 = lblContent1;
    this.lblContent2 = lblContent2;
    this.lblCrowns = lblCrowns;
    this.lblTitle = lblTitle;
    this.sMid = sMid;
    this.tvAcceptTerms = tvAcceptTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout root itself; the addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyEnrollBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that a break leaves it naming the view that returned
    // null.
    int id;
    // Labelled block: any null lookup jumps past construction to the throw. When several views are
    // absent, the lookup order here decides which id is reported.
    missingId: {
      id = R.id.btAccept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btDecline;
      Button btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.cbMarketing;
      CheckBox cbMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketing == null) {
        break missingId;
      }

      id = R.id.cbToS;
      CheckBox cbToS = ViewBindings.findChildViewById(rootView, id);
      if (cbToS == null) {
        break missingId;
      }

      id = R.id.ivDim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = R.id.lblContent1;
      TextView lblContent1 = ViewBindings.findChildViewById(rootView, id);
      if (lblContent1 == null) {
        break missingId;
      }

      id = R.id.lblContent2;
      TextView lblContent2 = ViewBindings.findChildViewById(rootView, id);
      if (lblContent2 == null) {
        break missingId;
      }

      id = R.id.lblCrowns;
      ImageView lblCrowns = ViewBindings.findChildViewById(rootView, id);
      if (lblCrowns == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.sMid;
      Space sMid = ViewBindings.findChildViewById(rootView, id);
      if (sMid == null) {
        break missingId;
      }

      id = R.id.tvAcceptTerms;
      TextView tvAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptTerms == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups and throws ClassCastException for a
      // root of another class.
      return new ActivityLoyaltyEnrollBinding((ConstraintLayout) rootView, btAccept, btClose,
          btDecline, cbMarketing, cbToS, ivDim, lblContent1, lblContent2, lblCrowns, lblTitle, sMid,
          tvAcceptTerms);
    }
    // For example, if cbMarketing and tvAcceptTerms are both absent, the first three lookups pass
    // and cbMarketing breaks first. The message then ends with id/cbMarketing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
