/*
 * Hosts the order status screen: onCreate inflates the view binding and sets its root as the
 * content view.
 */
package es.welnonix.android.presentation.orders.status

import android.os.Bundle

import com.belrabex.mo.base.view.BaseActivity

import es.welnonix.android.databinding.ActivityOrderStatusBinding

class OrderStatusActivity : BaseActivity() {
    //region Binding
    private var _binding: ActivityOrderStatusBinding? = null
    /**
     * Throws if read before onCreate sets _binding.
     */
    private val binding get() = _binding!!
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOrderStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
