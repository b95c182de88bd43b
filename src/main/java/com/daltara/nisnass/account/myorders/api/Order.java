/*
 * Holds one customer order as Gson maps it from JSON, with scalar fields such as status, totals
 * and ids, and nested objects for items, billing and shipping addresses, payment, payment
 * segments, shipment, loyalty, progress steps and cancel reasons. The class exposes getters only,
 * so after parsing it is read-only to callers. Missing JSON keys leave object fields null and
 * primitive fields at zero or false.
 */
package com.daltara.nisnass.account.myorders.api;

import androidx.annotation.Nullable;

import com.daltara.nisnass.account.myorders.api.model.Shipment;
import com.daltara.nisnass.account.orderdetails.model.api.LocalizedLabel;
import com.daltara.nisnass.account.orderdetails.model.api.ProgressStepResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {

    @SerializedName("status")
    private String status;

    @SerializedName("storeId")
    private int storeId;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("dhlReturnUrl")
    private String dhlReturnUrl;

    @SerializedName("daltaraShippingType")
    private String daltaraShippingType;

    @SerializedName("canCreateRma")
    private boolean canCreateRma;

    @SerializedName("vatInfo")
    private String vatInfo;

    @SerializedName("isEmailAvailableForRegistration")
    private boolean emailAvailableForRegistration;

    /**
     * items and paymentSegments start as null and stay null when the JSON omits them, so callers
     * of getItems and getPaymentSegments must check for null as well as for an empty list.
     */
    @SerializedName("items")
    private List<OrderItem> items = null;

    @SerializedName("billingAddress")
    private OrderAddress billingAddress;

    @SerializedName("paymentSegments")
    private List<PaymentSegment> paymentSegments = null;

    /**
     * createdAt is kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("shipment")
    private Shipment shipment;

    /**
     * Money amounts are doubles taken as sent; subTotal, discountAmount, totalDue and
     * baseGrandTotal are not computed here from the items or from each other.
     */
    @SerializedName("subTotal")
    private double subTotal;

    @SerializedName("shippingDescription")
    private String shippingDescription;

    @SerializedName("awbNumber")
    private String awbNumber;

    @SerializedName("totalDue")
    private double totalDue;

    @SerializedName("incrementId")
    private String incrementId;

    /**
     * LoyaltyInfo maps no fields, so this holds an empty object when the key is present and null
     * when it is absent; it carries no data either way.
     */
    @SerializedName("loyalty")
    private LoyaltyInfo loyalty;

    @SerializedName("progressSteps")
    private List<ProgressStepResponse> progressSteps;

    @SerializedName("discountAmount")
    private double discountAmount;

    @SerializedName("baseGrandTotal")
    private double baseGrandTotal;

    @SerializedName("entityId")
    private int entityId;

    @SerializedName("statusName")
    private String statusName;

    @SerializedName("payment")
    private Payment payment;

    @SerializedName("cancellable")
    private boolean cancellable;

    @SerializedName("cancelType")
    private String cancelType;

    @SerializedName("shipping")
    private Shipping shipping;

    @SerializedName("cancelReasons")
    private List<LocalizedLabel> cancelReasons;

    @SerializedName("showPriceMatch")
    private boolean showPriceMatch;

    /**
     * Boolean getters here use a get prefix rather than is; getShowPriceMatch, getCanCreateRma,
     * getCancellable and getEmailAvailableForRegistration return false whenever the JSON omits the
     * key.
     */
    public boolean getShowPriceMatch() {
        return showPriceMatch;
    }

    public boolean getCanCreateRma() {
        return canCreateRma;
    }

    public String getDaltaraShippingType() {
        return daltaraShippingType;
    }

    public String getAwbNumber() {
        return awbNumber;
    }

    public double getBaseGrandTotal() {
        return baseGrandTotal;
    }

    /**
     * Marked Nullable because a missing billingAddress key leaves it null, so callers check before
     * reading its fields.
     */
    @Nullable
    public OrderAddress getBillingAddress() {
        return billingAddress;
    }

    public List<LocalizedLabel> getCancelReasons() {
        return cancelReasons;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDhlReturnUrl() {
        return dhlReturnUrl;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    @Nullable
    public Payment getPayment() {
        return payment;
    }

    public List<PaymentSegment> getPaymentSegments() {
        return paymentSegments;
    }

    @Nullable
    public List<ProgressStepResponse> getProgressSteps() {
        return progressSteps;
    }

    public Shipment getShipment() {
        return shipment;
    }

    @Nullable
    public Shipping getShipping() {
        return shipping;
    }

    public String getShippingDescription() {
        return shippingDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStoreId() {
        return storeId;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTotalDue() {
        return totalDue;
    }

    public boolean getCancellable() {
        return cancellable;
    }

    public boolean getEmailAvailableForRegistration() {
        return emailAvailableForRegistration;
    }
}
