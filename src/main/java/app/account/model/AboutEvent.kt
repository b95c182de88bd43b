/*
 * Event without payload; receivers react to its type alone.
 */
package app.account.model

class AboutEvent
