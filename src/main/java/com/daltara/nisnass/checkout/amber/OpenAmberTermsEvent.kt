/*
 * Carries the title and URL of the Amber terms page to open.
 */
package com.daltara.nisnass.checkout.amber

class OpenAmberTermsEvent(val title: String, val url: String)
