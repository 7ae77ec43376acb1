/*
 * Presents a bottom sheet where the user picks one product from a list passed in through the
 * fragment arguments and confirms it to the parent fragment. newInstance packs the title and
 * products into the arguments, and onViewCreated reads them back, preselects the first product and
 * hands the list to a CheckableProductAdapter that shows no prices. Row taps come back through
 * productChecked, which moves the favourite flag to the tapped product and records it as
 * selectedProduct. The confirm button passes selectedProduct to the parent callback and dismisses
 * the sheet.
 */
package es.welnonix.android.presentation.common.bottom_sheet.checkable_product.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.base.view.ExpandedBottomSheet

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.BottomSheetProductMulticodeBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.CheckableProductAdapter

class PromoProductBottomSheet : ExpandedBottomSheet<PromoProductBottomSheetCallback>(),
    CheckableProductAdapter.SalsaActionListener {

    companion object {
        private const val ARG_MULTICODE_PRODUCTS_TITLE = "ARG_MULTICODE_PRODUCTS_TITLE"
        private const val ARG_MULTICODE_PRODUCTS = "ARG_MULTICODE_PRODUCTS"

        fun newInstance(dips: ArrayList<Product>, title: String): PromoProductBottomSheet {
            return PromoProductBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_MULTICODE_PRODUCTS_TITLE, title)
                    putParcelableArrayList(ARG_MULTICODE_PRODUCTS, dips)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.bottom_sheet_product_multicode
    }

    private var _binding: BottomSheetProductMulticodeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: BottomSheetProductMulticodeBinding get() = _binding!!
    private var products = emptyList<Product>()

    private lateinit var checkableProductAdapter: CheckableProductAdapter
    private lateinit var selectedProduct: Product

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = BottomSheetProductMulticodeBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The parent fragment has to implement the callback; otherwise the cast failure is
            // rethrown with the parent's name in the message.
            parentCallback = parentFragment as PromoProductBottomSheetCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${BKApplication.getFragmentName("$parentFragment")} must implement PromoProductBottomSheetCallback")
        }

        // Back press and outside taps do not dismiss the sheet; the confirm button is the closing
        // path set up here.
        isCancelable = false

        checkableProductAdapter = CheckableProductAdapter(false, this)

        arguments?.let {
            binding.textTitle.text = it.getString(ARG_MULTICODE_PRODUCTS_TITLE)

            products = it.getParcelableArrayList(ARG_MULTICODE_PRODUCTS)!!
            // Confirm is enabled here only when there is a product to select, since its click
            // handler reads selectedProduct, which stays unassigned for an empty list.
            if (products.isNotEmpty()) {
                selectedProduct = products.first()
                binding.buttonConfirm.isEnabled = true
            }
            checkableProductAdapter.sauces = products
        }

        binding.recyclerDipProducts.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = checkableProductAdapter
        }

        binding.buttonConfirm.apply {
            setText(R.string.action_add)
            setOnClickListener {
                parentCallback?.productSelected(selectedProduct)
                this@PromoProductBottomSheet.dismiss()
            }
        }
    }

    override fun productChecked(productId: Int, isChecked: Boolean) {
        // isChecked is the row's state before the tap, so only a tap on an unchecked row changes
        // the selection. For ids 3, 5 and 7 and a tap on 5, the flags become false, true and
        // false, and selectedProduct becomes product 5.
        if (!isChecked) {
            products.forEach {
                it.favourite = (it.id == productId)
                if (it.favourite) {
                    selectedProduct = it
                }
            }
            // Reassigning the same mutated list makes the adapter redraw every row with the new
            // flags.
            checkableProductAdapter.sauces = products
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
