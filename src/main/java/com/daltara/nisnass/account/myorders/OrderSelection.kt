/*
 * Wraps a single OrderUIModel in its own type.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel

class OrderSelection(val orderUIModel: OrderUIModel)
