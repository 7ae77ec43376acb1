/*
 * A header view that sits inside an AppBarLayout and moves its children as the bar collapses. On
 * attach it registers an inner OnOffsetChangedListener with its parent. On each offset change,
 * that listener works out how much of the scroll range has gone and handles children by id: it
 * pins the toolbar, scales the image layout, hides the texts and the QR button, and shifts the
 * background image. Each child's offset lives in a ViewOffsetHelper stored in the child's tag, and
 * onLayout reapplies it after each layout pass. Window insets are stored and used to push children
 * below the status bar.
 */
package es.welnonix.android.util.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.google.android.material.appbar.AppBarLayout
import es.welnonix.android.R
import es.welnonix.android.util.SizeUtils
import es.welnonix.android.util.helpers.MetricsHelper
import java.text.NumberFormat
import java.util.Locale

class CollapsingHeaderLayout : FrameLayout {

    /**
     * Created on first attach and reused, so the same instance can be removed on detach.
     */
    private var mOnOffsetChangedListener: OnOffsetChangedListener? = null
    /**
     * Null until insets are first dispatched; while null, the listener treats the inset as 0 and
     * onLayout pushes no child down.
     */
    private var mLastInsets: WindowInsetsCompat? = null
    /**
     * Layout top of the background image with its offset removed, measured in onLayout; the start
     * point of the background interpolation.
     */
    private var mImageBackgroundTopExpanded: Int = 0
    /**
     * Target top of the background image at full collapse, read from a dimension in the
     * three-argument constructor.
     */
    private var mImageBackgroundTopCollapsed: Int = 0
    /**
     * Set by the loyaltyProfile setter; lets the listener show the QR button again when the header
     * is not fully collapsed.
     */
    private var shouldDisplayQR: Boolean = false
    /**
     * Starts as an inactive profile. The setter writes layoutParams.height and uses !! on
     * findViewById results, so the header must be inflated and have layout params before this is
     * assigned.
     */
    var loyaltyProfile: UserLoyaltyProfile = UserLoyaltyProfile(false, -1, -1, 0, 0)
        set(value) {
            field = value

            // Height is 164 dp with loyalty and 136 dp without, converted to pixels through
            // SizeUtils.
            layoutParams.height = if(field.isLoyaltyActive) {
                164
            } else {
                136
            }.let { height -> SizeUtils.getDpSizeInPixels(context, height) }

            val layoutLoyaltyPoints = findViewById<LinearLayout>(R.id.layoutLoyaltyPoints)
            val tvHeaderPoints = findViewById<TextView>(R.id.textViewHeaderPoints)
            val ivHeaderPhoto = findViewById<ImageView>(R.id.imageViewProfilePicture)
            // Hidden first, then shown again only when loyalty is active.
            layoutLoyaltyPoints!!.visibility = View.GONE
            if(field.isLoyaltyActive) {
                layoutLoyaltyPoints!!.visibility = View.VISIBLE
                shouldDisplayQR = true
                // German grouping uses dots, so 12345 points become 12.345 before the number is
                // put into the string resource.
                val pointsString = NumberFormat
                    .getIntegerInstance(Locale.GERMAN)
                    .format(loyaltyProfile.points)
                    .let { formattedNumber ->
                        String.format(
                            context.getString(R.string.loyalty_header_text_current_points),
                            formattedNumber
                        )
                    }
                tvHeaderPoints!!.text = pointsString
                ivHeaderPhoto!!.setImageResource(loyaltyProfile.tierPictureResourceId)
            } else {
                shouldDisplayQR = false
            }

            // A fixed header goes back to scrolling when the new profile has no loyalty; with
            // loyalty, the fixed state is kept.
            if(isFixed && !field.isLoyaltyActive) {
                this.isFixed = false
            }
        }

    /**
     * True clears the scroll flags so the AppBarLayout stops scrolling this view, and the listener
     * then skips image scaling; false restores scroll with exit-until-collapsed. The layoutParams
     * cast requires an AppBarLayout parent.
     */
    var isFixed: Boolean = false
        set(value) {
            field = value
            when (value) {
                true -> (layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
                else -> (layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attrs,
        defStyleAttr,
        defStyleRes)

    /**
     * The first two constructors delegate here; this is the only one that reads the collapsed
     * background margin and installs the insets listener.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        mImageBackgroundTopCollapsed = resources.getDimensionPixelOffset(R.dimen.image_background_top_margin_collapsed)

        // Insets go to setWindowInsets, which stores them and returns them consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> setWindowInsets(insets) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Add an OnOffsetChangedListener if possible
        val parent = parent
        if (parent is AppBarLayout) {
            // Reuses the existing listener rather than creating a new one on each attach.
            val listener = mOnOffsetChangedListener ?: OnOffsetChangedListener().also { mOnOffsetChangedListener = it }
            parent.addOnOffsetChangedListener(listener)
        }

        // Request some insets
        ViewCompat.requestApplyInsets(this)
    }

    override fun onDetachedFromWindow() {
        // Remove our OnOffsetChangedListener if possible and it exists
        val parent = parent
        // A listener exists only after an attach, so nothing is removed if the view was never
        // attached.
        mOnOffsetChangedListener?.let { listener ->
            if (parent is AppBarLayout) {
                parent.removeOnOffsetChangedListener(listener)
            }
        }

        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        var child: View
        var i = 0
        val z = childCount
        while (i < z) {
            child = getChildAt(i)
            // A child that does not fit system windows and starts above the inset is moved down by
            // the full inset; for example, with a 72 px inset, a child at top 0 moves to 72.
            if (mLastInsets != null && !ViewCompat.getFitsSystemWindows(child)) {
                val insetTop = mLastInsets!!.systemWindowInsetTop
                if (child.top < insetTop) {
                    // If the child isn't set to fit system windows but is drawing within the inset
                    // offset it down
                    ViewCompat.offsetTopAndBottom(child, insetTop)
                }
            }

            // Layout resets child positions, so the helper records the new layout position and
            // reapplies its stored offset.
            getViewOffsetHelper(child).onViewLayout()

            if (child.id == R.id.imageHeaderBackground) {
                // The current offset is subtracted so the value is the layout top, not the
                // scrolled top; for example, top 300 with offset 40 gives 260.
                mImageBackgroundTopExpanded = child.top - getViewOffsetHelper(child).getTopAndBottomOffset()
            }

            i++
        }
    }

    private fun setWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Compared by identity, so only a new insets object triggers a relayout.
        if (mLastInsets !== insets) {
            mLastInsets = insets
            requestLayout()
        }

        return insets.consumeSystemWindowInsets()
    }

    /**
     * Holds the desired offset of one view relative to its last layout position, so offsets
     * applied with offsetTopAndBottom survive layout passes.
     */
    class ViewOffsetHelper(private val mView: View) {

        private var mLayoutTop: Int = 0
        private var mLayoutLeft: Int = 0
        private var mOffsetTop: Int = 0
        private var mOffsetLeft: Int = 0

        fun onViewLayout() {
            mLayoutTop = mView.top
            mLayoutLeft = mView.left
            updateOffsets()
        }

        private fun tickleInvalidationFlag(view: View) {
            val y = ViewCompat.getTranslationY(view)
            ViewCompat.setTranslationY(view, y + 1)
            ViewCompat.setTranslationY(view, y)
        }

        private fun updateOffsets() {
            // Moves the view by the desired offset minus its current shift from the layout top;
            // for example, layout top 100, view now at 120 and desired offset 50 move it by 30 to
            // 150.
            ViewCompat.offsetTopAndBottom(mView, mOffsetTop - (mView.top - mLayoutTop))
            ViewCompat.offsetLeftAndRight(mView, mOffsetLeft - (mView.left - mLayoutLeft))
        }

        /**
         * Returns true only when the offset changed; an equal offset leaves the view alone.
         */
        fun setTopAndBottomOffset(offset: Int): Boolean {
            if (mOffsetTop != offset) {
                mOffsetTop = offset
                updateOffsets()
                return true
            }
            return false
        }

        fun setLeftAndRightOffset(offset: Int): Boolean {
            if (mOffsetLeft != offset) {
                mOffsetLeft = offset
                updateOffsets()
                return true
            }
            return false
        }

        fun getTopAndBottomOffset(): Int {
            return mOffsetTop
        }

        fun getLeftAndRightOffset(): Int {
            return mOffsetLeft
        }

    }


    inner class OnOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val insetTop = if (mLastInsets != null) mLastInsets!!.systemWindowInsetTop else 0

            // Fraction of the scroll range already scrolled: offset 0 gives 0, offset -200 with a
            // 400 range gives 0.5, and full collapse gives 1. A zero range yields NaN, which the
            // scaling below handles.
            val percentageDisappeared =  -verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()

            val heightAvailable = height
            val heightRequired = minimumHeight
            val z = childCount

            for(i in 0 until z) {
                val child = getChildAt(i)
                val helper = getViewOffsetHelper(child)
                // The toolbar stays pinned while the header height, minus the inset, plus the
                // negative offset still covers it; for example, 500 - 72 - 200 = 228, which covers
                // a 168 px toolbar.
                val completelyVisibleHeight = child is Toolbar && height - insetTop + verticalOffset >= child.height
                if (completelyVisibleHeight) {
                    // Keep the toolbar pinned while it still fits in the header
                    helper.setTopAndBottomOffset(-verticalOffset)
                }

                if (child.id == R.id.imageLayout && !isFixed) {
                    // Shrinks linearly to half size at full collapse, so 0.5 gone gives 0.75; a
                    // NaN scale falls back to 1. The pivot sits at the top-right corner.
                    val scale = 1 - (0.5f * (percentageDisappeared))
                    child.scaleX = if(scale.isNaN()) 1f else scale
                    child.scaleY = if(scale.isNaN()) 1f else scale
                    child.pivotX = child.width.toFloat()
                    child.pivotY = 0f
                    // Cancels the scroll so the image layout keeps its place.
                    helper.setTopAndBottomOffset(-verticalOffset)
                }

                if (child.id == R.id.imageLayout) {
                    val qrButton = child.findViewById<View>(R.id.qrButton)
                    // The QR button hides only at exact full collapse and reappears only if the
                    // loyalty setter enabled it.
                    if(percentageDisappeared == 1f) {
                        qrButton!!.visibility = View.GONE
                    }
                    else if(shouldDisplayQR) {
                        qrButton!!.visibility = View.VISIBLE
                    }
                }

                if (child.id == R.id.layoutHeaderTexts) {
                    val hideTexts = percentageDisappeared == 1f
                    val textViewHeaderTitle = child.findViewById<View>(R.id.textViewHeaderTitle)
                    val loyaltyPointsLayout = child.findViewById<View>(R.id.layoutLoyaltyPoints)
                    if (hideTexts) {
                        textViewHeaderTitle!!.visibility = View.INVISIBLE
                        // The points layout is toggled only with loyalty, so without it the layout
                        // keeps the GONE set by the setter.
                        if(loyaltyProfile.isLoyaltyActive) {
                            loyaltyPointsLayout!!.visibility = View.INVISIBLE
                        }
                    }
                    else {
                        textViewHeaderTitle!!.visibility = View.VISIBLE
                        if(loyaltyProfile.isLoyaltyActive) {
                            loyaltyPointsLayout!!.visibility = View.VISIBLE
                        }
                    }

                    val textViewHeaderSubtitle = child.findViewById<TextView>(R.id.textViewHeaderSubtitle)
                    // The margin change is posted to the main looper, so it runs after this
                    // callback and uses the fraction captured here.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        if (percentageDisappeared == 1f) {
                            // Adds an 8 dp top margin at full collapse.
                            textViewHeaderSubtitle!!.setMargin(topMargin = MetricsHelper.convertDpToPixel(8, context))
                        } else {
                            textViewHeaderSubtitle!!.setMargin(topMargin = null)
                        }
                    }

                    // Texts shift down by the scroll distance divided by 1.8, so they move up more
                    // slowly than the header; for example, offset -180 gives 100.
                    val newOffset = (-verticalOffset / 1.8).toInt()
                    helper.setTopAndBottomOffset(newOffset)
                }

                if (child.id == R.id.imageHeaderBackground) {
                    // Moves the background from its expanded top toward the collapsed target in
                    // proportion to collapse, then adds the scroll distance. For example, expanded
                    // 300, collapsed 100 and offset -200 at half collapse give -100 + 200 = 100.
                    var newOffset: Int = ((mImageBackgroundTopCollapsed - mImageBackgroundTopExpanded) * percentageDisappeared).toInt()
                    newOffset -= verticalOffset
                    helper.setTopAndBottomOffset(newOffset)
                }

            }
        }
    }

    /**
     * Assigns the same inactive profile as the default through the setter, so it needs the same
     * inflated views.
     */
    fun setLoyaltyDisabled() {
        this.loyaltyProfile = UserLoyaltyProfile(false, -1, -1, 0, 0)
    }

    companion object {

        private val TAG = "CollapsingHeaderLayout"

        /**
         * Creates one helper per view and stores it in the view's tag, so its offsets persist
         * across layout passes and listener calls.
         */
        private fun getViewOffsetHelper(view: View): ViewOffsetHelper {
            var offsetHelper: ViewOffsetHelper? = view.getTag(R.id.view_offset_helper) as? ViewOffsetHelper
            if (offsetHelper == null) {
                offsetHelper = ViewOffsetHelper(view)
                view.setTag(R.id.view_offset_helper, offsetHelper)
            }
            return offsetHelper
        }

    }

}
