/*
 * Supplies the menu sections from a repository subject to the ordering menu screens and exposes
 * them as LiveData. getMenuContentSubject subscribes, and each successful emission goes through
 * setMenuSections. That call first rewrites every section's product list in place, adding a header
 * and the missing products for each subcategory, then posts the sections, the derived tab list and
 * the end of loading. The lookup helpers read the current LiveData values, so they see new data
 * only after the posted values have been delivered.
 */
package com.belrabex.mo.ux.menu.base

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.DisplayProductHeader
import com.belrabex.mo.model.domain.IMenuSectionsProvider
import com.belrabex.mo.model.domain.MenuListItemType
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.model.domain.base.Data
import com.belrabex.mo.ux.menu.page.OrderMenuViewState

abstract class BaseOrderMenuVM<R : IMenuSectionsProvider>(
    override val repository: R
) : AbstractViewModel<R, OrderMenuViewState>(repository) {

    override fun getInitialViewState(): Nothing? = null

    fun getMenuContentSubject() {
        // Success data is unwrapped with !!, failures are wrapped in a Throwable, and stream
        // errors go straight to setError; the subscription is kept in disposable.
        repository.getMenuSectionsSubject()
            .subscribe({ sections: Data<List<DisplayMenuSection>> ->
                if (sections is Data.Success) {
                    setMenuSections(sections.data!!)
                } else if (sections is Data.Failure) {
                    setError(Throwable(sections.exception))
                }
            }, { error ->
                setError(error)
            })?.also {
                disposable.add(it)
            }

    }

    fun setMenuSections(sections: List<DisplayMenuSection>) {
        // Runs before posting, so observers receive lists that already contain the subcategory
        // headers.
        computeMenuSectionProducts(sections)
        // postValue is asynchronous, so reading menuSections.value or tabSections.value right
        // after this call can still return the old lists.
        viewState.menuSections.postValue(sections)
        viewState.tabSections.postValue(mapTabSections(sections))
        viewState.isLoading.postValue(false)
    }

    /**
     * For tab ids [5, 9, 12], "9" gives 1 and "7" gives 0; a non-numeric category throws
     * NumberFormatException when there is at least one tab.
     */
    fun getSectionIndexById(category: String): Int =
        viewState.tabSections.value?.let {
            for (i in it.indices) {
                if (it[i].id == category.toInt()) return i
            }
            return 0
        } ?: 0

    /**
     * Returns the first section with that id, or null when none matches or no sections were posted
     * yet.
     */
    fun getMenuSectionById(id: Int): DisplayMenuSection? {
        viewState.menuSections.value?.let { menuSections ->
            for (i in menuSections.indices) {
                if (menuSections[i].id == id) {
                    return menuSections[i]
                }
            }
        }
        return null
    }

    /**
     * Null name, colour and image become empty strings, and the last two positional arguments are
     * always 0 and null.
     */
    private fun mapTabSections(sections: List<DisplayMenuSection>): List<TabSection> {
        val list: MutableList<TabSection> = ArrayList(sections.size)
        for (section in sections) {
            list.add(
                TabSection(
                    id = section.id,
                    name = section.name ?: "",
                    color = section.color ?: "",
                    image = section.image ?: "",
                    key = section.key,
                    0,
                    null
                )
            )
        }
        return list
    }

    // Appends a header for each subcategory (unless already present) followed by its products not yet listed
    private fun computeMenuSectionProducts(sections: List<DisplayMenuSection>) {
        for (sec in sections) {
            val products = sec.products
            sec.childrenSections?.let { subcategories ->
                for (child in subcategories.filterNotNull()) {
                    val categoryHeader = DisplayProductHeader(
                        id = child.id,
                        name = child.name,
                        color = child.color
                    )

                    // The cast only runs after the type check, so only header items are cast.
                    val headerItems = products.filter {
                        it?.getItemType() == MenuListItemType.PRODUCT_HEADER &&
                                (it?.getItem() as DisplayProductHeader).id == categoryHeader.id
                    }
                    if (headerItems.isEmpty()) {
                        // The header goes at the end of the list, after the products already
                        // there. For products [P1] and child 7 holding [P1, P2], the result is
                        // [P1, header 7, P2].
                        products.add(categoryHeader)
                    }

                    for (prod in child.products) {
                        // contains relies on equality, which also keeps a second run from adding
                        // duplicates.
                        if (!products.contains(prod)) {
                            products.add(prod)
                        }
                    }
                }
            }
            sec.products = products
        }
    }

}
