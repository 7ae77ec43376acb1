/*
 * Collects a support or event form's answers step by step, then sends them to one of two backends.
 * One shared FormDetails object is filled by the apply methods, and after each change it is pushed
 * through a BehaviorSubject so observers always see the latest state. Restaurant filtering works
 * on the list held by the inherited restaurant repository. sendFormRequest reads the collected
 * details and picks a destination. The choice depends on the form type, the age of the contact
 * timestamp and whether a mobile-order reason was chosen.
 */
package es.welnonix.android.data.forms

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient
import es.welnonix.android.api.homeria.client_contact_form.ContactFormRestClient
import es.welnonix.android.api.homeria.client_contact_form.body.ContactFormBody
import es.welnonix.android.api.homeria.client_contact_form.response.OrderIssueResponse
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.salesforce.clientuserforms.IUserFormsRestClient
import es.welnonix.android.api.salesforce.clientuserforms.UserFormsRestClient
import es.welnonix.android.api.salesforce.clientuserforms.body.UserFormsBody
import es.welnonix.android.business.content.ClientSideContent
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.business.usecase.GetHomeDeliveryFormOrdersUseCase
import es.welnonix.android.data.common.restaurants.AbstractRestaurantRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.Constants
import es.welnonix.android.util.mappers.forms.FormsMapper
import es.welnonix.android.util.provider.ApiEnvironmentProvider

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.ArrayList
import java.util.Calendar

/**
 * Two hours in milliseconds, 2 × 60 × 60 × 1000 = 7,200,000, matching the millisecond difference
 * computed in sendFormRequest.
 */
const val TWO_HOURS = 2 * 60 * 60 * 1000

class RestaurantFormRepository(
    private val restaurantClient: IRestaurantsRestClient,
    private val salesforceClient: IUserFormsRestClient,
    private val contactFormRestClient: ContactFormRestClient,
    private val userClient: IUserRestClient,
    private val sessionManager: ISessionManager,
    private val formId: String,
    private val getHomeDeliveryFormOrdersUseCase: GetHomeDeliveryFormOrdersUseCase
) : AbstractRestaurantRepository(restaurantClient), IRestaurantFormRepository {

	companion object {
		@Volatile
		private var instance: RestaurantFormRepository? = null

		/**
		 * The check outside the lock skips synchronization once an instance exists, and the second
		 * check inside the lock stops two threads from each building one. formId is only used on
		 * first creation: later calls return the existing instance whatever formId they pass,
		 * until clearInstance resets it.
		 */
		fun getInstance(formId: String): RestaurantFormRepository {
			return instance ?: synchronized(this) {
				val persistenceCallback = BKPersistentCookieStore()
				val autoLoginBody = AutoLoginManager.getAutoLoginBody()
				val defaultErrorMessage =
					BKApplication.getStringResource(R.string.generic_error_message)

				instance ?: RestaurantFormRepository(
					RestaurantsRestClient(),
					UserFormsRestClient(ApiEnvironmentProvider.get()),
					ContactFormRestClient(persistenceCallback, autoLoginBody, defaultErrorMessage),
					UserRestClient(BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), defaultErrorMessage),
					UserSessionManager(BKApplication.getBKPreferences()),
					formId,
					GetHomeDeliveryFormOrdersUseCase()
				).also { instance = it }
			}
		}

		fun clearInstance() {
			instance = null
		}
	}

	/**
	 * The single mutable record shared by every apply method. Each emission on formDetailsSubject
	 * hands out this same object, not a snapshot.
	 */
	private var formDetails = FormDetails()

    // Behavior subjects
    private val formDetailsSubject = BehaviorSubject.create<FormDetails>()
    private val contactLabelsSubject = BehaviorSubject.create<List<ContactReason>>()

 // Initialization
    init {
        // Seeds the subject so a subscriber receives the client-side reasons at once, since a
        // BehaviorSubject replays its latest value.
        contactLabelsSubject.onNext(ClientSideContent.getContactReasons())
    }

    /// Form Details Setters
    ///=========================================================================

    override fun applyPersonalDetails(name: String, surname: String, baseContactReason: String) {
        // Any other reason string leaves baseContactReasonName as it was, while name and surname
        // are still updated.
        when(baseContactReason) {
            "CONTACT" -> { formDetails.baseContactReasonName = BKApplication.getAppContext().resources.getString(R.string.form_contact_title) }
            "CATERING" -> { formDetails.baseContactReasonName = BKApplication.getAppContext().resources.getString(R.string.form_catering_title_old) }
            "BIRTHDAY" -> { formDetails.baseContactReasonName = BKApplication.getAppContext().resources.getString(R.string.form_birthday_title_step_01_old) }
        }
        formDetails.name = name
        formDetails.surname = surname
        formDetailsSubject.onNext(formDetails)
    }

    override fun applyContactDetails(phone: String, mail: String) {
        formDetails.phone = phone
        formDetails.mail = mail

        formDetailsSubject.onNext(formDetails)
    }

    override fun applyRestaurantData(restaurant: Restaurant) {
        formDetails.restaurant = restaurant
        formDetailsSubject.onNext(formDetails)
    }

    override fun getRestaurantData(): Restaurant? {
        return formDetails.restaurant
    }

    override fun applyCommentDetails(comment: String?) {
        formDetails.comment = comment

        formDetailsSubject.onNext(formDetails)
    }

    override fun applyEventDetails(
        calendar: Calendar,
        childrenAmount: Int,
        adultsAmount: Int, allergyChildrenAmount: Int
    ) {
        formDetails.calendar = calendar
        formDetails.childrenAmount = childrenAmount
        formDetails.adultsAmount = adultsAmount
        formDetails.allergyChildrenAmount = allergyChildrenAmount

        formDetailsSubject.onNext(formDetails)
    }

    // Contact Form Details
    ///=========================================================================

    override fun applyContactReasonDetails(reason: ContactReason){
        formDetails.contactReason = reason
        formDetailsSubject.onNext(formDetails)
    }

    override fun applyOrderTypeContactReason(reason: ContactReason) {
        formDetails.orderTypeContactReason = reason
        formDetailsSubject.onNext(formDetails)
    }

    /**
     * Returns null until applyContactReasonDetails has been called. sendFormRequest relies on that
     * null to treat the reason as not mobile-order.
     */
    override fun getSelectedContactReason(): ContactReason?{
        return formDetails.contactReason
    }

    override fun applySelectedOrder(order: Order) {
        formDetails.selectedOrder = order
        formDetailsSubject.onNext(formDetails)
    }

    override fun applySelectedMOOrder(order: MOHistoryOrder?) {
        formDetails.selectedMobileOrder = order
        formDetailsSubject.onNext(formDetails)
    }

    override fun getSelectedOrder(): Order? {
        return formDetails.selectedOrder
    }

    override fun getSelectedMOOrder(): MOHistoryOrder? {
        return formDetails.selectedMobileOrder
    }

    override fun applyContactCommentDetails(comment: String?) {
        formDetails.contactComment = comment
        formDetailsSubject.onNext(formDetails)
    }

    // Home Delivery order issues
    ///=========================================================================

    override fun getSelectedHomeDeliveryReason(): ContactReason? {
        return formDetails.homeDeliveryReason
    }

    override fun applyContactReason(homeDeliveryReason: ContactReason) {
        formDetails.homeDeliveryReason = homeDeliveryReason
        formDetailsSubject.onNext(formDetails)
    }

    /**
     * Returns a fresh mutable copy each call, so callers can change it without affecting the
     * source list.
     */
    override fun getHomeDeliveryContactReasons(): MutableList<ContactReason> {
        return ClientSideContent.getOrderHomeDeliveryReasons().toMutableList()
    }

    // Order complaints order issues
    ///=========================================================================
    override fun getOrderContactReasons(): MutableList<ContactReason> {
        return ClientSideContent.getOrderComplaintContactReasons().toMutableList()
    }

    // Restaurant List Management (filter, sort, etc..)
    ///=========================================================================

    override fun filterRestaurants(textQuery: String) {

        // Reads the inherited restaurantsSubject. With no value yet, it filters an empty list and
        // emits an empty result.
        var list = restaurantsSubject.value ?: emptyList()
        var filterByText = filterByText(textQuery, list)
        // The service filter runs after the text filter on the already narrowed list, using the
        // inherited localFilters.
        filterByText = filterRestaurantsByServices(filterByText, localFilters)
        restaurantsFilteredSubject.onNext(filterByText)
    }

    private fun filterByText(textQuery: String, restaurants: List<Restaurant>): List<Restaurant> {
        val list: List<Restaurant>
        // An empty query keeps the whole list, so only the service filters apply.
        if (textQuery.isNotEmpty()) {
            list = RestaurantsFilterClient.getRestaurantsByAddress(textQuery, restaurants)
        } else {
            list = restaurants
        }
        return list
    }

    // Subject Providers
    ///=========================================================================

    override fun getContactReasonsSubject(): Subject<List<ContactReason>> {
        return this.contactLabelsSubject
    }

    override fun getFormDetailsSubject(): Subject<FormDetails> {
        return formDetailsSubject
    }

    // Form Operations
    ///=========================================================================

    override fun getOrders(): Single<List<Order>> {
        // Uses the stored session id. A response with ok false becomes an error carrying the
        // server message, so subscribers only get a list from a successful response, after the use
        // case has processed it.
        return userClient.listUserOrders(sessionManager.id)
            .flatMap { ordersResponse ->
                if (ordersResponse.ok)
                    Single.just(getHomeDeliveryFormOrdersUseCase.invoke(ordersResponse))
                else
                    Single.error(Throwable(ordersResponse.error.message))
            }
    }

    override fun sendFormRequest(): Completable {
        // valueOf throws IllegalArgumentException at call time, before any Completable is
        // returned, if formId is not a FormType constant name.
        val formType = FormType.valueOf(formId)
        val reason = formDetails.contactReason
        // A missing reason counts as not mobile-order.
        val isMobileOrderReason = reason != null && reason.id == Constants.MOBILE_ORDER_ID
        val bundleFormPayload = FormsMapper.mapFormPayload(formType, formDetails)
        val homeriaContactPayload = FormsMapper.mapContactFormPayload(formType, formDetails)

        // Only CONTACT forms with a timestamp can go to the contact-form client. Every other form
        // type, and a CONTACT form without a timestamp, goes to Salesforce.
        return if (formType == FormType.CONTACT && homeriaContactPayload.timeStamp != null) {
            // Parsed with the device's default time zone. A string not in this pattern throws
            // ParseException here, synchronously.
            val timestamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(homeriaContactPayload.timeStamp)
            val nowTimestamp = java.util.Date().time // Current time in milliseconds.
            // Example: a timestamp 30 minutes old gives 1,800,000 ms, below 7,200,000, so the
            // contact-form client is used unless the reason is mobile order. A timestamp of
            // exactly two hours or more goes to Salesforce. A future timestamp gives a negative
            // difference and also takes the contact-form path.
            val difference = nowTimestamp - timestamp.time
            if (isMobileOrderReason || difference >= TWO_HOURS) {
                sendSalesforcePayload(bundleFormPayload, formType)
            } else {
                // That client returns its result as a Single response, so it is turned into a
                // Completable that fails with the server message when ok is false.
                sendHomeriaContactForm(homeriaContactPayload).flatMapCompletable {
                    if (it.ok)
                        Completable.complete()
                    else
                        Completable.error(Throwable(it.error.message))
                }
            }
        } else {
            sendSalesforcePayload(bundleFormPayload, formType)
        }
    }

    private fun sendSalesforcePayload(bundleFormPayload: UserFormsBody,
                                      formType: FormType
    ) = salesforceClient.sendUserFormsData(bundleFormPayload)
        .doOnComplete {
            // The analytics event is sent only on successful completion, and always with result
            // true. Errors pass through to the caller without being logged here.
            FirebaseEventLog.FormBuilder(form = formType.eventLog)
                .addResult(true)
                .build().send()
        }

    /// Helpers
    ///=========================================================================

    @Deprecated("Replaced by hardcoded values for Home Delivery Order Issues")
    private fun mapIssuesToContactReason(response: OrderIssueResponse): Single<List<ContactReason>> {
        // Builds one ContactReason per issue, in response order. It passes the issue's
        // categoryOid, 0, and the category for both remaining arguments. An empty issues list
        // yields an empty list.
        val contactReasons = ArrayList<ContactReason>()
        for (issue in response.issues) {
            contactReasons.add(ContactReason(issue.categoryOid, 0, issue.category, issue.category))
        }
        return Single.just(contactReasons)
    }

    /**
     * The delivery reason fields are read when this method is called and become null if no home
     * delivery reason has been applied.
     */
    private fun sendHomeriaContactForm(payload: ContactFormBody) = contactFormRestClient.sendContactFormData(
        sessionManager.id,
        formDetails.homeDeliveryReason?.id,
        formDetails.homeDeliveryReason?.subCategoryOid,
        payload
    )
}
