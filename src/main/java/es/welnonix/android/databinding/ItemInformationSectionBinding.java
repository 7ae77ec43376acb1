/*
 * Binds the item_information_section layout, a LinearLayoutCompat root with two AppCompatTextViews
 * for a section title and content, to typed final fields. Either inflate overload ends in bind,
 * which also works on a view inflated elsewhere. bind checks the content view before the title, so
 * a layout missing both reports textViewSectionContent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemInformationSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textViewSectionContent;

  @NonNull
  public final AppCompatTextView textViewSectionTitle;

  private ItemInformationSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textViewSectionContent,
      @NonNull AppCompatTextView textViewSectionTitle) {
    this.rootView = rootView;
    this.textViewSectionContent = textViewSectionContent;
    this.textViewSectionTitle = textViewSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_information_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationSectionBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.textViewSectionContent;
      AppCompatTextView textViewSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionContent == null) {
        break missingId;
      }

      id = R.id.textViewSectionTitle;
      AppCompatTextView textViewSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor, content before title. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemInformationSectionBinding((LinearLayoutCompat) rootView,
          textViewSectionContent, textViewSectionTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
