/*
 * Gives typed access to the views of the item_widget_product_extra layout: a LinearLayout root
 * holding a Button, a CheckBox, a TextView and a WidgetQuantityButtons. Both inflate overloads end
 * in bind, which looks up the four children by id in field order. bind returns a binding only when
 * all four exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.menus.widget.WidgetQuantityButtons;

/**
 * Built only through bind, because the constructor is private. Each field therefore points at a
 * view that bind found.
 */
public final class ItemWidgetProductExtraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonIngredientAction;

    @NonNull
    public final CheckBox checkIngredient;

    @NonNull
    public final TextView textIngredientName;

    /**
     * Typed as the app's own WidgetQuantityButtons. The layout must use that class under this id
     * for the assignment in bind to hold.
     */
    @NonNull
    public final WidgetQuantityButtons widgetIngredientQuantity;

    /**
     * Stores the four looked-up views and the root. It does no checks of its own.
     */
    private ItemWidgetProductExtraBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonIngredientAction, @NonNull CheckBox checkIngredient,
            @NonNull TextView textIngredientName,
            @NonNull WidgetQuantityButtons widgetIngredientQuantity) {
        this.rootView = rootView;
        this.buttonIngredientAction = buttonIngredientAction;
        this.checkIngredient = checkIngredient;
        this.textIngredientName = textIngredientName;
        this.widgetIngredientQuantity = widgetIngredientQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose root is not attached to any container. The caller adds getRoot()
     * where needed.
     */
    @NonNull
    public static ItemWidgetProductExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetProductExtraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so the layout's own root comes back for bind.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_widget_product_extra, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetProductExtraBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the throw after the block can name it.
        int id;
        // A null lookup breaks here. Success returns from inside the block, so the code after it
        // runs only for a missing view, reporting the earliest one in field order.
        missingId: {
            id = R.id.buttonIngredientAction;
            Button buttonIngredientAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonIngredientAction == null) {
                break missingId;
            }

            id = R.id.checkIngredient;
            CheckBox checkIngredient = ViewBindings.findChildViewById(rootView, id);
            if (checkIngredient == null) {
                break missingId;
            }

            id = R.id.textIngredientName;
            TextView textIngredientName = ViewBindings.findChildViewById(rootView, id);
            if (textIngredientName == null) {
                break missingId;
            }

            id = R.id.widgetIngredientQuantity;
            WidgetQuantityButtons widgetIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
            if (widgetIngredientQuantity == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ItemWidgetProductExtraBinding((LinearLayout) rootView, buttonIngredientAction,
                    checkIngredient, textIngredientName, widgetIngredientQuantity);
        }
        // Resolves the int id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
