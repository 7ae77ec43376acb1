/*
 * Bottom sheet that lets the user pick exactly one SelectionItem from a list and hands it to
 * parentCallback on confirm. newInstance packs the items, title and subtitle into arguments;
 * onViewCreated reads them, picks an initial selection and wires CheckableItemsAdapter to a
 * callback that keeps a single item selected. The items list and selectedItem are shared by that
 * callback and the confirm button, and the sheet cannot be cancelled, so confirming is how it
 * closes.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.base.view.ExpandedBottomSheet
import com.belrabex.mo.databinding.BottomSheetSelectableItemsBinding

class ItemSelectionBottomSheet : ExpandedBottomSheet<ItemSelectionBottomSheet.ItemSelectionCallback>() {

    override fun getLayoutResId(): Int = R.layout.bottom_sheet_selectable_items

    private var _binding: BottomSheetSelectableItemsBinding? = null
    private val binding get() = _binding!!
    private lateinit var checkableItemsAdapter: CheckableItemsAdapter
    /**
     * Assigned only when the item list is non-empty or when a row gets checked; the confirm button
     * reads it.
     */
    private lateinit var selectedItem: SelectionItem
    private var items: List<SelectionItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSelectableItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false

        // Unchecks are ignored, so a selection can only move, never clear. Checking C among A
        // (selected), B and C sets A and B false and C true, and makes C the selectedItem.
        checkableItemsAdapter = CheckableItemsAdapter { id, isChecked ->
            if (isChecked) {
                items.forEach { item ->
                    item.isSelected = item.id == id
                    if (item.isSelected) {
                        selectedItem = item
                    }
                }
                // Reassigning the same list goes through the adapter's setter and rebinds every
                // row, so the previously checked row redraws unchecked.
                checkableItemsAdapter.also {
                    it.items = items
                }
            }
        }

        arguments?.also {
            binding.textTitle.text = it.getString(ARG_ITEMS_SELECTION_TITLE)
            binding.textSubtitle.text = it.getString(ARG_ITEMS_SELECTION_SUBTITLE)
            // Throws if the arguments lack the item list.
            items = it.getParcelableArrayList(ARG_ITEM_SELECTION_ITEMS)!!
            if (items.isNotEmpty()) {
                // An item already marked selected keeps the selection; otherwise the first item
                // starts selected. With three unmarked items, item 0 is checked and the others
                // are not.
                selectedItem = items.firstOrNull { it.isSelected } ?: items[0]

                // The identity comparison leaves exactly one flag set even if several input items
                // arrived marked selected; the first of them wins.
                items.forEach { it.isSelected = it === selectedItem }
                binding.buttonConfirm.isEnabled = true
                checkableItemsAdapter.items = items
            }
        }

        binding.recyclerDipProducts.also { recycler ->
            recycler.setHasFixedSize(true)
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
            recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
            recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
            recycler.adapter = checkableItemsAdapter
        }

        binding.buttonConfirm.also {
            it.setText(R.string.action_add)
            it.setOnClickListener {
                parentCallback?.onItemSelectionMade(selectedItem)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and onDestroyView.
        _binding = null
    }

    interface ItemSelectionCallback {
        fun onItemSelectionMade(item: SelectionItem)
    }

    companion object {
        const val TAG = "item_selection_sheet"
        const val ARG_ITEM_SELECTION_ITEMS = "ARG_ITEM_SELECTION_ITEMS"
        const val ARG_ITEMS_SELECTION_TITLE = "ARG_ITEMS_SELECTION_TITLE"
        const val ARG_ITEMS_SELECTION_SUBTITLE = "ARG_ITEMS_SELECTION_SUBTITLE"

        fun newInstance(items: List<SelectionItem>, title: String, subtitle: String) =
            ItemSelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_ITEMS_SELECTION_TITLE, title)
                    putString(ARG_ITEMS_SELECTION_SUBTITLE, subtitle)
                    // The list is copied into an ArrayList because the Bundle call takes that
                    // type.
                    putParcelableArrayList(ARG_ITEM_SELECTION_ITEMS, ArrayList(items))
                }
            }
    }
}
