package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProductDetailsTest : AppTestBase() {

    @Test
    fun addAWhopperFromTheMenu() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Whopper")
        val shown = OrderFlow.texts(details.activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Whopper") })
        MoFlow.add(details)
        assertEquals(701, shadowOf(details.activity).resultCode)
        assertEquals(listOf("Whopper"), MobileOrderCart.getInstance().getShoppingProducts().value.orEmpty().mapNotNull { it.name })
    }
}
