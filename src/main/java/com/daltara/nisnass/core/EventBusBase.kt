/*
 * Open, empty subclass of greenrobot's EventBus that other classes can extend.
 */
package com.daltara.nisnass.core

import org.greenrobot.eventbus.EventBus

open class EventBusBase: EventBus()
