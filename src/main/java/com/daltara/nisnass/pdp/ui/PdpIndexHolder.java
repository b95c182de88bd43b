/*
 * Holds one int index, set at construction and read back through getIndex.
 */
package com.daltara.nisnass.pdp.ui;

public class PdpIndexHolder {

    int index;

    public PdpIndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
  
}
