/*
 * Streams one FAQ page out of the realtime database as a Flow. getFAQPage attaches a
 * FAQPageEventListener to the FAQ pages path. The listener decodes each snapshot with the shared
 * gson and calls mapFAQPages back in this class. mapFAQPages turns each raw page into a FAQPage:
 * items are sorted by order, hidden ones are dropped, and anchor tags in descriptions become
 * FAQLink objects. The listener stays attached until the collecting flow closes.
 */
package es.welnonix.android.data.faq

import com.google.gson.Gson
import es.welnonix.android.data.firebase.FirebaseRealTimeDatabaseService
import es.welnonix.android.data.firebase.models.faq.FAQItemFirebaseData
import es.welnonix.android.data.firebase.models.faq.FAQPageFirebaseData
import es.welnonix.android.presentation.main.profile.faq.FAQAdditionalButton
import es.welnonix.android.presentation.main.profile.faq.FAQItem
import es.welnonix.android.presentation.main.profile.faq.FAQLink
import es.welnonix.android.presentation.main.profile.faq.FAQLinkType
import es.welnonix.android.presentation.main.profile.faq.FAQPage
import es.welnonix.android.presentation.main.profile.faq.toFAQHeaderStyleEnum
import es.welnonix.android.presentation.main.profile.faq.toFAQItemTypeEnum
import es.welnonix.android.util.constants.FirebaseHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.regex.Matcher
import java.util.regex.Pattern

class FAQFirebaseRepository : IFAQRepository {
    private val firebaseService = FirebaseRealTimeDatabaseService
    /**
     * Internal so the listener can decode snapshots with the same instance.
     */
    internal val gson = Gson()

    /**
     * callbackFlow is cold, so each collection registers its own listener and gets a new Result on
     * every change under the pages path.
     */
    override fun getFAQPage(id: Int): Flow<Result<FAQPage?>> = callbackFlow {
        // Each collector detaches its own listener when its flow closes.
        val listener = FAQPageEventListener(this@FAQFirebaseRepository, this, id)

        firebaseService.addEventListenerForPath(
            path = FirebaseHelper.CHILD_FAQ_PAGES,
            eventListener = listener,
        )

        // callbackFlow throws if its block returns without awaitClose. Removing the listener here
        // stops later events from being sent into a closed channel.
        awaitClose { firebaseService.removeListenerForPath(FirebaseHelper.CHILD_FAQ_PAGES, listener) }
    }

    internal fun mapFAQPages(faqFirebaseData: ArrayList<FAQPageFirebaseData>): ArrayList<FAQPage> {
        val faqPages = faqFirebaseData.map {
            val mappedFAQItems = mapFAQItems(it.items)
            // Hidden items are filtered only after mapping, so they are still sorted and
            // link-parsed. The visible ones keep the order set in mapFAQItems.
            val visibleItems = mappedFAQItems.filter { item ->  !item.hidden }
            FAQPage(
                header = it.header,
                headerStyle = it.headerStyle.toFAQHeaderStyleEnum(),
                items = visibleItems,
                parentItemId = it.parentItemId
            )
        }

        return ArrayList(faqPages)
    }

    private fun mapFAQItems(items: ArrayList<FAQItemFirebaseData>?): ArrayList<FAQItem> {
        // A missing item list maps to an empty list, never null.
        if (items == null) return ArrayList()

        // Sorts the decoded list in place. sortBy is stable, so items with equal order keep their
        // database order.
        items.sortBy { it.order }

        val faqItems = items.map {
            FAQItem(
                id = it.id,
                title = it.title,
                description = it.description,
                imageUrl = it.imageUrl,
                type = it.type.toFAQItemTypeEnum(),
                hidden = it.hidden == 1,
                hasContactButton = it.hasContactButton == 1,
                order = it.order,
                links = buildLinksFromDescription(it.description),
                additionalButtons = it.additionalButtons?.map { button ->
                    FAQAdditionalButton(
                        title = button.title,
                        link = button.link,
                        hidden= button.hidden
                    )
                }
            )
        }

        return ArrayList(faqItems)
    }

    // Extracts the <a> tags of an HTML description: links without "http" point to
    // another question (item=...), the rest are web links (href=...).
    private fun buildLinksFromDescription(description: String?): List<FAQLink>? {
        if (description == null) return null
        // Plain-text descriptions, with no closing tag and no "<br>", return null. HTML without
        // anchors returns an empty list instead.
        if (!(description.contains("</") || description.contains("<br>"))) return null

        // The lazy match runs from each "<a" to the nearest "</a>". "." does not cross line
        // breaks, so an anchor split over lines is not found.
        val linkedQuestionPattern: Pattern =
            Pattern.compile("\\<a.*?\\</a>")
        val linkedQuestionMatcher: Matcher = linkedQuestionPattern.matcher(description)
        val links: MutableList<FAQLink> = ArrayList()
        while (linkedQuestionMatcher.find()) {
            val linkedQuestion = linkedQuestionMatcher.group()
            // "http" anywhere in the anchor, including its visible text, sends it to the web-link
            // branch.
            if (!linkedQuestion.contains("http")) {
                val questionIdPattern: Pattern =
                    Pattern.compile("item=(.*?)\">")
                val questionIdMatcher: Matcher = questionIdPattern.matcher(linkedQuestion)
                var id: String? = null
                // When there are several matches the last one wins. Example: <a
                // href="?item=12">Fees</a> gives id "12" and text "Fees".
                while (questionIdMatcher.find()) {
                    id = questionIdMatcher.group(1)
                }
                val questionTextPattern: Pattern = Pattern.compile(">(.*?)</a>")
                val questionTextMatcher: Matcher = questionTextPattern.matcher(linkedQuestion)
                var text: String? = null
                while (questionTextMatcher.find()) {
                    text = questionTextMatcher.group(1)
                }

                // Anchors missing either the id or the text are dropped without notice.
                if (text != null && id != null) {
                    links.add(FAQLink(text, id, null, FAQLinkType.LINKED_QUESTION))
                }
            } else {
                val linkPattern: Pattern =
                    Pattern.compile("href=\"(.*?)\">")
                val linkMatcher: Matcher = linkPattern.matcher(linkedQuestion)
                var link: String? = null
                while (linkMatcher.find()) {
                    link = linkMatcher.group(1)
                }
                val linkTextPattern: Pattern = Pattern.compile(">(.*?)</a>")
                val linkTextMatcher: Matcher = linkTextPattern.matcher(linkedQuestion)
                var text: String? = null
                while (linkTextMatcher.find()) {
                    text = linkTextMatcher.group(1)
                }
                if (text != null && link != null) {
                    // Web links carry no item id, only the URL taken from href.
                    links.add(FAQLink(text, null, link, FAQLinkType.WEB_LINK))
                }
            }
        }

        return links
    }
}
