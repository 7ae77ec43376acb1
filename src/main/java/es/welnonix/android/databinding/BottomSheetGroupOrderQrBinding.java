/*
 * Gives typed access to the bottom_sheet_group_order_qr layout: a ConstraintLayout root with
 * btNext and btShareCode (both TextViews), the ivQr image and the llContent container. The inflate
 * methods create the layout and pass its root to bind. bind looks up the four views by id and
 * throws on the first one that is absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetGroupOrderQrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btNext;

    @NonNull
    public final TextView btShareCode;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final LinearLayout llContent;

    private BottomSheetGroupOrderQrBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btNext, @NonNull TextView btShareCode, @NonNull ImageView ivQr,
            @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.btShareCode = btShareCode;
        this.ivQr = ivQr;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetGroupOrderQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGroupOrderQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; the optional attach
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_group_order_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGroupOrderQrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order. If btShareCode and ivQr are both absent, the exception
            // names only btShareCode because the block breaks at the first null.
            id = R.id.btNext;
            TextView btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.btShareCode;
            TextView btShareCode = ViewBindings.findChildViewById(rootView, id);
            if (btShareCode == null) {
                break missingId;
            }

            id = R.id.ivQr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new BottomSheetGroupOrderQrBinding((ConstraintLayout) rootView, btNext,
                    btShareCode, ivQr, llContent);
        }
        // Reports the resource name of the last id looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
