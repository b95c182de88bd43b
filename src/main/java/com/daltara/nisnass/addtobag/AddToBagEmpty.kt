/*
 * Declares an empty class with no members, state or behavior.
 */
package com.daltara.nisnass.addtobag

class AddToBagEmpty
