/*
 * Binds a step indicator layout made of a guideline plus four line views, four oval views and four
 * text views. inflate builds the layout's root, optionally adds it to a parent and passes it to
 * bind. bind looks up all thirteen children by id in a fixed order: guideline, then lines, ovals
 * and texts, each numbered 1 to 4. It returns a binding only if every one exists; otherwise it
 * throws a NullPointerException naming the first missing id. The root is cast to ConstraintLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutWidgetOrderStatusBinding implements ViewBinding {
  /**
   * Comes from the cast in bind, so this binding only accepts roots that are ConstraintLayout
   * instances.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view, and it is looked up like any other child.
   */
  @NonNull
  public final Guideline guidelineMiddle3to4;

  /**
   * The lines and ovals are typed only as View, so any view class with that id in the layout meets
   * the lookup. A caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View lineStep1;

  @NonNull
  public final View lineStep2;

  @NonNull
  public final View lineStep3;

  @NonNull
  public final View lineStep4;

  @NonNull
  public final View ovalStep1;

  @NonNull
  public final View ovalStep2;

  @NonNull
  public final View ovalStep3;

  @NonNull
  public final View ovalStep4;

  @NonNull
  public final TextView textStep1;

  @NonNull
  public final TextView textStep2;

  @NonNull
  public final TextView textStep3;

  @NonNull
  public final TextView textStep4;

  /**
   * Private. bind calls it only after all thirteen lookups have returned non-null, which is what
   * makes every field safe to mark NonNull.
   */
  private LayoutWidgetOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle3to4, @NonNull View lineStep1, @NonNull View lineStep2,
      @NonNull View lineStep3, @NonNull View lineStep4, @NonNull View ovalStep1,
      @NonNull View ovalStep2, @NonNull View ovalStep3, @NonNull View ovalStep4,
      @NonNull TextView textStep1, @NonNull TextView textStep2, @NonNull TextView textStep3,
      @NonNull TextView textStep4) {
    this.rootView = rootView;
    this.guidelineMiddle3to4 = guidelineMiddle3to4;
    this.lineStep1 = lineStep1;
    this.lineStep2 = lineStep2;
    this.lineStep3 = lineStep3;
    this.lineStep4 = lineStep4;
    this.ovalStep1 = ovalStep1;
    this.ovalStep2 = ovalStep2;
    this.ovalStep3 = ovalStep3;
    this.ovalStep4 = ovalStep4;
    this.textStep1 = textStep1;
    this.textStep2 = textStep2;
    this.textStep3 = textStep3;
    this.textStep4 = textStep4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout parameters from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the layout's root; attachment, if asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_widget_order_status, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break leaves id at the failing view. For
    // example, if ovalStep2 is absent while the guideline, all four lines and ovalStep1 are
    // present, six lookups succeed, id ends at R.id.ovalStep2, and the remaining six views are
    // never searched.
    missingId: {
      id = R.id.guidelineMiddle3to4;
      Guideline guidelineMiddle3to4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle3to4 == null) {
        break missingId;
      }

      id = R.id.lineStep1;
      View lineStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep1 == null) {
        break missingId;
      }

      id = R.id.lineStep2;
      View lineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep2 == null) {
        break missingId;
      }

      id = R.id.lineStep3;
      View lineStep3 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep3 == null) {
        break missingId;
      }

      id = R.id.lineStep4;
      View lineStep4 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep4 == null) {
        break missingId;
      }

      id = R.id.ovalStep1;
      View ovalStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ovalStep1 == null) {
        break missingId;
      }

      id = R.id.ovalStep2;
      View ovalStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ovalStep2 == null) {
        break missingId;
      }

      id = R.id.ovalStep3;
      View ovalStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ovalStep3 == null) {
        break missingId;
      }

      id = R.id.ovalStep4;
      View ovalStep4 = ViewBindings.findChildViewById(rootView, id);
      if (ovalStep4 == null) {
        break missingId;
      }

      id = R.id.textStep1;
      TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textStep1 == null) {
        break missingId;
      }

      id = R.id.textStep2;
      TextView textStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textStep2 == null) {
        break missingId;
      }

      id = R.id.textStep3;
      TextView textStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textStep3 == null) {
        break missingId;
      }

      id = R.id.textStep4;
      TextView textStep4 = ViewBindings.findChildViewById(rootView, id);
      if (textStep4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new LayoutWidgetOrderStatusBinding((ConstraintLayout) rootView, guidelineMiddle3to4,
          lineStep1, lineStep2, lineStep3, lineStep4, ovalStep1, ovalStep2, ovalStep3, ovalStep4,
          textStep1, textStep2, textStep3, textStep4);
    }
    // getResourceName converts the stored id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
