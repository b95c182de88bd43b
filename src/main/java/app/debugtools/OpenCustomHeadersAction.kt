/*
 * Empty event class that DebugToolsPresenter.openCustomHeaders posts; it carries no data.
 */
package app.debugtools

internal class OpenCustomHeadersAction
