/*
 * Final class with no members, bindings or methods.
 */
package com.daltara.nisnass.authentication.modules;

public final class AuthenticationModule {
}
