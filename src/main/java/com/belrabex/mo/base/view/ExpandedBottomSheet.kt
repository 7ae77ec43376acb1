/*
 * Base bottom sheet dialog fragment that inflates the layout a subclass names in getLayoutResId
 * and opens the sheet fully as soon as its dialog is shown.
 */
package com.belrabex.mo.base.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Create Expanded BottomSheetDialogFragment */
abstract class ExpandedBottomSheet<CB> : BottomSheetDialogFragment() {

    /**
     * Set from outside and null until assigned, so callers must handle a missing callback.
     */
    var parentCallback: CB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Auto expand the BottomSheet
            setOnShowListener { di ->
                val layout: FrameLayout =
                    (di as BottomSheetDialog)
                        .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                // Setting STATE_EXPANDED on the behavior of the design_bottom_sheet frame skips
                // the collapsed peek height; the !! throws if that frame is absent.
                BottomSheetBehavior
                    .from(layout)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    @LayoutRes
    abstract fun getLayoutResId(): Int
}
