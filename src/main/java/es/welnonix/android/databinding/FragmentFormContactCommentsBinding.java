/*
 * Gives typed access to the views of the contact-comments form layout, which has three text
 * inputs, a details block with icon and titles, a loading animation and a legals widget. inflate
 * inflates the layout and hands the root to bind. bind resolves each required id in order and
 * builds the binding only if all are present; otherwise it throws, naming the first missing id.
 * The root NestedScrollView is both returned by getRoot and exposed as layoutParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.common.widgets.legals.LegalsWidgetView;

/**
 * Once built, a binding only holds final references, so it reflects one inflated view tree for its
 * whole life.
 */
public final class FragmentFormContactCommentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also puts in layoutParent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonNext;

  /**
   * Each text input is bound as two fields, the TextInputLayout wrapper and the TextInputEditText
   * inside it. Each has its own id, and both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayout editCommentLayout;

  @NonNull
  public final TextInputEditText editCommentText;

  @NonNull
  public final TextInputLayout editHomeDeliveryReasonLayout;

  @NonNull
  public final TextInputEditText editHomeDeliveryReasonText;

  @NonNull
  public final TextInputLayout editReasonLayout;

  @NonNull
  public final TextInputEditText editReasonText;

  @NonNull
  public final ImageView homeDeliveryReasonDetailsIcon;

  /**
   * Holds the details block as a ConstraintLayout. Its icon, title and subtitle are bound as
   * separate fields, and each of those is also required.
   */
  @NonNull
  public final ConstraintLayout homeDeliveryReasonDetailsLayout;

  @NonNull
  public final TextView homeDeliveryReasonDetailsSubTitle;

  @NonNull
  public final TextView homeDeliveryReasonDetailsTitle;

  @NonNull
  public final ImageView imageLocationCheck;

  @NonNull
  public final ConstraintLayout layoutBKTerms;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final NestedScrollView layoutParent;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textContactCommentSubtitle;

  @NonNull
  public final TextView textContactCommentTitle;

  @NonNull
  public final LegalsWidgetView widgetLegals;

  /**
   * Only bind calls this private constructor, after every argument has passed a null check. The
   * parameter order must match the call in bind argument for argument, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentFormContactCommentsBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonNext,
      @NonNull TextInputLayout editCommentLayout, @NonNull TextInputEditText editCommentText,
      @NonNull TextInputLayout editHomeDeliveryReasonLayout,
      @NonNull TextInputEditText editHomeDeliveryReasonText,
      @NonNull TextInputLayout editReasonLayout, @NonNull TextInputEditText editReasonText,
      @NonNull ImageView homeDeliveryReasonDetailsIcon,
      @NonNull ConstraintLayout homeDeliveryReasonDetailsLayout,
      @NonNull TextView homeDeliveryReasonDetailsSubTitle,
      @NonNull TextView homeDeliveryReasonDetailsTitle, @NonNull ImageView imageLocationCheck,
      @NonNull ConstraintLayout layoutBKTerms, @NonNull NestedScrollView layoutParent,
      @NonNull TextView textBKTerms, @NonNull TextView textContactCommentSubtitle,
      @NonNull TextView textContactCommentTitle, @NonNull LegalsWidgetView widgetLegals) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonNext = buttonNext;
    this.editCommentLayout = editCommentLayout;
    this.editCommentText = editCommentText;
    this.editHomeDeliveryReasonLayout = editHomeDeliveryReasonLayout;
    this.editHomeDeliveryReasonText = editHomeDeliveryReasonText;
    this.editReasonLayout = editReasonLayout;
    this.editReasonText = editReasonText;
    this.homeDeliveryReasonDetailsIcon = homeDeliveryReasonDetailsIcon;
    this.homeDeliveryReasonDetailsLayout = homeDeliveryReasonDetailsLayout;
    this.homeDeliveryReasonDetailsSubTitle = homeDeliveryReasonDetailsSubTitle;
    this.homeDeliveryReasonDetailsTitle = homeDeliveryReasonDetailsTitle;
    this.imageLocationCheck = imageLocationCheck;
    this.layoutBKTerms = layoutBKTerms;
    this.layoutParent = layoutParent;
    this.textBKTerms = textBKTerms;
    this.textContactCommentSubtitle = textContactCommentSubtitle;
    this.textContactCommentTitle = textContactCommentTitle;
    this.widgetLegals = widgetLegals;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Gives back the root stored at construction and never a new view.
    return rootView;
  }

  @NonNull
  public static FragmentFormContactCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormContactCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attach is always false. Attaching is
    // done separately below, so the returned root is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_form_contact_comments, parent, false);
    // If attachToParent is true, the caller must supply a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the id checks, so a layout without a required view fails immediately after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentFormContactCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // Leaving the block by break means a lookup failed, with id holding that lookup's id. For
    // example, if editReasonLayout is present but editReasonText is not, id ends as
    // R.id.editReasonText, and the message names that id even though its wrapper was found.
    missingId: {
      id = R.id.animationLoading;
      // Each typed assignment also casts, so a view that has the right id but an unexpected class
      // raises a ClassCastException instead of reaching the missing-view path.
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editCommentLayout;
      TextInputLayout editCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCommentLayout == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      TextInputEditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.editHomeDeliveryReasonLayout;
      TextInputLayout editHomeDeliveryReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (editHomeDeliveryReasonLayout == null) {
        break missingId;
      }

      id = R.id.editHomeDeliveryReasonText;
      TextInputEditText editHomeDeliveryReasonText = ViewBindings.findChildViewById(rootView, id);
      if (editHomeDeliveryReasonText == null) {
        break missingId;
      }

      id = R.id.editReasonLayout;
      TextInputLayout editReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (editReasonLayout == null) {
        break missingId;
      }

      id = R.id.editReasonText;
      TextInputEditText editReasonText = ViewBindings.findChildViewById(rootView, id);
      if (editReasonText == null) {
        break missingId;
      }

      id = R.id.homeDeliveryReasonDetailsIcon;
      ImageView homeDeliveryReasonDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryReasonDetailsIcon == null) {
        break missingId;
      }

      id = R.id.homeDeliveryReasonDetailsLayout;
      ConstraintLayout homeDeliveryReasonDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryReasonDetailsLayout == null) {
        break missingId;
      }

      id = R.id.homeDeliveryReasonDetailsSubTitle;
      TextView homeDeliveryReasonDetailsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryReasonDetailsSubTitle == null) {
        break missingId;
      }

      id = R.id.homeDeliveryReasonDetailsTitle;
      TextView homeDeliveryReasonDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryReasonDetailsTitle == null) {
        break missingId;
      }

      id = R.id.imageLocationCheck;
      ImageView imageLocationCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationCheck == null) {
        break missingId;
      }

      id = R.id.layoutBKTerms;
      ConstraintLayout layoutBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBKTerms == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, or this cast throws a ClassCastException.
      // Lookups that fail earlier in the sequence are reported first.
      NestedScrollView layoutParent = (NestedScrollView) rootView;

      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textContactCommentSubtitle;
      TextView textContactCommentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactCommentSubtitle == null) {
        break missingId;
      }

      id = R.id.textContactCommentTitle;
      TextView textContactCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactCommentTitle == null) {
        break missingId;
      }

      id = R.id.widgetLegals;
      LegalsWidgetView widgetLegals = ViewBindings.findChildViewById(rootView, id);
      if (widgetLegals == null) {
        break missingId;
      }

      // Reached only when all lookups have found their views; the second root cast yields the same
      // object as layoutParent.
      return new FragmentFormContactCommentsBinding((NestedScrollView) rootView, animationLoading,
          buttonNext, editCommentLayout, editCommentText, editHomeDeliveryReasonLayout,
          editHomeDeliveryReasonText, editReasonLayout, editReasonText, homeDeliveryReasonDetailsIcon,
          homeDeliveryReasonDetailsLayout, homeDeliveryReasonDetailsSubTitle,
          homeDeliveryReasonDetailsTitle, imageLocationCheck, layoutBKTerms, layoutParent,
          textBKTerms, textContactCommentSubtitle, textContactCommentTitle, widgetLegals);
    }
    // Order decides the report: a layout missing both animationLoading and widgetLegals names only
    // animationLoading, since that is checked first and the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying the resource name, not as
    // a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
