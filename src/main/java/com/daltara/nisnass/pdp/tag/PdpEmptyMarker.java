/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.daltara.nisnass.pdp.tag;

public final class PdpEmptyMarker {
}
