package es.welnonix.android.domain.model.homeria

/*
 * Attribute "status" is the only one that can be changed, so it is "var" (not "val")
 */
data class OnboardingOperation (
        var status: OnboardingStatus,
        val productId: Int?,
        val isProductCombo: Boolean?,
        val unmatchedProducts: List<String>? = null,
        val addingProductError: String? = null
)
