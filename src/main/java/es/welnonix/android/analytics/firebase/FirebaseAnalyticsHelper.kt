/*
 * Stateless helpers that turn values into strings for analytics parameters, and that register the
 * default parameters sent with every event through the application's Firebase client.
 */
package es.welnonix.android.analytics.firebase

import android.os.Bundle

import es.welnonix.android.BKApplication
import es.welnonix.android.data.abTesting.AbTestingManager
import es.welnonix.android.domain.model.belrabex.Product

object FirebaseAnalyticsHelper {
    /**
     * Joins the values with ":", so ("a", "b", "c") gives "a:b:c" and ("a") gives "a". At least
     * one value is required, because values[0] is read without a check.
     */
    fun getLabelValue(vararg values: String): String{
        val valueBuilder = StringBuilder(values[0])
        if(values.size> 1){
            for(i in 1 until values.size){
                valueBuilder.append(":").append(values[i])
            }
        }
        return valueBuilder.toString()
    }

    fun getResultValue(success: Boolean): String{
        return if(success) "ok" else "ko"
    }

    /**
     * The offer flag is checked before the promo flag. A product with both flags is therefore
     * reported as "offer".
     */
    fun getProductType(product: Product): String =
        when {
            product.isOfferProduct -> "offer"
            product.isPromo -> "promo"
            else -> "regular"
        }

    fun setDefaultEventParameters() {
        val defaultParameters = Bundle().apply {
            putString("test_version", AbTestingManager.getOnboardingAbTestVersion().value)
        }
        // The safe call means nothing is registered when the client is null.
        BKApplication.getFirebaseAnalyticsClient()?.setDefaultEventParameters(defaultParameters)
    }

}
