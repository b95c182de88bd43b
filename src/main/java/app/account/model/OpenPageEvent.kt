/*
 * Event posted by openStaticPage, carrying a title and the full URL.
 */
package app.account.model

class OpenPageEvent(val title: String, val url: String)
