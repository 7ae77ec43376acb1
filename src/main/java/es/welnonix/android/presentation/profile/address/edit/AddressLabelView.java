/*
 * Shows an address label as an icon and a line of text, inflated from one layout into this
 * relative layout; callers fill it through setData after construction.
 */
package es.welnonix.android.presentation.profile.address.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import es.welnonix.android.R;

@Deprecated
public class AddressLabelView extends RelativeLayout {

    private ImageView mIvAddressType;
    private ImageView mIvAddressTypeSelected;
    private TextView mTvAddressType;

    public AddressLabelView(Context context) {
        this(context, null);
    }

    public AddressLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search this view's own subtree.
        View view = inflate(context, R.layout.item_profile_address_label, this);
        mIvAddressType = view.findViewById(R.id.ivAddressType);
        mIvAddressTypeSelected = view.findViewById(R.id.ivAddressTypeSelected);
        mTvAddressType = view.findViewById(R.id.tvAddressType);
    }

    /**
     * addressType is a drawable resource id, not an enum value; the label text is set as given.
     */
    public void setData(@DrawableRes int addressType, String label) {
        mIvAddressType.setImageResource(addressType);
        mTvAddressType.setText(label);
    }
}
