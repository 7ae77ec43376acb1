package es.welnonix.android.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

@RunWith(AppTestRunner::class)
class AbandonedCartReminderTest : AppTestBase() {

    @Test
    fun aBasketLeftInTheBackgroundIsRemindedAndTheReminderOpensTheOrder() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        // The home-delivery basket holds a product when the user leaves the app.
        HomeDeliveryShoppingCart.getInstance().addProduct(Product(id = 7, name = "Whopper", price = BigDecimal("5.99")))

        // From the launcher (finished once it has routed) to MainActivity: the app comes to the foreground.
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup()
        var route: Intent? = null
        awaitUntil { shadowOf(launcher.get()).nextStartedActivity?.also { route = it } != null }
        launcher.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, route).setup()
        awaitUntil(2) { false } // while the settings read on coming to the foreground is answered

        // To the background: an alarm after the delay of the settings (3600 s).
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime - SystemClock.elapsedRealtime() in 3_590_000L..3_600_000L)

        // The alarm goes off: NotificationReceiver shows the settings' text, and the notification opens the app.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("¿Se te olvida algo? Tu pedido te espera en el carrito.", shadowOf(notification).contentText)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        main.destroy() // FLAG_ACTIVITY_CLEAR_TOP: the old MainActivity makes way for the new one
        val reopened = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        assertEquals(OrderOnboardingActivity::class.java.name, shadowOf(reopened).nextStartedActivity?.component?.className)
    }
}
