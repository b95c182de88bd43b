/*
 * Feeds a spinner of shipping methods from a fixed list, drawing each row's title in black when
 * the method counts as available and in warm grey otherwise. The adapter keeps its own list and
 * overrides getCount and getItem to read from it, so the ArrayAdapter's internal storage stays
 * empty. Both views look rows up through getItem, and the colours resolved once at construction
 * are shared by the closed view and the dropdown rows.
 */
package com.daltara.nisnass.ui.views.customradiolayout.shipment.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

import com.daltara.android.common.utils.StringUtils

/**
 * Spinner adapter for shipping methods; methods that are not available are shown greyed out.
 */
class ShippingMethodAdapter(
        context: Context,
        private val availableText: String,
        private val unavailableText: String,
        private val items: List<ShippingMethodItemUIModel>) :
        ArrayAdapter<ShippingMethodItemUIModel>(context,
                R.layout.item_spinner) {

    private val blackColor: Int
    private val warmGreyColor: Int
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Colour ints are resolved from resources once here, so each row only applies values that are
     * already resolved.
     */
    init {
        blackColor = ContextCompat.getColor(context, R.color.black)
        warmGreyColor = ContextCompat.getColor(context, R.color.warm_grey)
    }

    /**
     * Counts the constructor list, not the ArrayAdapter's own storage, which nothing adds to.
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Builds each open-list row from a newly inflated item_shipping_method layout and ignores
     * convertView, so no row is reused. The label gets availableText or unavailableText and a
     * matching colour before hide() is called on it.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_shipping_method, parent, false)
        val title = view.findViewById<NisnassTextView>(R.id.itemSpinnerTextViewTitle)
        val available: TextView = view.findViewById<NisnassTextView>(R.id.itemSpinnerTextViewAvailable)

        val item = getItem(position)
        title.text = item.note
        // A method counts as available if its value is positive or its flag is set. Value 0 with
        // isAvailable false takes the grey branch, while value 5 with isAvailable false is still
        // drawn black.
        if (item.value > 0 || item.isAvailable) {
            available.text = availableText
            title.setTextColor(blackColor)
            available.setTextColor(blackColor)
        } else {
            available.text = unavailableText
            title.setTextColor(warmGreyColor)
            available.setTextColor(warmGreyColor)
            // The grey title is first set from note above, then run through
            // StringUtils.toDisabledStyle.
            title.text = StringUtils.toDisabledStyle(title.text)
        }
        available.hide()
        return view
    }

    /**
     * Draws the closed spinner with the same availability rule as the dropdown rows, and calls
     * hide() on the arrow image.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_shipping_method, parent, false)
        val text: TextView = view.findViewById<NisnassTextView>(R.id.itemSpinnerTextViewTitle)
        val imageView = view.findViewById<NisnassImageView>(R.id.itemSpinnerImageViewArrow)
        val item = getItem(position)
        if (item.value > 0 || item.isAvailable) {
            text.setTextColor(blackColor)
            text.text = item.note
        } else {
            text.setTextColor(warmGreyColor)
            text.text = StringUtils.toDisabledStyle(item.note)
        }
        imageView.hide()
        return view
    }

    /**
     * Reads straight from items, so a position outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): ShippingMethodItemUIModel {
        return items[position]
    }

    /**
     * Ids equal positions; for example, row 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
