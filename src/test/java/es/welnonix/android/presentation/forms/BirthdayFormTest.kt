/*
 * Sends a birthday form and checks the case the test server receives. The user is placed at fixed
 * coordinates before the form opens. After the personal and contact pages, the restaurant page
 * waits until its carousel has rows and picks the first. The date and time are chosen next. The
 * case count taken before sending lets the wait spot the new case, which is then read as the last
 * one.
 */
package es.welnonix.android.presentation.forms

import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.common.select_restaurant.FormSelectRestaurantFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BirthdayFormTest : AppTestBase() {
    @Test
    fun sendABirthdayFormForARestaurant() {
        // The location is set before the form opens, so the restaurant carousel is built around
        // it.
        placeUser(40.4381, -3.6796)
        val forms = openFormFromServicesTab(R.string.form_birthday_title)
        forms.fillPersonalAndContactDetails()
        val select = forms.page<FormSelectRestaurantFragment>()
        val carousel = select.findViewById<RecyclerView>(R.id.recyclerRestaurantsBirthday)
        // The carousel fills asynchronously, so the first row exists only once itemCount is above
        // zero.
        assertTrue(awaitUntil { (carousel.adapter?.itemCount ?: 0) > 0 })
        tap(carousel.row(0).findViewById(R.id.buttonRestaurantSelect))
        forms.pickDateAndTime()
        // The count before sending lets the wait below detect exactly one more case.
        val sent = server.forms.cases().size
        forms.acceptLegalsAndSend()

        assertTrue(awaitUntil { server.forms.cases().size > sent })
        val case = server.forms.cases().last()
        assertEquals("Lucía", case["Account___FirstName"])
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        // The case type is the text of the step-01 "old" birthday title string.
        assertEquals(forms.getString(R.string.form_birthday_title_step_01_old), case["Case___Type"])
        // the closest restaurant, the first one offered
        assertTrue(case.toString(), case["Case___Description"]!!.contains("BKCode: R0001"))
    }
}
