/*
 * Maps tax responses into lookups keyed by key name: full Tax objects from GPS data, and bare
 * prices per key name from store data.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.api.gps.response.TaxResponse
import es.welnonix.android.api.homeria.client_products.response.StoreTaxResponse
import es.welnonix.android.domain.model.homeria.Tax
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.mappers.OidMapper
import java.math.BigDecimal
import java.math.MathContext

object TaxMapper {
    fun mapTax(taxes: List<TaxResponse>?):HashMap<String, Tax> {
        val taxesMap = hashMapOf<String, Tax>()
        taxes?.forEach {
            val productOids = OidMapper.mapOid(it.productOids)
            // A repeated key name overwrites the earlier tax. The price goes through roundHalfEven
            // before it is stored.
            taxesMap[it.keyname] = Tax(it.taxorder, it.taxname, it.keyname, BigDecimal(it.taxprice).roundHalfEven(), productOids,it.taxIds.plu)
        }
        return taxesMap
    }

    fun mapTaxesByStore(storeTaxes: List<StoreTaxResponse>?) : HashMap<String, BigDecimal> {
        val storeTaxesMatrix = hashMapOf<String, BigDecimal>()
        storeTaxes?.forEach { storeTax ->
            if(!storeTax.keyName.isNullOrEmpty() && storeTax.price != null){
                storeTaxesMatrix[storeTax.keyName!!] = BigDecimal(storeTax.price!!, MathContext.DECIMAL32)
            }
        }
        return storeTaxesMatrix
    }
}
