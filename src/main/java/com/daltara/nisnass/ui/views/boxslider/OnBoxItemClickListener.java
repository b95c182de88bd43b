/*
 * Callback that receives a box's link and an index on click.
 */
package com.daltara.nisnass.ui.views.boxslider;

public interface OnBoxItemClickListener {
    void onItemClick(String link, int index);
}
