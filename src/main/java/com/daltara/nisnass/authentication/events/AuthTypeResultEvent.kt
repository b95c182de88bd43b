package com.daltara.nisnass.authentication.events

/** The user signed up from the bag (auth type 2) and can go on to pay. */
class AuthTypeResultEvent
