/*
 * Optional header texts: title, description and button label, each defaulting to null.
 */
package com.belrabex.mo.model.domain.loyalty

data class LoyaltyMigrationHeaderData (
    val title : String? = null,
    val description : String? = null,
    val buttonText : String? = null)
