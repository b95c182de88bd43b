/*
 * Contract for receiving the code of the cancellation reason a user confirmed.
 */
package app.di.core

interface CancelReasonCallback {

    fun onReasonSelected(reasonCode: String)
}
