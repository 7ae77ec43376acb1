/*
 * Exposes the views of the profile data screen as nineteen public final fields under a private
 * NestedScrollView root. The fields are a Lottie animation, five TextInputEditText and five
 * TextInputLayout fields, an ImageView, a RelativeLayout, four ProfileSectionView rows, a
 * SwitchCompat and a plain View. Callers get an instance through either inflate overload, which
 * feeds the inflated tree to bind, or they call bind directly on a tree they already hold. bind
 * checks the child ids one after another and either constructs the holder or throws, so no field
 * of a returned instance is ever null.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.main.profile.signedIn.ProfileSectionView;

public final class FragmentProfileDataBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as a NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  /**
   * The edit texts and the input layouts are separate fields. bind resolves each one by its own id
   * and never checks that an edit text sits inside a particular input layout.
   */
  @NonNull
  public final TextInputEditText editTextDateOfBirth;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextSurname;

  @NonNull
  public final ImageView imageBurgerLogo;

  @NonNull
  public final TextInputLayout inputLayoutDateOfBirth;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final TextInputLayout inputLayoutSurname;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * ProfileSectionView is the app's own view class. The lookup result is assigned to a variable of
   * that type, so a view of another class under one of these ids makes bind throw a
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final ProfileSectionView sectionViewAccount;

  @NonNull
  public final ProfileSectionView sectionViewChildren;

  @NonNull
  public final ProfileSectionView sectionViewLoyaltySubscription;

  @NonNull
  public final ProfileSectionView sectionViewPassword;

  /**
   * Like every typed field, this requires the view under its id to be a SwitchCompat or a
   * subclass, for the same reason as the section views.
   */
  @NonNull
  public final SwitchCompat switchLoyalty;

  /**
   * Typed as plain View, so bind accepts any view class under this id and only checks that it
   * exists.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private, so a holder exists only once bind has found all nineteen views; the constructor
   * itself performs no checks.
   */
  private FragmentProfileDataBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationLoading,
      @NonNull TextInputEditText editTextDateOfBirth, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextName, @NonNull TextInputEditText editTextPhone,
      @NonNull TextInputEditText editTextSurname, @NonNull ImageView imageBurgerLogo,
      @NonNull TextInputLayout inputLayoutDateOfBirth, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutName, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull TextInputLayout inputLayoutSurname, @NonNull RelativeLayout layoutHeader,
      @NonNull ProfileSectionView sectionViewAccount,
      @NonNull ProfileSectionView sectionViewChildren,
      @NonNull ProfileSectionView sectionViewLoyaltySubscription,
      @NonNull ProfileSectionView sectionViewPassword, @NonNull SwitchCompat switchLoyalty,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.editTextSurname = editTextSurname;
    this.imageBurgerLogo = imageBurgerLogo;
    this.inputLayoutDateOfBirth = inputLayoutDateOfBirth;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutPhone = inputLayoutPhone;
    this.inputLayoutSurname = inputLayoutSurname;
    this.layoutHeader = layoutHeader;
    this.sectionViewAccount = sectionViewAccount;
    this.sectionViewChildren = sectionViewChildren;
    this.sectionViewLoyaltySubscription = sectionViewLoyaltySubscription;
    this.sectionViewPassword = sectionViewPassword;
    this.switchLoyalty = switchLoyalty;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root is the scroll view itself, so a fragment would return this from its view-creation
    // callback and reach the fields directly.
    return rootView;
  }

  @NonNull
  public static FragmentProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved, and false keeps the tree
    // detached. The three-argument overload lets a container take part.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the NestedScrollView that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.fragment_profile_data, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; this is the only place it is
      // dereferenced.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the tree may already have been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and lands on the getResourceName
    // line, with id still holding the failing lookup. Control never falls out of the block's end,
    // because its last statement returns.
    missingId: {
      // The order of lookups matters only for reporting: when several ids are missing, the
      // earliest in this sequence is the one named.
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.editTextDateOfBirth;
      TextInputEditText editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextSurname;
      TextInputEditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname == null) {
        break missingId;
      }

      id = R.id.imageBurgerLogo;
      ImageView imageBurgerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageBurgerLogo == null) {
        break missingId;
      }

      id = R.id.inputLayoutDateOfBirth;
      TextInputLayout inputLayoutDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutName;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.inputLayoutSurname;
      TextInputLayout inputLayoutSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSurname == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.sectionViewAccount;
      ProfileSectionView sectionViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewAccount == null) {
        break missingId;
      }

      id = R.id.sectionViewChildren;
      ProfileSectionView sectionViewChildren = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewChildren == null) {
        break missingId;
      }

      id = R.id.sectionViewLoyaltySubscription;
      ProfileSectionView sectionViewLoyaltySubscription = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewLoyaltySubscription == null) {
        break missingId;
      }

      id = R.id.sectionViewPassword;
      ProfileSectionView sectionViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPassword == null) {
        break missingId;
      }

      // If the layout lacked switchLoyalty, the seventeen lookups above would pass, id would be
      // set here, the lookup would return null, and the message would name switchLoyalty while
      // viewSeparator is never checked.
      id = R.id.switchLoyalty;
      SwitchCompat switchLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (switchLoyalty == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a NestedScrollView, matching the type
      // getRoot returns.
      return new FragmentProfileDataBinding((NestedScrollView) rootView, animationLoading,
          editTextDateOfBirth, editTextEmail, editTextName, editTextPhone, editTextSurname,
          imageBurgerLogo, inputLayoutDateOfBirth, inputLayoutEmail, inputLayoutName,
          inputLayoutPhone, inputLayoutSurname, layoutHeader, sectionViewAccount,
          sectionViewChildren, sectionViewLoyaltySubscription, sectionViewPassword, switchLoyalty,
          viewSeparator);
    }
    // The name has the form package:type/entry, for example
    // es.welnonix.android:id/switchLoyalty.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException even though nothing was
    // dereferenced; the message carries the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
