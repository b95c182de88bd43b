/*
 * Selects which settings path getData appends to the validation URL.
 */
package com.weldevex.ui.implhelper;

public enum DY_CALL_TYPE {
	AUDIENCE_CALL, VALIDATE_EVENTS_CALL, IS_AUTHORIZED_CALL
}
