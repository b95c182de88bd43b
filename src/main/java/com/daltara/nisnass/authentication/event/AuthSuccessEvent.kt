package com.daltara.nisnass.authentication.event

import com.daltara.nisnass.authentication.events.AuthTypeResultEvent

/** The event of a sign up from the bag, as the bag subscribes to it. */
typealias AuthSuccessEvent = AuthTypeResultEvent
