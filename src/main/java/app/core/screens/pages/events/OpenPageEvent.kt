package app.core.screens.pages.events

/** Asks the home screen to show the tab of one of its root pages. */
class OpenPageEvent(val page: String)
