/*
 * Loads campaign texts from the Firebase Realtime Database, claims one promo code from a shared
 * pool in a transaction, and keeps the claimed code in app preferences. Results reach the screen
 * only through viewState, which starts with every flag false and is replaced by copies that change
 * one field. A successful claim first saves the code and marks the offer activated, then removes
 * the user's entry under new_users.
 */
package es.welnonix.android.presentation.registeroffer

import android.graphics.Bitmap
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.image.GetQRCodeBitmapUseCase
import es.welnonix.android.data.HomeRepository

class OfferRegisterVM(repository: HomeRepository) : AbstractViewModel<HomeRepository, OfferRegisterState>(repository) {

    /**
     * This no-argument constructor lets the default ViewModelProvider factory create the view
     * model.
     */
    constructor() : this(HomeRepository.getInstance())

    init {
        viewState.value = OfferRegisterState(false, false, false, null)
    }

    fun deleteNewUserFromFirebase(userId: String?) {
        val database = FirebaseDatabase.getInstance()
        val newUsers = database.reference.child("new_users")
        if (userId != null) newUsers.child(userId).setValue(null)
        if (userId != null) newUsers.child(userId).removeValue()
    }

    fun getLocalizations() {
        val database = FirebaseDatabase.getInstance()
        val localizations = database.reference.child("new_user_campaign_strings")
        // The strings are read once, so later changes to them are not pushed to the screen.
        localizations.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                viewState.value = viewState.value?.copy(localizations = dataSnapshot)
            }
            override fun onCancelled(error: DatabaseError) {
                viewState.value = viewState.value?.copy(localizationsError = true)
            }
        })
    }

    fun assignPromoCode(userId: String?) {
        val database = FirebaseDatabase.getInstance()
        val promoCodes = database.reference.child("new_user_promo_codes")
        // The transaction runs on the whole pool node, so taking a key and deleting it commit
        // together.
        promoCodes.runTransaction(object : Transaction.Handler {
            @Volatile private var claimed: String? = null
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // doTransaction may run several times, for example on cached data and again after
                // a conflict, so the key from an earlier attempt is cleared first.
                claimed = null
                // Only the first child is taken: with codes A and B in the pool, claimed becomes
                // A, A is removed and B remains; an empty pool leaves claimed null.
                for (promo in currentData.children) {
                    claimed = promo.key
                    currentData.child(promo.key!!).value = null
                    break
                }
                return Transaction.success(currentData)
            }
            override fun onComplete(databaseError: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                // An empty pool still commits but has no claimed key, so it is reported as an
                // error with a plain Exception.
                if (databaseError == null && committed && claimed != null) {
                    savePromoCode(claimed)
                    deleteNewUserFromFirebase(userId)
                } else setError(databaseError?.toException() ?: Exception())
            }
        })
    }
    fun getQrCodeBitmap(): Bitmap? {
        val qrCodeContent = BKApplication.getBKPreferences().offerRegisterCode
        return if (!qrCodeContent.isNullOrEmpty()) GetQRCodeBitmapUseCase(qrCodeContent, 500) else null
    }

    fun getPromoCode(): String {
       return BKApplication.getBKPreferences().offerRegisterCode
    }

    private fun savePromoCode(key: String?) {
        BKApplication.getBKPreferences().offerRegisterCode = key
        viewState.value = viewState.value?.copy(promoCodeRetrived = true)
        BKApplication.getBKPreferences().setOfferRegisterActivated()
    }

}
