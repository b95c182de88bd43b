/*
 * Contract for anything able to supply an address model and an email.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel;

public interface AddressHolder {

    AddressUIModel getAddress();

    String getEmail();
}
