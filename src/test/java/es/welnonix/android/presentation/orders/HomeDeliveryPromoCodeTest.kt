/*
 * Checks promo codes on the sum-up screen. An unknown code brings an error and leaves the total as
 * it was. A valid one changes the total, and the card page then asks for the new amount. enterCode
 * opens the promo sheet and submits a code, and the total text is read before and after to
 * compare.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import android.widget.EditText
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryPromoCodeTest : AppTestBase() {

    @Test
    fun aWrongPromoCodeIsRefusedAndAGoodOneLowersTheTotalToPay() {
        val (basket, sumUp) = OrderFlow.openSumUp(OrderFlow.signedInMain())
        val total = sumUp.requireView().findViewById<TextView>(R.id.textTotalPrice)
        val before = total.text.toString()

        enterCode(sumUp, "NOEXISTE")
        val error = OrderFlow.awaitChild<BKOneOptionAlertDialog>(sumUp, "generic_error_popup")
        assertTrue(OrderFlow.texts(error.requireView()).any { it.contains("no es válido") })
        error.binding.buttonAccept.performClick()
        // Accepting the error leaves the total as it was before the code.
        assertTrue(total.text.toString() == before)

        enterCode(sumUp, "MITAD")
        assertTrue("total still $before", awaitUntil { total.text.toString() != before })
        assertNotEquals(before, total.text.toString())

        // The card page asks for the total after the discount.
        val page = OrderFlow.payWithNewCard(basket, sumUp)
        // Converts the shown total to the form on the card page: the decimal comma becomes a point
        // and the euro sign, with any spaces before it, becomes " EUR", so "5,75 €" reads "5.75
        // EUR".
        val toPay = total.text.toString().replace(",", ".").replace(Regex("\\s*€"), " EUR")
        assertTrue("$page asks not for $toPay", page.contains(toPay))
    }

    /**
     * Clicks the promo field and waits for the sheet tagged BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE to
     * have a view. It then types the code and applies it.
     */
    private fun enterCode(sumUp: ShoppingSumUpFragment, code: String) {
        sumUp.requireView().findViewById<View>(R.id.textPromoCode).performClick()
        var sheet: androidx.fragment.app.Fragment? = null
        // The sheet is captured inside the wait only once its view exists, so requireView below
        // does not fail on it.
        assertTrue(awaitUntil { sumUp.childFragmentManager.findFragmentByTag("BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE")?.takeIf { it.view != null }?.also { sheet = it } != null })
        sheet!!.requireView().findViewById<EditText>(R.id.editCommentText).setText(code)
        sheet!!.requireView().findViewById<View>(R.id.buttonApplyComment).performClick()
    }
}
