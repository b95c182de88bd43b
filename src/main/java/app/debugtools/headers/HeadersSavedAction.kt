/*
 * Empty event class that HeadersPresenter.saveHeaders posts after storing the map.
 */
package app.debugtools.headers

internal class HeadersSavedAction
