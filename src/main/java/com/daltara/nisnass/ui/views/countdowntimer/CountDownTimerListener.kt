package com.daltara.nisnass.ui.views.countdowntimer

/**
 * This listener can be used to notify client for whether countdown timer
 * component has to be rendered or not
 */
interface CountDownTimerListener {
    /**
     * Called whenever the timer should not be shown: before the live date and after the campaign
     * ends.
     */
    fun onTimerFinished()
}
