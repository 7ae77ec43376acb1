/*
 * Binds fragment_get_crowns_webview to typed references: a ConstraintLayout root holding a Lottie
 * loading animation, a close icon and a WebView. inflate produces the tree and delegates to bind,
 * which resolves the three children in a fixed order. bind either returns a binding whose fields
 * are all non-null or throws, naming the first absent ID. The fields are final, so one binding
 * instance refers to a single view tree for its whole lifetime.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentGetCrownsWebviewBinding implements ViewBinding {
    /**
     * Root view of the layout, handed out by getRoot and checked by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationLoading;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final WebView webView;

    private FragmentGetCrownsWebviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationLoading,
            @NonNull ImageView iconClose,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.animationLoading = animationLoading;
        this.iconClose = iconClose;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGetCrownsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGetCrownsWebviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach, so attachment happens only through the addView below and
        // only when asked; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_get_crowns_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGetCrownsWebviewBinding bind(@NonNull View rootView) {
        int id;
        // id lives outside the labelled block so that after a break it still holds the ID whose
        // lookup returned null.
        missingId: {
            id = R.id.animationLoading;
            // The generic result is cast on assignment, so a view with this ID but a different
            // class raises ClassCastException instead of giving null.
            LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
            if (animationLoading == null) {
                break missingId;
            }

            id = R.id.iconClose;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Every lookup has passed by this point; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            return new FragmentGetCrownsWebviewBinding((ConstraintLayout) rootView,
                    animationLoading, iconClose, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its resource name, so the exception identifies
        // the missing view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
