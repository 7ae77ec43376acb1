package es.welnonix.android.presentation.orders

import android.view.View
import android.widget.ImageView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.grouporder.GroupOrderQRBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(AppTestRunner::class)
class GroupOrderRecreateTest : AppTestBase() {

    @Test
    fun theQRSheetComesBackWhenTheScreenIsRecreated() {
        val (main, _) = GroupOrderFlow.startGroupOrder()
        // The owner goes back to the home tab first.
        main.findViewById<View>(R.id.homeFragment).performClick()

        // Turning the phone recreates the screen while the QR sheet is shown; the sheet comes back with it.
        main.recreate()
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(main), "controller")
        assertTrue("not recreated", awaitUntil { controller.get() !== main })
        val sheet = GroupOrderFlow.awaitDialog<GroupOrderQRBottomSheet>(controller.get(), "group_order")
        assertTrue("no QR", awaitUntil { sheet.requireView().findViewById<ImageView>(R.id.ivQr).drawable != null })
    }
}
