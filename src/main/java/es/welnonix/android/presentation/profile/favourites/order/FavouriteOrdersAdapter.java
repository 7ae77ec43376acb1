/*
 * Binds a list of favourite orders to a RecyclerView, one inflated row per order showing its type
 * and restaurant name. The list arrives later through setOrders, and until then the adapter
 * reports no items.
 */
package es.welnonix.android.presentation.profile.favourites.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.Order;

import java.util.List;

public class FavouriteOrdersAdapter extends RecyclerView.Adapter<FavouriteOrdersAdapter.ViewHolder> {

    private Context context;
    private List<Order> orders;

    public FavouriteOrdersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws every row; later changes to that list show only
     * after another notify call.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_profile_favourites_order, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs only for positions below getItemCount, which is non-zero only after setOrders has
        // supplied a list.
        Order order = orders.get(position);

        holder.orderName.setText(order.getType());
        holder.orderDescription.setText(order.getRestaurantName());
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderName, orderDescription;
        private Button orderButton;

        ViewHolder(View view) {
            super(view);

            // Order name and description.
            orderName = view.findViewById(R.id.textViewOrderName);
            orderDescription = view.findViewById(R.id.textViewOrderDescription);

            // Order button.
            orderButton = view.findViewById(R.id.buttonOrderNow);
        }
    }
}
