/*
 * Binds the fragment_free_optional_dialog layout to typed view references. inflate builds the view
 * tree and hands it to bind, which looks up three child views by ID and wraps them, together with
 * the CardView root, in a holder whose fields are all final. bind also works on a tree inflated
 * elsewhere, as long as its root is a CardView and all three IDs exist beneath it. Otherwise it
 * throws rather than return a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentFreeOptionalDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it so the caller can attach or display the
     * whole tree.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageOptional;

    @NonNull
    public final Button textContinue;

    @NonNull
    public final TextView textViewTitle;

    private FragmentFreeOptionalDialogBinding(
            @NonNull CardView rootView,
            @NonNull ImageView imageOptional,
            @NonNull Button textContinue,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageOptional = imageOptional;
        this.textContinue = textContinue;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFreeOptionalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFreeOptionalDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below lets the root take layout params from
        // parent but attaches it only on request; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_free_optional_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFreeOptionalDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before the lookup, so a break leaves id naming the first missing
        // view in this order.
        missingId: {
            id = R.id.imageOptional;
            ImageView imageOptional = ViewBindings.findChildViewById(rootView, id);
            if (imageOptional == null) {
                break missingId;
            }

            id = R.id.textContinue;
            Button textContinue = ViewBindings.findChildViewById(rootView, id);
            if (textContinue == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // the given root is not a CardView.
            return new FragmentFreeOptionalDialogBinding((CardView) rootView, imageOptional,
                    textContinue, textViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name of the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
