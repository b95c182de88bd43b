/*
 * Shows one shipment's courier, tracking number and track button. setData stores the model and
 * fills the views. setOnShipmentTrackClicked installs a click handler that reads the stored model
 * only when the button is clicked, so the two calls can happen in either order.
 */
package com.daltara.nisnass.ui.views.shipment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ViewIds
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.ShipmentUIModel
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView

class ShipmentView : ConstraintLayout {
    /**
     * Null until setData runs. A click before then does nothing.
     */
    private var model: ShipmentUIModel? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_shipment_view, this)
        val margin = resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        // Only the top and bottom padding are replaced with the medium margin. Left and right keep
        // whatever padding the view already had. The other two constructors repeat these same
        // steps.
        setPadding(paddingLeft, margin, paddingRight, margin)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_shipment_view, this)
        val margin = resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        setPadding(paddingLeft, margin, paddingRight, margin)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_shipment_view, this)
        val margin = resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        setPadding(paddingLeft, margin, paddingRight, margin)
    }

    fun setData(model: ShipmentUIModel) {
        this.model = model

        findViewById<NisnassTextView>(ViewIds.shipmentTextViewCourier).text =
                model.courierName
        findViewById<NisnassTextView>(ViewIds.shipmentTextViewTrackingNo).text =
                model.trackingNumber
        // Both the description and the button depend on trackingAvailable. The description shows
        // exactly when tracking is unavailable, and the button is disabled in that same case.
        findViewById<NisnassTextView>(ViewIds.shipmentTextViewDescription).visibility =
                if (model.trackingAvailable) View.GONE else View.VISIBLE

        findViewById<NisnassButton>(ViewIds.shipmentButtonTrack).isEnabled =
                model.trackingAvailable

        // Expired tracking hides the whole view. The fields above are still filled before that
        // happens.
        if (model.trackingExpired)
            visibility = View.GONE
    }

    fun setOnShipmentTrackClicked(callback: (String) -> Unit) {
        findViewById<NisnassButton>(ViewIds.shipmentButtonTrack).setOnClickListener {
            // A null model or a null trackingUrl makes the click a no-op. As a result, callback
            // only ever gets a non-null URL.
            model?.trackingUrl?.let {
                callback(it)
            }
        }
    }
}
