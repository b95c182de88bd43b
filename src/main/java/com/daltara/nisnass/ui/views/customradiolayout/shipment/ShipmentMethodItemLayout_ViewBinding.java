/*
 * Binds the seven child views of a ShipmentMethodItemLayout by id and releases them on unbind. The
 * layout's view fields are filled only between the two calls.
 */
package com.daltara.nisnass.ui.views.customradiolayout.shipment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassSpinner;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.PriceView;

public class ShipmentMethodItemLayout_ViewBinding implements Unbinder {
  /**
   * Held only while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ShipmentMethodItemLayout target;

  @UiThread
  public ShipmentMethodItemLayout_ViewBinding(ShipmentMethodItemLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the expected
    // type. The inflated layout must therefore contain all seven ids with matching view classes,
    // and the string names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemRoot, "field 'rootLayout'", LinearLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemRadioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.layoutHeading = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemHeadingLinearLayout, "field 'layoutHeading'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemTextViewTitle, "field 'textViewTitle'", NisnassTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemTextViewPrice, "field 'textViewPrice'", PriceView.class);
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemBodyLayout, "field 'layoutBody'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.layoutShippingMethodItemBodySpinner, "field 'spinner'", NisnassSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentMethodItemLayout target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the layout no longer holds its child views. Layout
    // methods that use those fields would find them null after this point.
    target.rootLayout = null;
    target.radioButton = null;
    target.layoutHeading = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.layoutBody = null;
    target.spinner = null;
  }
}
