package com.daltara.android.common.network.util.converter;

/**
 * The response converter the app provides to its screens.
 */
public class Converter extends ATDConverter {
}
