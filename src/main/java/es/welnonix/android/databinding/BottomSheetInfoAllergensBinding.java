/*
 * Gives typed access to the bottom_sheet_info_allergens layout, whose root is a LinearLayout
 * holding recyclerAllergens, textTitle and viewSeparator. The inflate methods create the layout
 * and pass its root to bind. bind finds the three views by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetInfoAllergensBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout, so callers can use it without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerAllergens;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View viewSeparator;

    private BottomSheetInfoAllergensBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerAllergens, @NonNull TextView textTitle,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.recyclerAllergens = recyclerAllergens;
        this.textTitle = textTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetInfoAllergensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetInfoAllergensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot is false so inflate returns
        // the layout's own root for bind.
        View root = inflater.inflate(R.layout.bottom_sheet_info_allergens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetInfoAllergensBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup. If recyclerAllergens is absent, the block breaks
            // at once with id set to R.id.recyclerAllergens.
            id = R.id.recyclerAllergens;
            RecyclerView recyclerAllergens = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAllergens == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new BottomSheetInfoAllergensBinding((LinearLayout) rootView, recyclerAllergens,
                    textTitle, viewSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
