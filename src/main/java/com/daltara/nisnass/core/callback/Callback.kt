/*
 * Declares a single no-argument action that callers can run later.
 */
package com.daltara.nisnass.core.callback

interface Callback {
  fun run()
}
