/*
 * Empty event class that BaseUrlPresenter posts after it changes the global domain.
 */
package app.debugtools.baseurl

internal class BaseUrlChangedAction
