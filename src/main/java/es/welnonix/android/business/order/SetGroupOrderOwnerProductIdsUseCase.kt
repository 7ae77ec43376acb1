/*
 * Marks a product as belonging to the current user when the group order is locked and that user is
 * listed among the order's owners; in every other case the product is left unchanged.
 */
package es.welnonix.android.business.order

import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.order.GroupOrderPreferences

class SetGroupOrderOwnerProductIdsUseCase(
    private val groupOrderPreferences: GroupOrderPreferences = GroupOrderPreferences,
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
) {
    operator fun invoke(product: Product) {
        if (groupOrderPreferences.isOrderLocked) {
            val userId = userSessionManager.id
            // Owners are keyed by the user id as a string, so the id is converted for both the
            // lookup and the assignment.
            if (groupOrderPreferences.owners?.containsKey(userId.toString()) == true) {
                product.productOwnerId = userId.toString()
            }
        }
    }
}
