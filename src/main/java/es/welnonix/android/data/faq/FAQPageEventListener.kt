/*
 * Carries Firebase value events into the flow built by getFAQPage. Each snapshot of the pages path
 * becomes a Result offered to the producer scope.
 */
package es.welnonix.android.data.faq

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import es.welnonix.android.data.firebase.models.faq.FAQPageFirebaseData
import es.welnonix.android.presentation.main.profile.faq.FAQPage
import kotlinx.coroutines.channels.ProducerScope

class FAQPageEventListener(
    private val repository: FAQFirebaseRepository,
    private val scope: ProducerScope<Result<FAQPage?>>,
    private val id: Int
) : ValueEventListener {

    /**
     * Round-trips the snapshot value through JSON so Gson can fill the typed models. It then maps
     * every page and picks the first whose parentItemId equals id. If none matches, it sends
     * success with null.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            val jsonData = repository.gson.toJson(dataSnapshot.value)
            val faqFirebaseData = repository.gson.fromJson<ArrayList<FAQPageFirebaseData>>(jsonData, FAQPageListType().type)

            val faqPages = repository.mapFAQPages(faqFirebaseData)

            val faqPageStream = faqPages.find { it.parentItemId == id }

            // trySend never suspends and drops the result if the channel cannot accept it.
            scope.trySend(Result.success(faqPageStream))
        } else {
            scope.trySend(Result.failure(Throwable("No data found")))
        }
    }

    /**
     * Errors are sent as values, so the flow itself does not fail.
     */
    override fun onCancelled(error: DatabaseError) {
        scope.trySend(Result.failure(error.toException()))
    }
}
