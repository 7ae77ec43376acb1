/*
 * Binds the order-history host layout, whose root is a LinearLayout, to one TabLayout and one
 * ViewPager found beneath it. The inflate overloads inflate R.layout.fragment_order_history_host
 * and pass the result to bind. bind checks both ids and creates the object only when both are
 * present.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentOrderHistoryHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlHistory;

  @NonNull
  public final ViewPager vpHistory;

  private FragmentOrderHistoryHostBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlHistory, @NonNull ViewPager vpHistory) {
    this.rootView = rootView;
    this.tlHistory = tlHistory;
    this.vpHistory = vpHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout parameters. It then adds the
   * root itself when asked, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static FragmentOrderHistoryHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_history_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tlHistory is looked up before vpHistory. If both are missing, only tlHistory is reported. The
   * root must be a LinearLayout, or the cast on the return line throws a ClassCastException.
   */
  @NonNull
  public static FragmentOrderHistoryHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tlHistory;
      TabLayout tlHistory = ViewBindings.findChildViewById(rootView, id);
      if (tlHistory == null) {
        break missingId;
      }

      id = R.id.vpHistory;
      ViewPager vpHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpHistory == null) {
        break missingId;
      }

      // The two views are stored here as separate fields. No code here connects the tabs to the
      // pager, so whoever uses the binding has to do that.
      return new FragmentOrderHistoryHostBinding((LinearLayout) rootView, tlHistory, vpHistory);
    }
    // id still holds the lookup that failed, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
