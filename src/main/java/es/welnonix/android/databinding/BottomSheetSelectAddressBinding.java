/*
 * Binds three required child views (a RecyclerView, a TextView and a plain View) under a
 * LinearLayout root. Both inflate overloads and direct calls converge on bind. bind searches for
 * each ID in turn and throws on the first one it cannot find, so a constructed instance never has
 * a null field.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSelectAddress;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private BottomSheetSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSelectAddress, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerSelectAddress = recyclerSelectAddress;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params here; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id pointing at the missing view.
    // For example, if recyclerSelectAddress is absent, the message names it and the later IDs are
    // never checked.
    missingId: {
      id = R.id.recyclerSelectAddress;
      RecyclerView recyclerSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectAddress == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails with
      // ClassCastException rather than with the missing-view message.
      return new BottomSheetSelectAddressBinding((LinearLayout) rootView, recyclerSelectAddress,
          textTitle, viewSeparator);
    }
    // Only reached via break; the resource name makes the exception text readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
