/*
 * Binds the button_scan_qr layout, whose LinearLayoutCompat root holds one text view. The holder
 * exposes the root twice, through getRoot and as mainScanLayout, along with the text view. inflate
 * creates the tree and always routes it through bind. bind does the lookup and throws a
 * NullPointerException naming the ID if the text view is absent.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ButtonScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainScanLayout;

  @NonNull
  public final TextView textViewButton;

  private ButtonScanQrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainScanLayout, @NonNull TextView textViewButton) {
    this.rootView = rootView;
    this.mainScanLayout = mainScanLayout;
    this.textViewButton = textViewButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attaching is
    // requested, it is done next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.button_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonScanQrBinding bind(@NonNull View rootView) {
    // The root view doubles as the scan layout.
    LinearLayoutCompat mainScanLayout = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.textViewButton;
      TextView textViewButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewButton == null) {
        break missingId;
      }

      return new ButtonScanQrBinding((LinearLayoutCompat) rootView, mainScanLayout, textViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
