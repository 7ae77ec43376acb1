/*
 * Turns server responses for the user profile, children, orders and promo codes into domain
 * models, and builds the profile update body and greeting strings. Orders go from
 * mapResponseOrders to mapResponseOrder, which formats date and time, picks a time zone, and sends
 * schedule ranges and time slots through mapScheduleRange, which uses checkDayOfDate to put each
 * end on today or tomorrow. Product lines go through nested helper mappers. No state is shared
 * between calls: each call creates its own SimpleDateFormat and Calendar objects.
 */
package es.welnonix.android.util.mappers.profile

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_address.response.ScheduleRestaurantOrderTimeSlotsResponse
import es.welnonix.android.api.homeria.client_user.body.UpdateUserBody
import es.welnonix.android.api.homeria.client_user.response.OrderDetailsResponse
import es.welnonix.android.api.homeria.client_user.response.OrderDetailsSubproductsResponse
import es.welnonix.android.api.homeria.client_user.response.UserBirthdayResponse
import es.welnonix.android.api.homeria.client_user.response.UserDataResponse
import es.welnonix.android.api.homeria.client_user.response.UserOrderResponse
import es.welnonix.android.api.homeria.client_user.response.UserPromoCodeResponse
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.UserPromoCode
import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.domain.model.homeria.OrderProduct
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.OrderSubProduct
import es.welnonix.android.domain.model.homeria.UserProfile
import es.welnonix.android.presentation.orders.status.OrderStatusInfo
import java.io.IOException
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object ProfileMapper {

    @Throws(ParseException::class)
    fun mapProfileResponse(responseProfile: UserDataResponse): UserProfile {
        return UserProfile(responseProfile.name, responseProfile.surname ?: "", responseProfile.email, responseProfile.phone ?: "",
                responseProfile.social.toInt(), responseProfile.zipcode, responseProfile.zipcode, responseProfile.sex,
                responseProfile.birthday, responseProfile.sons, news = responseProfile.news,
                children = mapChildren(responseProfile.birthdayList),
                userPersonalId = responseProfile.userPersonalId)
    }

    /**
     * The given id goes first, and the seventh argument is always an empty string.
     */
    fun mapProfileUpdateResponse(profile: UserProfile, id: Int): UpdateUserBody {
        return UpdateUserBody(id, profile.socialId, profile.name, profile.surname, profile.phone,
                profile.mail, "", profile.province, profile.sex, profile.birthday, profile.sons, profile.password, profile.news)
    }

    /**
     * Keeps only the day part as zero-padded year-month-day and drops the time of day, using the
     * default locale.
     */
    fun mapChildRequestDate(calendar: Calendar): String {
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    @Throws(IOException::class, ParseException::class)
    fun mapResponseOrders(responseOrders: List<UserOrderResponse>?): List<Order> {
        val orders = ArrayList<Order>()
        // Newest orders first
        responseOrders?.sortedWith(object : Comparator<UserOrderResponse> {

            // Both creation strings are parsed again on every comparison, and a null date leaves
            // that calendar at the current moment.
            override fun compare(r1: UserOrderResponse, r2: UserOrderResponse): Int {
                val date1 = Calendar.getInstance()
                if (r1.creationDate != null) {
                    date1.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r1.creationDate)
                }

                val date2 = Calendar.getInstance()
                if (r2.creationDate != null) {
                    date2.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r2.creationDate)
                }

                // The arguments are swapped to get descending order: if r1 is newer, date2 is
                // earlier than date1, so the result is negative and r1 comes first.
                return compareValuesBy(date2.timeInMillis, date1.timeInMillis) {it}
            }
        })?.forEach {
            if (it.creationDate != null) {
                orders.add(mapResponseOrder(it))
            }
        }
        // The list is ordered by the "yyyy-MM-dd HH:mm:ss" creation text, newest first, so year,
        // month and day compare in that order. The sort is stable, so orders sharing a timestamp
        // keep the newest-first order of the first pass.
        return orders.sortedWith(object : Comparator<Order> {
            override fun compare(o1: Order, o2: Order): Int {
                return compareValuesBy(o2.timeStampText, o1.timeStampText) {it}
            }
        })
    }

    fun getFormattedUserName(value: String?): String {
        return when {
            value.isNullOrEmpty() -> BKApplication.getStringResource(R.string.home_header_title_signed_out)
            value.contains(" ") -> BKApplication.getStringResource(R.string.home_header_title_signed_in, value.substring(startIndex = 0, endIndex = value.indexOf(" ")))
            else -> BKApplication.getStringResource(R.string.home_header_title_signed_in, value)
        }
    }

    fun getFormattedUserNameForAuthenticationScreen(value: String?): String {
        return when {
            value.isNullOrEmpty() -> BKApplication.getStringResource(R.string.authentication_screen_header_title)
            value.contains(" ") -> BKApplication.getStringResource(R.string.authentication_screen_header_title, value.substring(startIndex = 0, endIndex = value.indexOf(" ")))
            else -> BKApplication.getStringResource(R.string.authentication_screen_header_title, value)
        }
    }

    @Throws(IOException::class, ParseException::class)
    fun mapResponseOrder(responseOrder: UserOrderResponse): Order {
        val unknown = "N/A"
        val orderDate = Calendar.getInstance()
        orderDate.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(responseOrder.creationDate)
        // For example, creation text with hour 18 and minute 05 gives a date in dd.MM.yyyy form
        // and a time of "18:05".
        val date = SimpleDateFormat("dd.MM.yyyy").format(orderDate.time)
        val time = SimpleDateFormat("HH:mm").format(orderDate.time)
        // A store zone id is resolved with TimeZone.getTimeZone, which falls back to GMT for an
        // unrecognised id. Without one, the application's zone is used.
        val timeZone = if (responseOrder.storeTimeZone == null) BKApplication.getTimezone() else TimeZone.getTimeZone(responseOrder.storeTimeZone)
        val dailyTimeSlots = HashMap<String, ArrayList<OrderRestaurantTimeInterval>>()
        if (responseOrder.scheduleStore != null) {
            // Only the first element of scheduleStore is read, and each of its keys maps to a list
            // of slots converted in the store zone.
            val allDailyTimeSlots = responseOrder.scheduleStore[0] as HashMap<String, ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>?
            allDailyTimeSlots?.entries?.forEach {
                dailyTimeSlots[it.key] = mapTimeSlots(it.value, timeZone)
            }
        }

        return Order(
                null,
                responseOrder.storeName ?: unknown,
                date = date,
                time = time,
                price = responseOrder.total,
                orderId = responseOrder.orderId,
                timeStampText = responseOrder.creationDate,
                promoType = responseOrder.smPromoType,
                promoCode = responseOrder.promoCode,
                discount = responseOrder.discount,
                orderAddress = responseOrder.address,
                orderStatus = if (responseOrder.status == null) null else OrderStatusInfo.getValue(responseOrder.status),
                orderPaymentType = PaymentMethod(responseOrder.paymentTypeId.toInt(), null),
                orderScheduleMaxTimeEdit = responseOrder.scheduledOrderMaxTimeEdit,
                orderScheduleRange = mapScheduleRange(responseOrder.scheduledRange, timeZone),
                orderScheduleTimeIntervals =  mapTimeSlots(responseOrder.scheduledOrderTimeSlots, timeZone),
                orderScheduleStore = dailyTimeSlots,
                orderProducts = mapOrderDetailsResponseToOrderProducts(responseOrder.orderDetails)
                )
    }

    @Throws(ParseException::class)
    private fun mapChildren(childrenListResponse: MutableList<UserBirthdayResponse>?): MutableList<Child> {
        val children = ArrayList<Child>()
        childrenListResponse?.forEach { childResponse ->
            val birthDate = Calendar.getInstance()
            birthDate.time = SimpleDateFormat("dd/MM/yyyy").parse(childResponse.date)
            children.add(Child(childResponse.userBirthdayOid.toInt(), childResponse.name, birthDate))
        }
        return children
    }

    private  fun mapOrderDetailsResponseToOrderProducts(orderDetailsResponse: MutableList<OrderDetailsResponse>?): MutableList<OrderProduct> {
        val orderProducts = ArrayList<OrderProduct>()
        orderDetailsResponse?.forEach {
            orderProducts.add(mapOrderDetailsResponseToOrderProduct(it))
        }
        return orderProducts
    }

    private fun mapOrderDetailsResponseToOrderProduct(orderDetailsResponse: OrderDetailsResponse): OrderProduct {
        val subproducts = ArrayList<OrderSubProduct>()

        // Null or empty subproducts give an empty list instead of skipping the product.
        if (!orderDetailsResponse.subproducts.isNullOrEmpty()) {
            orderDetailsResponse.subproducts.forEach {
                subproducts.add(
                        mapOrderDetailsSubProductsResponseToOrderSubProduct(it)
                    )
            }
        }

        // Price is converted to Double and quantity to Int before building the product.
        return OrderProduct(orderDetailsResponse.name, orderDetailsResponse.price.toDouble(),
                subproducts, orderDetailsResponse.quantity.toInt(), orderDetailsResponse.customizeText)
    }

    private fun mapOrderDetailsSubProductsResponseToOrderSubProduct(orderDetailsSubProductsResponse: OrderDetailsSubproductsResponse): OrderSubProduct {
        return OrderSubProduct(orderDetailsSubProductsResponse.name,orderDetailsSubProductsResponse.quantity, orderDetailsSubProductsResponse.customizeText)
    }

    @Throws(IOException::class, ParseException::class)
    private fun mapScheduleRange(scheduleRange: String?, timeZone: TimeZone): OrderRestaurantTimeInterval? {
        if (scheduleRange == null) return null

        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        // Parsing in the store zone makes the hour read by checkDayOfDate, whose calendar uses the
        // same zone, match the text.
        dateFormat.timeZone = timeZone
        // The last 11 characters hold the "HH:mm-HH:mm" range
        val time = scheduleRange.filterNot { it.isWhitespace() }.takeLast(11)
        val startTimeString = time.substringBefore(delimiter = "-")
        val endTimeString = time.substringAfter(delimiter = "-")
        var startOrderDate: Calendar? = null

        // Each string is parsed twice, once for the check and once to set the calendar. The null
        // checks together with the fallbacks below make sure neither end is null.
        if (dateFormat.parse(startTimeString) != null) {
            val date = Calendar.getInstance(timeZone)
            date.time = dateFormat.parse(startTimeString)
            startOrderDate = checkDayOfDate(date)
        }
        var endOrderDate: Calendar? = null

        if (dateFormat.parse(endTimeString) != null) {
            val date = Calendar.getInstance(timeZone)
            date.time = dateFormat.parse(endTimeString)
            endOrderDate = checkDayOfDate(date)
        }

        if (startOrderDate == null) {
            startOrderDate = Calendar.getInstance(timeZone)
        }

        if (endOrderDate == null) {
            endOrderDate = Calendar.getInstance(timeZone)
        }

        // The zone id is kept with the interval so both calendars can be read in the store zone
        // later.
        return OrderRestaurantTimeInterval(startOrderDate, endOrderDate, timeZone.id)
    }

    @Throws(IOException::class, ParseException::class)
    private fun mapTimeSlots(scheduledOrderTimeSlots: MutableList<ScheduleRestaurantOrderTimeSlotsResponse>?, timeZone: TimeZone): ArrayList<OrderRestaurantTimeInterval> {
        val timeSlots = ArrayList<OrderRestaurantTimeInterval>()

        scheduledOrderTimeSlots?.forEach {
            val slotInterval = "${it.start} - ${it.end}"
            val scheduleRange = mapScheduleRange(slotInterval, timeZone)
            scheduleRange?.let {
                timeSlots.add(it)
            }
        }
        return timeSlots
    }

    // Places the given time on today, or on tomorrow for times before 05:00
    private  fun checkDayOfDate(calendar: Calendar): Calendar {
        // Starts from the current moment in the calendar's zone. Only hour and minute are copied,
        // so seconds and milliseconds come from now.
        val currentCalendar = Calendar.getInstance(calendar.timeZone)

        // Hours 0 to 4 move the result one day forward, so 02:10 becomes tomorrow at 02:10 while
        // 05:00 stays today.
        if (calendar.get(Calendar.HOUR_OF_DAY) in 0..4) {
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        currentCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
        currentCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
        return currentCalendar
    }

    @Throws(ParseException::class)
    fun mapResponseUserPromoCodes(responsePromoCodes: List<UserPromoCodeResponse>?): MutableList<UserPromoCode> {
        val userPromoCodes = ArrayList<UserPromoCode>()
        responsePromoCodes?.forEach {
            var validity = it.validity
            if (!validity.isNullOrEmpty()) {
                val calendar = Calendar.getInstance()
                calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.validity)
                validity = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time)
            }
            // Promo codes are added in input order, one for each response entry, with no
            // filtering.
            userPromoCodes.add(UserPromoCode(it.promoCode, it.promoDiscount, it.promoType, validity,
                    it.promoDescription, it.promoName))
        }
        return userPromoCodes
    }

    private fun getOrderTotalPrice(userOrderResponse: UserOrderResponse): Double {
        var totalPrice = BigDecimal.ZERO

        userOrderResponse.orderDetails.forEach {
            totalPrice = totalPrice.add(BigDecimal.valueOf(it.price.toDouble()))
        }

        return totalPrice.toDouble()
    }
}
