/*
 * Shows a list of profile favourites in a RecyclerView, one inflated row per entry. The list is
 * held by reference and replaced as a whole through setFavourites, which triggers a full rebind.
 * Until that call the adapter reports zero items. Each row's image and title colour depend on
 * whether the entry is a product, and the Context passed to the constructor is used to resolve the
 * colours.
 */
package es.welnonix.android.presentation.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.view.ProfileFavourite;

import java.util.List;

public class HomeFavouritesAdapter extends RecyclerView.Adapter<HomeFavouritesAdapter.ViewHolder> {
    /**
     * Null until setFavourites runs; getItemCount treats null as empty, so no row is bound before
     * then.
     */
    private List<ProfileFavourite> favourites;
    private Context context;

    public HomeFavouritesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Setter for field {@link #favourites}.
     *
     * @param favourites list of favourites to be set to field;
     */
    public void setFavourites(List<ProfileFavourite> favourites) {
        this.favourites = favourites;
        // Rebinds every row, because no finer information about what changed is tracked.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_favourites, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so the list is non-null and the
        // index is in range here.
        ProfileFavourite item = favourites.get(position);
        holder.txt_favs_title.setText(item.getTitle());
        holder.txt_favs_description.setText(item.getDescription());
        // Both branches set the image and the colour, so a recycled holder never keeps the look of
        // the item it showed before.
        if (item.isProduct()) {
            holder.imageview_favs.setImageResource(R.drawable.img_bigkingkingxxl);
            holder.txt_favs_title.setTextColor(ContextCompat.getColor(context, R.color.sepia));
        } else {
            holder.imageview_favs.setImageResource(R.drawable.img_producto_pedidos);
            holder.txt_favs_title.setTextColor(ContextCompat.getColor(context, R.color.rouge));
        }
    }

    @Override
    public int getItemCount() {
        return favourites != null ? favourites.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_favs_title, txt_favs_description;
        private ImageView imageview_favs;

        ViewHolder(View itemView) {
            super(itemView);

            txt_favs_title = itemView.findViewById(R.id.txt_favs_title);
            txt_favs_description = itemView.findViewById(R.id.txt_favs_description);
            imageview_favs = itemView.findViewById(R.id.imageview_favs);
        }
    }
}
