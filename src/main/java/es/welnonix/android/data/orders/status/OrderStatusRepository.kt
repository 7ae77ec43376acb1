/*
 * Builds a view of the user's current order by calling two order endpoints in a row and merging
 * them into one OrderStatus, and streams courier positions for orders that can be tracked. For a
 * trackable order, getCurrentOrderStatus fetches a Firebase token, signs in to the separate
 * Firebase app, and attaches a database listener on the order's node. Each update goes through
 * mapRouteInfoResponse into homeriaRouteSubject. The subject, trackedRef and trackedListener are
 * shared state: a failed sign-in or a cancelled listener ends the subject and swaps in a new one.
 * Callers should therefore read motorcyclerPositionSubject again after an error rather than keep
 * the old reference.
 */
package es.welnonix.android.data.orders.status

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_extras.ExtrasRestClient
import es.welnonix.android.api.homeria.client_extras.response.OrderNodeResponse
import es.welnonix.android.api.homeria.client_order.IOrderRestClient
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderResponse
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderStatusResponse
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.OrderRouteInfo
import es.welnonix.android.domain.model.order.OrderStatus
import es.welnonix.android.preferences.IUserSelections
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.orders.status.CODE_CANCELLED
import es.welnonix.android.presentation.orders.status.OrderStatusInfo
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.constants.FirebaseHelper
import es.welnonix.android.util.mappers.profile.ProfileMapper

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Usually obtained through getInstance, which wires in concrete REST clients and preference-backed
 * managers; the constructor lets other implementations be passed in.
 */
class OrderStatusRepository(
        private val orderClient: IOrderRestClient,
        private val userClient : IUserRestClient,
        private val extrasRestClient: ExtrasRestClient,
        private val sessionManager: ISessionManager,
        private val selectionsClient: IUserSelections
) : AbstractRepository(), IOrderStatusRepository {

    /**
     * Succeeds only when the response is ok and carries an order id. Otherwise the Single fails
     * with the server's message, or with the generic error string when that message is null.
     */
    override fun checkCurrentOrder(): Single<String> {
        return orderClient.checkCurrentOrder(sessionManager.id)
                .flatMap { response: CheckCurrentOrderResponse ->
                    if (response.ok && response.orderId != null)
                        Single.just(response.orderId)
                    else
                        Single.error<String>(Throwable(response.error.message ?: BKApplication.getStringResource(R.string.generic_error_message_subtitle)))
                }
    }

    //region HOMERIA tracking
    private var homeriaRouteSubject: BehaviorSubject<OrderRouteInfo> = BehaviorSubject.create<OrderRouteInfo>()
    /**
     * Together with trackedListener this remembers the one listener currently attached, so a new
     * subscription can detach it before adding another.
     */
    private var trackedRef: DatabaseReference? = null
    private var trackedListener: ValueEventListener? = null
    /**
     * The getter reads the field each time it is called, so it returns whichever subject is
     * current after an error has replaced the old one.
     */
    override val motorcyclerPositionSubject: BehaviorSubject<OrderRouteInfo>
        get() = homeriaRouteSubject

    /**
     * Runs the same two-call chain as getCurrentOrderStatus but starts no tracking. It emits true
     * when the merged status has no info or its info code equals CODE_CANCELLED. An exception
     * thrown inside flatMap reaches subscribers as an error.
     */
    override fun isOrderCancelled(): Single<Boolean> {
        val oid = selectionsClient.currentOrderOidHD
        return orderClient.getCurrentOrder(oid)
                .flatMap { response: CurrentOrderResponse ->
                    if (!response.ok)
                        throw IllegalStateException(response.error.message)
                    mapOrderStatus(response)
                }.flatMap { source: OrderStatus ->
                    orderClient.getCurrentOrderStatus(oid).flatMap { response ->
                        if (!response.ok)
                            throw IllegalStateException(response.error.message)
                        updateRealStatus(source, response, oid)
                    }
                }.map { order ->
                    order.info == null || order.info.code == CODE_CANCELLED
                }
    }

    /**
     * The first call supplies the address, contactless message and schedule. The second call
     * supplies the latest status, which updateRealStatus merges into the result. Both calls use
     * the order oid stored in the user selections.
     */
    override fun getCurrentOrderStatus(): Single<OrderStatus> {
        val oid = selectionsClient.currentOrderOidHD
        return orderClient.getCurrentOrder(oid)
                .flatMap { response: CurrentOrderResponse ->
                    if (!response.ok)
                        throw IllegalStateException(response.error.message)
                    mapOrderStatus(response)
                }.flatMap { source: OrderStatus ->
                    orderClient.getCurrentOrderStatus(oid).flatMap { response ->
                        if (!response.ok)
                            throw IllegalStateException(response.error.message)
                        updateRealStatus(source, response, oid)
                    }
                }.flatMap { order ->
                    if(oid != null && order.info?.isTrackable() == true)
                        extrasRestClient.getFirebaseToken(oid).flatMap { firebaseResponse ->
                            if(firebaseResponse.ok)
                                authenticateToHomeriaFirebase(firebaseResponse.token, firebaseResponse.node)
                            Single.just(order)
                        }
                    else
                        Single.just(order)
                }
    }

    /**
     * Picks the order with the greatest creationDate, for example the later of two orders, and
     * maps it to a domain Order. If the list is empty, index 0 throws inside flatMap and
     * subscribers receive an error.
     */
    override fun getLatestOrder(): Single<Order> = userClient.listUserOrders(sessionManager.id)
    .flatMap {
        if (it.ok) {
            val latestOrder = it.orderList.sortedByDescending { order -> order.creationDate }[0]
            Single.just(ProfileMapper.mapResponseOrder(latestOrder))
        } else
            Single.error<Order>(Throwable(it.error.message))
    }


    /**
     * Uses the FirebaseApp registered under this name, which must already be initialized. On a
     * failed sign-in the current subject is ended with the exception and replaced, so later
     * tracking emits on a fresh subject.
     */
    private fun authenticateToHomeriaFirebase(token: String, node: String) {
        val homeriaApp = FirebaseApp.getInstance("HOMERIA_FIREBASE_APP")
        FirebaseAuth.getInstance(homeriaApp).signInWithCustomToken(token).addOnCompleteListener {
            if (it.isSuccessful) subscribeToMotorcycleTrackEvents(node)
            else {
                homeriaRouteSubject.onError(Throwable(it.exception))
                homeriaRouteSubject = BehaviorSubject.create<OrderRouteInfo>()
            }
        }
    }

    private fun subscribeToMotorcycleTrackEvents(node: String) {
        val homeriaApp = FirebaseApp.getInstance("HOMERIA_FIREBASE_APP")
        val firebaseDatabase = FirebaseDatabase.getInstance(homeriaApp)
        val motorcyclerRef = firebaseDatabase.reference
                .child(FirebaseHelper.CHILD_COORDINATES)
                .child(node)
        // Detaching the earlier listener first means at most one node is tracked at a time, even
        // when getCurrentOrderStatus runs repeatedly.
        trackedListener?.let { trackedRef?.removeEventListener(it) }
        trackedRef = motorcyclerRef
        trackedListener = motorcyclerRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node or a value that does not fit OrderNodeResponse produces no
                // emission.
                val orderNode = snapshot.getValue(OrderNodeResponse::class.java)
                orderNode?.let {
                    // Updates without route features are skipped, and so are features that cannot
                    // be mapped to both points.
                    if (it.route?.features != null) {
                        mapRouteInfoResponse(it)?.let { homeriaRouteSubject.onNext(it) }
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // onError ends this BehaviorSubject, so a fresh one replaces it for later
                // tracking sessions.
                homeriaRouteSubject.onError(error.toException())
                homeriaRouteSubject = BehaviorSubject.create<OrderRouteInfo>()
            }
        })
    }

    private fun mapRouteInfoResponse(response: OrderNodeResponse): OrderRouteInfo? {

        if (response.route.features.isNotEmpty()) {
            // Only the last feature is used, taken as the courier's current position.
            val currentLocation = response.route.features[response.route.features.count() - 1]
            val motorcyclerCoordinates = currentLocation?.geometry?.coordinates
            val storeCoordinates = response.target
            // Coordinates come as [longitude, latitude]
            if (motorcyclerCoordinates != null && storeCoordinates != null && storeCoordinates.size >= 2 && motorcyclerCoordinates.size >= 2)
                // For example, courier [-3.70, 40.41] becomes LatLng(40.41, -3.70); the target
                // coordinates are swapped the same way.
                return OrderRouteInfo(
                        LatLng(motorcyclerCoordinates[1], motorcyclerCoordinates[0]),
                        LatLng(storeCoordinates[1], storeCoordinates[0]))
        }
        return null
    }
    //endregion

    private fun mapOrderStatus(response: CurrentOrderResponse): Single<OrderStatus> {
        // The "ca" locale is turned into "cat" before matching message languages; every other
        // locale is compared as returned.
        val language = if (BKApplication.getDefaultValidLocale() == "ca") "cat" else BKApplication.getDefaultValidLocale()
        return Single.just(
                OrderStatus(
                        response.orderId,
                        response.address,
                        response.status,
                        if (response.isShowConfirmOrderMessage && response.paymentMethodId == 1) response.confirmOrderMessages.find {
                            it.language == language
                        }?.message
                                ?: "" else "",
                        mapScheduleRange(response.scheduledRange, if (response.storeTimeZone == null) BKApplication.getTimezone() else TimeZone.getTimeZone(response.storeTimeZone)),
                        OrderStatusInfo.getValue(response.status)
                )
        )
    }

    /**
     * Returns null when there is no range. For example, "Hoy 21:30 - 22:00" loses its spaces to
     * become "Hoy21:30-22:00". Its last 11 characters, "21:30-22:00", split at the dash into start
     * "21:30" and end "22:00". If a parse result is null, the current time is used instead.
     */
    private fun mapScheduleRange(scheduleRange: String?, timeZone: TimeZone): OrderRestaurantTimeInterval? {
        scheduleRange?.let {
            val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            sdf.timeZone = timeZone
            val scheduleFullWord = it.filterNot{ char -> char.isWhitespace() }
            // Last 11 characters hold the "HH:mm-HH:mm" range
            val scheduleTimeRange = scheduleFullWord.takeLast(11)
            val startString = scheduleTimeRange.substringBefore("-")
            val endString = scheduleTimeRange.substringAfter("-")
            val startDateInterval = sdf.parse(startString)?.let { start ->
                Calendar.getInstance(timeZone).apply {
                    time = start
                }.checkDayOfDate()
            }
            val endDateInterval = sdf.parse(endString)?.let { end ->
                Calendar.getInstance(timeZone).apply {
                    time = end
                }.checkDayOfDate()
            }
            return OrderRestaurantTimeInterval(
                    startDateInterval ?: Calendar.getInstance(timeZone),
                    endDateInterval ?: Calendar.getInstance(timeZone),
                    timeZone.id
            )
        }
        return null
    }

    // Times before 5:00 belong to the next day
    private fun Calendar.checkDayOfDate(): Calendar {
        // Builds a Calendar for now in the same zone and copies only the hour and minute, so the
        // date becomes today or tomorrow while seconds and milliseconds stay at now. For example,
        // a parsed 00:30 becomes 00:30 tomorrow, and 23:30 becomes 23:30 today.
        return Calendar.getInstance(this.timeZone).also {
            val hourFromDate = this.get(Calendar.HOUR_OF_DAY)
            if(hourFromDate in 0..4)
                it.add(Calendar.DATE, 1)
            it.set(Calendar.HOUR_OF_DAY, this.get(Calendar.HOUR_OF_DAY))
            it.set(Calendar.MINUTE, this.get(Calendar.MINUTE))
        }
    }

    /**
     * Keeps the address, contactless message and schedule from the first response and takes the
     * status from the second. The id is the stored oid, not the first response's orderId.
     */
    private fun updateRealStatus(order: OrderStatus, status: CurrentOrderStatusResponse, orderOid: String?): Single<OrderStatus> {
        return Single.just(
                OrderStatus(
                        orderOid,
                        order.address,
                        status.status,
                        order.contactlessMessage,
                        order.scheduleRange,
                        OrderStatusInfo.getValue(status.status))
        )
    }

    companion object {

        /**
         * Volatile, combined with the second null check inside synchronized, ensures that only one
         * instance is built, even when threads race on the first call.
         */
        @Volatile
        private var instance: OrderStatusRepository? = null

        fun getInstance(): OrderStatusRepository =
                instance ?: synchronized(this) {
                    // Each of the three REST clients gets its own cookie store over the same
                    // preferences, the same auto-login body and the same generic error text.
                    val errorMessage = BKApplication.getStringResource(R.string.generic_error_message)
                    instance ?: OrderStatusRepository(
                            OrderRestClient(
                                    BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                    AutoLoginManager.getAutoLoginBody(),
                                    errorMessage),
                            UserRestClient(
                                    BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                    AutoLoginManager.getAutoLoginBody(),
                                    errorMessage),
                            ExtrasRestClient(
                                    BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                    AutoLoginManager.getAutoLoginBody(),
                                    errorMessage),
                            UserSessionManager(
                                    BKApplication.getBKPreferences()
                                    ),
                            UserSelectionsManager(
                                    BKApplication.getBKPreferences()
                            )
                    ).also { instance = it }
                }
    }

}
