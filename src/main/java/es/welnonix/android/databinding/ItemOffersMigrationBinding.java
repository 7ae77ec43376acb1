/*
 * Binds the item_offers_migration layout, whose ConstraintLayout root holds one required
 * WidgetOfferWarning child. inflate creates the view tree and passes its root to bind, which finds
 * the widget and builds the binding, throwing if the widget is absent.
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
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning;

public final class ItemOffersMigrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root once and stores it under
   * both fields.
   */
  @NonNull
  public final ConstraintLayout headerRootView;

  @NonNull
  public final WidgetOfferWarning widgetOfferWarning;

  private ItemOffersMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerRootView, @NonNull WidgetOfferWarning widgetOfferWarning) {
    this.rootView = rootView;
    this.headerRootView = headerRootView;
    this.widgetOfferWarning = widgetOfferWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffersMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffersMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offers_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffersMigrationBinding bind(@NonNull View rootView) {
    // Taken from the root itself without a lookup, so it cannot be missing; the cast throws
    // ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout headerRootView = (ConstraintLayout) rootView;

    // With a single required child there is no labelled block; the failure branch below names this
    // one id directly.
    WidgetOfferWarning widgetOfferWarning = ViewBindings.findChildViewById(rootView, R.id.widgetOfferWarning);
    if (widgetOfferWarning == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.widgetOfferWarning);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemOffersMigrationBinding((ConstraintLayout) rootView, headerRootView,
        widgetOfferWarning);
  }
}
