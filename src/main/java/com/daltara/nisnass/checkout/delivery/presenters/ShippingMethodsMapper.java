/*
 * Turns the shipping methods API response into UI models. map() converts the same-day and next-day
 * groups, each with its own item list and price, and the flat list of other methods, which has no
 * price. All three pass through toShippingMethod, which turns each API item into a UI item.
 */
package com.daltara.nisnass.checkout.delivery.presenters;

import com.daltara.nisnass.checkout.delivery.shipment.model.api.ShippingMethodGroupApiModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.api.ShippingMethodItemApiModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.api.ShippingMethodsApiModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodUIModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodsUIModel;
import com.daltara.nisnass.core.base.ValidationHelper;

import java.util.ArrayList;

public class ShippingMethodsMapper extends ValidationHelper {
    /**
     * Returns null for a null response; for example, a response with two same-day items at price
     * "10", no next-day group and a null other-methods list gives a same-day model with two items
     * and "10", a null next-day model, and an other-methods model with an empty list and a null
     * price.
     */
    public ShippingMethodsUIModel map(ShippingMethodsApiModel apiModel) {
        if (apiModel == null) {
            return null;
        }

        // A missing group stays null in the result rather than becoming an empty model, so callers
        // must check sameDay and nextDay for null.
        ShippingMethodUIModel sameDay = null;
        if (apiModel.getSameDay() != null) {
            ShippingMethodGroupApiModel shippingMethodGroupApiModel = apiModel.getSameDay();
            sameDay = toShippingMethod(shippingMethodGroupApiModel.getItems(), shippingMethodGroupApiModel.getPrice());
        }

        ShippingMethodUIModel nextDay = null;
        if (apiModel.getNextDay() != null) {
            ShippingMethodGroupApiModel shippingMethodGroupApiModel = apiModel.getNextDay();
            nextDay = toShippingMethod(shippingMethodGroupApiModel.getItems(), shippingMethodGroupApiModel.getPrice());
        }

        // Always built, even when the response has no other methods, and always given a null price
        // because that list has no group price.
        ShippingMethodUIModel otherMethods = toShippingMethod(apiModel.getOtherMethods(), null);

        return new ShippingMethodsUIModel(sameDay, nextDay, otherMethods);
    }

    private ShippingMethodUIModel toShippingMethod(ArrayList<ShippingMethodItemApiModel> shippingMethodItems, String price) {
        // A null item list becomes an empty list, so every ShippingMethodUIModel built here has a
        // non-null item list.
        ArrayList<ShippingMethodItemUIModel> shippingMethodItemUIModels = shippingMethodItems == null ? new ArrayList<>() : toItemUIModels(shippingMethodItems);
        return new ShippingMethodUIModel(shippingMethodItemUIModels, price);
    }

    private ArrayList<ShippingMethodItemUIModel> toItemUIModels(ArrayList<ShippingMethodItemApiModel> items) {
        if (items == null) {
            return new ArrayList<>();
        }

        // Presized to the input count because exactly one UI item is added for each API item, in
        // the same order.
        ArrayList<ShippingMethodItemUIModel> itemUIModels = new ArrayList<>(items.size());
        for (ShippingMethodItemApiModel item : items) {
            // Copies the seven item values across unchanged, with the availability value kept as
            // the same ShippingAvailability object.
            itemUIModels.add(new ShippingMethodItemUIModel(item.getAmount(), item.getAvailable(), item.getCarrierCode(),
                    item.getCarrierTitle(), item.getMethodCode(), item.getMethodTitle(), item.getMinimumThreshold()));
        }
        return itemUIModels;
    }
}
