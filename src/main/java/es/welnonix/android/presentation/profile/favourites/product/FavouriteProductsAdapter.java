/*
 * Binds favourite products to RecyclerView rows, each showing a name, description and image. The
 * product's badge picks the name colour and its picture link picks a bundled drawable, both by
 * exact string match. Rows are reused, so every branch sets the colour and the image again,
 * clearing whatever an earlier product left on the row.
 */
package es.welnonix.android.presentation.profile.favourites.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.FavouriteProduct;

import java.util.List;

public class FavouriteProductsAdapter extends RecyclerView.Adapter<FavouriteProductsAdapter.ViewHolder> {

    private Context context;
    private List<FavouriteProduct> products;

    public FavouriteProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and redraws all rows; a null list shows as empty because getItemCount
     * returns zero for it.
     */
    public void setProducts(List<FavouriteProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_profile_favourites_product, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Badge and picture link are compared by calling equals on the returned strings, so both
        // must be non-null or binding throws NullPointerException.
        FavouriteProduct product = products.get(position);

        // Set product name color.
        if (product.getBadge().equals("pollo")) {
            holder.productName.setTextColor(ContextCompat.getColor(context, R.color.pumpkin));
        } else if (product.getBadge().equals("carne")) {
            holder.productName.setTextColor(ContextCompat.getColor(context, R.color.sepia));
        } else if (product.getBadge().equals("ensalada")) {
            holder.productName.setTextColor(ContextCompat.getColor(context, R.color.murky_green));
        } else {
            // Falling back to the colours captured when the holder was created undoes a badge
            // colour set on this recycled row for a previous product; for example, a row first
            // bound to a "pollo" product and reused for one with another badge goes back to the
            // layout's own colour.
            holder.productName.setTextColor(holder.productNameDefaultColors);
        }

        // Set product image. The image must be in drawable folder.
        if (product.getPictureLink().equals("img_bbqtendercrisp")) {
            holder.productImage.setImageResource(R.drawable.img_bbqtendercrisp);
        } else if (product.getPictureLink().equals("img_ensalada_especial")) {
            holder.productImage.setImageResource(R.drawable.img_ensalada_especial);
        } else if (product.getPictureLink().equals("img_bigking")) {
            holder.productImage.setImageResource(R.drawable.img_bigking);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous product's image
            // when the link matches none of the three names; matches are exact and case-sensitive.
            holder.productImage.setImageDrawable(null);
        }

        // Product name and description.
        holder.productName.setText(product.getName());
        holder.productDescription.setText(product.getDescription());
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView productName, productDescription;
        private ImageView productImage;
        private Button productAdd;
        private ColorStateList productNameDefaultColors;

        ViewHolder(View view) {
            super(view);

            // Product name and description.
            productName = view.findViewById(R.id.textViewProductName);
            productDescription = view.findViewById(R.id.textViewProductDescription);
            // Read right after the lookup and before any bind changes the colour, so it holds the
            // layout's own colour list.
            productNameDefaultColors = productName.getTextColors();

            // Product image.
            productImage = view.findViewById(R.id.imageViewProductImage);

            // Order button.
            productAdd = view.findViewById(R.id.buttonAddOrder);
        }
    }
}
