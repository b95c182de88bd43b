/*
 * Declares DebugToolsPlaceholder, an empty internal class with no members.
 */
package app.debugtools

internal class DebugToolsPlaceholder
