/*
 * Declares an event class with no fields; as a plain class, its instances compare by identity.
 */
package com.daltara.nisnass.home

class HomeClearBackStackEvent
