/*
 * Binds the fragment_personal_account layout, a ConstraintLayout root holding one
 * ProfileSectionView. The inflate overloads create the view tree and forward it to bind, which
 * finds sectionViewAccount by id and either returns a binding with both references set or throws
 * naming the missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.main.profile.signedIn.ProfileSectionView;

public final class FragmentPersonalAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileSectionView sectionViewAccount;

  private FragmentPersonalAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileSectionView sectionViewAccount) {
    this.rootView = rootView;
    this.sectionViewAccount = sectionViewAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; when
    // attachToParent is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the labeled block is left early only when sectionViewAccount is
    // missing, so the error path can only report R.id.sectionViewAccount.
    missingId: {
      id = R.id.sectionViewAccount;
      ProfileSectionView sectionViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentPersonalAccountBinding((ConstraintLayout) rootView, sectionViewAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
