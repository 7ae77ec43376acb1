/*
 * Binds the fragment_web_mo layout, whose root must be a NestedScrollView, to three required
 * children: a Lottie animation view, a notice TextView and a WebView. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks each child up by id and constructs the
 * binding, or throws NullPointerException naming the first one missing.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belrabex.mo.R;

public final class FragmentWebMoBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout-rooted binding, getRoot here returns the root typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final TextView textHeaderNotice;

  @NonNull
  public final WebView webView;

  private FragmentWebMoBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull TextView textHeaderNotice,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.textHeaderNotice = textHeaderNotice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what reaches bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves the missing child's id in it. The
    // children are checked in the order animationLoading, textHeaderNotice, webView.
    missingId: {
      id = R.id.animationLoading;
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

      // The cast throws ClassCastException unless the layout root is a NestedScrollView.
      return new FragmentWebMoBinding((NestedScrollView) rootView, animationLoading,
          textHeaderNotice, webView);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
