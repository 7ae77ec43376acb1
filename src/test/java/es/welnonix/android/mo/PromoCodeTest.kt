/*
 * Redeems two promo codes at the sum-up. NOVALE is refused with an error on the promo field.
 * menos20 is accepted, shown upper-cased and brings 5.49 down to 4.39. Paying with saved card 0003
 * then records the code, the card and the discounted total on the server's order.
 */
package es.welnonix.android.mo

import android.widget.TextView
import com.belrabex.mo.R as MO
import com.google.android.material.textfield.TextInputLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PromoCodeTest : AppTestBase() {

    @Test
    fun aWrongPromoCodeIsRefusedAndARightOneGoesWithTheOrderPaidWithASavedCard() {
        val checkout = CheckoutFlow.toSumUp()
        val sumUp = checkout.sumUp.requireView()
        val total = sumUp.findViewById<TextView>(MO.id.textTotalPrice)
        assertTrue(awaitUntil { total.text.contains("5.49") })
        val sheet = CheckoutFlow.redeem(checkout, "NOVALE")
        // The refusal shows as the error of the promo input, not on the sum-up.
        assertTrue(awaitUntil { sheet.requireView().findViewById<TextInputLayout>(MO.id.textInputPromo).error == "El código promocional no es válido" })

        // The code is typed lower-case; the chip below shows it as MENOS20.
        CheckoutFlow.redeem(checkout, "menos20")
        val applied = sumUp.findViewById<TextView>(MO.id.textDeletePromoCode)
        assertTrue(awaitUntil { applied.isShown && applied.text.toString() == "MENOS20" })
        // 5.49 − 1.10 = 4.39.
        assertTrue(total.text.toString(), total.text.contains("4.39"))

        CheckoutFlow.paySavedCard(checkout, "0003")
        // The order id is the text after the last '/' of the card page's URL extra.
        val id = CheckoutFlow.cardPage(checkout).getStringExtra("extra_web_url")!!.substringAfterLast('/').toLong()
        val order = server.moCheckout.order(id)!!
        assertEquals("MENOS20", order["voucher_code"])
        // 702 is the server's id for the saved card ending 0003.
        assertEquals(702, order["user_card_id"])
        assertEquals(4.39, order["total_promo_applied"] as Double, 0.001)
        // The order also has to appear in the demo user's order history.
        assertTrue(server.moCheckout.historyOf("demo@example.com").contains(id))
    }
}
