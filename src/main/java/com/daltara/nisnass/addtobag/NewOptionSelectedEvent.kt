/*
 * Carries a chosen option's id and its type string, such as "color" or "sizeCode".
 */
package com.daltara.nisnass.addtobag

import java.math.BigInteger

data class NewOptionSelectedEvent(val optionId: BigInteger, val type: String)
