/*
 * Event posted to open an order's details; it adds to the back stack by default.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel

class OrderDetailsNavigation(val orderUIModel: OrderUIModel, val addToBackStack: Boolean = true)
