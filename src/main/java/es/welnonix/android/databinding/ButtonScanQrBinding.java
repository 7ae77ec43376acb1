/*
 * Binds a LinearLayoutCompat root and its one required child, a TextView. Both inflate overloads
 * and direct calls end in bind. bind performs a single ID lookup and throws if that lookup fails.
 * The root is stored both as rootView and as mainScanLayout.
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

public final class ButtonScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the root itself; it returns the same object as getRoot().
   */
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
    // parent only shapes the root's layout params here; attaching is done by the next check, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.button_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonScanQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Obtained by cast, not by ID lookup, so a wrong root type throws ClassCastException instead
      // of taking the missing-view path.
      LinearLayoutCompat mainScanLayout = (LinearLayoutCompat) rootView;

      id = R.id.textViewButton;
      // This is the only lookup that can break out of the block, so a failure always names
      // textViewButton.
      TextView textViewButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewButton == null) {
        break missingId;
      }

      return new ButtonScanQrBinding((LinearLayoutCompat) rootView, mainScanLayout, textViewButton);
    }
    // Runs only when textViewButton was absent and converts its ID into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
