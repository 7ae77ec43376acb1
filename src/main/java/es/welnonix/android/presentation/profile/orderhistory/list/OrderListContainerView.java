/*
 * Shows one day of order history: the inflated date header, then one OrderListContentView row per
 * order of that day, stacked below it in this same view.
 */
package es.welnonix.android.presentation.profile.orderhistory.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.Order;
import es.welnonix.android.domain.model.belrabex.OrderData;

public class OrderListContainerView extends LinearLayout {

    private LinearLayout mLlOrders;
    private TextView mTvOrderDay;

    public OrderListContainerView(Context context) {
        this(context, null);
    }

    public OrderListContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.item_profile_order_list, this);
        mTvOrderDay = view.findViewById(R.id.textOrderDay);
        // The layout has no list of its own: the order rows go under the day block, in this view.
        setOrientation(VERTICAL);
        // Holding this view as the container means setOrderData adds rows directly here, after the
        // children inflated above.
        mLlOrders = this;
    }

    /**
     * Rows are appended in list order on each call; nothing removes rows added by an earlier call.
     */
    public void setOrderData(OrderData data) {
        mTvOrderDay.setText(data.getDate());

        for (Order order : data.getOrders()) {
            OrderListContentView content = new OrderListContentView(getContext());
            content.setData(order);

            mLlOrders.addView(content);
        }
    }
}
