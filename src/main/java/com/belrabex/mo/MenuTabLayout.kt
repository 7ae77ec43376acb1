/*
 * Extends the Material TabLayout so that each tab shows a custom view built from a list of
 * TabSection entries. Sections are stored once. setTabItems then walks them by index, creating any
 * missing tabs and inflating tabLayoutRes for each one, so the layout resource has to be chosen
 * before that call. The other helpers find views inside those custom views by id to recolour a
 * label or load an image with Glide. The indicator colour is read from the section at the same
 * index, so tab positions and section indices must stay aligned.
 */
package com.belrabex.mo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.widget.TextViewCompat
import com.belrabex.mo.model.domain.TabSection
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

open class MenuTabLayout(context: Context, attributeSet: AttributeSet) :
    TabLayout(context, attributeSet) {

    /**
     * Stays empty until the first non-empty setSections call. While it is empty, setTabItems does
     * nothing and setSelectedTabColor throws an index error.
     */
    private var sections: List<TabSection> = emptyList()

    /**
     * The layout must contain textTabName, imageTab and textTabSubtitle, because setTabItems
     * asserts that all three are found.
     */
    private var tabLayoutRes: Int = R.layout.item_menu_tab_mo

    init {
        // A null ripple colour turns off the touch ripple on tabs.
        tabRippleColor = null
    }

    fun getTabLayoutRes(): Int {
        return tabLayoutRes
    }

    fun setTabLayoutRes(@LayoutRes layoutRes: Int) {
        tabLayoutRes = layoutRes
    }

    fun getSections(): List<TabSection> {
        return sections
    }

    // Sections can only be assigned once, and only with a non-empty list
    fun setSections(sections: List<TabSection>) {
        if (this.sections.isEmpty() && sections.isNotEmpty()) {
            this.sections = sections
        }
    }

    fun selectTabAt(index: Int) {
        selectTab(getTabAt(index))
    }

    fun setSelectedTabColor(sectionIndex: Int) {
        // Color.parseColor throws IllegalArgumentException if the section colour is not a valid
        // colour string.
        setSelectedTabIndicatorColor(
            Color.parseColor(
                sections[sectionIndex].color
            )
        )
    }

    fun setTabColor(tab: Tab, color: Int) {
        tab.customView?.findViewById<TextView>(R.id.textTabName)?.setTextColor(color)
    }

    fun setTabImage(index: Int, imageSrc: String) {
        getTabAt(index)?.customView?.findViewById<ImageView>(R.id.imageTab)?.let {
            Glide.with(it.context)
                .load(imageSrc)
                .into(it)
        }
    }

    fun setTabItems(isNested: Boolean) {
        if (sections.isNotEmpty()) {
            for (index in 0 until sections.size) {
                // New tabs are appended in loop order. With three sections and one existing tab,
                // the two added tabs land at indexes 1 and 2.
                if (getTabAt(index) == null) {
                    addTab(newTab())
                }
                getTabAt(index)?.customView = null
                val layoutTab = LayoutInflater.from(context).inflate(tabLayoutRes, null)
                val textTabName: TextView = layoutTab.findViewById(R.id.textTabName)!!
                val imageView: ImageView = layoutTab.findViewById(R.id.imageTab)!!
                val textTabSubtitle: TextView = layoutTab.findViewById(R.id.textTabSubtitle)!!
                // Only the tab selected at this moment gets its section colour. Other labels keep
                // the layout's default colour.
                if (selectedTabPosition == index) {
                    textTabName.setTextColor(Color.parseColor(sections[index].color))
                }

                // Nested mode always uses the compact variant: name, image and single-line
                // auto-sized text. Otherwise, a subtitle switches the tab to a text-only variant
                // with the title in textTabSubtitle and the subtitle in textTabName.
                if (sections[index].subtitle.isNullOrEmpty() || isNested) {
                    textTabSubtitle.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    textTabName.text = sections[index].name
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        textTabName,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                    )
                    textTabName.maxLines = 1
                    Glide.with(context)
                        .load(sections[index].image)
                        .into(imageView)
                } else {
                    textTabSubtitle.visibility = View.VISIBLE
                    textTabSubtitle.text = sections[index].title
                    imageView.visibility = View.GONE
                    textTabName.text = sections[index].subtitle
                }
                getTabAt(index)?.customView = layoutTab
            }
        }
    }
}
