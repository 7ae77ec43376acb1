/*
 * Shows the user's recent orders in a RecyclerView, one row per order, with its date and price
 * formatted through string resources. setOrders swaps in a new list by reference and rebinds
 * everything. Before it runs, the adapter reports no items. The Context from the constructor is
 * kept to resolve those format strings.
 */
package es.welnonix.android.presentation.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.view.LastOrder;

import java.util.List;

public class HomeOrdersAdapter extends RecyclerView.Adapter<HomeOrdersAdapter.ViewHolder> {

    /**
     * Null until setOrders is called; getItemCount maps null to zero items.
     */
    private List<LastOrder> orderList;
    private Context context;

    public HomeOrdersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Setter for field {@link #orderList}.
     *
     * @param orderList list of orders to be set to field;
     */
    public void setOrders(List<LastOrder> orderList) {
        this.orderList = orderList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_orders, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LastOrder item = orderList.get(position);
        // Each value is passed as a format argument, so its placement and surrounding wording come
        // from the resource rather than from code.
        holder.txt_date.setText(context.getString(R.string.orders_date, item.getDate()));
        holder.txt_price.setText(context.getString(R.string.orders_time, item.getPrice()));
    }

    @Override
    public int getItemCount() {
        return orderList != null ? orderList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_date, txt_price;
        private ImageView imageview_lat_orders;

        ViewHolder(View itemView) {
            super(itemView);

            txt_date = itemView.findViewById(R.id.txt_date);
            // The price text is shown in the view whose id is txt_order.
            txt_price = itemView.findViewById(R.id.txt_order);
            imageview_lat_orders = itemView.findViewById(R.id.imageview_lat_orders);
        }
    }
}
