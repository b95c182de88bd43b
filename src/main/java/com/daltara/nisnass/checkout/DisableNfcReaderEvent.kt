/*
 * Carries no data; its type alone routes a post to onDisableNfcReaderEvent.
 */
package com.daltara.nisnass.checkout

class DisableNfcReaderEvent
