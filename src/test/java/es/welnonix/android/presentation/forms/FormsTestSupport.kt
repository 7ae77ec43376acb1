/*
 * Shared helpers that drive the forms screen page by page. page waits for a fragment to be shown
 * and resumed, then returns its view. The fill helpers chain on it: openFormFromServicesTab starts
 * the screen, fillPersonalAndContactDetails passes the first two pages, chooseGeneralReason
 * continues into the customer-support reasons, and pickDateAndTime and acceptLegalsAndSend
 * complete the event and confirmation pages. Each helper expects its starting page to be the next
 * one shown, so they must be called in the order of the flow.
 */
package es.welnonix.android.presentation.forms

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.common.confirmation.FormConfirmationFragment
import es.welnonix.android.presentation.forms.common.event_details.FormEventDetailsFragment
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsFragment
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsFragment
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsFragment
import es.welnonix.android.presentation.services.openServicesTab
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.texts
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

inline fun <reified T : Fragment> FormsActivity.page(): View {
    // Both a view and the resumed state are required, because a fragment in transition can already
    // have a view while not yet being the page that takes input. A timeout fails the test here.
    assertTrue(AppTestBase.awaitUntil { shown<T>()?.view != null && shown<T>()!!.isResumed })
    return shown<T>()!!.requireView()
}

/** Taps the tile of that form on the services tab and opens the forms screen it starts. */
fun openFormFromServicesTab(titleId: Int): FormsActivity {
    val main = openServicesTab()
    val tiles = main.findViewById<RecyclerView>(R.id.recyclerServiceForms)
    assertTrue(AppTestBase.awaitUntil { (tiles.adapter?.itemCount ?: 0) > 0 })
    // The tile is found by matching its label against the string of titleId. indexOf gives -1 when
    // no tile has that label.
    tap(tiles.row(tiles.texts(R.id.textService).indexOf(main.getString(titleId))))
    // The intent MainActivity started is fed into a new FormsActivity, since Robolectric records
    // started activities rather than running them.
    return Robolectric.buildActivity(FormsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/**
 * Enters valid values on pages one and two, a name and surname and then a phone and a complete
 * email, tapping Next after each page.
 */
fun FormsActivity.fillPersonalAndContactDetails() {
    val personal = page<FormPersonalDetailsFragment>()
    personal.findViewById<EditText>(R.id.editNameText).setText("Lucía")
    personal.findViewById<EditText>(R.id.editSurnameText).setText("Gómez")
    tap(personal.findViewById(R.id.buttonNext))
    val contact = page<FormContactDetailsFragment>()
    contact.findViewById<EditText>(R.id.editPhoneText).setText("612345678")
    contact.findViewById<EditText>(R.id.editMailText).setText("lucia@example.com")
    tap(contact.findViewById(R.id.buttonNext))
}

/** Fills the first pages, asks for customer support and goes on with the general reason labelled [name], or the first one; returns its label. */
fun FormsActivity.chooseGeneralReason(name: String? = null): String {
    fillPersonalAndContactDetails()
    tap(page<OrderReasonsFragment>().findViewById(R.id.buttonContactCustomerSupport))
    val reasonsPage = page<GeneralReasonsFragment>()
    val reasons = reasonsPage.findViewById<RecyclerView>(R.id.recyclerContactLabels)
    assertTrue(AppTestBase.awaitUntil { (reasons.adapter?.itemCount ?: 0) > 0 })
    // A null name picks row 0. Otherwise the row picked is the one whose label equals name
    // exactly.
    val reason = reasons.row(if (name == null) 0 else reasons.texts(R.id.text_label).indexOf(name))
    // The label is read before tapping so the caller can compare it with what later pages show.
    val label = reason.findViewById<TextView>(R.id.text_label).text.toString()
    tap(reason.findViewById(R.id.containerLayout))
    tap(reasonsPage.findViewById(R.id.buttonNext))
    return label
}

fun FormsActivity.pickDateAndTime() {
    val event = page<FormEventDetailsFragment>()
    tap(event.findViewById(R.id.editDateText))
    (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    tap(event.findViewById(R.id.editHourText))
    // The time picker is a fragment of the material date-time picker library, so it is found
    // through shown rather than ShadowDialog. The wait ensures its dialog exists before OK is
    // pressed.
    assertTrue(AppTestBase.awaitUntil { shown<com.wdullaer.materialdatetimepicker.time.TimePickerDialog>()?.dialog != null })
    val picker = shown<com.wdullaer.materialdatetimepicker.time.TimePickerDialog>()!!
    picker.requireDialog().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
    // Next is tapped only after both the date and the hour have been accepted.
    tap(event.findViewById(R.id.buttonNext))
}

fun FormsActivity.acceptLegalsAndSend() {
    val confirmation = page<FormConfirmationFragment>()
    // Both the privacy and the terms boxes are checked before Next, which sends the form.
    confirmation.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
    confirmation.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
    tap(confirmation.findViewById(R.id.buttonNext))
}
