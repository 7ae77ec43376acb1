/*
 * Plain data holder for a coupon, with equality, hashing and copy generated over all fifteen
 * constructor fields.
 */
package es.welnonix.android.domain.model.belrabex

data class Coupon(
	var id: String,
	var idbk: String,
	var index: Int,
	var name: String?,
	var description: String?,
	var keyName: String?,
	var type: String,
	val price: String,
	val availability: String?,
	val hdAvailability: String?,
	val legal: String?,
	val exclusive: Boolean,
	val image: String?,
	val imageHighlight: String?,
	val excludedRestaurant: List<ExcludedRestaurant>?
)
