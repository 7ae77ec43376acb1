/*
 * Binds the steakhouse message layout, a LinearLayoutCompat root holding three text views with
 * subtitle, terms and title ids. The inflate overloads inflate the layout resource and hand the
 * root to bind. bind finds each text view by id and throws a NullPointerException naming the first
 * one it cannot find. Callers read and set the views through the public final fields.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutSteakhouseMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textViewCTASubtitle;

  @NonNull
  public final TextView textViewCTATerms;

  @NonNull
  public final TextView textViewCTATitle;

  private LayoutSteakhouseMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textViewCTASubtitle, @NonNull TextView textViewCTATerms,
      @NonNull TextView textViewCTATitle) {
    this.rootView = rootView;
    this.textViewCTASubtitle = textViewCTASubtitle;
    this.textViewCTATerms = textViewCTATerms;
    this.textViewCTATitle = textViewCTATitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSteakhouseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSteakhouseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. The root joins parent on the next lines when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_steakhouse_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSteakhouseMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run subtitle, terms, then title. If subtitle and title are both absent, the
      // message names textViewCTASubtitle, because the block breaks at the first null.
      id = R.id.textViewCTASubtitle;
      TextView textViewCTASubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTASubtitle == null) {
        break missingId;
      }

      id = R.id.textViewCTATerms;
      TextView textViewCTATerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTATerms == null) {
        break missingId;
      }

      id = R.id.textViewCTATitle;
      TextView textViewCTATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTATitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutSteakhouseMessageBinding((LinearLayoutCompat) rootView, textViewCTASubtitle,
          textViewCTATerms, textViewCTATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
