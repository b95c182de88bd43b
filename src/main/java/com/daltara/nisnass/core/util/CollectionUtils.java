package com.daltara.nisnass.core.util;

import java.util.Collection;

/**
 * Contains common validation operations for collection.
 */
public final class CollectionUtils {

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
