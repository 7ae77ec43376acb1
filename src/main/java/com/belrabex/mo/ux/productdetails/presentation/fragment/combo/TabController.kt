/*
 * Lets a combo page set the image shown on its modifier's tab.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo

import com.belrabex.mo.api.response.Modifier

interface TabController {
    fun setTabImage(modifier: Modifier, imageSrc: String)
}
