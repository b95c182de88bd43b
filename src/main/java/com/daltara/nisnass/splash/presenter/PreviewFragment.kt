/*
 * Lets the user pick a date and one option from a string array, then passes the ISO-formatted date
 * and the option to the presenter on Apply. The date lives in three int fields, starts at today,
 * is updated from the picker and is displayed in long form. The option is tracked by radio button
 * listeners. onViewCreated wires the listeners, sets the date, then builds the options; the
 * options must exist before Apply reads the lateinit selectedOption.
 */
package com.daltara.nisnass.splash.presenter

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ViewIds
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.binding.view
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Random

class PreviewFragment : BaseMvpFragment<PreviewView, PreviewPresenter>(), PreviewView {

    private var day: Int = 0
    /**
     * Zero-based, as Calendar.MONTH and DatePickerDialog give it (0 is January); it is passed to
     * DateUtils unchanged.
     */
    private var month: Int = 0
    private var year: Int = 0
    /**
     * First set by populateOptions to the first array item; if the array is empty it is never set,
     * and reading it throws.
     */
    lateinit private var selectedOption: String

    private val editTextDate by view<DelayedHintEditText>(R.id.fragmentPreviewEditTextDate)
    private val radioGroupOptions by view<RadioGroup>(R.id.fragmentPreviewRadioGroupOptions)

    /**
     * Recomputed on each read from the three fields, so it always matches the last picked date.
     */
    private val currentDate: String
        get() = DateUtils.formatIsoTimestamp(year, month, day)

    override
    fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_preview)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setDefaultDate()
        populateOptions()
    }

    private fun bindClickListeners() {
        // view!! requires the fragment's view to exist, which holds because this runs from
        // onViewCreated.
        view!!.findViewById<NisnassButton>(ViewIds.fragmentPreviewButtonApply).setOnClickListener { onApplyClicked() }
        view!!.findViewById<TextInputLayout>(ViewIds.fragmentPreviewTextInputLayoutDate).setOnClickListener { showDatePicker() }
        view!!.findViewById<DelayedHintEditText>(ViewIds.fragmentPreviewEditTextDate).setOnClickListener { showDatePicker() }
    }

    fun onApplyClicked() {
        val date = currentDate
        presenter.saveSelection(date, selectedOption)
    }

    private fun showDatePicker() {
        // The dialog opens at the stored year, month and day and writes the chosen date back
        // through updateDate.
        DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener {
            _, year, month, day -> updateDate(year, month, day)
        }, year, month, day).show()
    }

    private fun updateDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day

        // The field shows the long form, while currentDate sends the ISO form to the presenter.
        editTextDate.setText(DateUtils.formatLongDate(year, month, day))
    }

    private fun populateOptions() {
        // The first option gets this id so the group can check it by default
        val id = Random(System.currentTimeMillis()).nextInt()
        val items = resources.getStringArray(R.array.fragment_preview_values)
        var i = 0

        // Each array entry becomes one radio button with the general vertical margin, added in
        // array order.
        for (value in items) {
            val button = RadioButton(context)
            button.text = value

            val margin = resources.getDimensionPixelOffset(R.dimen.activity_general_vertical_margin)
            ViewUtils.setVerticalMargin(button, margin)

            // Only the first button gets the shared id and the initial selection; the other
            // buttons keep their default ids.
            if (i == 0) {
                button.id = id
                selectedOption = value
            }

            button.setOnCheckedChangeListener(OptionCheckListener(value, this, id))
            radioGroupOptions.addView(button)
            i++
        }

        // Checking the first button fires its listener, which sets selectedOption to the value it
        // already holds.
        radioGroupOptions.check(id)
    }

    private fun setDefaultDate() {
        val cal = Calendar.getInstance()
        // Calendar.getInstance gives today's date in the default time zone and locale.
        updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
    }

    companion object PreviewFragmentCompanion {
    }

    /**
     * Copies its value into the fragment's selectedOption only on a check; an uncheck is ignored
     * because the newly checked button's own listener sets the new value.
     */
    private class OptionCheckListener internal constructor(
            private val value: String, private val fragment: PreviewFragment, checkedId: Int) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.selectedOption = value
            }
        }
    }
}
