package com.daltara.nisnass.authentication.events

/** Asks the authentication screen to show the sign in page. */
class OpenSignInEvent
