/*
 * Drives an order-details screen. It loads one history order, either by id or as the latest
 * ongoing one, keeps it in currentOrder, and publishes it through viewState.historyOrder along
 * with a loading flag and an optional promo code. Reactive calls subscribe on the io scheduler,
 * deliver on the main thread and are held in disposable, while flow-based repository calls run in
 * viewModelScope. Cancel, reschedule and confirm update the order and report success or failure to
 * analytics. Query methods read currentOrder, so they return defaults until a load finishes.
 */
package com.belrabex.mo.ux.orderdetails

import android.view.View

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.constants.OrderConstants
import com.belrabex.mo.data.configuration.IMobileOrderConfiguration
import com.belrabex.mo.data.configuration.MobileOrderConfigurationRepository
import com.belrabex.mo.data.orders.IOrdersRepository
import com.belrabex.mo.data.orders.MobileOrdersRepository
import com.belrabex.mo.data.summer_campaign.SummerCampaignRepository
import com.belrabex.mo.data.summer_campaign.SummerCampaignRepositoryContract
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderAddOn
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderProduct
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import com.belrabex.mo.selections.MobileOrderingSession
import com.belrabex.mo.usecase.order.CheckSummerCampaignOrderUseCase
import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.utils.flatMapBelrabexError
import com.belrabex.mo.ux.autokingqr.QRCode
import com.belrabex.mo.ux.configuration.MobileOrderingTimeSlot

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Every collaborator has a default instance, so the class can be created with no arguments, and
 * any collaborator can be replaced by passing it in.
 */
internal class OrderDetailsVMMO(
		private val ordersRepository: IOrdersRepository = MobileOrdersRepository.getInstance(),
		internal val checkSummerCampaignOrderUseCase: CheckSummerCampaignOrderUseCase = CheckSummerCampaignOrderUseCase,
		private val summerCampaignRepository: SummerCampaignRepositoryContract = SummerCampaignRepository.getInstance(),
		private val configRepository: IMobileOrderConfiguration = MobileOrderConfigurationRepository.getInstance(),
		private val sessionClient: MobileOrderingSession = MobileOrderingSession(MobileOrderingModule.getPreferences())
) : AbstractViewModel<IOrdersRepository, OrderDetailsStateMO>(ordersRepository) {

	/**
	 * Set only by setCurrentOrder. It stays null until a load finishes, and each method that reads
	 * it falls back to a default value while it is null.
	 */
	private var currentOrder: HistoryOrder? = null
	private var availableTimeSlots: List<Calendar>? = null // cached time slots, reused while not empty


	/**
	 * A null type, as when no order is loaded, maps to EAT_IN through the else branch of
	 * getOrderType.
	 */
	fun getOrderAnalyticName(): String = getOrderType(currentOrder?.type).analyticsName

	/**
	 * The order LiveData starts with an empty order (status EMPTY, zero timestamps, no products),
	 * so observers get a non-null order before any load. The promo-code LiveData starts null.
	 */
	override fun getInitialViewState() = OrderDetailsStateMO(
			MutableLiveData(HistoryOrder(null, null, null, false, "", "0000", HistoryOrderType.TAKE_AWAY, false,
					0L, 0L, 0L, 0L, HistoryOrder.Status.EMPTY, emptyList<HistoryOrderProduct>(),
					arrayListOf<HistoryOrderAddOn>(), null, null, null, null)),
			MutableLiveData(null))

	fun getTimePickerVisibility(): Int {
		currentOrder?.let {
			// The picker is visible only for take-away or eat-in orders that are not canceled and
			// have a nonzero pickup time. For example, a TAKE_AWAY order with pickupAtTimeStamp 0
			// gives GONE, as does any call made before an order is loaded.
			val hideTimePicker = it.pickupAtTimeStamp == null || it.pickupAtTimeStamp == 0L
			return if ((it.type == HistoryOrderType.TAKE_AWAY || it.type == HistoryOrderType.EAT_IN) && !it.isCanceled && !hideTimePicker) View.VISIBLE else View.GONE
		} ?: return View.GONE
	}

	/**
	 * Each call returns a fresh LiveData. It gets a value only when the callback yields a non-null
	 * pair; otherwise the error goes to setError and the LiveData stays empty. With no order
	 * loaded, the store id sent is an empty string.
	 */
	fun getRestaurantCoordinates(): LiveData<Pair<Float, Float>> {
		val locationLiveData: MutableLiveData<Pair<Float, Float>> = MutableLiveData()
		val callbackContract = MobileOrderingModule.callbackContract

		disposable.add(callbackContract.getRestaurantCoordinates(currentOrder?.storeId.orEmpty())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({
					it?.let {
						locationLiveData.value = it
					} ?: let {
						setError(Throwable(MobileOrderingModule.getStringById(R.string.generic_error_message)))
					}
				}, {
					setError(it)
				}))

		return locationLiveData
	}

	fun getQrCode(): QRCode {
		// A null session id becomes an empty string, so a QRCode is returned in every case.
		val qrId = MobileOrderingModule.callbackContract.getUserSessionQrId() ?: ""
		return QRCode(qrId)
	}

	/**
	 * Sets the loading flag and asks the repository to cancel. On success it marks the in-memory
	 * order canceled in place and posts it again. doAfterTerminate clears the flag after both
	 * success and error.
	 */
	fun cancelOngoingOrder() {
		viewState.isLoading.value = true

		val single = ordersRepository.cancelOngoingOrder()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())

		disposable.add(
				single.flatMapBelrabexError()
						.doAfterTerminate { viewState.isLoading.value = false }
						.subscribe({
							// When currentOrder is null, a successful cancel updates nothing and
							// sends no analytics event.
							currentOrder?.let {
								// Remove current order id from shared preferences
								sessionClient.removeOrderId()

								it.isCanceled = true
								it.status = HistoryOrder.Status.CANCELED
								// The same object is posted again after being changed, and setting
								// value notifies observers even though the reference is unchanged.
								viewState.historyOrder.value = it

								logAnalyticsCancelOrderEvent(success = true, type = it.type)
							}

						}, {
							setError(it)
							logAnalyticsCancelOrderEvent(false, currentOrder?.type)
						})
		)
	}

	private fun logAnalyticsRescheduleEvent(success: Boolean, type: HistoryOrderType?) {
		val orderType = getOrderType(type)
		MobileOrderingModule.analyticsContract.sendRescheduleOrderEvent(success, orderType, true)
	}

	private fun logAnalyticsCancelOrderEvent(success: Boolean, type: HistoryOrderType?) {
		// isScheduled is read from currentOrder, not from the type argument, and any non-null
		// pickup timestamp counts as scheduled.
		val isScheduled = currentOrder?.pickupAtTimeStamp != null
		val orderType = getOrderType(type)
		MobileOrderingModule.analyticsContract.sendOrderCanceledEvent(success, orderType, isScheduled)
	}

	/**
	 * Known types map one to one, while null and any other value fall back to EAT_IN.
	 */
	private fun getOrderType(type: HistoryOrderType?): MobileOrderingOrderType {
		return when (type) {
			HistoryOrderType.EAT_IN -> MobileOrderingOrderType.EAT_IN
			HistoryOrderType.AUTO_KING -> MobileOrderingOrderType.AUTO_KING
			HistoryOrderType.TAKE_AWAY -> MobileOrderingOrderType.TAKE_AWAY
			HistoryOrderType.TABLE_SERVICE -> MobileOrderingOrderType.TABLE_SERVICE
			else -> MobileOrderingOrderType.EAT_IN
		}
	}

	/**
	 * The result passes through onHistoryOrderReceived, which clears the loading flag only when it
	 * finally calls setCurrentOrder.
	 */
	fun getLatestOngoingOrder() {
		viewState.isLoading.value = true

		disposable.add(ordersRepository.getLatestOngoingOrder()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(::onHistoryOrderReceived) {
					setError(it)
				})
	}

	/**
	 * Both null and exactly 0.0 count as no discount.
	 */
	fun hasDiscount(order: HistoryOrder) = order.discount != null && order.discount != 0.0

	/**
	 * Attempt to reschedule an order to a given time. If the request is successful, update the
	 * current order and call lambda it.
	 */
	fun rescheduleOrder(newTime: Calendar, orderRescheduledCallback: () -> Unit) {
		// Sends newTime in the string form built by formatCalendar. The callback runs after
		// success even when no order is loaded, but not after an error.
		disposable.add(repository.rescheduleOrder(formatCalendar(newTime))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// Updates the loaded order in place. The placed time becomes now, the pickup
					// time becomes newTime, and the modify deadline is the pickup time minus
					// LATEST_COLLECTION_MINUTES, the same offset that getLatestCollectionTime
					// uses.
					currentOrder?.let {
						it.placedAtTimestamp = System.currentTimeMillis()
						it.pickupAtTimeStamp = newTime.timeInMillis
						it.maxModifyTimestamp = newTime.timeInMillis - OrderConstants.LATEST_COLLECTION_MINUTES

						viewState.historyOrder.value = it
						logAnalyticsRescheduleEvent(true, it.type)
					}

					orderRescheduledCallback()
				}, {
					setError(it)
					logAnalyticsRescheduleEvent(false, currentOrder?.type)
				}))
	}

	/**
	 * An order can be rescheduled or canceled only while its max modify timestamp is in the future.
	 */
	fun canRescheduleOrCancelOrder(): Boolean {
		// Also requires shouldDisplayChangeButton, so a canceled order or one without a deadline
		// is refused whatever the time. For example, a deadline 1000 ms after now gives true, and
		// a deadline equal to now gives false.
		return currentOrder?.run {
			val now = System.currentTimeMillis()
			val maxModifyTime = maxModifyTimestamp ?: 0 // max modify timestamp
			shouldDisplayChangeButton() && maxModifyTime > now
		} ?: false
	}

	fun shouldDisplayChangeButton(): Boolean {
		return currentOrder?.run {
			val maxModifyTime = maxModifyTimestamp ?: 0 // max modify timestamp
			// A null deadline is read as 0 and hides the button, just as a canceled order does.
			// Unlike canRescheduleOrCancelOrder, this check ignores the current time.
			!isCanceled && (maxModifyTime != 0L)
		} ?: false
	}

	fun getLatestCollectionTime(): String {
		// Takes the pickup time minus LATEST_COLLECTION_MINUTES and formats it as HH:mm. With no
		// order or no pickup time, timestamp 0 is formatted instead.
		val maxModificationTime = currentOrder?.pickupAtTimeStamp?.minus(OrderConstants.LATEST_COLLECTION_MINUTES) ?: 0

		return timestampToDisplayString(maxModificationTime)
	}

	/**
	 * Follows the same flow as getLatestOngoingOrder, but for one order id.
	 */
	fun getOrderDetails(orderId: Int) {
		viewState.isLoading.value = true

		disposable.add(ordersRepository.getOrderById(orderId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(::onHistoryOrderReceived) { setError(it) })
	}

	fun getAvailableTimeSlots(): MutableLiveData<List<Calendar>> {
		val mutableLiveData = MutableLiveData<List<Calendar>>()
		// Uses the store id of the order held in viewState, not currentOrder. With no store id,
		// the returned LiveData never gets a value.
		val storeId = viewState.historyOrder.value?.storeId ?: return mutableLiveData

		availableTimeSlots?.let {
			if (it.isNotEmpty()) {
				mutableLiveData.value = it
				return mutableLiveData
			}
		}

		// The loading flag is set only when a request is actually made, and the success handler
		// clears it.
		viewState.isLoading.value = true

		disposable.add(configRepository.getRestaurantOrderConfigurations(storeId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({
					viewState.isLoading.value = false

					// Each raw pickup time is parsed with getCalendar, and slots earlier than now
					// plus DEFAULT_CHANGE_ORDER_BUFFER are dropped. The remaining slots are
					// cached. An empty result is cached too, but the check above makes the next
					// call request the slots again.
					availableTimeSlots = it.pickupTimes
							.map { MobileOrderingTimeSlot(getCalendar(it), it) }
							.filter { isTimeSlotValid(it.calendar) }
							.map { it.calendar }

					mutableLiveData.value = availableTimeSlots
				}, { setError(it) })
		)

		return mutableLiveData
	}

	fun confirmOrder() {
		viewState.isLoading.value = true

		disposable.add(ordersRepository.confirmOrder()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.doAfterTerminate { viewState.isLoading.value = false }
				.subscribe({
					// Publishes a copy with isConfirmed set to true; currentOrder still holds the
					// earlier object.
					viewState.historyOrder.value = viewState.historyOrder.value?.copy(isConfirmed = true)
					MobileOrderingModule.analyticsContract.sendScanQrEvent(true)
				}, {
					setError(it)
					MobileOrderingModule.analyticsContract.sendScanQrEvent(false)
				}))
	}

	fun shouldShowNewAKDesign(): Boolean {
		return MobileOrderingModule.remoteValuesContract.isAutokingNewFLow()
	}

	/**
	 * Orders outside the summer campaign are published at once, while qualifying ones are
	 * published only after the promo-code chain finishes.
	 */
	private fun onHistoryOrderReceived(order: HistoryOrder) {
		if (checkSummerCampaignOrderUseCase.isHistoryOrderValidForSummerCampaign(order)) {
			getOrderPromoCode(order)
		} else {
			setCurrentOrder(order)
		}
	}

	@VisibleForTesting
	internal fun setCurrentOrder(order: HistoryOrder) {
		currentOrder = order
		viewState.historyOrder.value = currentOrder
		viewState.isLoading.value = false
	}

	private fun getOrderPromoCode(order: HistoryOrder) {
		viewModelScope.launch {
			// Each emitted Result is handled. A non-empty code is shown; an empty code leads to
			// assigning a new one when the use case allows it, and otherwise the order is shown
			// without a code.
			summerCampaignRepository.getExistingCode(order.id.toString()).collect {
				when {
					it.isSuccess -> {
						val existingPromoCode = it.getOrDefault("")
						val isValidPromoCode = existingPromoCode.isNotEmpty()

						when {
							isValidPromoCode -> {
								viewState.summerCampaignPromoCode.value = existingPromoCode
								setCurrentOrder(order)
							}
							// This check takes no order argument, unlike the one in
							// onHistoryOrderReceived.
							checkSummerCampaignOrderUseCase.isHistoryOrderValidForAssignSummerCampaignCode() -> {
								assignOrderPromoCode(order)
							}
							else -> {
								viewState.summerCampaignPromoCode.value = null
								setCurrentOrder(order)
							}
						}
					}
					it.isFailure -> {
						viewState.summerCampaignPromoCode.value = null
						setCurrentOrder(order)
					}
				}
			}
		}
	}

	@VisibleForTesting
	internal fun assignOrderPromoCode(order: HistoryOrder) {
		disposable.add(
			summerCampaignRepository.assignCode(
				placedAtTimestamp = order.placedAtTimestamp,
				orderNumber = order.id.toString(),
				amount = order.totalWithDiscount.toString(),
				restaurant = order.storeName.orEmpty()
			).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({
					saveOrderPromoCode(order, promoCode = it)
				}, {
					viewState.summerCampaignPromoCode.value = null
					setCurrentOrder(order)
				})
		)
	}

	private fun saveOrderPromoCode(order: HistoryOrder, promoCode: String) {
		viewModelScope.launch {
			summerCampaignRepository.saveCode(orderNumber = order.id.toString(), promoCode).collect {
				when {
					it.isSuccess -> {
						// The code is shown only when saving reports true; a false result or a
						// failure shows the order without a code.
						if (it.getOrDefault(false)) {
							viewState.summerCampaignPromoCode.value = promoCode
						} else {
							viewState.summerCampaignPromoCode.value = null
						}

						setCurrentOrder(order)
					}
					it.isFailure -> {
						viewState.summerCampaignPromoCode.value = null
						setCurrentOrder(order)
					}
				}
			}
		}
	}

	private fun timestampToDisplayString(timestamp: Long): String {
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = timestamp

		val date = calendar.time

		// A new SimpleDateFormat is created on each call and formats in the default time zone and
		// locale. For example, a timestamp at 14:05 local time gives "14:05".
		return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
	}

	/**
	 * A slot is valid when it falls at least DEFAULT_CHANGE_ORDER_BUFFER after the current time,
	 * and a slot exactly on that boundary passes.
	 */
	private fun isTimeSlotValid(calendar: Calendar): Boolean =
			calendar.timeInMillis >= Calendar.getInstance().timeInMillis + OrderConstants.DEFAULT_CHANGE_ORDER_BUFFER

	private fun getCalendar(rawValue: String): Calendar {
		val calendar = Calendar.getInstance()
		// Reads the dates formatCalendar writes, so slots chosen here can be sent back in the
		// same format.
		calendar.time = MOConstants.parsePickupDate(SimpleDateFormat(MOConstants.mobileOrderPickupDatePattern, Locale.getDefault()), rawValue)

		return calendar
	}

	/**
	 * Formats with mobileOrderPickupDateWritePattern in the default locale, and rescheduleOrder
	 * sends this string to the repository.
	 */
	private fun formatCalendar(calendar: Calendar): String =
			SimpleDateFormat(MOConstants.mobileOrderPickupDateWritePattern, Locale.getDefault()).format(calendar.time)
}
