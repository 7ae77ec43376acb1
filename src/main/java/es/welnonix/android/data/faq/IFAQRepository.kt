/*
 * Contract for observing one FAQ page as a stream of results.
 */
package es.welnonix.android.data.faq

import es.welnonix.android.presentation.main.profile.faq.FAQPage
import kotlinx.coroutines.flow.Flow

interface IFAQRepository {
    fun getFAQPage(id: Int): Flow<Result<FAQPage?>>
}
