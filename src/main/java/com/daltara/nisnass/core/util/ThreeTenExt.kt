package com.daltara.nisnass.core.util

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.b
import org.threeten.bp.p
import org.threeten.bp.s
import org.threeten.bp.temporal.Temporal

inline fun Temporal.durationBetween(other: Temporal): Duration = Duration.between(this, other)

fun String.parseLocalDateTime(format: String): LocalDateTime = s.a(this, b.a(format)).a(p.g()).toLocalDateTime()
