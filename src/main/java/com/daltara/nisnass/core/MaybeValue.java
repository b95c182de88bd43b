/*
 * Immutable wrapper for a value that may be null. getValue throws NoSuchElementException when the
 * value is null, so callers should check isEmpty first.
 */
package com.daltara.nisnass.core;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

public class MaybeValue<M> {
    private final M value;

    public MaybeValue(@Nullable M value) {
        this.value = value;
    }

    public M getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
