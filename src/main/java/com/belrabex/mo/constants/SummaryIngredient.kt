/*
 * Lists summary ingredients with a key root, a highlight flag and a color resolved through
 * MobileOrderingModule when the enum class initializes.
 */
package com.belrabex.mo.constants

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

enum class SummaryIngredient(val keyRoot: String, val isHighlighted: Boolean, val color: Int) {

    BACON_PLANT("12.BACON_PLANT", true, MobileOrderingModule.getColorResourceCompat(R.color.plant_based_ingredient)),

    EGG_PLANT("12.EGG_PLANT", true, MobileOrderingModule.getColorResourceCompat(R.color.plant_based_ingredient)),

    BACON_AND_CHEESE("12.BACON+QUESO", true, MobileOrderingModule.getColorResourceCompat(R.color.yellow_orange)),

    /**
     * Only the first three entries are highlighted; BACON and CHEESE use the main background
     * color.
     */
    BACON("12.BACON_", false, MobileOrderingModule.getColorResourceCompat(R.color.background_main)),

    CHEESE("12.QUESO_", false, MobileOrderingModule.getColorResourceCompat(R.color.background_main));

}
