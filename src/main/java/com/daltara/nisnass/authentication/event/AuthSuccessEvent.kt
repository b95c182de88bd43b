package com.daltara.nisnass.authentication.event

/** The user signed up from the bag and can go on to pay. */
class AuthSuccessEvent
