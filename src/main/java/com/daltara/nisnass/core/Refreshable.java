/*
 * Single-method contract: refresh() takes no arguments and returns nothing.
 */
package com.daltara.nisnass.core;

public interface Refreshable {
    void refresh();
}
