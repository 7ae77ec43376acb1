/*
 * Wraps the fragment_pdf layout, whose root view is itself a PDFView, so the binding holds one
 * view under two names: getRoot and the public pdfView field refer to the same object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import es.welnonix.android.R;

public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final PDFView rootView;

  @NonNull
  public final PDFView pdfView;

  private FragmentPdfBinding(@NonNull PDFView rootView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public PDFView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null argument is rejected here with
    // a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the cast throws ClassCastException if the view passed in is not a
    // PDFView.
    PDFView pdfView = (PDFView) rootView;

    return new FragmentPdfBinding((PDFView) rootView, pdfView);
  }
}
