/*
 * Binds the profile FAQ layout: a ConstraintLayout root holding a RecyclerView, a nested
 * ConstraintLayout, an AppCompatImageView and an AppCompatTextView. inflate creates the tree and
 * delegates to bind, which fetches the four children by id in order. It returns a holder with all
 * of them set, or throws a NullPointerException naming the first id not found. The holder only
 * exposes views; it decides nothing about which of them are shown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, distinct from rootView. bind looks it up by id below the root, so
   * the root's own id cannot satisfy this field.
   */
  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final AppCompatImageView imageViewEmpty;

  @NonNull
  public final RecyclerView recyclerFAQ;

  @NonNull
  public final AppCompatTextView textViewEmpty;

  /**
   * Private, so every instance has passed bind's four checks.
   */
  private FragmentProfileFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerEmpty, @NonNull AppCompatImageView imageViewEmpty,
      @NonNull RecyclerView recyclerFAQ, @NonNull AppCompatTextView textViewEmpty) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.imageViewEmpty = imageViewEmpty;
    this.recyclerFAQ = recyclerFAQ;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's own ConstraintLayout, which
    // bind casts; attaching happens on the next line if requested.
    View root = inflater.inflate(R.layout.fragment_profile_faq, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // If recyclerFAQ were missing, containerEmpty and imageViewEmpty would pass, the break would
    // leave id equal to R.id.recyclerFAQ, and textViewEmpty would never be looked up.
    missingId: {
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

      id = R.id.recyclerFAQ;
      RecyclerView recyclerFAQ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFAQ == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      AppCompatTextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws a
      // ClassCastException.
      return new FragmentProfileFaqBinding((ConstraintLayout) rootView, containerEmpty,
          imageViewEmpty, recyclerFAQ, textViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
