/*
 * Loads the app's two Flame fonts through ResourcesCompat, using the module-wide context.
 */
package com.belrabex.mo.utils.font

import androidx.core.content.res.ResourcesCompat
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

object FontCache {
    /**
     * Each call asks ResourcesCompat for the font again; this object stores nothing itself.
     */
    private fun getFont(id: Int) = ResourcesCompat.getFont(MobileOrderingModule.getContext(), id)

    fun getFlameRegular() = getFont(R.font.flame_regular)

    fun getFlameSansRegular() = getFont(R.font.flame_sans_regular)
}
