/*
 * ThreeTenBP helpers for measuring time spans and for reading zoned timestamps as device-local
 * times.
 */
package com.daltara.nisnass.core.util

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.Temporal

inline fun durationBetween(start: Temporal, end: Temporal): Duration = Duration.between(start, end)

/**
 * The pattern must supply a zone or offset. The parsed instant is moved to the system zone, and
 * then the zone is dropped.
 */
fun String.parseLocalDateTime(dateFormat: String): LocalDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ofPattern(dateFormat)).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
