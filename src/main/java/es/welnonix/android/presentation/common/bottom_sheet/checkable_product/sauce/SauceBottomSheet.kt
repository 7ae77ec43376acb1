/*
 * Shows a list of sauce products in an expanded bottom sheet and reports the user's choice to the
 * parent fragment. The title and products arrive in the arguments bundle built by newInstance and
 * are read back in onViewCreated. There they are handed to a CheckableProductAdapter that calls
 * productChecked on each tap. productChecked changes the favourite flags on the shared
 * fragmentSauces list, updates selectedSauce, and switches the confirm button between add and
 * remove through setButtonAction. The parent fragment must implement SauceBottomSheetCallback,
 * which receives the result before the sheet dismisses.
 */
package es.welnonix.android.presentation.common.bottom_sheet.checkable_product.sauce

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.base.view.ExpandedBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.BottomSheetSauceBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.CheckableProductAdapter

class SauceBottomSheet : ExpandedBottomSheet<SauceBottomSheetCallback>(), CheckableProductAdapter.SalsaActionListener {

    companion object {
        private const val ARG_SALSA_DIPS = "ARG_SALSA_DIPS"
        private const val ARG_SALSA_TITLE = "ARG_SALSA_TITLE"
        /**
         * ADD_SAUCE and REMOVE_SAUCE are the only two modes setButtonAction handles; any other
         * value leaves the confirm button unchanged.
         */
        const val ADD_SAUCE = 0
        const val REMOVE_SAUCE = 1

        /**
         * The title and parcelable list go into arguments, so the framework restores them when it
         * recreates the fragment.
         */
        fun newInstance(dips: ArrayList<Product>, title: String): SauceBottomSheet {
            val dialog = SauceBottomSheet()
            val args = Bundle()
            args.putString(ARG_SALSA_TITLE, title)
            args.putParcelableArrayList(ARG_SALSA_DIPS, dips)
            dialog.arguments = args
            return dialog
        }
    }

    private var _binding: BottomSheetSauceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var checkableProductAdapter: CheckableProductAdapter

    /**
     * The adapter receives these same Product objects, and productChecked changes their favourite
     * flags in place.
     */
    private var fragmentSauces: List<Product> = emptyList()
    /**
     * Starts as the first product when the list is non-empty and then follows whichever product is
     * checked; the confirm click handlers read it.
     */
    private lateinit var selectedSauce: Product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The cast fails when the parent fragment does not implement the callback, and it is
            // rethrown with the parent's name for a clearer message.
            parentCallback = parentFragment as SauceBottomSheetCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(BKApplication.getFragmentName(parentFragment.toString()) + " must implement SauceBottomSheetCallback")
        }

        // Passing this sheet as the SalsaActionListener routes item taps to productChecked.
        checkableProductAdapter = CheckableProductAdapter(true, this)
        val arg = arguments

        arg?.let { bundle ->
            binding.textTitle.text = bundle.getString(ARG_SALSA_TITLE)
            // Below API 33 the deprecated untyped getter is used; from API 33 the class-typed
            // overload is used, and a missing list becomes empty.
            val products: List<Product> =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<Product>(ARG_SALSA_DIPS) as List<Product>
                } else {
                    bundle.getParcelableArrayList(ARG_SALSA_DIPS, Product::class.java)?.toList() ?: emptyList()
                }

            fragmentSauces = products
            // With an empty list, selectedSauce stays uninitialized and the confirm button is not
            // enabled here.
            if (fragmentSauces.isNotEmpty()) {
                selectedSauce = fragmentSauces[0]
                binding.buttonConfirm.isEnabled = true
            }
            checkableProductAdapter.sauces = fragmentSauces
        }
        binding.recyclerDipProducts.run {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            adapter = checkableProductAdapter
        }

        binding.buttonCancel.setOnClickListener { dismiss() }
        // The first confirm action adds selectedSauce; setButtonAction replaces this listener once
        // an item is checked or unchecked.
        binding.buttonConfirm.setOnClickListener { parentCallback?.sauceSelected(selectedSauce); dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetSauceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * When shown, the sheet is set to the expanded state, so the whole list is visible without
     * dragging.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material library's container id for the sheet content;
            // the !! assumes it is present when the dialog shows.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Example with sauces 3 and 5: a tap on 5 with isChecked false clears 3's flag, sets 5's flag,
     * selects 5 and turns confirm into Add. A second tap on 5 with isChecked true clears only 5's
     * flag and turns confirm into Remove, while selectedSauce still holds 5.
     */
    override fun productChecked(productId: Int, isChecked: Boolean) {
        if (!isChecked) {
            for (product in fragmentSauces) {
                // Every product's flag is rewritten, so at most one product stays favourite.
                product.favourite = product.id == productId
                if (product.favourite) {
                    selectedSauce = product
                    setButtonAction(ADD_SAUCE)
                }
            }
        } else {
            for (product in fragmentSauces) {
                if (product.id == productId) {
                    product.favourite = false
                    setButtonAction(REMOVE_SAUCE)
                }
            }
        }
        // The same list, now with changed flags, is assigned again so the adapter shows the new
        // state.
        checkableProductAdapter.sauces = fragmentSauces
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding is dropped.
        _binding = null
    }

    private fun setButtonAction(action: Int) {
        when (action) {
            ADD_SAUCE -> {
                binding.buttonConfirm.setText(R.string.action_add)
                // The listener is bound again on each mode change, so a click always performs the
                // current action.
                binding.buttonConfirm.setOnClickListener { parentCallback?.sauceSelected(selectedSauce); dismiss() }
            }
            REMOVE_SAUCE -> {
                binding.buttonConfirm.setText(R.string.remove)
                binding.buttonConfirm.setOnClickListener { parentCallback?.removeSauce(); dismiss() }
            }
        }
    }

    override fun getLayoutResId() = R.layout.bottom_sheet_sauce

}
