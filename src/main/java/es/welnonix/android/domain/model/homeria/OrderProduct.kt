/*
 * Holds one ordered item with its name, quantity, unit price, optional customization strings,
 * nested products and promotion data; Gson reads promoType and sessionMId from the JSON keys
 * "sessionmpromotype" and "sessionmids". The two secondary constructors fill the remaining fields
 * with fixed defaults, and printOrderSubProducts turns orderSubProducts into display text.
 */
package es.welnonix.android.domain.model.homeria

import com.google.gson.annotations.SerializedName

class OrderProduct (
    var productPriceOid: Int? = null,
    var name: String,
    var quantity: Int,
    var price: Double = 0.0,
    var customizedText: String? = null,
    var includeSelect: String? = null,
    var includeOid: String? = null,
    var extraSelect: String? = null,
    var extraOid: String? = null,
    var subproducts: List<OrderProduct>? = null,
    val orderSubProducts: List<OrderSubProduct>? = null,
    @SerializedName("sessionmpromotype")
    var promoType: Int? = null,
    @SerializedName("sessionmids")
    var sessionMId: SessionMCodeHD? = null,
    val withPromo: Boolean = false,
    var keyName: String? = null,
    var discountApplied: Boolean = false
) {
    /**
     * Leaves productPriceOid, promoType and sessionMId null and withPromo false, but sets the four
     * include/extra strings to "" rather than null.
     */
    constructor(name: String, price: Double, orderSubProducts : List<OrderSubProduct>?, quantity: Int, customizedText: String?)
            : this(null, name, quantity, price, customizedText, "", "","","", null, orderSubProducts, null, null,  false)

    /**
     * Unlike the constructor above, customizedText becomes "" and orderSubProducts stays null.
     */
    constructor(productPriceOid: Int?, name: String, price: Double, quantity: Int)
            : this(productPriceOid, name, quantity, price, "", "","","","", null, null, null,  null, false)

    /**
     * Gives each sub-product's name, then a newline and its customizeText when that is non-empty,
     * and separates entries with a blank line; for example, A without text and B with "x" give
     * "A\n\nB\nx"; a null or empty list gives "".
     */
    fun printOrderSubProducts(): String {
        val orderSubProductsPrinting = ArrayList<String>()

        orderSubProducts?.forEach {
            if(it.customizeText.isNullOrEmpty()){
                orderSubProductsPrinting.add(
                    StringBuilder().append(it.name).toString()
                )
            } else {
                orderSubProductsPrinting.add(
                    StringBuilder()
                        .append(it.name)
                        .appendLine()
                        .append(it.customizeText)
                        .toString()
                )
            }
        }

        return orderSubProductsPrinting.joinToString("\n\n")
    }
}
