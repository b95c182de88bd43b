package com.daltara.nisnass.core.storage;

/**
 * Gives the API base URL of the selected locale.
 */
public interface UrlStorage {
    /**
     * The value follows the selected locale, so it may differ between calls.
     */
    String getBaseUrl();
}
