/*
 * Renders a DeliveryTypeUIModel: setState fills the label, city drop-down, description and details
 * link each time the model changes, and the host registers its handlers once through the three
 * setters. The handlers are read only when the user acts, so they may be set before or after the
 * first setState. The description shows one of three states, checked in this order: loading, then
 * error with a tap to retry, then the model's formatted description.
 */
package com.daltara.nisnass.ui.views.deliverytype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.setVisible
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView

/**
 * The delivery estimate to the city picked in a drop-down, with a link to the delivery details;
 * when the estimate could not be had, a tap on the description tries again.
 */
class DeliveryTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textViewLabel by ViewBinder.bindView<NisnassTextView>(this, R.id.deliveryTypeTextViewLabel)
    private val spinnerCities by ViewBinder.bindView<Spinner>(this, R.id.deliveryTypeSpinner)
    private val textViewDescription by ViewBinder.bindView<NisnassTextView>(this, R.id.deliveryTextViewDescription)
    private val textViewDetails by ViewBinder.bindView<NisnassTextView>(this, R.id.deliveryTypeTextViewDetailsLabel)

    private var citySelectedHandler: ((String) -> Unit)? = null
    private var tryAgainHandler: (() -> Unit)? = null
    private var detailsClickHandler: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_delivery_type_view, this)
    }

    fun setState(uiModel: DeliveryTypeUIModel) {
        textViewLabel.setTextOrVisibility(uiModel.title)

        // The old listener is removed before the adapter and selection change, so these
        // programmatic updates do not report a city to the host.
        spinnerCities.onItemSelectedListener = null
        spinnerCities.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, uiModel.cities)
        // A dropdownLabel that is not in cities gives indexOf -1, which is raised to 0: for cities
        // [A, B] and label C, the first city, A, is selected.
        spinnerCities.setSelection(uiModel.cities.indexOf(uiModel.dropdownLabel).coerceAtLeast(0), false)
        spinnerCities.setVisible(uiModel.cities.isNotEmpty())
        spinnerCities.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val city = uiModel.cities[position]
                // Picking the city already shown as dropdownLabel is not reported.
                if (city != uiModel.dropdownLabel) citySelectedHandler?.invoke(city)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Cleared first so that a tap retries only while the error text is shown.
        textViewDescription.setOnClickListener(null)
        when {
            uiModel.loading -> textViewDescription.setTextOrVisibility(context.getString(R.string.product_sla_calculating))
            uiModel.errorShown -> {
                textViewDescription.setTextOrVisibility(
                    context.getString(R.string.product_sla_error_went_wrong) + "\n" +
                        context.getString(R.string.product_sla_error_try_again)
                )
                textViewDescription.setOnClickListener { tryAgainHandler?.invoke() }
            }
            else -> textViewDescription.setFormattedTextOrVisibility(uiModel.description)
        }

        // The URL passed on click is this model's URL, captured when setState ran.
        textViewDetails.setVisible(uiModel.detailsUrl.isNotEmpty())
        textViewDetails.setOnClickListener { detailsClickHandler?.invoke(uiModel.detailsUrl) }
    }

    fun setCitySelectedHandler(handler: (String) -> Unit) {
        citySelectedHandler = handler
    }

    fun setTryAgainHandler(handler: () -> Unit) {
        tryAgainHandler = handler
    }

    fun setDetailsClickHandler(handler: (String) -> Unit) {
        detailsClickHandler = handler
    }

    /**
     * setState never turns the spinner back on, so it stays disabled for all later states.
     */
    fun disableCitySpinner() {
        spinnerCities.isEnabled = false
    }
}
