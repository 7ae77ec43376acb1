/*
 * Shows coupon images in a RecyclerView, each with an exclusive badge whose artwork follows the
 * app's country and whose visibility depends on the current session. Assigning coupons redraws
 * every row. onBindViewHolder passes each coupon and the shared click listener to the inner
 * holder. The holder reads the adapter's session manager to decide the badge and forwards taps to
 * the listener.
 */
package es.welnonix.android.presentation.main.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.databinding.ItemHomeCouponBinding
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.util.setOnSafeClickListener

class HomeCouponAdapter(
    private val context: Context,
    private val couponClick: OnCouponClickListener
) : RecyclerView.Adapter<HomeCouponAdapter.CouponHolder>() {

    /**
     * Read by every holder's bind, which is why CouponHolder is an inner class rather than a
     * nested one.
     */
    private var sessionManager = UserSessionManager(BKApplication.getBKPreferences())

    var coupons: List<Coupon> = listOf()
        set(value) {
            field = value
            // Any assignment refreshes all rows, even an equal list, since no diffing is done.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeCouponAdapter.CouponHolder {
        val binding = ItemHomeCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeCouponAdapter.CouponHolder, position: Int) {
        holder.bind(coupons[position], couponClick)
    }

    override fun getItemCount() = coupons.size

    inner class CouponHolder(val binding: ItemHomeCouponBinding) : RecyclerView.ViewHolder(binding.root) {

        private val couponImage: ImageView = binding.imageViewCoupon
        private val couponExclusiveImage: ImageView = binding.imageViewExclusive
        private val root: FrameLayout = binding.root

        fun bind(coupon: Coupon, onCouponClickListener: OnCouponClickListener) {
            if(BKApplication.isPortugal()){
                couponExclusiveImage.setImageResource(R.drawable.cupon_exclusive_pt)
            } else {
                couponExclusiveImage.setImageResource(R.drawable.cupon_exclusive_es)
            }
            // Example: for an exclusive coupon, a logged-in user in Spain with loyalty available
            // gets no badge, while the same user logged out sees it. Outside Spain, only being
            // logged out shows it. Non-exclusive coupons never show it.
            if (coupon.exclusive && (!sessionManager.isUserLoggedIn || (BKApplication.isSpain() && !sessionManager.loyaltyAvailability ))) {
                couponExclusiveImage.visibility = View.VISIBLE
            } else {
                couponExclusiveImage.visibility = View.GONE
            }
            Glide.with(root).load(coupon.image).apply(RequestOptions()).into(couponImage)
            // The listener is set again on each bind, so a recycled row reports the coupon it now
            // shows.
            root.setOnSafeClickListener {
                onCouponClickListener.onCouponClicked(coupon)
            }
        }
    }

    interface OnCouponClickListener {
        fun onCouponClicked(coupon: Coupon)
    }

}
