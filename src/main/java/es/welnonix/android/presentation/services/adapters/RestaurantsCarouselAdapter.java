/*
 * Binds restaurants to cards in a RecyclerView carousel. setRestaurantList replaces the data and
 * refreshes every card. Each bind fills name, address and today's schedule, and colours the
 * schedule text and icon by open state from RestaurantScheduleUpdater. It also formats the
 * distance and shows it only when LocationService reports GPS on and permission granted. It
 * attaches click callbacks for the card and the schedule, and builds a nested horizontal
 * RecyclerView of facilities. Position 0 gets its own view type, but every type inflates the same
 * layout.
 */
package es.welnonix.android.presentation.services.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.BKApplication;
import es.welnonix.android.R;
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater;
import es.welnonix.android.domain.model.belrabex.Restaurant;
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay;
import es.welnonix.android.preferences.IUserSelections;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter;
import es.welnonix.android.presentation.map.LocationService;

import java.text.DecimalFormat;
import java.util.List;

public class RestaurantsCarouselAdapter extends RecyclerView.Adapter<RestaurantsCarouselAdapter.ViewHolder> {

    /**
     * Built at construction from the application's preferences, so the application object must
     * already be initialised when the adapter is created.
     */
    private IUserSelections userSelections = new UserSelectionsManager(BKApplication.getBKPreferences());
    private LocationService locationClient;


    private Context context;

    public interface RestaurantClickListener {
        void onRestaurantClicked(int restaurantId, Restaurant storeModel);

        void onRestaurantScheduleClicked(List<RestaurantScheduleDay> scheduleDays);
    }

    private RestaurantClickListener clickListener;

    public RestaurantsCarouselAdapter(Context context, RestaurantClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // Taken from the singleton at construction and queried on each bind to decide whether
        // distance is shown.
        locationClient = LocationService.INSTANCE;
    }

    /**
     * Null until setRestaurantList is called. getItemCount guards against that, but
     * getRestaurantId does not.
     */
    private List<Restaurant> restaurantList;

    public void setRestaurantList(final List<Restaurant> restaurantList) {
        this.restaurantList = restaurantList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_services_restaurant, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.bind(restaurantList.get(i));
    }

    /**
     * The position must be a valid index of a list that has already been set; otherwise the list
     * access throws.
     */
    public int getRestaurantId(int position) {
        return restaurantList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return restaurantList != null ? restaurantList.size() : 0;
    }

    /**
     * Position 0 returns type 0 and every other position returns type 1, so RecyclerView recycles
     * the first card's holder apart from the rest. onCreateViewHolder ignores the type and
     * inflates the same layout for both.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardRestaurant;
        private TextView textRestaurantName;
        private TextView textRestaurantAddress;
        private TextView textRestaurantDistance;
        private TextView textRestaurantSchedule;
        private ImageView textRestaurantScheduleMore;
        private RecyclerView  recyclerViewFacilities;

        ViewHolder(View view) {
            super(view);

            cardRestaurant = view.findViewById(R.id.restaurantCardview);
            textRestaurantName = view.findViewById(R.id.restaurantName);
            textRestaurantAddress = view.findViewById(R.id.restaurantAddress);
            textRestaurantDistance = view.findViewById(R.id.restaurantDistance);
            textRestaurantSchedule = view.findViewById(R.id.restaurantSchedule);
            textRestaurantScheduleMore = view.findViewById(R.id.restaurantScheduleMore);
            recyclerViewFacilities = view.findViewById(R.id.recyclerRestaurantServiceFacilities);


        }

        /**
         * Every view is filled again on each bind, including listeners and the nested adapter, so
         * a recycled holder carries nothing over from its previous restaurant.
         */
        void bind(Restaurant store) {
            textRestaurantName.setText(store.getAddress());
            textRestaurantAddress.setText(store.getCardAddress());

            // Computed once and applied to both the schedule text and the more-icon, so the two
            // always match.
            int openTextColor = RestaurantScheduleUpdater.INSTANCE.getRestaurantOpenTextColor(store);

            textRestaurantSchedule.setText(store.getTodaySchedule().getSchedule());
            textRestaurantSchedule.setTextColor(openTextColor);
            textRestaurantScheduleMore.setColorFilter(openTextColor);

            //Distance Enabled
            textRestaurantDistance.setText(String.format(context.getString(R.string.services_restaurant_card_distance), new DecimalFormat("#.##").format(store.getDistance())));
            // The distance text is always formatted first with the pattern #.##, which keeps at
            // most two decimals and drops trailing zeros (3.14159 becomes 3.14 and 4.0 becomes 4).
            // Only its visibility depends on location access.
            if (locationClient.isGPSEnabledAndPermissionGranted()) {
                textRestaurantDistance.setVisibility(View.VISIBLE);
            } else {
                textRestaurantDistance.setVisibility(View.GONE);
            }

            // These lambdas capture this bind's store, so taps on a recycled card report the
            // restaurant it shows now.
            cardRestaurant.setOnClickListener(view -> clickListener.onRestaurantClicked(store.getId(), store));
            textRestaurantSchedule.setOnClickListener(view -> clickListener.onRestaurantScheduleClicked(store.getScheduleDays()));
            textRestaurantScheduleMore.setOnClickListener(view -> clickListener.onRestaurantScheduleClicked(store.getScheduleDays()));

            // A new facilities adapter and horizontal layout manager are created on every bind, so
            // the nested list never shows a previous restaurant's facilities.
            RestaurantFacilitiesAdapter restaurantFacilityAdapter = new RestaurantFacilitiesAdapter(context, true);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewFacilities.setLayoutManager(horizontalLayoutManager);
            recyclerViewFacilities.setAdapter(restaurantFacilityAdapter);
            // The list is handed over after the adapter is attached, and the adapter's own refresh
            // then draws it.
            restaurantFacilityAdapter.setServiceFacilityList(store.getFacilities());

        }
    }
}
