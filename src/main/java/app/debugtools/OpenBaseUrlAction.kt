/*
 * Empty event class that DebugToolsPresenter.openBaseUrl posts; it carries no data.
 */
package app.debugtools

internal class OpenBaseUrlAction
