/*
 * Marker interface with no methods, implemented by most message classes here.
 */
package com.weldevex.eventsdispatcher.msgs;

public interface DYEventBaseMsgItf {
}
