/*
 * Holds typed references to the views of the fragment_table_service layout, so callers do not
 * repeat id lookups. Either inflate overload inflates the layout and passes its root to bind,
 * which finds each of sixteen required child views by id and hands them, with the root, to the
 * private constructor. bind can also be called directly on a view that was already inflated from
 * this layout. Every field is final and set once, so a binding stays tied to one view tree for its
 * whole life. A missing child, or a root that is not a ConstraintLayout, stops construction with
 * an exception.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentTableServiceBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, which returns its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayoutCompat editTextContainer;

  @NonNull
  public final AppCompatEditText editTextTableNumber;

  @NonNull
  public final AppCompatImageView imageViewCloseX;

  @NonNull
  public final AppCompatImageView imageViewLocation;

  @NonNull
  public final AppCompatImageView imageViewTableInstructions;

  @NonNull
  public final AppCompatImageView imageViewTableNumberStatus;

  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textViewAddressContent;

  @NonNull
  public final TextView textViewAddressHeader;

  @NonNull
  public final AppCompatTextView textViewContentHeader;

  @NonNull
  public final AppCompatTextView textViewTableNumberStatus;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the references as given, with no checks. bind calls this only after every lookup has
   * returned non-null, and that is what makes the NonNull annotations on the public fields hold.
   */
  private FragmentTableServiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayoutCompat editTextContainer,
      @NonNull AppCompatEditText editTextTableNumber, @NonNull AppCompatImageView imageViewCloseX,
      @NonNull AppCompatImageView imageViewLocation,
      @NonNull AppCompatImageView imageViewTableInstructions,
      @NonNull AppCompatImageView imageViewTableNumberStatus,
      @NonNull ConstraintLayout layoutAddress, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutHeader, @NonNull NestedScrollView scrollViewContent,
      @NonNull TextView textViewAddressContent, @NonNull TextView textViewAddressHeader,
      @NonNull AppCompatTextView textViewContentHeader,
      @NonNull AppCompatTextView textViewTableNumberStatus, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.editTextContainer = editTextContainer;
    this.editTextTableNumber = editTextTableNumber;
    this.imageViewCloseX = imageViewCloseX;
    this.imageViewLocation = imageViewLocation;
    this.imageViewTableInstructions = imageViewTableInstructions;
    this.imageViewTableNumberStatus = imageViewTableNumberStatus;
    this.layoutAddress = layoutAddress;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.scrollViewContent = scrollViewContent;
    this.textViewAddressContent = textViewAddressContent;
    this.textViewAddressHeader = textViewAddressHeader;
    this.textViewContentHeader = textViewContentHeader;
    this.textViewTableNumberStatus = textViewTableNumberStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached, so the caller must add it to the hierarchy itself.
   */
  @NonNull
  public static FragmentTableServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params. Attaching is done by
    // hand below, because when inflate attaches it returns the parent rather than the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_table_service, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from this layout, not only views inflated through this
   * class.
   */
  @NonNull
  public static FragmentTableServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves the
    // block, id still names the view that was not found. For example, if textViewTitle is absent,
    // the first fifteen lookups succeed and id holds R.id.textViewTitle. Lookups run in field
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.editTextContainer;
      LinearLayoutCompat editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.editTextTableNumber;
      AppCompatEditText editTextTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextTableNumber == null) {
        break missingId;
      }

      id = R.id.imageViewCloseX;
      AppCompatImageView imageViewCloseX = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseX == null) {
        break missingId;
      }

      id = R.id.imageViewLocation;
      AppCompatImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageViewTableInstructions;
      AppCompatImageView imageViewTableInstructions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTableInstructions == null) {
        break missingId;
      }

      id = R.id.imageViewTableNumberStatus;
      AppCompatImageView imageViewTableNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTableNumberStatus == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.textViewAddressContent;
      TextView textViewAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressContent == null) {
        break missingId;
      }

      id = R.id.textViewAddressHeader;
      TextView textViewAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressHeader == null) {
        break missingId;
      }

      id = R.id.textViewContentHeader;
      AppCompatTextView textViewContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentHeader == null) {
        break missingId;
      }

      id = R.id.textViewTableNumberStatus;
      AppCompatTextView textViewTableNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumberStatus == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have found a view. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTableServiceBinding((ConstraintLayout) rootView, btnAction,
          editTextContainer, editTextTableNumber, imageViewCloseX, imageViewLocation,
          imageViewTableInstructions, imageViewTableNumberStatus, layoutAddress, layoutContent,
          layoutHeader, scrollViewContent, textViewAddressContent, textViewAddressHeader,
          textViewContentHeader, textViewTableNumberStatus, textViewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
