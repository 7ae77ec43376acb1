package es.welnonix.android.presentation.main.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.ux.menu.MobileOrderingMenuFragment

import es.welnonix.android.R
import es.welnonix.android.preferences.UserSelectionsManager

class MenuContainerFragment: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobileOrderingModule.analyticsContract.clearProductListPreviousScreen()
        createOrderTypeMenuFragment(arguments)
    }

    /**
     * Create MobileOrdering screen or Home Delivery screen, depending on orderType selected
     */
    fun createOrderTypeMenuFragment(bundle: Bundle?){
        // MOBILE_ORDERING and AUTOKING share the mobile ordering menu. Any other order type,
        // including no selection, gets the home delivery menu.
        val fragment = if(UserSelectionsManager.orderType == OrderType.MOBILE_ORDERING || UserSelectionsManager.orderType == OrderType.AUTOKING){
            MobileOrderingMenuFragment()
        }else{
            HomeDeliveryMenuFragment()
        }
        // The child receives this container's own arguments unchanged.
        fragment.arguments = bundle
        // This uses the activity's fragment manager, not the child manager. If the fragment is
        // detached and activity is null, nothing is added. Replace keeps one menu in the container.
        with(activity?.supportFragmentManager?.beginTransaction()){
            this?.replace(R.id.container, fragment)
            this?.commit()
        }
    }
}
