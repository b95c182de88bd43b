/*
 * Declares a class with no members, state or behaviour at all.
 */
package app.trackorder.guest

class OrderTrackingEmpty
