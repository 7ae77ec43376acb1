/*
 * Exposes the views of the item_sumup_tax layout: a help icon and four text labels inside a root
 * ConstraintLayout. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * five children by id in field order and either builds the binding or throws a
 * NullPointerException naming the first id not found. textViewAddOnName is resolved through the id
 * text_view_add_on_name, so the layout must keep that id spelling for the lookup to succeed.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_sumup_tax.xml.
 * Resumen: Binding del layout item_sumup_tax.xml
 */
public final class ItemSumupTaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the layout element with this id must be
   * that class or a subclass, or the lookup result fails its cast.
   */
  @NonNull
  public final AppCompatImageView imageViewHelp;

  @NonNull
  public final TextView textViewAddOnExPrice;

  @NonNull
  public final TextView textViewAddOnName;

  @NonNull
  public final TextView textViewAddOnPrice;

  @NonNull
  public final TextView textViewFree;

  private ItemSumupTaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewHelp, @NonNull TextView textViewAddOnExPrice,
      @NonNull TextView textViewAddOnName, @NonNull TextView textViewAddOnPrice,
      @NonNull TextView textViewFree) {
    this.rootView = rootView;
    this.imageViewHelp = imageViewHelp;
    this.textViewAddOnExPrice = textViewAddOnExPrice;
    this.textViewAddOnName = textViewAddOnName;
    this.textViewAddOnPrice = textViewAddOnPrice;
    this.textViewFree = textViewFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumupTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumupTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout itself for bind. A true
    // attachToParent adds it manually and assumes parent is non-null.
    View root = inflater.inflate(R.layout.item_sumup_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumupTaxBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // If imageViewHelp and textViewAddOnExPrice are found but text_view_add_on_name is not, id
      // holds that snake_case id when the block breaks. The message then names
      // text_view_add_on_name rather than the field name.
      id = R.id.imageViewHelp;
      AppCompatImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.textViewAddOnExPrice;
      TextView textViewAddOnExPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnExPrice == null) {
        break missingId;
      }

      id = R.id.text_view_add_on_name;
      TextView textViewAddOnName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnName == null) {
        break missingId;
      }

      id = R.id.textViewAddOnPrice;
      TextView textViewAddOnPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnPrice == null) {
        break missingId;
      }

      id = R.id.textViewFree;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      return new ItemSumupTaxBinding((ConstraintLayout) rootView, imageViewHelp, textViewAddOnExPrice,
          textViewAddOnName, textViewAddOnPrice, textViewFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
