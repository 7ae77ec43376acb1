/*
 * Converts coupon API responses into domain Coupon objects, one output per input in the same
 * order. Both list methods read the same response getters and pass the nested excluded-restaurant
 * list through mapExcludedRestaurants. They differ only in the highlight image:
 * mapHighlightCoupons copies it, while mapCoupon sets it to null. The class keeps no state, so its
 * static methods can be called in any order.
 */
package es.welnonix.android.util.mappers.promotions;

import androidx.annotation.NonNull;

import es.welnonix.android.api.belrabex.response.CouponResponse;
import es.welnonix.android.domain.model.belrabex.Coupon;
import es.welnonix.android.domain.model.belrabex.ExcludedRestaurant;

import java.util.ArrayList;
import java.util.List;

public class CouponsMapper {
    /**
     * Passes each element to mapCoupon, so no coupon in the result has a highlight image. A null
     * input list throws NullPointerException from the loop, and an empty one yields an empty list.
     */
    @NonNull
    public static List<Coupon> mapCoupons(List<CouponResponse> couponsResponse) {
        List<Coupon> coupons = new ArrayList<>();
        for (CouponResponse couponResponse : couponsResponse) {
            coupons.add(CouponsMapper.mapCoupon(couponResponse));
        }

        return coupons;
    }

    /**
     * Builds each Coupon here instead of calling mapCoupon, so that getHighlightImage is kept; two
     * responses give two coupons in the same order.
     */
    @NonNull
    public static List<Coupon> mapHighlightCoupons(List<CouponResponse> couponsResponse) {
        List<Coupon> coupons = new ArrayList<>();
        for (CouponResponse couponResponse : couponsResponse) {
            coupons.add(new Coupon(
                    couponResponse.getId().toString(),
                    couponResponse.getIdbk(),
                    couponResponse.getIndex(),
                    couponResponse.getName(),
                    couponResponse.getDescription(),
                    couponResponse.getKeyname(),
                    couponResponse.getType(),
                    couponResponse.getPrice(),
                    couponResponse.getAvailabilityDescription(),
                    couponResponse.getHdAvailability(),
                    couponResponse.getLegal(),
                    couponResponse.getExclusive(),
                    couponResponse.getImage(),
                    couponResponse.getHighlightImage(),
                    CouponsMapper.mapExcludedRestaurants(couponResponse.getExcludedRestaurants())
            ));
        }

        return coupons;
    }

    /**
     * The id is turned into a String with toString, so a response without an id throws
     * NullPointerException here.
     */
    public static Coupon mapCoupon(CouponResponse coupon) {
        return new Coupon(
                coupon.getId().toString(),
                coupon.getIdbk(),
                coupon.getIndex(),
                coupon.getName(),
                coupon.getDescription(),
                coupon.getKeyname(),
                coupon.getType(),
                coupon.getPrice(),
                coupon.getAvailabilityDescription(),
                coupon.getHdAvailability(),
                coupon.getLegal(),
                coupon.getExclusive(),
                coupon.getImage(),
                null,
                CouponsMapper.mapExcludedRestaurants(coupon.getExcludedRestaurants())
        );
    }

    /**
     * Keeps null apart from empty: a missing restaurant list maps to null, and an empty one maps
     * to a new empty list. Each entry is copied field by field into the domain type that has the
     * same simple name.
     */
    private static List<ExcludedRestaurant> mapExcludedRestaurants(List<es.welnonix.android.api.belrabex.response.inner.ExcludedRestaurant> excludedRestaurantsResponse) {
        if (excludedRestaurantsResponse == null) {
            return null;
        }

        List<ExcludedRestaurant> excludedRestaurants = new ArrayList<>();

        for (es.welnonix.android.api.belrabex.response.inner.ExcludedRestaurant excludedRestaurantResponse : excludedRestaurantsResponse) {
            excludedRestaurants.add(new ExcludedRestaurant(
                    excludedRestaurantResponse.getIdbk(),
                    excludedRestaurantResponse.getAddress(),
                    excludedRestaurantResponse.getCity(),
                    excludedRestaurantResponse.getPostalCode()
            ));
        }

        return excludedRestaurants;
    }

}
