/*
 * Extension and top-level shortcuts that delegate to StringUtils text checks and HTML formatting,
 * plus null-tolerant collection emptiness checks built on the standard isNullOrEmpty.
 */
package com.daltara.android.common.utils

import android.text.Spanned

fun String?.hasText(): Boolean = StringUtils.hasText(this)

fun String?.isNotEmptyOrNull(): Boolean = StringUtils.isNotEmpty(this)

fun isNotEmpty(text: String?): Boolean = StringUtils.isNotEmpty(text)

fun String.toSpanned(): Spanned = StringUtils.formatText(this)

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
