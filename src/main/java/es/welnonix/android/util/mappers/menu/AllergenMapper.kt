/*
 * Turns allergen responses from two sources into Allergen models. A null input gives an empty
 * result. Belrabex data becomes an ordered list, and Homeria data becomes a map keyed by oid.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.api.belrabex.response.inner.AllergenResponse
import es.welnonix.android.domain.model.belrabex.Allergen

object AllergenMapper {

    fun mapAllergensBelrabex(allergensResponse: List<AllergenResponse>?): List<Allergen> {
        val allergensListResponse = ArrayList<Allergen>()
        allergensResponse?.let {
            for (i in allergensResponse) {
                val allergen = Allergen(i.id, i.image, i.name)
                allergensListResponse.add(allergen)
            }
        }
        return allergensListResponse
    }

    /**
     * The map is keyed by oid, so a repeated oid keeps only its last entry and input order is
     * lost.
     */
    fun mapAllergensHomeria(allergensResponse: List<es.welnonix.android.api.gps.response.AllergenResponse>?): HashMap<Int, Allergen> {
        val allergensListResponse = HashMap<Int, Allergen>()
        allergensResponse?.let {
            for (i in allergensResponse) {
                allergensListResponse[i.oid] = Allergen(i.oid, i.s3image, i.name)
            }
        }
        return allergensListResponse
    }
}
