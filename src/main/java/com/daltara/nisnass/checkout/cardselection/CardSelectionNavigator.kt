/*
 * Declares CardSelectionNavigator, an interface with no members.
 */
package com.daltara.nisnass.checkout.cardselection

interface CardSelectionNavigator
