/*
 * Binds a LinearLayoutCompat root with two required children, an AppCompatImageView and a
 * TextView. Both inflate overloads and direct calls finish in bind, which looks up the two
 * children by ID and throws on the first one missing. The root itself is stored twice, as rootView
 * and as layoutMainAddToCart.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ButtonAddToCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageAddToCart;

  /**
   * This is the same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat layoutMainAddToCart;

  @NonNull
  public final TextView textAddToCart;

  /**
   * Reached only from bind, after both child lookups have succeeded.
   */
  private ButtonAddToCartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageAddToCart,
      @NonNull LinearLayoutCompat layoutMainAddToCart, @NonNull TextView textAddToCart) {
    this.rootView = rootView;
    this.imageAddToCart = imageAddToCart;
    this.layoutMainAddToCart = layoutMainAddToCart;
    this.textAddToCart = textAddToCart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the following check, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.button_add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAddToCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id names the view currently being looked up, so a break reports exactly the first missing
    // one.
    missingId: {
      id = R.id.imageAddToCart;
      AppCompatImageView imageAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (imageAddToCart == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by ID lookup, so this step can never break out of
      // the block; it throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat layoutMainAddToCart = (LinearLayoutCompat) rootView;

      id = R.id.textAddToCart;
      TextView textAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (textAddToCart == null) {
        break missingId;
      }

      return new ButtonAddToCartBinding((LinearLayoutCompat) rootView, imageAddToCart,
          layoutMainAddToCart, textAddToCart);
    }
    // Only reached through a break; the resource name turns the failed integer ID into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
