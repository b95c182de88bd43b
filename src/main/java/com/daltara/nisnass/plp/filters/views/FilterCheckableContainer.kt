/*
 * A horizontally scrolling row of FilterCheckableButton views built from a list of labels, where a
 * tap leaves at most the tapped button checked. setItems rebuilds the row and tags each button
 * with its index, and that tag is the position reported to OnButtonCheckedListener and mapped back
 * into items by selectedItem. Code can also drive the selection through selectedItem, setSelected
 * and clearSelection, which set each button directly and so also notify the listener. Every
 * position lookup scans the row, so it relies on the button order matching items.
 */
package com.daltara.nisnass.plp.filters.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.daltara.nisnass.R

/**
 * A container which maintains only one [FilterCheckableButton] can be checked at a time
 */
class FilterCheckableContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The only child of this scroll view, holding the buttons in the same order as items.
     */
    private val buttonRow: LinearLayout
    /**
     * Replaced by the caller's list in setItems, so button index i labels items[i].
     */
    private var items: java.util.ArrayList<String> = java.util.ArrayList()

    var onCheckedChangeListener: OnButtonCheckedListener? = null

    /**
     * Reads the label of the first checked button, or "" when none is checked. Writing a label
     * looks up its first index: with items [A, B, C], "B" checks index 1, and "D" gives -1 and
     * clears the selection.
     */
    var selectedItem: String
        get() = if (selectedItemPosition != AdapterView.INVALID_POSITION) {
            items[selectedItemPosition]
        } else ""
        set(selectedSortByItem) {
            val pos = items.indexOf(selectedSortByItem)

            if (pos != AdapterView.INVALID_POSITION) {
                setSelected(pos)
            } else {
                clearSelection()
            }
        }

    /**
     * Returns the index of the first checked button, or INVALID_POSITION (-1) when none is checked
     * or the row is empty.
     */
    val selectedItemPosition: Int
        get() {
            val nCount = buttonRow.childCount
            for (i in 0 until nCount) {
                val button = buttonRow.getChildAt(i)
                if (button is FilterCheckableButton) {
                    if (button.isChecked) {
                        return i
                    }
                }
            }
            return AdapterView.INVALID_POSITION
        }

    /**
     * Positions are button tags, which are indexes into the list passed to setItems.
     */
    interface OnButtonCheckedListener {
        fun onButtonChecked(position: Int)
        fun onButtonUnchecked(position: Int)
    }

    init {
        // Drops any children declared in XML so that buttonRow ends up as the scroll view's single
        // child.
        removeAllViews()

        buttonRow = LinearLayout(context)
        buttonRow.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonRow.orientation = LinearLayout.HORIZONTAL
        // Padding goes on both horizontal ends only, so the first and last buttons are inset from
        // the scroll edges.
        buttonRow.setPadding(resources.getDimensionPixelSize(R.dimen.fragment_dialog_filter_sort_by_padding), 0,
                resources.getDimensionPixelSize(R.dimen.fragment_dialog_filter_sort_by_padding), 0)

        addView(buttonRow)
    }

    /**
     * Sets sort by items
     */
    fun setItems(items: ArrayList<String>) {
        // The list is kept as given rather than copied, so later changes to it affect selectedItem
        // but not the buttons until setItems runs again.
        this.items = items
        buttonRow.removeAllViews()

        for ((i, item) in items.withIndex()) {
            val button = FilterCheckableButton(ContextThemeWrapper(context, R.style.FilterSortByButton), null, 0)
            button.text = item

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only buttons after the first get a start margin, so the gap appears between buttons
            // and the row padding handles the ends.
            if (i != 0) {
                params.marginStart = resources.getDimensionPixelSize(R.dimen.fragment_dialog_filter_sortby_button_margin_middle)
            }

            button.layoutParams = params
            // The index tag is what onClick and onCheckedChanged read back, so it must be an Int.
            button.tag = i
            button.setOnClickListener(this)
            button.setOnCheckedChangeListener(this)
            buttonRow.addView(button)
        }
    }

    /**
     * Fires for every checked-state change on a button, whether it comes from a tap or from
     * setSelected, clearSelection or selectedItem.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            this.onCheckedChangeListener?.onButtonChecked(buttonView.tag as Int)
        } else {
            this.onCheckedChangeListener?.onButtonUnchecked(buttonView.tag as Int)
        }
    }

    /**
     * By the time this runs, CompoundButton has already toggled the tapped button, so tapping a
     * checked button leaves it unchecked and the row empty.
     */
    override fun onClick(v: View) {
        if (v is FilterCheckableButton) {
            val buttonPosition = v.tag as Int
            val nCount = buttonRow.childCount
            for (i in 0 until nCount) {
                // The cast assumes every child is a FilterCheckableButton, which holds for rows
                // built by setItems.
                val current = buttonRow.getChildAt(i) as FilterCheckableButton
                if (buttonPosition == i) {
                    current.isChecked = current.isChecked
                } else {
                    // The listener is detached while the other buttons are unchecked, so only the
                    // tapped button's change is reported, and it is reattached right after.
                    current.setOnCheckedChangeListener(null)
                    current.isChecked = false
                    current.setOnCheckedChangeListener(this)
                }
            }
        }
    }

    /**
     * Sets the selected button, clears the others
     *
     * @param index the index of the required selected button
     */
    fun setSelected(index: Int) {
        // Any index that matches no button, such as 5 with three buttons, also leaves every button
        // unchecked.
        if (index == AdapterView.INVALID_POSITION) {
            clearSelection()
        } else {
            val count = buttonRow.childCount
            for (i in 0 until count) {
                val button = buttonRow.getChildAt(i)

                if (button is FilterCheckableButton) {
                    button.isChecked = i == index
                }
            }
        }
    }

    /**
     * Clears selection
     */
    fun clearSelection() {
        // The listener gets onButtonUnchecked only for buttons that were checked, since
        // CompoundButton reports actual state changes only.
        val count = buttonRow.childCount
        for (i in 0 until count) {
            val button = buttonRow.getChildAt(i)

            if (button is FilterCheckableButton) {
                button.isChecked = false
            }
        }
    }

}
