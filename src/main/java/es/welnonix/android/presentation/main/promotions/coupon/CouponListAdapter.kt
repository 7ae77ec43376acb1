/*
 * Shows the coupon list rows and forwards taps to the supplied callback, using the same flow as
 * the carousel. Assigning coupons redraws all rows. Each bind does four things: it picks the
 * exclusive badge drawable by country, decides whether the badge shows from the login state,
 * loyalty availability and the Spain check, loads the coupon image, and tags the row with its
 * coupon. It then attaches the shared click listener, except on AUTOKING rows other than position
 * 0 while a user is logged in.
 */
package es.welnonix.android.presentation.main.promotions.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.databinding.ItemPromotionsCouponListBinding
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.presentation.main.promotions.PromotionType
import es.welnonix.android.util.setVisibleIf

class CouponListAdapter(
    private val couponClick: CouponListAdapter.OnCouponClickListener,
    private val context: Context
) :
    RecyclerView.Adapter<CouponListAdapter.CouponHolder>() {

    /**
     * Only reassignment notifies the view, because the setter calls notifyDataSetChanged.
     */
    var coupons: List<Coupon> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var sessionManager: UserSessionManager = UserSessionManager(
        (BKApplication.getBKPreferences())
    )

    /**
     * This listener is shared by every row, and it casts the tag that bindView set on the row
     * root.
     */
    private val mOnClickListener = View.OnClickListener { v: View ->
        val item = v.tag as Coupon
        couponClick.onCouponClicked(item)
    }

    interface OnCouponClickListener {
        fun onCouponClicked(coupon: Coupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        val binding = ItemPromotionsCouponListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        holder.bindView(coupons[position])
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    inner class CouponHolder(val binding: ItemPromotionsCouponListBinding) :
        RecyclerView.ViewHolder(binding.root)
    {
        val couponImage : ImageView = binding.imageViewCoupon
        val couponExclusiveImage : ImageView = binding.imageViewExclusive

        fun bindView(item : Coupon) {

            // Both branches set a drawable, so a recycled row never keeps the other country's
            // badge.
            if(BKApplication.isPortugal()) {
                couponExclusiveImage.setImageResource(R.drawable.cupon_exclusive_pt)
            } else {
                couponExclusiveImage.setImageResource(R.drawable.cupon_exclusive_es)
            }

            // For an exclusive coupon, a logged-out user always sees the badge. A logged-in user
            // sees it only when loyalty is unavailable and the app is in Spain; the same user in
            // Portugal does not see it. A non-exclusive coupon never shows the badge.
            val isExclusiveVisible = item.exclusive && (!sessionManager.isUserLoggedIn || (!sessionManager.loyaltyAvailability && BKApplication.isSpain()))
            couponExclusiveImage.setVisibleIf(isExclusiveVisible)

            Glide
                .with(context)
                .load(item.image)
                .apply(RequestOptions())
                .into(couponImage)

            // The tag is set before the early return, so rows that cannot be clicked still carry
            // their coupon.
            binding.root.tag = item

            // Los cupones de Autoking (salvo el primero) no navegan con la sesión iniciada.
            if (position != 0 && item.type == PromotionType.AUTOKING.promotionType && sessionManager.isUserLoggedIn) {
                // Clearing the listener a recycled row may carry and leaving early means these
                // rows have no click handler after this bind.
                binding.root.setOnClickListener(null)
                return
            }

            // Every row not caught by the check above reaches this line, so a recycled row that
            // had its listener cleared gets it back.
            binding.root.setOnClickListener(mOnClickListener)
        }
    }
}
