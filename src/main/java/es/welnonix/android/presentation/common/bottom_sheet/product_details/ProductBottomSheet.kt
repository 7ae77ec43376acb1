/*
 * Shows one product's details in a bottom sheet dialog that opens fully expanded. newInstance
 * packs the product and a section color into the arguments, and onViewCreated reads them back to
 * fill the header, tint the backgrounds, fill the ingredient list and wire the buttons. The add
 * button passes the product's key name to the parent fragment through ProductDetailsCallback,
 * unless currentOrderOidHD already holds a value, in which case it shows a two-option alert
 * instead. The info button opens a more-options sheet built by ProductRules, and its three options
 * open the ingredients, nutritional values or allergens sheet.
 */
package es.welnonix.android.presentation.common.bottom_sheet.product_details

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.BottomSheetProductBinding
import es.welnonix.android.databinding.LayoutWidgetProductHeaderBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.menu.product_info.InfoAllergensBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoIngredientsBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoNutritionalValuesBottomSheet
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.ColorUtils
import es.welnonix.android.util.setOnSafeClickListener
import java.util.Objects

class ProductBottomSheet : BottomSheetDialogFragment(), MoreOptionsCallback,
    BKTwoOptionsAlertDialog.GenericDialogActions {

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again to the
     * new recycler each time the view is rebuilt.
     */
    private val ingredientsAdapter = ProductIngredientsAdapter()

    private var _binding: BottomSheetProductBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var settingsManager: UserSelectionsManager? = null
    private var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null
    private var alertDialog: BKTwoOptionsAlertDialog? = null
    private var parentCallback: ProductDetailsCallback? = null
    private var product: Product? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet container only exists once the dialog is shown, so the expanded state
        // is forced in the show listener rather than here, so tall content is not cut off at the
        // peek height.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(
                Objects.requireNonNull(
                    bottomSheet!!
                )
            )
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A parent fragment that does not implement ProductDetailsCallback fails the cast, and
            // the exception is rethrown with the parent's name. With no parent fragment the
            // callback stays null, and add clicks then report nothing.
            parentCallback = parentFragment as ProductDetailsCallback?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                BKApplication.getFragmentName(
                    parentFragment.toString()
                ) + " must implement ProductDetailsCallback"
            )
        }
        val bkPreferences = BKApplication.getBKPreferences()
        // Read later by the add button to decide whether an order is already in progress.
        settingsManager = UserSelectionsManager(bkPreferences)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header widgets sit inside the sheet's own root layout, so they are bound from
        // binding.root rather than inflated separately.
        val headerBinding = LayoutWidgetProductHeaderBinding.bind(binding.root)

        // Without arguments or a product, the header stays empty, but the buttons below are still
        // wired.
        arguments?.let { arguments ->
            arguments.getParcelable<Product>(ARG_MENU_PAGE_DETAILED_PROD)?.also { product ->
                this.product = product

                // Products whose availableHd is false cannot be added from this sheet.
                binding.addBtn.isVisible = this.product!!.availableHd
                initializeInfoBottomSheet(product)

                val sectionColor = arguments.getString(ARG_MENU_PAGE_DETAILED_COLOR)

                Glide.with(requireActivity())
                    .load(product.image)
                    .into(headerBinding.imageProduct)

                headerBinding.textProductTitle.text = product.name

                // The section color arrives as a color string such as "#D2691E", which
                // Color.parseColor turns into an int.
                headerBinding.textProductTitle.setTextColor(Color.parseColor(sectionColor))

                headerBinding.textProductDescription.text = product.description
                // The same derived color tints both the action bar and the header background, so
                // the two always match.
                val backgroundColor = ColorUtils.getColorWithAlpha10(sectionColor!!)
                binding.relativeLayoutActions.setBackgroundColor(backgroundColor)

                headerBinding.headerBackground.setBackgroundColor(backgroundColor)

                with(headerBinding.recyclerProductIngredients) {
                    setHasFixedSize(true)
                    adapter = ingredientsAdapter
                }
                // Setting the list makes the adapter redraw every row.
                ingredientsAdapter.ingredients = product.ingredients
            }

        }

        // When ProductRules gave no sheet, the button is already hidden and the safe call makes
        // any click do nothing.
        binding.buttonInfo.setOnSafeClickListener {
            moreOptionsBottomSheet?.show(
                childFragmentManager,
                MoreOptionsBottomSheet::class.java.simpleName,
            )
        }

        binding.buttonBack.setOnSafeClickListener {
            dismiss()
        }

        binding.addBtn.setOnSafeClickListener {
            // The event is logged before the branch, so it is sent even when the ongoing-order
            // alert is shown instead.
            FirebaseEventLog.sendOrderPlacementEvent("now")

            // No stored order means the product goes straight to the parent; otherwise the user is
            // asked first in a two-option alert.
            if (settingsManager!!.currentOrderOidHD == null) {
                parentCallback?.onProductClicked(product?.keyName)
            } else {
                BKTwoOptionsAlertDialog.newOngoingOrderInstance()
                    .show(childFragmentManager, "double_order_dialog")
            }
        }
        setupLocalizations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by the more-options sheet. The first option opens ingredients, and nothing opens when
     * the list is null or empty.
     */
    override fun onFirstOptionSelected() {
        this.product?.ingredients?.let { ingredients ->
            if (ingredients.isNotEmpty()) {
                InfoIngredientsBottomSheet.newInstance(ingredients)
                    .show(childFragmentManager, "INFO_INGREDIENTS_BOTTOM_SHEET")
            }
        }
    }

    /**
     * The second option opens nutritional values, again only for a non-empty list.
     */
    override fun onSecondOptionSelected() {
        this.product?.nutritionalValues?.let { nutritionalValues ->
            if (nutritionalValues.isNotEmpty()) {
                InfoNutritionalValuesBottomSheet.newInstance(nutritionalValues)
                    .show(childFragmentManager, "INFO_NUTRITIONS_BOTTOM_SHEET")
            }
        }
    }

    /**
     * The third option opens allergens, only for a non-empty list.
     */
    override fun onThirdOptionSelected() {
        this.product?.allergens?.let { allergens ->
            if (allergens.isNotEmpty()) {
                InfoAllergensBottomSheet.newInstance(allergens)
                    .show(childFragmentManager, "INFO_ALLERGENS_BOTTOM_SHEET")
            }
        }
    }

    /**
     * Positive answer on the ongoing-order alert: the product is passed to the parent anyway, just
     * as the add button does when no order is stored.
     */
    override fun onDialogPositiveButtonPress() {
        if (parentCallback != null) {
            parentCallback!!.onProductClicked(product?.keyName)
        }
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    override fun onDialogNegativeButtonPress() {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Must run after the binding is inflated because it may hide buttonInfo; a null result from
     * ProductRules removes the button from the layout.
     */
    private fun initializeInfoBottomSheet(product: Product?) {
        moreOptionsBottomSheet = ProductRules.getInfoBottomSheet(product)
        if (moreOptionsBottomSheet == null) {
            binding.buttonInfo.visibility = View.GONE
        }
    }

    /**
     * Runs at the end of onViewCreated, so the default localization's call-to-action text replaces
     * whatever label the layout set.
     */
    private fun setupLocalizations() {
        with(LocalizationProvider.getDefault()) {
            binding.addBtn.text = getProductInfoPageCallToAction()
        }
    }

    companion object {

        private const val ARG_MENU_PAGE_DETAILED_COLOR = "ARG_MENU_PAGE_DETAILED_COLOR"
        private const val ARG_MENU_PAGE_DETAILED_PROD = "ARG_MENU_PAGE_DETAILED_PROD"

        /**
         * The product and color go into the arguments bundle, so a fragment that the system
         * recreates still finds them in onViewCreated.
         */
        fun newInstance(product: Product, sectionColor: String): ProductBottomSheet {
            val bottomSheet = ProductBottomSheet()
            val args = Bundle()
            args.putParcelable(ARG_MENU_PAGE_DETAILED_PROD, product)
            args.putString(ARG_MENU_PAGE_DETAILED_COLOR, sectionColor)
            bottomSheet.arguments = args

            return bottomSheet
        }
    }
}
