/*
 * Holds two int tables indexed by enum ordinal, so a switch over OrderStatus or PaymentMethod can
 * turn a constant into a small case number with one array read. Both tables are filled once, in
 * the static initializer, when the class is first used.
 */
package app.orderdetails;

import com.daltara.nisnass.account.myorders.model.ui.OrderStatus;
import com.daltara.nisnass.account.orderdetails.model.ui.PaymentMethod;

// Ordinal lookup tables for switches over order status and payment method.
public final class OrderStatusMapping {
    /**
     * Sized by values().length, so every OrderStatus constant has a slot. Only cancelled and
     * complete are set: complete reads back 2, and any other status reads the default 0.
     */
    public static final int[] $SwitchMap$com$daltara$nisnass$account$myorders$model$ui$OrderStatus = new int[OrderStatus.values().length];
    public static final int[] $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod;

    static {
        $SwitchMap$com$daltara$nisnass$account$myorders$model$ui$OrderStatus[OrderStatus.cancelled.ordinal()] = 1;
        $SwitchMap$com$daltara$nisnass$account$myorders$model$ui$OrderStatus[OrderStatus.complete.ordinal()] = 2;
        // Created inside the static block before it is filled; this final field is assigned
        // exactly once, here.
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod = new int[PaymentMethod.values().length];
        // Payment methods get 1 through 9 in the order listed; for example, visa's slot holds 5.
        // Any constant not listed keeps 0, which a switch treats as no matching case.
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.paypal.ordinal()] = 1;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.applePay.ordinal()] = 2;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.cashOnDelivery.ordinal()] = 3;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.loyalty.ordinal()] = 4;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.visa.ordinal()] = 5;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.masterCard.ordinal()] = 6;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.amex.ordinal()] = 7;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.discover.ordinal()] = 8;
        $SwitchMap$com$daltara$nisnass$account$orderdetails$model$ui$PaymentMethod[PaymentMethod.otherCard.ordinal()] = 9;
    }
}
