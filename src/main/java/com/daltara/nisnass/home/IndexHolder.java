/*
 * Final class holding a single int index, fixed at construction and with no setter.
 */
package com.daltara.nisnass.home;

public final class IndexHolder {

  private int index;

  public IndexHolder(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
