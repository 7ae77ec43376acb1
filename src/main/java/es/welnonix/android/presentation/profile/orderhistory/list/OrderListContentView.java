/*
 * Renders a single past order as a row with the restaurant name, the formatted price and a
 * favourite icon shown only for favourite orders.
 */
package es.welnonix.android.presentation.profile.orderhistory.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.Order;

public class OrderListContentView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private TextView mTvPrice;
    private ImageView mIvFavorite;

    public OrderListContentView(Context context) {
        this(context, null);
    }

    public OrderListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.item_profile_order_list_content, this);
        mTvTitle = view.findViewById(R.id.tvOrderTitle);
        mTvSubtitle = view.findViewById(R.id.tvOrderSubtitle);
        mTvPrice = view.findViewById(R.id.tvOrderPrice);
        mIvFavorite = view.findViewById(R.id.ivOrderFavoriteIcon);
    }

    public void setData(Order data) {
        mTvTitle.setText(data.getRestaurantName());
        // String.format here uses the device's default locale, so a price of 7.5 shows as "7.50 €"
        // or "7,50 €" depending on that locale's decimal separator.
        mTvPrice.setText(String.format("%.2f", data.getPrice()) + " €");
        // GONE rather than INVISIBLE also frees the icon's space in the row for non-favourite
        // orders.
        mIvFavorite.setVisibility(data.isFavorite() ? View.VISIBLE : View.GONE);
    }
}
