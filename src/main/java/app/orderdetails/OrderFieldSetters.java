/*
 * Writes an OrderManager and a UserManager straight into OrderDetailsFragment's fields, one static
 * setter per field.
 */
package app.orderdetails;

import app.user.UserManager;
import com.daltara.nisnass.account.myorders.OrderManager;

/**
 * Field setters used to inject dependencies into {@link OrderDetailsFragment}.
 */
public final class OrderFieldSetters {
    /**
     * Assigns without checks: a null orderManager is stored as null, and a null target throws
     * NullPointerException.
     */
    public static void setOrderStatus(OrderDetailsFragment target, OrderManager orderManager) {
        target.orderManager = orderManager;
    }

    /**
     * Same rule as above: the value is stored unchanged, and a null target throws.
     */
    public static void setOrderHelper(OrderDetailsFragment target, UserManager userManager) {
        target.userManager = userManager;
    }
}
