/*
 * Wraps a single int fixed at construction, with a getter and no setter.
 */
package com.daltara.nisnass.authentication;

public final class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
