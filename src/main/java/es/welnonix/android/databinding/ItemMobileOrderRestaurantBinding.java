/*
 * Binds the item_mobile_order_restaurant layout, a ConstraintLayout root holding a start-order
 * button, a schedule row with an expand image, a RecyclerView of service facilities, and text for
 * address, city, distance, schedule and a disabled notice. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves nine children in a fixed order, each nested inside
 * the success of the one before. It builds the holder only if all are present; otherwise it
 * throws, naming the first missing view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemMobileOrderRestaurantBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final Button buttonStartOrder;
    public final ImageView imageViewRestaurantScheduleMore;
    /**
     * A child ConstraintLayout found by id, unlike restaurantInfoBox, which is the root itself.
     */
    public final ConstraintLayout layoutRestaurantSchedule;
    public final RecyclerView recyclerViewRestaurantServiceFacilities;
    /**
     * The same object as rootView; bind passes one reference for both.
     */
    public final ConstraintLayout restaurantInfoBox;
    public final TextView textViewDisabled;
    public final TextView textViewRestaurantAddress;
    public final TextView textViewRestaurantCity;
    public final TextView textViewRestaurantDistance;
    public final TextView textViewRestaurantSchedule;

    private ItemMobileOrderRestaurantBinding(ConstraintLayout rootView, Button buttonStartOrder, ImageView imageViewRestaurantScheduleMore, ConstraintLayout layoutRestaurantSchedule, RecyclerView recyclerViewRestaurantServiceFacilities, ConstraintLayout restaurantInfoBox, TextView textViewDisabled, TextView textViewRestaurantAddress, TextView textViewRestaurantCity, TextView textViewRestaurantDistance, TextView textViewRestaurantSchedule) {
        this.rootView = rootView;
        this.buttonStartOrder = buttonStartOrder;
        this.imageViewRestaurantScheduleMore = imageViewRestaurantScheduleMore;
        this.layoutRestaurantSchedule = layoutRestaurantSchedule;
        this.recyclerViewRestaurantServiceFacilities = recyclerViewRestaurantServiceFacilities;
        this.restaurantInfoBox = restaurantInfoBox;
        this.textViewDisabled = textViewDisabled;
        this.textViewRestaurantAddress = textViewRestaurantAddress;
        this.textViewRestaurantCity = textViewRestaurantCity;
        this.textViewRestaurantDistance = textViewRestaurantDistance;
        this.textViewRestaurantSchedule = textViewRestaurantSchedule;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a container and is not
     * attached to anything.
     */
    public static ItemMobileOrderRestaurantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMobileOrderRestaurantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by addView here rather than by the inflater, so a true value
        // with a null parent throws at that call.
        View root = inflater.inflate(R.layout.item_mobile_order_restaurant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMobileOrderRestaurantBinding bind(View rootView) {
        // id is updated before every lookup, so whichever lookup first returns null leaves its own
        // id here for the error message. For example, if buttonStartOrder,
        // imageViewRestaurantScheduleMore and layoutRestaurantSchedule are found but the
        // RecyclerView is not, the message names recyclerViewRestaurantServiceFacilities.
        int id = R.id.buttonStartOrder;
        // Each found view is cast to its field type. A view with the right id but another class
        // throws ClassCastException rather than the missing-view error.
        Button buttonStartOrder = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonStartOrder);
        if (buttonStartOrder != null) {
            id = R.id.imageViewRestaurantScheduleMore;
            ImageView imageViewRestaurantScheduleMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewRestaurantScheduleMore);
            if (imageViewRestaurantScheduleMore != null) {
                id = R.id.layoutRestaurantSchedule;
                ConstraintLayout layoutRestaurantSchedule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRestaurantSchedule);
                if (layoutRestaurantSchedule != null) {
                    id = R.id.recyclerViewRestaurantServiceFacilities;
                    RecyclerView recyclerViewRestaurantServiceFacilities = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewRestaurantServiceFacilities);
                    if (recyclerViewRestaurantServiceFacilities != null) {
                        // The root is cast here, after the first four lookups. A root of another
                        // type passes those checks and then fails with ClassCastException. If one
                        // of the first four is missing, the NullPointerException comes first.
                        ConstraintLayout restaurantInfoBox = (ConstraintLayout) rootView;
                        id = R.id.textViewDisabled;
                        TextView textViewDisabled = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewDisabled);
                        if (textViewDisabled != null) {
                            id = R.id.textViewRestaurantAddress;
                            TextView textViewRestaurantAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewRestaurantAddress);
                            if (textViewRestaurantAddress != null) {
                                id = R.id.textViewRestaurantCity;
                                TextView textViewRestaurantCity = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewRestaurantCity);
                                if (textViewRestaurantCity != null) {
                                    id = R.id.textViewRestaurantDistance;
                                    TextView textViewRestaurantDistance = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewRestaurantDistance);
                                    if (textViewRestaurantDistance != null) {
                                        id = R.id.textViewRestaurantSchedule;
                                        TextView textViewRestaurantSchedule = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewRestaurantSchedule);
                                        if (textViewRestaurantSchedule != null) {
                                            // restaurantInfoBox fills both the rootView and the
                                            // restaurantInfoBox parameters, so getRoot and the
                                            // field return the same view.
                                            return new ItemMobileOrderRestaurantBinding(restaurantInfoBox, buttonStartOrder, imageViewRestaurantScheduleMore, layoutRestaurantSchedule, recyclerViewRestaurantServiceFacilities, restaurantInfoBox, textViewDisabled, textViewRestaurantAddress, textViewRestaurantCity, textViewRestaurantDistance, textViewRestaurantSchedule);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
