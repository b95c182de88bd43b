/*
 * Single callback carrying a switch id and its new checked state.
 */
package com.daltara.nisnass.colorandsize.viewholder;

public interface SelectionListener {
     void onPositionChanged(int switchId, boolean checked);
}
