/*
 * Drives one step of a multi-step form where the user picks an event date and time, adult and
 * child counts and a number of allergic children. The date and time pickers write into one shared
 * Calendar field, and the counters are edited directly in their TextViews. Every change calls
 * requestValidation, which sends the current field texts to the view model. The view model's state
 * then enables the Next button and shows or hides the allergy widgets through bindViewState.
 * formType is lateinit and set only in initViewModel, so that must run before onViewCreated and
 * setupFormUI read it.
 */
package es.welnonix.android.presentation.forms.common.event_details

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormEventDetailsBinding
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.TimeUtils
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.mappers.date.DateUtils
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FormEventDetailsFragment : AbstractFragmentView<FormEventDetailsVM>() {

    companion object {
        private const val TIME_PICKER_DIALOG = "TimePickerDialog"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is read
     * while no view exists.
     */
    private var _binding: FragmentFormEventDetailsBinding? = null
    private lateinit var formType: FormType

    private val binding get() = _binding!!

    /**
     * Shared by the date listener, the time picker and the Next button; both pickers open on its
     * current values, and each keeps the fields the other one set.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Used only for CATERING, while every other form type uses the natural-day constant below.
     */
    private val EVENT_MINIMUM_BUSINESS_DAYS_FROM_CURRENT_DATE = 3
    private val EVENT_MINIMUM_NATURAL_DAYS_FROM_CURRENT_DATE = 3
    /**
     * Counted from the minimum allowed date rather than from today, so the range is always one
     * year wide.
     */
    private val EVENT_MAXIMUM_YEARS_FROM_CURRENT_DATE = 1
    private val TRANSFORMED_DATE_FORMAT = "dd/MM/yyyy"

    override fun getLayoutResId(): Int = R.layout.fragment_form_event_details

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFormEventDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The step index 4 marks this screen as the fourth step of the form in analytics.
        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 4)
        )

        setupFormUI()
        initEditTexts()
        initTime()
        initButtons()

        // applyEventDetails gets the calendar as it stands, so date and time reach the view model
        // only through this shared object.
        binding.buttonNext.setOnSafeClickListener {
            viewModel.applyEventDetails(
                calendar,
                binding.textAdultCount.text.toString(),
                binding.textChildCount.text.toString()
            )
            (parentFragment as FormActions).onNextPage()
        }

        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }

        // The button is hidden at once here, and the view model's next state sets the final
        // visibility of it and of the counters.
        binding.buttonAddAllergiesSection.setOnSafeClickListener {
            it.visibility = View.INVISIBLE
            binding.textAllergiesInactive.text =
                getString(R.string.form_birthday_allergies_active)
            viewModel.incrementAllergicChildren()
            requestValidation()
        }

        binding.textBKTerms.movementMethod = ScrollingMovementMethod()
        // Let the terms text scroll on its own while touched, and give scrolling back to the parent otherwise
        binding.layoutParent.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            // Returning false leaves the touch unconsumed, so normal scrolling and click handling
            // still happen.
            false
        }
        binding.textBKTerms.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        // Only the span matching the conditions-link string is clickable, and it opens the terms
        // URL in a custom tab.
        binding.textBKTerms.setHighlightedTextClickListener(
            getString(R.string.register_conditions_link)
        ) {
            launchChromeCustomTabs(Constants.getDynamicTermsUrl())
        }

        // Validates the starting values, so the Next button begins disabled or enabled to match
        // them.
        requestValidation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The bounds and listeners are rebuilt on every resume, so the earliest allowed date stays
     * relative to the current day.
     */
    override fun onResume() {
        super.onResume()
        initCalendar()
        requestValidation()
    }

    override fun initViewModel() {
        // valueOf throws for any name that is not a FormType constant, and a missing argument
        // throws the generic exception below.
        val formIdentification = arguments?.getString("forms_fragments_ids")
        if (formIdentification != null) {
            formType = FormType.valueOf(formIdentification)
            val owner = requireActivity()
            val className = IRestaurantFormRepository::class.java.name
            val factory = ViewModelFactory(className, formIdentification)
            // The view model is scoped to the activity, so it outlives this fragment's view and is
            // shared with anything that requests the same class from the same activity.
            viewModel = ViewModelProvider(owner, factory).get(FormEventDetailsVM::class.java)
        } else {
            throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
        }
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                updateNextButtonState(it.isInputValid)
                binding.imageAllergies.visibility = it.allergicImageVisibility
                binding.textAllergiesInactive.visibility = it.allergicTextVisibility
                binding.buttonAddAllergiesSection.visibility = it.allergicAddSectionVisibility
                binding.buttonRemoveAllergyChild.visibility = it.allergicDecrementVisibility
                binding.textChildAllergyCount.visibility = it.allergicTextVisibility
                binding.buttonAddAllergyChild.visibility = it.allergicIncrementVisibility
                binding.textChildAllergyCount.text = it.allergicCountValue.toString()
            }
        }
    }

    /**
     * Both flags are set, so the button neither reacts to clicks nor looks active while the input
     * is invalid.
     */
    private fun updateNextButtonState(isInputValid: Boolean) {
        binding.buttonNext.isClickable = isInputValid
        binding.buttonNext.isEnabled = isInputValid
    }

    private fun setupFormUI() {
        formType.adultsCounterVisibility?.let { binding.groupAdults.visibility = it }
        formType.childrenTextId?.let { binding.textChildren.text = getString(it) }
        // When a minimum exists, the counter starts at it with decrement disabled, because
        // modifyTextViewCount never goes below it.
        formType.childrenMinimumAmount?.let {
            binding.textChildCount.text = it.toString()
            binding.buttonRemoveChild.isEnabled = false
        }
        formType.adultMinimumAmount?.let {
            binding.textAdultCount.text = it.toString()
            binding.buttonRemoveAdult.isEnabled = false
        }
        formType.dateTitleTextId?.let { binding.textDatePersonsTitle.text = getString(it) }
        // BIRTHDAY has its own subtitle, and every other form type shares the catering one.
        binding.textDatePersonsSubtitle.text = when (formType) {
            FormType.BIRTHDAY -> getString(R.string.form_birthday_subtitle_step04)
            else -> getString(R.string.form_catering_subtitle_step04)
        }
    }

    /**
     * The date and hour fields cannot take focus, so a tap only fires their click listeners and
     * their text is set only by the pickers.
     */
    private fun initEditTexts() {
        binding.editDateText.apply {
            clearFocus()
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
        binding.editHourText.apply {
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
        binding.editDateText.hint = getString(R.string.form_birthday_date_hint)
        binding.editHourText.hint = getString(R.string.form_birthday_time_hint)
    }

    private fun initCalendar() {
        // The earliest date is today plus 3 working days for CATERING, or plus 3 calendar days for
        // every other type.
        val minimumDate = when (formType) {
            FormType.CATERING -> DateUtils.addWorkingDays(
                EVENT_MINIMUM_BUSINESS_DAYS_FROM_CURRENT_DATE
            )
            else -> DateUtils.addNaturalDays(EVENT_MINIMUM_NATURAL_DAYS_FROM_CURRENT_DATE)
        }
        // Both bounds start from the same minimum date, so a minimum of 10/06 gives a maximum of
        // 10/06 in the following year.
        val minTime = Calendar.getInstance(BKApplication.getTimezone()).apply { time = minimumDate }
        val maxTime = Calendar.getInstance(BKApplication.getTimezone()).apply {
            time = minimumDate
            add(Calendar.YEAR, EVENT_MAXIMUM_YEARS_FROM_CURRENT_DATE)
        }
        val sdf = SimpleDateFormat(TRANSFORMED_DATE_FORMAT, Locale.getDefault())

        when (formType) {
            FormType.BIRTHDAY -> {
                // In Spain a non-empty restaurant phone selects the string that includes the
                // phone, and otherwise the plain date message is used.
                if (BKApplication.isSpain()) {
                    binding.textDateEarlier.text = if (viewModel.restaurantPhone.isNullOrEmpty()) {
                        getString(R.string.form_birthday_date_earlier, sdf.format(minTime.time))
                    } else {
                        getString(
                            R.string.form_birthday_date_earlier_phone,
                            viewModel.restaurantPhone ?: "",
                            sdf.format(minTime.time)
                        )
                    }
                    viewModel.restaurantPhone?.let {
                        if (it.isNotEmpty()) {
                            // The phone field may list several numbers joined by "/", and each
                            // part becomes its own tappable span that dials that part.
                            for (phone in it.split("/")) {
                                binding.textDateEarlier.setHighlightedTextClickListener(phone) {
                                    handlePhoneClick(phone)
                                }
                            }
                        }
                    }
                } else {
                    binding.textDateEarlier.text =
                        getString(R.string.form_birthday_date_earlier, sdf.format(minTime.time))
                }
            }
            else -> {
                binding.textDateEarlier.text =
                    getString(R.string.form_catering_date_earlier, sdf.format(minTime.time))
                // The same resource string is both the highlighted span and the number passed to
                // the dialer.
                binding.textDateEarlier.setHighlightedTextClickListener(
                    getString(R.string.form_catering_date_earlier_phone)
                ) {
                    handlePhoneClick(getString(R.string.form_catering_date_earlier_phone))
                }
            }
        }

        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. Only the date
        // fields change, so an hour picked earlier is kept.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The month is written as its long localized name, so month index 2 shows as "March"
            // in an English locale.
            val dateText = String.format(
                getString(R.string.form_birthday_date_format),
                dayOfMonth.toString(),
                calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                ),
                year.toString()
            )
            binding.editDateText.setText(dateText)
            requestValidation()
        }

        binding.editDateText.setOnClickListener {
            // The dialog opens on the calendar's current date, and minDate and maxDate limit which
            // days can be chosen.
            val dialog = DatePickerDialog(
                requireContext(),
                dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.datePicker.minDate = minTime.timeInMillis
            dialog.datePicker.maxDate = maxTime.timeInMillis
            dialog.show()
        }
    }

    /**
     * The picker uses 24-hour mode. In birthday forms the times from TimeUtils are disabled.
     */
    private fun initTime() {
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.editHourText.setOnClickListener {
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            val timePickerDialog = TimePickerDialog.newInstance(
                { _, hourOfDay, minute, _ ->
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    // The formatter prints the whole calendar time as HH:mm, so picking 18 and 30
                    // shows "18:30".
                    binding.editHourText.setText(formatter.format(calendar.time))
                    requestValidation()
                }, hour, minute, true
            )
            timePickerDialog.setTitle(getString(R.string.form_birthday_time_title))
            if (formType == FormType.BIRTHDAY) {
                timePickerDialog.setDisabledTimes(TimeUtils.getBirthdayFormInvalidTimes())
            }
            // An hour step of 1, a minute step of 30 and a second step of 60 leave only the :00
            // and :30 minutes selectable.
            timePickerDialog.setTimeInterval(1, 30, 60)
            timePickerDialog.show(parentFragmentManager, TIME_PICKER_DIALOG)
        }
    }

    /**
     * The second flag selects the children counter (true) or the adult counter (false), which
     * decides the minimum and the remove button used.
     */
    private fun initButtons() {
        binding.buttonRemoveChild.setOnClickListener {
            modifyTextViewCount(binding.textChildCount, false, true)
        }
        binding.buttonAddChild.setOnClickListener {
            modifyTextViewCount(binding.textChildCount, true, true)
        }
        binding.buttonRemoveAdult.setOnClickListener {
            modifyTextViewCount(binding.textAdultCount, false, false)
        }
        binding.buttonAddAdult.setOnClickListener {
            modifyTextViewCount(binding.textAdultCount, true, false)
        }
        // The allergy counters live in the view model, unlike the adult and child counters, and
        // their shown value comes back through bindViewState.
        binding.buttonRemoveAllergyChild.setOnClickListener {
            viewModel.decrementAllergicChildren()
            requestValidation()
        }
        binding.buttonAddAllergyChild.setOnClickListener {
            viewModel.incrementAllergicChildren()
            requestValidation()
        }
    }

    /**
     * All values are sent as raw text, so an empty date or hour field means that picker has not
     * been used yet.
     */
    private fun requestValidation() {
        viewModel.validateInput(
            binding.editDateText.text.toString(),
            binding.editHourText.text.toString(),
            binding.textChildCount.text.toString(),
            binding.textAdultCount.text.toString(),
            binding.textChildAllergyCount.text.toString()
        )
    }

    /**
     * Keeps the count between the form type's minimum (0 if it has none) and 99. With an adult
     * minimum of 2, decrementing from 3 gives 2 and disables remove, while incrementing at 99
     * leaves 99.
     */
    private fun modifyTextViewCount(
        view: TextView,
        isIncrement: Boolean,
        isChildren: Boolean
    ) {
        val minimumAmount = if (isChildren) {
            formType.childrenMinimumAmount ?: 0
        } else {
            formType.adultMinimumAmount ?: 0
        }
        val removeButton = if (isChildren) {
            binding.buttonRemoveChild
        } else {
            binding.buttonRemoveAdult
        }
        // The counter text is only ever written by setupFormUI or here from an Int, so the parse
        // always gets digits.
        var quantity = view.text.toString().toInt()
        quantity = if (isIncrement) {
            if (quantity < 99) quantity + 1 else quantity
        } else {
            if (quantity > minimumAmount) quantity - 1 else quantity
        }
        view.text = quantity.toString()
        // After any increment the remove button is enabled, and after a decrement it stays enabled
        // only while the count is above the minimum.
        removeButton.isEnabled = quantity > minimumAmount || isIncrement
        requestValidation()
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in, leaving the user to place
     * the call.
     */
    private fun handlePhoneClick(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.fromParts("tel", phoneNumber, null)
        }
        startActivity(intent)
    }
}
