/*
 * Shows an image for the order-preparation status, using a drawable resource id passed in the
 * fragment's arguments. newInstance stores the id in a Bundle. onViewCreated reads it back and
 * resolves it through BKApplication.getDrawableResource. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.orders.status.cooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.FragmentOrderStatusPreparingBinding

class OrderStatusCookingFragment : Fragment() {

    /**
     * Set to null in onDestroyView, so the fragment does not hold on to the view hierarchy after
     * its view is destroyed.
     */
    private var _binding: FragmentOrderStatusPreparingBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderStatusPreparingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageRes = arguments?.getInt(ARG_IMAGE_ID)
        binding.imageOrderStatus.setImageDrawable(BKApplication.getDrawableResource(imageRes!!))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_IMAGE_ID = "argument_order_status_image_id"
        fun newInstance(imageId: Int) = OrderStatusCookingFragment().apply {
            arguments = Bundle().apply { putInt(ARG_IMAGE_ID, imageId) }
        }
    }
}
