/*
 * Holds one process-wide mutable flag, enabled, which starts out true.
 */
package com.daltara.nisnass.core.network

object NetworkToggle {
    var enabled: Boolean = true
}
