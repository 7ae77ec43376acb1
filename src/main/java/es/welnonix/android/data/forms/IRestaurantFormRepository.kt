/*
 * Declares a repository for a restaurant form, extending IRestaurantBaseRepository. Its apply
 * methods take values named like the FormDetails fields, and its get methods read chosen values
 * back or supply lists. sendFormRequest returns a Completable for the submission. The form details
 * and contact reasons are exposed as Rx Subjects, which observers can both subscribe to and push
 * values into.
 */
package es.welnonix.android.data.forms

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import es.welnonix.android.data.common.restaurants.IRestaurantBaseRepository
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Restaurant
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import java.util.Calendar

interface IRestaurantFormRepository: IRestaurantBaseRepository {

    fun applyContactDetails(phone: String, mail: String)
    fun applyPersonalDetails(name: String, surname: String, baseContactReason: String)
    fun applyContactReason(homeDeliveryReason: ContactReason)
    fun applyRestaurantData(restaurant: Restaurant)
    fun applyEventDetails(calendar: Calendar, childrenAmount: Int, adultsAmount: Int, allergyChildrenAmount: Int)
    fun applyCommentDetails(comment: String?)
    fun applyContactCommentDetails(comment: String?)

    fun applyContactReasonDetails(reason: ContactReason)

    @Deprecated("no longer used")
    fun applyOrderTypeContactReason(reason: ContactReason)
    fun applySelectedOrder(order: Order)
    /**
     * Takes a nullable order, unlike applySelectedOrder, which requires a non-null Order.
     */
    fun applySelectedMOOrder(order: MOHistoryOrder?)


    fun getRestaurantData(): Restaurant?
    fun getContactReasonsSubject(): Subject<List<ContactReason>>
    fun getFormDetailsSubject(): Subject<FormDetails>

    @Deprecated("no longer used")
    fun getOrderContactReasons(): MutableList<ContactReason>
    fun getHomeDeliveryContactReasons(): MutableList<ContactReason>

    /**
     * The Single emits one list of orders or an error, and nothing is fetched until it is
     * subscribed.
     */
    fun getOrders(): Single<List<Order>>
    fun getSelectedOrder(): Order?
    fun getSelectedMOOrder(): MOHistoryOrder?
    fun getSelectedContactReason(): ContactReason?
    fun getSelectedHomeDeliveryReason(): ContactReason?

    fun filterRestaurants(textQuery: String)
    /**
     * The Completable carries no response value, only completion or an error, and it does nothing
     * until subscribed.
     */
    fun sendFormRequest(): Completable
}
