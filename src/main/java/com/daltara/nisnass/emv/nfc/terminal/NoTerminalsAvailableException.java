/*
 * Checked exception type that extends TerminalException and adds no state or constructors.
 */
package com.daltara.nisnass.emv.nfc.terminal;

public class NoTerminalsAvailableException extends TerminalException {}
