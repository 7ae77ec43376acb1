/*
 * Exposes a close image, an onboarding button and a WebView from the activity_mofaq layout, which
 * has a LinearLayout root. Inflating through either inflate overload ends in bind. bind finds the
 * three children in order and builds the instance, or throws a NullPointerException naming the
 * first id it could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ActivityMofaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final Button btOnboarding;

  @NonNull
  public final WebView wvFaq;

  private ActivityMofaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView btClose,
      @NonNull Button btOnboarding, @NonNull WebView wvFaq) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btOnboarding = btOnboarding;
    this.wvFaq = wvFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMofaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMofaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only shapes the layout params; attaching
    // happens separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mofaq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMofaqBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error code below; the success path
    // returns from inside the block.
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btOnboarding;
      Button btOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btOnboarding == null) {
        break missingId;
      }

      id = R.id.wvFaq;
      // The result is cast to WebView on assignment, so a view with this id of another class
      // throws ClassCastException here.
      WebView wvFaq = ViewBindings.findChildViewById(rootView, id);
      if (wvFaq == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ActivityMofaqBinding((LinearLayout) rootView, btClose, btOnboarding, wvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
