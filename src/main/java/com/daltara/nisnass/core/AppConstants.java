/*
 * Final class with no declared members, so it carries no values or behaviour.
 */
package com.daltara.nisnass.core;

final public class AppConstants {
}
