/*
 * IOException subtype with no extra state, so any method that declares IOException can throw it.
 */
package com.daltara.nisnass.emv.nfc.terminal;

import java.io.IOException;

public class TerminalException extends IOException {}
