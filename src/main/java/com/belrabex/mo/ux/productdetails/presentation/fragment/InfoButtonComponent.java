/*
 * Wires a product-detail info button to bottom sheets. attachToView records the button and the
 * host fragment, then builds the four sheets for the product from
 * ProductInfoBottomSheets.INSTANCE. It hides the button when there is no more-options sheet and
 * opens that sheet on tap. The three show methods open the ingredients, nutrition and allergen
 * sheets in the fragment's child fragment manager, so they depend on attachToView having run
 * first.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrabex.mo.api.response.MobileOrderProduct;
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet;
import com.belrabex.mo.ux.productdetails.presentation.fragment.info.InfoAllergensBottomSheet;
import com.belrabex.mo.ux.productdetails.presentation.fragment.info.InfoIngredientsBottomSheet;
import com.belrabex.mo.ux.productdetails.presentation.fragment.info.InfoNutritionalValuesBottomSheet;
import com.belrabex.mo.ux.productdetails.presentation.fragment.info.ProductInfoBottomSheets;

import java.lang.ref.WeakReference;

public class InfoButtonComponent {

    private View infoButton;

    protected Integer sectionId;

    /**
     * Held weakly. The show methods read it through get(), which yields null once the fragment has
     * been collected.
     */
    private WeakReference<Fragment> parent;

    private MoreOptionsBottomSheet moreOptionsBottomSheet;
    private InfoIngredientsBottomSheet infoIngredientsBottomSheet;
    private InfoNutritionalValuesBottomSheet infoNutritionalValuesBottomSheet;
    private InfoAllergensBottomSheet infoAllergensBottomSheet;


    public void attachToView(View infoButton, MobileOrderProduct product, Fragment fragment) {
        // Must be assigned before initializeInfoBottomSheets runs, because that method hides this
        // button when there is no more-options sheet.
        this.infoButton = infoButton;
        this.parent = new WeakReference<>(fragment);
        this.initializeInfoBottomSheets(product);
        // Each tap calls show on the same sheet instance built above, using a fixed tag in the
        // child fragment manager of the fragment passed in.
        infoButton.setOnClickListener(v -> moreOptionsBottomSheet.show(fragment.getChildFragmentManager(), "MoreOptionsBottomSheet"));
    }

    public void showIngredientsSheet() {
        infoIngredientsBottomSheet.show(parent.get().getChildFragmentManager(), "INFO_INGREDIENTS_BOTTOM_SHEET");
    }

    public void showNutritionSheet() {
        infoNutritionalValuesBottomSheet.show(parent.get().getChildFragmentManager(), "INFO_NUTRITIONS_BOTTOM_SHEET");
    }

    public void showAllergensSheet() {
        infoAllergensBottomSheet.show(parent.get().getChildFragmentManager(), "INFO_ALLERGENS_BOTTOM_SHEET");
    }

    private void initializeInfoBottomSheets(MobileOrderProduct product) {
        moreOptionsBottomSheet = ProductInfoBottomSheets.INSTANCE.getInfoBottomSheet(product);
        infoIngredientsBottomSheet = ProductInfoBottomSheets.INSTANCE.getIngredientsBottomSheet(product);
        infoNutritionalValuesBottomSheet = ProductInfoBottomSheets.INSTANCE.getNutritionalBottomSheet(product);
        infoAllergensBottomSheet = ProductInfoBottomSheets.INSTANCE.getAllergensBottomSheet(product);

        if (moreOptionsBottomSheet == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout. The click
            // listener is still attached after this returns.
            infoButton.setVisibility(View.INVISIBLE);
        }
    }
}
