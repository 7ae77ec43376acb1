/*
 * Shows highlighted coupons as carousel rows and reports taps on them to the supplied callback.
 * Assigning highlightCoupons replaces the whole list and redraws every row. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder hands the coupon at that index to the holder. Each
 * bind sets the exclusive badge, loads the highlight image with Glide, and stores the coupon in
 * the row's tag so the one shared click listener can pass it on. Login state is read at bind time,
 * so a login change only shows once rows rebind.
 */
package es.welnonix.android.presentation.main.promotions.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.databinding.ItemPromotionsCouponCarouselBinding
import es.welnonix.android.domain.model.belrabex.Coupon

class CouponCarouselAdapter(
    private val context: Context,
    private val couponClick: OnCouponClickListener
) :
    RecyclerView.Adapter<CouponCarouselAdapter.CouponHolder>() {

    /**
     * Only reassigning the property triggers a refresh, because the setter is the only place that
     * calls notifyDataSetChanged.
     */
    var highlightCoupons: List<Coupon> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The session is built once for the adapter and is read on every bind.
     */
    private var sessionManager: UserSessionManager = UserSessionManager(
        (BKApplication.getBKPreferences())
    )

    /**
     * All rows share this listener, and it depends on bind having set the row tag to a Coupon
     * beforehand.
     */
    private val mOnClickListener = View.OnClickListener { v: View ->
        val item = v.tag as Coupon
        couponClick.onCouponClicked(item)
    }

    interface OnCouponClickListener {
        fun onCouponClicked(coupon: Coupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponCarouselAdapter.CouponHolder {
        val binding = ItemPromotionsCouponCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponCarouselAdapter.CouponHolder, position: Int) {
        val coupon = highlightCoupons[position]
        holder.bind(coupon)
    }

    override fun getItemCount(): Int {
        return highlightCoupons.size
    }

    inner class CouponHolder(val binding: ItemPromotionsCouponCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)
    {
        private val couponImage = binding.imageViewProduct
        private val couponExclusiveImage = binding.imageViewExclusive

        fun bind(coupon: Coupon) {

            couponExclusiveImage.apply {
                // An exclusive coupon with a logged-out user shows the badge, and any other case
                // hides it; both branches set visibility, so a recycled row never keeps its
                // earlier state.
                if (coupon.exclusive && !sessionManager.isUserLoggedIn) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            Glide
                .with(context)
                .load(coupon.imageHighlight)
                .apply(RequestOptions())
                .into(couponImage)

            // The tag is set before the listener is attached, so a tap always reads the coupon
            // bound last.
            binding.root.tag = coupon
            binding.root.setOnClickListener(mOnClickListener)
        }
    }
}
