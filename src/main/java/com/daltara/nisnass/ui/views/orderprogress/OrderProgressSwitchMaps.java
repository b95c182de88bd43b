/*
 * Declares an empty final class with no fields or methods.
 */
package com.daltara.nisnass.ui.views.orderprogress;

public final class OrderProgressSwitchMaps {
}
