/*
 * Binds the fragment_order_reasons layout, a ConstraintLayout root holding nine required children:
 * two buttons, two CardViews, an image, three TextViews and an AutoFitTextView. The inflate
 * overloads produce the tree and delegate to bind. bind resolves every child by id and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent view.
 * The fields are public and final, so callers read them directly for as long as they keep the
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.base.view.custom.AutoFitTextView;

import es.welnonix.android.R;

public final class FragmentOrderReasonsBinding implements ViewBinding {
  /**
   * getRoot returns this reference. bind fills it by casting its argument, so the layout root has
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContactCustomerSupport;

  @NonNull
  public final Button buttonContactHomeDelivery;

  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final TextView textContactCustomerSupportSubtitle;

  @NonNull
  public final TextView textContactHomeDeliverySubtitle;

  @NonNull
  public final TextView textInformation;

  /**
   * AutoFitTextView comes from a separate package. The layout must declare that exact class, or
   * one derived from it, under this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutoFitTextView textOrderContactTitle;

  /**
   * Only bind calls this constructor, and only once all nine lookups have returned non-null views.
   */
  private FragmentOrderReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContactCustomerSupport, @NonNull Button buttonContactHomeDelivery,
      @NonNull CardView firstCardView, @NonNull ImageView imageBackForm,
      @NonNull CardView secondCardView,
      @NonNull TextView textContactCustomerSupportSubtitle,
      @NonNull TextView textContactHomeDeliverySubtitle, @NonNull TextView textInformation,
      @NonNull AutoFitTextView textOrderContactTitle) {
    this.rootView = rootView;
    this.buttonContactCustomerSupport = buttonContactCustomerSupport;
    this.buttonContactHomeDelivery = buttonContactHomeDelivery;
    this.firstCardView = firstCardView;
    this.imageBackForm = imageBackForm;
    this.secondCardView = secondCardView;
    this.textContactCustomerSupportSubtitle = textContactCustomerSupportSubtitle;
    this.textContactHomeDeliverySubtitle = textContactHomeDeliverySubtitle;
    this.textInformation = textInformation;
    this.textOrderContactTitle = textOrderContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither resolves layout params against a parent nor attaches the root. The
    // caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent argument, when present, only supplies layout params
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order_reasons, parent, false);
    if (attachToParent) {
      // attachToParent=true requires a non-null parent, since addView is called on it. The
      // inflater itself never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReasonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first failure. If
      // buttonContactHomeDelivery and textInformation are both missing, only
      // buttonContactHomeDelivery is reported.
      id = R.id.buttonContactCustomerSupport;
      Button buttonContactCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactCustomerSupport == null) {
        break missingId;
      }

      id = R.id.buttonContactHomeDelivery;
      Button buttonContactHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactHomeDelivery == null) {
        break missingId;
      }

      id = R.id.firstCardView;
      CardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.secondCardView;
      CardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.textContactCustomerSupportSubtitle;
      TextView textContactCustomerSupportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactCustomerSupportSubtitle == null) {
        break missingId;
      }

      id = R.id.textContactHomeDeliverySubtitle;
      TextView textContactHomeDeliverySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactHomeDeliverySubtitle == null) {
        break missingId;
      }

      id = R.id.textInformation;
      TextView textInformation = ViewBindings.findChildViewById(rootView, id);
      if (textInformation == null) {
        break missingId;
      }

      id = R.id.textOrderContactTitle;
      // findChildViewById returns the type the variable expects, so a view of another class under
      // this id throws ClassCastException here instead of reaching the missing-view message.
      AutoFitTextView textOrderContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOrderContactTitle == null) {
        break missingId;
      }

      return new FragmentOrderReasonsBinding((ConstraintLayout) rootView,
          buttonContactCustomerSupport, buttonContactHomeDelivery, firstCardView, imageBackForm,
          secondCardView, textContactCustomerSupportSubtitle, textContactHomeDeliverySubtitle,
          textInformation, textOrderContactTitle);
    }
    // The message carries the full resource name, e.g. "es.welnonix.android:id/textInformation",
    // not only the entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null being returned, so no caller can hold a binding with
    // an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
