/*
 * Reads and writes the app's default Firebase Realtime Database through one shared instance. The
 * campaign helpers build fixed child paths and turn the SDK's listeners, tasks and transactions
 * into plain Kotlin callbacks. The base utilities offer attach, detach and one-shot reads for any
 * path. Results arrive only through callbacks, so callers must continue their work inside them.
 */
package es.welnonix.android.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener

object FirebaseRealTimeDatabaseService {

    private val firebasePrimaryDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()

    //region Specific Getters

    fun getCallOfDutyPromoCodes(
        numberOfCodes: Int,
        onComplete: (ArrayList<String>) -> Unit
    ) {
        val pathRef =
            firebasePrimaryDatabase.reference.child("call_of_duty_promo_codes")
        pathRef.runTransaction(object : Transaction.Handler {
            // Codes are taken and deleted in one transaction, so no two users get the same one
            private val claimed = arrayListOf<String>()

            // The SDK can run this more than once when the data changes at the same time. Clearing
            // first keeps results from piling up: with two codes requested, a first try of A,B and
            // a retry of C,D leaves C,D, not all four.
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                claimed.clear()
                // If fewer children exist than requested, all remaining children are taken, and
                // none are taken when the node is empty.
                for (promoCode in currentData.children.take(numberOfCodes)) {
                    claimed.add(promoCode.value.toString())
                    // A null value deletes this child when the transaction commits.
                    promoCode.value = null
                }
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                // A failed or uncommitted transaction gives an empty list, the same result as
                // having no codes left.
                onComplete.invoke(if (error == null && committed) ArrayList(claimed) else arrayListOf())
            }
        })
    }

    fun getSummerCampaignCode(
        orderNumber: String,
        onComplete: (String) -> Unit
    ) {
        // Stays empty when nothing is stored or the read is cancelled, so callers get an empty
        // string in both cases.
        var promoCode = ""
        val dbRef =
            firebasePrimaryDatabase.reference.child("summerCampaign23")
                .child(orderNumber)
        dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists() && dataSnapshot.value != null) {
                    promoCode = dataSnapshot.value.toString()
                }
                removeListenerForPath(
                    "summerCampaign23",
                    eventListener = this
                )
                onComplete(promoCode)
            }

            override fun onCancelled(error: DatabaseError) {
                onComplete(promoCode)
            }
        })
    }

    fun saveSummerCampaignCode(
        orderNumber: String,
        promoCode: String,
        onComplete: (Boolean) -> Unit
    ) {
        val dbRef =
            firebasePrimaryDatabase.reference.child("summerCampaign23")
        // Writes under the order number and replaces any code already stored there.
        dbRef.child(orderNumber)
            .setValue(promoCode)
            .addOnSuccessListener {
                onComplete(true)
            }
            .addOnFailureListener {
                onComplete(false)
            }
    }
    //endregion

    //region Base utils
    fun addEventListenerForPath(path: String, eventListener: ValueEventListener) {
        // The listener fires on every change until it is removed with the same path and listener
        // instance.
        val pathRef = firebasePrimaryDatabase.reference
            .child(path)
        pathRef.addValueEventListener(eventListener)
    }

    fun addSingleEventListenerForPath(path: String, eventListener: ValueEventListener) {
        // The listener receives one snapshot and then detaches.
        val pathRef = firebasePrimaryDatabase.reference
            .child(path)
        pathRef.addListenerForSingleValueEvent(eventListener)
    }

    fun removeListenerForPath(path: String, eventListener: ValueEventListener) {
        firebasePrimaryDatabase.reference.child(path).removeEventListener(eventListener)
    }

    /**
     * A success means the read completed. Check the snapshot itself to see whether data exists at
     * the path.
     */
    fun getDataFromPath(
        path: String,
        successCallback: (DataSnapshot) -> Unit,
        failedCallback: (Exception) -> Unit
    ) {
        firebasePrimaryDatabase.reference.child(path)
            .get()
            .addOnSuccessListener {
                successCallback(it)
            }.addOnFailureListener {
                failedCallback(it)
            }
    }
    //endregion

}
