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
        tap(MoFlow.rowWith(MoFlow.page(menu, 0), "Whopper"))
        val intent = MoFlow.started(main, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        val details = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, intent).setup().visible().get()

        val add = details.findViewById<View>(com.belrabex.mo.R.id.footerButton)
        assertTrue(awaitUntil { details.findViewById<View>(com.belrabex.mo.R.id.footerButton)?.isShown == true })
        assertTrue(OrderFlow.texts(details.window.decorView).toString(), OrderFlow.texts(details.window.decorView).any { it.contains("Whopper") })
        tap(details.findViewById(com.belrabex.mo.R.id.footerButton))
        assertTrue(awaitUntil { details.isFinishing })
        assertEquals(701, shadowOf(details).resultCode)
        assertEquals(listOf("Whopper"), MobileOrderCart.getInstance().getShoppingProducts().value.orEmpty().mapNotNull { it.name })
    }
}
