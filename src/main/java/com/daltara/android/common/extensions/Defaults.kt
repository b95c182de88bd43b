/*
 * Extension functions give nullable values a non-null result, and the objects below expose the
 * same defaults as plain member functions.
 */
package com.daltara.android.common.extensions

/*
 * Defaults for nullable flags and numbers: a missing flag is false (orTrue: true), a missing
 * number is zero.
 */

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Only a missing flag becomes true; an explicit false stays false.
 */
fun Boolean?.orTrue(): Boolean = this ?: true

/**
 * isTrue, isTrueSafe, toBoolean, convert and convertToBoolean compare with true, which gives the
 * same result as orFalse: both null and false give false.
 */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isTrueSafe(): Boolean = this == true

fun Boolean?.toBoolean(): Boolean = this == true

fun Boolean?.convert(): Boolean = this == true

fun Boolean?.convertToBoolean(): Boolean = this == true

fun Int?.orZero(): Int = this ?: 0

fun Int?.toIntOrDefault(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

fun Double?.orDefault(): Double = this ?: 0.0

/**
 * Each function forwards to orFalse or isTrue, so each maps null to false.
 */
object FlagConverter {

    fun orFalse(flag: Boolean?): Boolean = flag.orFalse()

    fun isTrue(flag: Boolean?): Boolean = flag.isTrue()

    fun convert(flag: Boolean?): Boolean = flag.orFalse()

    fun toFlag(flag: Boolean?): Boolean = flag.orFalse()

    fun toFlagOrFalse(flag: Boolean?): Boolean = flag.orFalse()
}

object IntParser {

    fun orZero(value: Int?): Int = value.orZero()
}

/**
 * DoubleUtils, DoubleParser and DoubleConverter each return the value, or 0.0 for null.
 */
object DoubleUtils {

    fun orZero(value: Double?): Double = value.orZero()
}

object DoubleParser {

    fun orZero(value: Double?): Double = value.orZero()
}

object DoubleConverter {

    fun convert(value: Double?): Double = value.orZero()
}
