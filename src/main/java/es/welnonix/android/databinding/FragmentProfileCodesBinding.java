/*
 * Holds typed references to the twelve required children of the profile codes layout: two buttons,
 * five text views, two images, a list, and two layout groups. inflate builds the tree and hands it
 * to bind. bind looks each child up by id in a fixed order and calls the private constructor only
 * after all twelve are found. The first missing child ends binding with a NullPointerException
 * naming its resource, so a returned binding never exposes a null field.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly as its id R.id.TextViewEmptyMessage, capital letter included, so code reading it
   * must use that spelling.
   */
  @NonNull
  public final TextView TextViewEmptyMessage;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnStartOrder;

  @NonNull
  public final TextView codesDescription;

  @NonNull
  public final ImageView imageEmptyList;

  @NonNull
  public final ImageView imageMember;

  @NonNull
  public final LinearLayoutCompat layoutEmptyList;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a separate object from the
   * ConstraintLayout root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutMgmDetails;

  @NonNull
  public final TextView memberCode;

  @NonNull
  public final RecyclerView recyclerCodes;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSubtitle;

  /**
   * Private; bind checks all twelve views for null before calling this.
   */
  private FragmentProfileCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewEmptyMessage, @NonNull Button btnShare,
      @NonNull Button btnStartOrder, @NonNull TextView codesDescription,
      @NonNull ImageView imageEmptyList, @NonNull ImageView imageMember,
      @NonNull LinearLayoutCompat layoutEmptyList, @NonNull ConstraintLayout layoutMgmDetails,
      @NonNull TextView memberCode, @NonNull RecyclerView recyclerCodes,
      @NonNull TextView textShare, @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.TextViewEmptyMessage = TextViewEmptyMessage;
    this.btnShare = btnShare;
    this.btnStartOrder = btnStartOrder;
    this.codesDescription = codesDescription;
    this.imageEmptyList = imageEmptyList;
    this.imageMember = imageMember;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutMgmDetails = layoutMgmDetails;
    this.memberCode = memberCode;
    this.recyclerCodes = recyclerCodes;
    this.textShare = textShare;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView, so the returned
    // root is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile_codes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookups follow this fixed order. With several views missing, only the first one reached is
      // reported.
      id = R.id.TextViewEmptyMessage;
      TextView TextViewEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewEmptyMessage == null) {
        break missingId;
      }

      id = R.id.btnShare;
      // Typed as Button, so a view of another class under this id fails the cast on assignment.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStartOrder;
      Button btnStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrder == null) {
        break missingId;
      }

      id = R.id.codesDescription;
      TextView codesDescription = ViewBindings.findChildViewById(rootView, id);
      if (codesDescription == null) {
        break missingId;
      }

      id = R.id.imageEmptyList;
      ImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyList == null) {
        break missingId;
      }

      id = R.id.imageMember;
      ImageView imageMember = ViewBindings.findChildViewById(rootView, id);
      if (imageMember == null) {
        break missingId;
      }

      id = R.id.layoutEmptyList;
      // Typed as the AppCompat LinearLayoutCompat, not the platform LinearLayout, so the view
      // under this id must be that class or the cast fails.
      LinearLayoutCompat layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layoutMgmDetails;
      // The lookup searches the root's descendants, so this id must belong to a child; the root
      // itself arrives separately as rootView.
      ConstraintLayout layoutMgmDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutMgmDetails == null) {
        break missingId;
      }

      id = R.id.memberCode;
      TextView memberCode = ViewBindings.findChildViewById(rootView, id);
      if (memberCode == null) {
        break missingId;
      }

      id = R.id.recyclerCodes;
      RecyclerView recyclerCodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCodes == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentProfileCodesBinding((ConstraintLayout) rootView, TextViewEmptyMessage,
          btnShare, btnStartOrder, codesDescription, imageEmptyList, imageMember, layoutEmptyList,
          layoutMgmDetails, memberCode, recyclerCodes, textShare, textSubtitle);
    }
    // For example, if only recyclerCodes is absent, nine lookups pass, id is R.id.recyclerCodes
    // when the block is left, and textShare and textSubtitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
