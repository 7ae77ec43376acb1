/*
 * Holds typed references to the fragment_web layout: a Lottie loading animation, a header text
 * view and a WebView under a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * fetches the three children by id in field order and builds the binding only if none is missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.animation_loading: the field name differs from the layout id, so search the
   * layout for animation_loading, not animationLoading.
   */
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final TextView textHeaderNotice;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull TextView textHeaderNotice,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.textHeaderNotice = textHeaderNotice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the root it returns is the layout itself; attaching,
    // if asked for, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.textHeaderNotice;
      TextView textHeaderNotice = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderNotice == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((ConstraintLayout) rootView, animationLoading, textHeaderNotice,
          webView);
    }
    // Example: a layout without webView passes the first two checks, breaks at the third, and the
    // message reports the resource name of R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
