/*
 * Shows a list of product sizes in a bottom sheet and reports the one the user picks. newInstance
 * packs the sizes, an optional price and a section key into the fragment arguments. onViewCreated
 * unpacks them into a ProductSizeAdapter, whose selection callback reaches onMenuSizeSelected.
 * That method forwards the size to parentCallback and closes the sheet. The view binding exists
 * only between onCreateView and onDestroyView, and onCreateDialog makes the sheet open fully
 * expanded.
 */
package com.belrabex.mo.ux.menu.size_select

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.base.view.ExpandedBottomSheet
import com.belrabex.mo.databinding.FragmentSelectMenuSizeBottomListDialogBinding
import com.belrabex.mo.model.domain.MenuSizeCallback
import com.belrabex.mo.model.domain.ProductSizeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for selecting a product size.
 */
class SelectProductSizeBottomFragment : ExpandedBottomSheet<MenuSizeCallback>(),
    ProductSizeAdapter.ProductSizeActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so that the fragment does not keep views
     * after they are destroyed.
     */
    private var _binding: FragmentSelectMenuSizeBottomListDialogBinding? = null
    /**
     * Non-null accessor for the binding; it throws if it is read outside the onCreateView to
     * onDestroyView window.
     */
    private val binding get() = _binding!!

    private lateinit var menuSizeAdapter: ProductSizeAdapter

    private var productSizes: List<ProductSize> = emptyList()
    /**
     * Null means the caller gave no price, because newInstance omits the key in that case.
     */
    private var price: Float? = null
    private var sectionKey: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_select_menu_size_bottom_list_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentSelectMenuSizeBottomListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuSizeAdapter = ProductSizeAdapter(this)

        arguments?.let {
            // Requires arguments built by newInstance, which always stores the sizes list under
            // this key; the cast assumes the list is present.
            productSizes = it.getParcelableArrayList<ProductSize>(ARG_MO_MENU_SIZES) as List<ProductSize>
            // getFloat returns 0f for a missing key, so the containsKey check is what keeps "no
            // price" (null) apart from a real price of 0.
            price = if (it.containsKey(ARG_MO_MENU_PRICE)) it.getFloat(ARG_MO_MENU_PRICE) else null
            sectionKey = it.getString(ARG_SECTION_KEY)

            menuSizeAdapter.price = price
            menuSizeAdapter.sectionKey = sectionKey
            // The adapter receives its own ArrayList copy rather than the list read from the
            // arguments.
            menuSizeAdapter.productSizes = ArrayList(productSizes)
        }

        with(binding) {
            with(recyclerMenuSizes) {
                setHasFixedSize(true)
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(recyclerMenuSizes.context, RecyclerView.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(recyclerMenuSizes.context, DividerItemDecoration.VERTICAL))
                adapter = menuSizeAdapter
            }

            // Cancel only closes the sheet, so parentCallback receives no size.
            buttonCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Invoked by the adapter when a row is tapped; the callback runs before dismiss, so the parent
     * gets the size even though the sheet closes right after.
     */
    override fun onMenuSizeSelected(productSize: ProductSize) {
        parentCallback?.onSizeSelected(productSize)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After the dialog is shown, this looks up the Material bottom sheet container and sets
        // its behaviour to STATE_EXPANDED, so the list opens at full height instead of the peek
        // height.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    companion object {
        const val TAG = "select_product_sizes_tag"
        const val ARG_MO_MENU_SIZES = "arg_mo_menu_size"
        const val ARG_MO_MENU_PRICE = "arg_mo_menu_price"
        const val ARG_SECTION_KEY = "arg_mo_section_key"

        /**
         * Builds the only argument layout that onViewCreated can read. The sizes are copied into
         * an ArrayList for the Bundle, the price key is written only when price is non-null, and
         * the section key is always written, possibly as null.
         */
        fun newInstance(productSizes: List<ProductSize>, price: Float?, sectionKey: String?) =
            SelectProductSizeBottomFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_MO_MENU_SIZES, ArrayList(productSizes))
                    price?.let { putFloat(ARG_MO_MENU_PRICE, it) }
                    putString(ARG_SECTION_KEY, sectionKey)
                }
            }
    }
}
