/*
 * Hands an exception to Timber at error level, reaching every planted tree.
 */
package tools.logging

import timber.log.Timber

object ErrorLogger {

    fun log(exception: Exception) {
        Timber.e(exception)
    }
}
