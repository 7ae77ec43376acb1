/*
 * Shows passbook cards in a RecyclerView carousel and reports taps through a callback. The caller
 * builds the adapter with a Context and a PassbookClickListener, then hands over the list with
 * setPassbooks, which triggers a full refresh. Each row is inflated from one layout. The first two
 * positions get fixed colours, texts and icons from resources rather than from the Passbook
 * fields. A tap anywhere on a row passes that row's passbook id to the listener.
 */
package es.welnonix.android.presentation.profile.passbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.Passbook;

import java.util.List;

public class PassbookCarouselAdapter extends RecyclerView.Adapter<PassbookCarouselAdapter.ViewHolder> {

    /**
     * Used in onBindViewHolder to resolve colours and strings, so it must stay valid for as long
     * as rows are bound.
     */
    private Context context;

    public interface PassbookClickListener {
        void onPassbookClicked(int passbookId);
    }

    private PassbookClickListener passbookClickListener;

    public PassbookCarouselAdapter(Context context, PassbookClickListener passbookClickListener) {
        this.context = context;
        this.passbookClickListener = passbookClickListener;
    }

    /**
     * Stays null until setPassbooks is called, and getItemCount reports zero rows in that state.
     */
    private List<Passbook> passbooks;

    /**
     * Keeps the caller's list reference rather than a copy, and redraws every row because
     * notifyDataSetChanged gives no per-item change information.
     */
    public void setPassbooks(final List<Passbook> passbooks) {
        this.passbooks = passbooks;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the item take layout params from the
        // RecyclerView without being added to it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_profile_passbook_carousel, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Passbook passbook = passbooks.get(i);

        // Position decides the look. Position 0 gets cerulean text, a loyalty-card logo and an add
        // icon; position 1 gets pumpkin text, a QR logo and a right-arrow icon. Title and
        // description come from string resources, not from the passbook.
        if (i == 0) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.cerulean));
            holder.title.setText(context.getString(R.string.profile_carousel_card1_title));
            holder.descripcion.setText(context.getString(R.string.profile_carousel_card1_description));
            holder.logo.setBackgroundResource(R.drawable.shape_circle_cerulean_20);
            holder.logo.setImageResource(R.drawable.ico_card_loyalty);
            holder.icon.setImageResource(R.drawable.ico_add);
            holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.cerulean));
        }else  if (i == 1) {
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.pumpkin));
            holder.title.setText(context.getString(R.string.profile_carousel_card2_title));
            holder.descripcion.setText(context.getString(R.string.profile_carousel_card2_description));
            holder.logo.setBackgroundResource(R.drawable.shape_circle_pumpkin_20);
            holder.logo.setImageResource(R.drawable.ico_qr);
            holder.icon.setImageResource(R.drawable.ico_disclosure_right);
            holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.pumpkin));
        }

        // The listener is set again on every bind and captures this position's passbook, so a
        // recycled holder reports the id of the item it currently shows.
        holder.layout.setOnClickListener(view ->
                passbookClickListener.onPassbookClicked(
                        passbook.getId()
                )
        );

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so RecyclerView does not call onBindViewHolder before
        // setPassbooks.
        return passbooks != null ? passbooks.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View layout;

        private TextView title;
        private TextView descripcion;
        private ImageView logo;
        private ImageView icon;

        ViewHolder(View view) {
            super(view);

            // The whole inflated item is kept as the click target, so a tap anywhere on the card
            // triggers the callback.
            layout = view;

            title = view.findViewById(R.id.textViewTitle);
            descripcion = view.findViewById(R.id.textViewDescription);
            logo = view.findViewById(R.id.imageViewCard);
            icon = view.findViewById(R.id.imageViewAdd);

        }

    }
}
