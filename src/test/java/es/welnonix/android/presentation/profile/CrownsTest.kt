package es.welnonix.android.presentation.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsActivity

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CrownsTest : AppTestBase() {

    @Test
    fun crownsShowThePointsAndTheirHistory() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewMyCrowns)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.crowns.ProfileCrownsFragment>(activity)
        assertTrue(awaitUntil { screen.requireView().findViewById<TextView>(R.id.tvMyCrownsPoints).text.contains("1250") })
        // Two days, one entry each: a date row and a points row per day.
        assertTrue(awaitUntil { screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCrowns).adapter?.itemCount == 4 })
        // 3200 tier points: 11800 short of level two.
        assertEquals(11800, screen.viewModel.viewState.value!!.neededUserPoints)

        // With the header collapsed, the list slides over it: a tap where the header's "VER OFERTAS" lay on the first offer
        // card reaches the card, not that button (which leaves for the offers tab); the card's "Ver oferta" opens the offer.
        val motion = screen.requireView().findViewById<MotionLayout>(R.id.motionLayout)
        motion.progress = 1f
        motion.draw(Canvas(Bitmap.createBitmap(motion.width, motion.height, Bitmap.Config.ARGB_8888))) // the frame that lays the scene out
        assertEquals(1f, motion.progress)
        val card = screen.requireView().findViewById<ViewPager2>(R.id.viewPagerOffers).let { (it.getChildAt(0) as RecyclerView).getChildAt(0) }
        assertEquals("Sorteo de entradas", card.findViewById<TextView>(R.id.textViewOfferName).text.toString())
        val spot = Rect().also { card.getGlobalVisibleRect(it) }
        val header = Rect().also { screen.requireView().findViewById<View>(R.id.buttonViewOffers).getGlobalVisibleRect(it) }
        spot.intersect(header) // the part of the card under the button (all of the card if none is)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, spot.exactCenterX(), spot.exactCenterY(), 0))
        }
        awaitUntil(1) { activity.isFinishing }
        assertFalse(activity.isFinishing)
        tapOnScreen(card.findViewById(R.id.buttonProductView))
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(OfferDetailsActivity::class.java.name, offer.component?.className)
        assertEquals("rs-206", offer.getStringExtra("offer_id"))
    }
}
