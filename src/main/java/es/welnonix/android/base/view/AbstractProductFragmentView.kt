/*
 * Gives product fragments an info button that opens a more-options bottom sheet built from a
 * Product. onViewCreated binds the button, so subclasses must call initializeInfoBottomSheets
 * after it and before any tap, because the click handler dereferences moreOptionsBottomSheet with
 * no null check.
 */
package es.welnonix.android.base.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.main.menu.product_info.InfoAllergensBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoIngredientsBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoNutritionalValuesBottomSheet

abstract class AbstractProductFragmentView<VM: AbstractViewModel<*, *>> : AbstractFragmentView<VM>() {
    private lateinit var infoButton: ImageButton
    protected var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null
    protected var infoIngredientsBottomSheet: InfoIngredientsBottomSheet? = null
    protected var infoNutritionalValuesBottomSheet: InfoNutritionalValuesBottomSheet? = null
    protected var infoAllergensBottomSheet: InfoAllergensBottomSheet? = null
    protected var sectionId: Int? = null

    /**
     * Id of the ImageButton in the subclass layout that onViewCreated looks up and wires to the
     * sheet.
     */
    protected abstract fun getInfoButtonId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoButton = view.findViewById<ImageButton>(getInfoButtonId())
        infoButton.setOnClickListener {
            val sheet = moreOptionsBottomSheet!!
            // The isAdded check stops a second tap from showing the sheet again while it is
            // already attached.
            if (!sheet.isAdded)
                sheet.showNow(childFragmentManager, MoreOptionsBottomSheet::class.java.simpleName)
        }
    }

    protected fun initializeInfoBottomSheets(product: Product) {
        // The more-options sheet is built only on the first call that gets a sheet. Later calls
        // keep it but still rebuild the three info sheets for the product they are given.
        if (moreOptionsBottomSheet==null)
            moreOptionsBottomSheet = ProductRules.getInfoBottomSheet(product)
        if (moreOptionsBottomSheet==null)
            // When there is no sheet for the product the button is hidden, and INVISIBLE keeps its
            // layout space.
            infoButton.visibility = View.INVISIBLE
        else {
            infoButton.visibility = View.VISIBLE
            infoIngredientsBottomSheet = ProductRules.getIngredientsBottomSheet(product)
            infoNutritionalValuesBottomSheet = ProductRules.getNutritionalBottomSheet(product)
            infoAllergensBottomSheet = ProductRules.getAllergensBottomSheet(product)
        }
    }

}
