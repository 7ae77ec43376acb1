/*
 * Binds the views of the activity_main layout, including two custom widget classes and a bottom
 * navigation view, to public final fields. Both inflate methods end in bind. bind looks up the six
 * required children in a fixed order and builds the instance only when all of them are found. A
 * missing child ends the lookups with a NullPointerException naming that id, and a root that is
 * not a ConstraintLayout fails at the cast.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.ux.refillqr.WidgetRefillQR;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.main.widget.WidgetOrderBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerBottomWidgets;

  @NonNull
  public final LinearLayoutCompat containerRefillQrWidget;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final BottomNavigationView mainNavigationView;

  @NonNull
  public final WidgetOrderBar orderBarWidget;

  @NonNull
  public final WidgetRefillQR refillQrWidget;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerBottomWidgets,
      @NonNull LinearLayoutCompat containerRefillQrWidget, @NonNull ImageView imageViewMenu,
      @NonNull BottomNavigationView mainNavigationView, @NonNull WidgetOrderBar orderBarWidget,
      @NonNull WidgetRefillQR refillQrWidget) {
    this.rootView = rootView;
    this.containerBottomWidgets = containerBottomWidgets;
    this.containerRefillQrWidget = containerRefillQrWidget;
    this.imageViewMenu = imageViewMenu;
    this.mainNavigationView = mainNavigationView;
    this.orderBarWidget = orderBarWidget;
    this.refillQrWidget = refillQrWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching, if
    // asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code below, leaving id at the value of the lookup
    // that failed.
    missingId: {
      id = R.id.containerBottomWidgets;
      LinearLayoutCompat containerBottomWidgets = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomWidgets == null) {
        break missingId;
      }

      id = R.id.containerRefillQrWidget;
      LinearLayoutCompat containerRefillQrWidget = ViewBindings.findChildViewById(rootView, id);
      if (containerRefillQrWidget == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      // The resource id is named main_navigationView while the field is mainNavigationView, so a
      // search of the layout for the field's name will not find it.
      id = R.id.main_navigationView;
      BottomNavigationView mainNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationView == null) {
        break missingId;
      }

      id = R.id.orderBarWidget;
      // The found view is cast to WidgetOrderBar on assignment; a view with this id but of another
      // class throws ClassCastException instead of taking the missing-view path.
      WidgetOrderBar orderBarWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderBarWidget == null) {
        break missingId;
      }

      id = R.id.refillQrWidget;
      WidgetRefillQR refillQrWidget = ViewBindings.findChildViewById(rootView, id);
      if (refillQrWidget == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, containerBottomWidgets,
          containerRefillQrWidget, imageViewMenu, mainNavigationView, orderBarWidget,
          refillQrWidget);
    }
    // Example: if orderBarWidget is absent, id still holds R.id.orderBarWidget and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
