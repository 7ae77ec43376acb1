/*
 * Supplies the two pages of the walkthrough ViewPager and also listens to its page changes.
 * instantiateItem inflates the layout at the given index of layouts, wires its buttons to
 * WalkthroughClickListener and keeps each page's animation view. onPageSelected later plays the
 * kept animation for the chosen page and sends a screen event. The adapter only does both jobs if
 * it is set as the adapter and also added as a page-change listener, which
 * WalkthroughCarouselFragment does.
 */
package es.welnonix.android.presentation.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen

class WalkthroughCarouselAdapter(
    val context: Context,
    val clickListener: WalkthroughClickListener
) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * These are set only when the matching page is inflated, so they stay null until then and the
     * play calls in onPageSelected are skipped.
     */
    private var step1Animation: LottieAnimationView? = null
    private var step2Animation: LottieAnimationView? = null
    /**
     * Its size is the page count and the position indexes straight into it, so adding a third
     * layout would also need cases in the when blocks below.
     */
    private val layouts = intArrayOf(
        R.layout.item_walkthrough_carousel_step1,
        R.layout.item_walkthrough_carousel_step4
    )

    // Inflates the page for the given position and wires its buttons
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layouts[position], container, false) as ViewGroup
        view.apply {
            when (position) {
                0 -> {
                    findViewById<View>(R.id.textViewCarouselSkip)!!
                        .setOnClickListener { clickListener.onFinishClicked() }
                    step1Animation = findViewById(R.id.animationBackground)
                }
                1 -> step2Animation = findViewById(R.id.animationBackground)
            }
            // Both pages share this button: on page 0 it advances, and on the last page it ends
            // the walkthrough just like Skip.
            findViewById<View>(R.id.textViewCarouselNext)!!
                .setOnClickListener {
                    when (position) {
                        0 -> clickListener.onNextClicked()
                        1 -> clickListener.onFinishClicked()
                    }
                }
        }
        // The same view is both added and returned, because isViewFromObject matches pages by
        // identity against the returned object.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = layouts.size

    override fun onPageSelected(pos: Int) {
        val eventBuilder = FirebaseEventScreen.EventScreenBuilder("bienvenido")
        when (pos) {
            0 -> {
                step1Animation?.playAnimation()
                val event = eventBuilder
                    .addStep("pide a domicilio")
                    .build()
                // The cast requires the adapter to be built with a WalkthroughIntroActivity as its
                // context; any other context throws ClassCastException here.
                event.send(context as WalkthroughIntroActivity)
            }

            1 -> {
                step2Animation?.playAnimation()
                val event = eventBuilder
                    .addStep("ofertas y cupones exclusivos para ti")
                    .build()
                event.send(context as WalkthroughIntroActivity)
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {}

    interface WalkthroughClickListener {
        fun onNextClicked()
        fun onFinishClicked()
    }
}
