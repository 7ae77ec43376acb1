/*
 * Turns restaurant data from two sources into domain Restaurant objects: a legacy path from Store
 * objects and a newer path from the API list response. Both paths build an ordered list of
 * RestaurantScheduleDay entries, each pairing a day-name string resource with that day's schedule
 * text, and both skip days that have no value. The newer path also maps service responses into
 * ServiceFacility objects and replaces the CLOSED marker with a localized label, which the legacy
 * path does not do. Nothing is kept between calls, and each method builds and returns a fresh
 * list.
 */
package es.welnonix.android.util.mappers.restaurants

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.RestaurantResponse
import es.welnonix.android.api.belrabex.response.ScheduleResponse
import es.welnonix.android.api.belrabex.response.ServiceResponse
import es.welnonix.android.api.belrabex.response.inner.Schedule
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.domain.model.belrabex.Store

object RestaurantsMapper {
    /**
     * Exact, case-sensitive schedule value that translateSchedule swaps for the localized closed
     * text.
     */
    private const val CLOSED = "CLOSED"

    /**
     * Legacy path: each Store becomes one Restaurant in input order. Here idExcluded is the
     * numeric id turned into text, whereas the API path uses idbk for it.
     */
    @Deprecated("Use mapApiRestaurants")
    fun mapRestaurantsDeprecated(stores: List<Store>): List<Restaurant> {


        val restaurants = mutableListOf<Restaurant>()
        stores.forEach { store ->
            // The same schedule list serves as both the restaurant and the delivery schedule
            val scheduleDay = mapRestaurantScheduleDeprecated(store.scheduleResponse)
            val restaurant = Restaurant(
                id = store.id,
                idExcluded = store.id.toString(),
                name = store.name,
                address = store.direccion,
                postalCode = store.cpostal,
                city = store.localidad,
                scheduleDays = scheduleDay,
                scheduleDaysTakeAway = scheduleDay,
                null,
                facilities = store.serviceFacilities,
                latitude = store.latitud.toFloat(),
                longitude = store.longitud.toFloat(),
                0f,
                formFacilities = mutableListOf(),
                province = Province(id = 0, name = "name", code = "code"),
                storeId = store.idbk,
                phone = store.telefono
            )
            restaurants.add(restaurant)
        }
        // An empty store list returns an empty list.
        return restaurants
    }

    /**
     * Maps each service response into a ServiceFacility in input order, taking image as iconUrl
     * and passing false as the last constructor argument for every entry. An empty input gives an
     * empty list.
     */
    fun mapApiServices(serviceListResponse: List<ServiceResponse>): MutableList<ServiceFacility> {
        val serviceFacility = mutableListOf<ServiceFacility>()
        serviceListResponse.forEach {
            val service = ServiceFacility(
                id = it.id,
                name = it.name,
                iconUrl = it.image,
                false
            )
            serviceFacility.add(service)
        }
        return serviceFacility
    }

    /**
     * Newer path over apiRestaurants.data: both idExcluded and storeId come from idbk, and a null
     * address or city becomes an empty string. The dine-in and take-away schedules are mapped
     * separately, from schedule and scheduleTakeAway.
     */
    fun mapApiRestaurants(apiRestaurants: BelrabexBaseListResponse<RestaurantResponse>): List<Restaurant> {
        val restaurants = mutableListOf<Restaurant>()
        // One Restaurant per entry, in the order of data.
        apiRestaurants.data.forEach { restaurantResponse ->
            val restaurant = Restaurant(
                id = restaurantResponse.id,
                idExcluded = restaurantResponse.idbk,
                name = restaurantResponse.name,
                address = restaurantResponse.address ?: "",
                postalCode = restaurantResponse.postalCode,
                city = restaurantResponse.city ?: "",
                scheduleDays = mapRestaurantSchedule(restaurantResponse.schedule),
                scheduleDaysTakeAway = mapRestaurantSchedule(restaurantResponse.scheduleTakeAway),
                null,
                facilities = mapApiServices(restaurantResponse.services),
                latitude = restaurantResponse.latitude,
                longitude = restaurantResponse.longitude,
                0f,
                formFacilities = restaurantResponse.facilities,
                province = restaurantResponse.provinceResponse?.let {
                    // Built only when provinceResponse is present, so province is null otherwise.
                    // The response's geocode becomes the Province code.
                    Province(
                        id = it.id,
                        name = it.name,
                        code = it.geocode
                    )
                },
                storeId = restaurantResponse.idbk,
                phone = restaurantResponse.phone
            )
            restaurants.add(restaurant)
        }

        return restaurants
    }

    /**
     * Appends one entry per non-null day in the fixed order Monday through Sunday, then holiday,
     * passing each value through translateSchedule. Missing days are left out instead of filled
     * in, so positions do not match weekdays. For example, with only monday = "9-23" and holiday =
     * "CLOSED", the result has two entries: Monday with "9-23" and Holiday with the localized
     * closed text.
     */
    private fun mapRestaurantSchedule(response: Schedule): MutableList<RestaurantScheduleDay> {
        val scheduleDay = mutableListOf<RestaurantScheduleDay>()
        response.monday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_monday,
                    schedule = translateSchedule(it)))
        }
        response.tuesday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_tuesday,
                    schedule = translateSchedule(it)))
        }
        response.wednesday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(nameStringId = R.string.string_day_wednesday, schedule =
                 translateSchedule(it))) }
        response.thursday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_thursday,
                    schedule = translateSchedule(it)))
        }
        response.friday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_friday,
                    schedule = translateSchedule(it)))
        }
        response.saturday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(nameStringId = R.string.string_day_saturday, schedule =
                 translateSchedule(it))) }
        response.sunday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_sunday,
                    schedule = translateSchedule(it)))
        }
        // Holiday is always last when present, after Sunday.
        response.holiday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(nameStringId = R.string.string_day_holiday, schedule =
                 translateSchedule(it)))
        }

        return scheduleDay
    }

    /**
     * Only an exact match on CLOSED is replaced, through BKApplication.getStringResource. Any
     * other text, including "closed" in lower case, is returned unchanged.
     */
    private fun translateSchedule(schedule: String): String =
        if (schedule == CLOSED) BKApplication.getStringResource(R.string.closed) else schedule

    /**
     * Same day order and null skipping as mapRestaurantSchedule, but each value is stored as
     * received, so a CLOSED value stays as that literal text.
     */
    @Deprecated("Use mapRestaurantSchedule")
    private fun mapRestaurantScheduleDeprecated(response: ScheduleResponse) : MutableList<RestaurantScheduleDay> {
        val scheduleDay = mutableListOf<RestaurantScheduleDay>()
        response.monday?.let {scheduleDay.add(RestaurantScheduleDay(nameStringId = R.string.string_day_monday, schedule = it)) }
        response.tuesday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_tuesday,
                    schedule = it))
        }
        response.wednesday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_wednesday,
                    schedule = it))
        }
        response.thursday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_thursday,
                    schedule = it))
        }
        response.friday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_friday,
                    schedule = it))
        }
        response.saturday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_saturday,
                    schedule = it))
        }
        response.sunday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_sunday,
                    schedule = it))
        }
        response.holiday?.let {
            scheduleDay.add(
                RestaurantScheduleDay(
                    nameStringId = R.string.string_day_holiday,
                    schedule = it))
        }

        // Returns an empty list when every day is null.
        return scheduleDay
    }


}
