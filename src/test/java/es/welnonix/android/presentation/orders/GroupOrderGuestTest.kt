/*
 * Plays a guest who joins another account's group order through its invitation link and sends
 * products to it. The server opens the group, and the link is built the way the QR sheet builds
 * it. The signed-in app is then launched with that link as a view Intent. The guest goes through
 * the tutorial and the join popup, fills a basket and sends it, and the group stays open with a
 * count of 1.
 */
package es.welnonix.android.presentation.orders

import android.content.Intent
import android.net.Uri
import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.dynamiclink.BuildDynamicLinkUsecase
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.grouporder.GroupOrderTutorialDialog
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GroupOrderGuestTest : AppTestBase() {

    @Test
    fun aGuestJoinsByTheInvitationAndSendsTheirProducts() {
        // Gonzalo opened a group order; his app made the invitation link as the QR sheet does.
        val group = server.groupOrders.openFor("gonzalo@example.com")
        var link: String? = null
        // The short link is built asynchronously and the callback stores it, which is why the test
        // waits below. The pairs carry the section, store, menu and group id.
        BuildDynamicLinkUsecase.getShortLink("sec" to "group-order", "store-code" to "R0001", "gps-menu" to "hd-menu", "group-order-id" to group) { link = it }
        assertTrue(awaitUntil { link != null })

        // The signed-in guest opens it: the launcher hands it to home, which offers to join.
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        // The launcher gets the link as an ACTION_VIEW Intent, which is how a tapped link arrives.
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val main = OrderFlow.follow(launcher, MainActivity::class.java)
        GroupOrderFlow.awaitDialog<GroupOrderTutorialDialog>(main, "group_order_tutorial").requireView().findViewById<View>(R.id.btNext).performClick()
        GroupOrderFlow.awaitDialog<BKTwoOptionsAlertDialog>(main, "guest_group_popup").binding.textPositive.performClick()

        // The guest's basket sends the products to the group order instead of paying.
        val basket = GroupOrderFlow.basketWithProducts(main)
        basket.findViewById<View>(R.id.footerButton).performClick()
        val host = basket.supportFragmentManager.findFragmentById(R.id.nav_host_order_main)!!
        // These dialogs belong to the basket's navigation host, so they are looked up among that
        // host's children, not the activity's.
        OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(host, "send_group_order").binding.textPositive.performClick()
        OrderFlow.awaitChild<BKOneOptionAlertDialog>(host, "send_group_order_confirmation").binding.buttonAccept.performClick()

        assertTrue(basket.isFinishing)
        // The other account's group is still open, and its count is 1 after this one send.
        assertEquals("$group open 1", server.groupOrders.groupOf("gonzalo@example.com"))
    }
}
