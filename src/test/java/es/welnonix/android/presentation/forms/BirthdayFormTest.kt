package es.welnonix.android.presentation.forms

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.presentation.forms.common.confirmation.FormConfirmationFragment
import es.welnonix.android.presentation.forms.common.event_details.FormEventDetailsFragment
import es.welnonix.android.presentation.forms.common.select_restaurant.FormSelectRestaurantFragment
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsFragment
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsFragment
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsFragment
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment
import es.welnonix.android.presentation.services.openServicesTab
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.texts
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class BirthdayFormTest : AppTestBase() {
    @Test
    fun sendABirthdayFormForARestaurant() {
        placeUser(40.4381, -3.6796)
        val forms = openFormFromServicesTab(R.string.form_birthday_title)
        forms.fillPersonalAndContactDetails()
        val select = forms.page<FormSelectRestaurantFragment>()
        val carousel = select.findViewById<RecyclerView>(R.id.recyclerRestaurantsBirthday)
        assertTrue(awaitUntil { (carousel.adapter?.itemCount ?: 0) > 0 })
        tap(carousel.row(0).findViewById(R.id.buttonRestaurantSelect))
        forms.pickDateAndTime()
        val sent = server.forms.cases().size
        forms.acceptLegalsAndSend()

        assertTrue(awaitUntil { server.forms.cases().size > sent })
        val case = server.forms.cases().last()
        assertEquals("Lucía", case["Account___LastName"])
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        assertEquals(forms.getString(R.string.form_birthday_title_step_01_old), case["Case___Type"])
        // the closest restaurant, the first one offered
        assertTrue(case.toString(), case["Case___Description"]!!.contains("BKCode: R0001"))
    }
}
