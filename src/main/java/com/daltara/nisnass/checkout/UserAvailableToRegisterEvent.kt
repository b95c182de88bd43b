package com.daltara.nisnass.checkout

/**
 * Posted when the user signed in or up during checkout.
 */
class UserAvailableToRegisterEvent
