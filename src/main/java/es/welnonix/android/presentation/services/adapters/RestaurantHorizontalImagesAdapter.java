/*
 * Shows a horizontal row of remote images in a RecyclerView. The caller supplies address strings
 * through setDataList, which refreshes the whole list. Each row's holder loads its address with
 * Glide into one ImageView, using a fixed target size and a launcher drawable both while loading
 * and on failure.
 */
package es.welnonix.android.presentation.services.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import es.welnonix.android.R;

import java.util.List;

public class RestaurantHorizontalImagesAdapter extends RecyclerView.Adapter<RestaurantHorizontalImagesAdapter.ViewHolder> {

    /**
     * Null until setDataList is called, and getItemCount then reports zero rows.
     */
    private List<String> dataList;
    private Context context;

    public RestaurantHorizontalImagesAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(final List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_services_restaurant_detail, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Safe from a null list only because getItemCount returns 0 until setDataList has run.
        holder.bind(dataList.get(pos));
    }


    @Override
    public int getItemCount() {
        // Zero rows for a null list keeps onBindViewHolder from being called before data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageviewRestaurant;

        ViewHolder(View view) {
            super(view);
            imageviewRestaurant = view.findViewById(R.id.imageRestaurant);
        }

        /**
         * Uses the adapter's context from the enclosing instance. Glide decodes at 90 by 75
         * pixels, and the same drawable appears while loading and when the load fails.
         */
        void bind(String url) {
            Glide.with(context).load(url).apply(new RequestOptions().override(90,75).
                    centerCrop().
                    fitCenter().

                    placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_background)).into(imageviewRestaurant);
        }
    }

}
