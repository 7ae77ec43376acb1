/*
 * Shows one FAQ page in a RecyclerView as an optional header row followed by one row per page
 * item, each drawn as a menu entry, an info box or an expandable question. The page is held in
 * faqPage, and every adapter callback reads it again. When the header string is non-empty it takes
 * row 0, so getItemViewType, onBindViewHolder, getItemCount and the linked-question jump all shift
 * item indices by one. Expansion state lives on each FAQItem, not in the views, so a recycled row
 * shows the right state when it is bound again. User actions are passed to the
 * FAQItemClickListener.
 */
package es.welnonix.android.presentation.profile.faq

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemFaqHeaderBinding
import es.welnonix.android.databinding.ItemFaqInfoBoxBinding
import es.welnonix.android.databinding.ItemFaqMenuBinding
import es.welnonix.android.databinding.ItemFaqQuestionBinding
import es.welnonix.android.presentation.main.profile.faq.FAQHeaderStyle
import es.welnonix.android.presentation.main.profile.faq.FAQItem
import es.welnonix.android.presentation.main.profile.faq.FAQItemType
import es.welnonix.android.presentation.main.profile.faq.FAQLinkType
import es.welnonix.android.presentation.main.profile.faq.FAQPage
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class FAQItemsAdapter(
    private val context: Context,
    private val clickListener: FAQItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every assignment, including null, redraws the whole list; null makes getItemCount return 0.
     */
    var faqPage: FAQPage? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Callbacks for row actions; the adapter does no navigation itself.
     */
    interface FAQItemClickListener {
        fun launchWebView(
            title: String,
            link: String,
        )

        fun onContactClicked()

        fun goToQuestion(index: Int)

        fun openDeeplink(link: String?)

        /**
         * The empty default body lets implementers leave this callback out.
         */
        fun onFaqItemClicked(
            id: Int,
            title: String?,
        ) {}
    }

    companion object {
        /**
         * These are the view type ids returned by getItemViewType and switched on in
         * onCreateViewHolder, so each must be distinct.
         */
        const val HEADER_ITEM_TYPE = 101
        const val MENU_ITEM_TYPE = 102
        const val QUESTION_ITEM_TYPE = 103
        const val INFO_BOX_TYPE = 104
    }

    /**
     * Binds a question row whose answer and contact views are shown or hidden by the item's
     * isCollapsed flag.
     */
    inner class FAQQuestionViewHolder(
        binding: ItemFaqQuestionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val title: TextView = binding.tvMenuTitle
        private val root: ConstraintLayout = binding.root
        private val answer: TextView = binding.tvDescription
        private val contact: TextView = binding.tvContact
        private val imageIcon: ImageView = binding.imageIcon

        fun ignoreCaseOpt(ignoreCase: Boolean): Set<RegexOption> =
            if (ignoreCase) {
                setOf(RegexOption.IGNORE_CASE)
            } else {
                setOf()
            }

        /**
         * Returns the start offset of each regex match of pat, and an empty list for a null
         * receiver; e.g. "abab".indexesOf("ab") gives [0, 2], and pat is read as a regex, not as
         * literal text.
         */
        fun String?.indexesOf(
            pat: String,
            ignoreCase: Boolean = true,
        ): List<Int> =
            pat
                .toRegex(ignoreCaseOpt(ignoreCase))
                .findAll(this ?: "")
                .map { it.range.first }
                .toList()

        /**
         * A null item leaves the row exactly as it was last bound.
         */
        fun bind(faqItem: FAQItem?) {
            faqItem?.let {
                title.text = it.title
                it.description?.let { description ->
                    if (it.descriptionIsHtml()) {
                        // Html.fromHtml followed by toString drops the markup and keeps only the
                        // plain text.
                        answer.text = Html.fromHtml(description).toString()
                    } else {
                        answer.text = description
                    }

                    // Each link hands setHighlightedTextClickListener its text together with a
                    // callback; a link whose needed fields (url or displayText) are null is
                    // skipped.
                    it.links?.forEach { link ->
                        if (link.type == FAQLinkType.WEB_LINK) {
                            link.url?.let { url ->
                                answer.setHighlightedTextClickListener((link.displayText ?: url)) {
                                    clickListener.launchWebView(link.displayText ?: "", url)
                                }
                            }
                        }

                        if (link.type == FAQLinkType.LINKED_QUESTION) {
                            link.displayText?.let { displayText ->
                                answer.setHighlightedTextClickListener(displayText) {
                                    // Looks up the target question by id and sets isCollapsed to
                                    // true on it, so that it shows its answer once it is bound,
                                    // and then asks the listener to scroll there.
                                    link.id?.let { id ->
                                        faqPage
                                            ?.items
                                            ?.firstOrNull { question ->
                                                question.id == id
                                            }?.let { faq ->
                                                faqPage?.items?.indexOf(faq)?.let { idx ->
                                                    faqPage?.items?.get(idx)?.isCollapsed = true
                                                    // Turns the list index into an adapter position;
                                                    // e.g. a target at items index 3 on a page with a
                                                    // header scrolls to row 4.
                                                    clickListener.goToQuestion(faqPage?.takeIf { it.header.isNullOrEmpty().not() }?.let { idx + 1 } ?: idx)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }

                // The title and the icon both toggle the flag stored on the model item and then
                // restyle the row at once, with no adapter notify.
                listOf(title, imageIcon).forEach {
                    it.setOnSafeClickListener {
                        faqItem.isCollapsed = !faqItem.isCollapsed
                        setStateForCollapsed(faqItem.isCollapsed, faqItem.hasContactButton)
                    }
                }

                contact.setOnSafeClickListener {
                    clickListener.onContactClicked()
                }

                // This runs on every bind, so a recycled view drops the style left from the row it
                // showed before.
                setStateForCollapsed(faqItem.isCollapsed, faqItem.hasContactButton)
            }
        }

        /**
         * A true flag shows the answer in pumpkin with the close icon, and the contact link only
         * when the item asks for it; a false flag hides both and shows the plus icon in
         * grey-brown.
         */
        private fun setStateForCollapsed(
            isCollapsed: Boolean,
            shouldShowContact: Boolean,
        ) {
            if (isCollapsed) {
                title.setTextColor(BKApplication.getColorResourceCompat(R.color.pumpkin))
                imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_question_close))
                imageIcon.setColorFilter(ContextCompat.getColor(context, R.color.pumpkin), PorterDuff.Mode.SRC_IN)
            } else {
                title.setTextColor(BKApplication.getColorResourceCompat(R.color.greyish_brown))
                imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_question_plus))
                imageIcon.setColorFilter(ContextCompat.getColor(context, R.color.brown_grey), PorterDuff.Mode.SRC_IN)
            }
            answer.setVisibleIf(isCollapsed)
            contact.setVisibleIf(isCollapsed && shouldShowContact)
        }
    }

    inner class FAQInfoBoxViewHolder(
        binding: ItemFaqInfoBoxBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val infoText: TextView = binding.textInfoBoxTitle
        private val infoMore: TextView = binding.textAlertViewMore

        /**
         * Only the first additional button is used, and its link goes to openDeeplink even when
         * null.
         */
        fun bindView(item: FAQItem?) {
            infoText.text = item?.description
            item?.additionalButtons?.firstOrNull()?.let {
                infoMore.text = it.title
                infoMore.setOnSafeClickListener { _ ->
                    clickListener.openDeeplink(it.link)
                }
            }

            // The underline is set on every bind, whether or not a button was found.
            infoMore.paint?.isUnderlineText = true
        }
    }

    inner class FAQHeaderViewHolder(
        binding: ItemFaqHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val viewBrownHeader = binding.viewBrownHeader
        private val viewLightHeader = binding.viewLightHeader
        private val titleBrown = binding.tvMenuTitle
        private val titleLight = binding.tvMenuTitleLight

        fun bind() {
            // Only LIGHT selects the light header; any other style, null included, uses the brown
            // header.
            if (faqPage?.headerStyle == FAQHeaderStyle.LIGHT) {
                setVisibilities(View.GONE, View.VISIBLE)
                titleLight.text = faqPage?.header
            } else {
                setVisibilities(View.VISIBLE, View.GONE)
                titleBrown.text = faqPage?.header
            }
        }

        private fun setVisibilities(
            visibilityForBrown: Int,
            visibilityForLight: Int,
        ) {
            viewBrownHeader.visibility = visibilityForBrown
            titleBrown.visibility = visibilityForBrown
            viewLightHeader.visibility = visibilityForLight
            titleLight.visibility = visibilityForLight
        }
    }

    inner class FAQMenuViewHolder(
        binding: ItemFaqMenuBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val title = binding.tvMenuTitle
        private val root = binding.root
        private val imageMenu = binding.imageMenu

        fun bind(item: FAQItem?) {
            // The image is loaded only when there is a URL, and the image view is hidden
            // otherwise.
            item?.let { faq ->
                title.text = faq.title
                faq.imageUrl?.let {
                    Picasso.get().load(it).into(imageMenu)
                }
                imageMenu.setVisibleIf(faq.imageUrl != null)
                root.setOnSafeClickListener {
                    // The item id is converted with toInt() before it is passed on.
                    clickListener.onFaqItemClicked(faq.id.toInt(), faq.title)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Row 0 is the header only when the header string is non-null and non-empty, the same test
        // that getItemCount uses to add one row.
        if (position == 0 && faqPage?.header.isNullOrEmpty().not()) {
            return HEADER_ITEM_TYPE
        }
        // A non-empty header occupies the first row, so item positions are shifted by one
        val index = if (faqPage?.header.isNullOrEmpty()) position else position - 1

        val item = faqPage?.items?.get(index)
        // Any type other than MENU or INFO_BOX, and also a null item, is drawn as a question.
        return when (item?.type) {
            FAQItemType.MENU -> MENU_ITEM_TYPE
            FAQItemType.INFO_BOX -> INFO_BOX_TYPE
            else -> QUESTION_ITEM_TYPE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Each view is inflated with attachToRoot false because RecyclerView attaches holder
            // views itself.
            HEADER_ITEM_TYPE -> FAQHeaderViewHolder(ItemFaqHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            MENU_ITEM_TYPE -> FAQMenuViewHolder(ItemFaqMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            INFO_BOX_TYPE -> FAQInfoBoxViewHolder(ItemFaqInfoBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> FAQQuestionViewHolder(ItemFaqQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The header holder keeps index 0 unshifted; its bind() ignores the item and reads faqPage
        // directly.
        val index = if (faqPage?.header.isNullOrEmpty().not() && holder !is FAQHeaderViewHolder) position - 1 else position
        val item = faqPage?.items?.get(index)
        when (holder) {
            is FAQQuestionViewHolder -> holder.bind(item)
            is FAQMenuViewHolder -> holder.bind(item)
            is FAQHeaderViewHolder -> holder.bind()
            is FAQInfoBoxViewHolder -> holder.bindView(item)
        }
    }

    /**
     * Counts one row per item plus one for a non-empty header; e.g. 5 items with header "FAQ" give
     * 6, while a null page or item list gives 0 even when a header is set.
     */
    override fun getItemCount() =
        faqPage?.items?.let { items ->
            var size = items.size
            faqPage?.header?.let {
                if (it.isEmpty().not()) size += 1
            }
            size
        } ?: 0
}
