/*
 * Makes CheckBoxes act as a single-choice group: selecting one checks and disables it, and
 * unchecks and enables every other registered box. It calls each box's ToggleListener, then
 * GroupListener once.
 */
package com.belrabex.mo.utils

import android.widget.CheckBox

class CheckboxRadioGroup(
    private val groupListener: GroupListener? = null
) {
    /**
     * This is a HashMap, so listeners are called in no set order, and adding a box again replaces
     * its listener.
     */
    private val callbackMap = hashMapOf<CheckBox, ToggleListener>()

    fun addView(
        checkBox: CheckBox,
        listener: ToggleListener,
        isSelected: Boolean = false
    ) {
        callbackMap[checkBox] = listener

        if (isSelected) {
            selectCheckbox(checkBox)
        }

        // Only a click that leaves the box checked selects it, and the selected box is disabled,
        // so it can't be clicked off.
        checkBox.setOnClickListener {
            if (checkBox.isChecked) {
                selectCheckbox(checkBox)
            }
        }
    }

    fun clear() {
        callbackMap.clear()
    }

    private fun selectCheckbox(checkBox: CheckBox) {
        checkBox.isChecked = true

        callbackMap.forEach {
            if (it.key == checkBox) {
                callbackMap[it.key]?.onSelected()

                it.key.isChecked = true
                it.key.isEnabled = false
            } else {
                callbackMap[it.key]?.onDeselected()
                it.key.isChecked = false
                it.key.isEnabled = true
            }
        }

        groupListener?.onChanged()
    }

    interface ToggleListener {
        fun onSelected()
        fun onDeselected()
    }

    interface GroupListener {
        fun onChanged()
    }
}
