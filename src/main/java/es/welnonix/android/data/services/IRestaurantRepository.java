/*
 * Adds to the base restaurant repository contract one filtering call that takes no arguments.
 */
package es.welnonix.android.data.services;

import es.welnonix.android.data.common.restaurants.IRestaurantBaseRepository;

public interface IRestaurantRepository extends IRestaurantBaseRepository {

    void filterRestaurants();
}
