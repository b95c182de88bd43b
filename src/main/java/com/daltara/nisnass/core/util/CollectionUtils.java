/*
 * Null-safe emptiness checks. Every method delegates to isEmpty: isNullOrEmpty and isListEmpty
 * return its result, while isNotEmpty, isNotNullOrEmpty and hasItems return its negation.
 */
package com.daltara.nisnass.core.util;

import java.util.Collection;

/**
 * Contains common validation operations for collection.
 */
public final class CollectionUtils {

    public static <T> boolean isEmpty(Collection<T> collection) {
        // The null test comes first, so isEmpty() is never called on a null collection.
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return isEmpty(collection);
    }

    public static <T> boolean isListEmpty(Collection<T> collection) {
        return isEmpty(collection);
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean isNotNullOrEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean hasItems(Collection<T> collection) {
        return !isEmpty(collection);
    }
}
