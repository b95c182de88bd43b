/*
 * Extensions that give access to the app's private "nsPref" preferences file, either directly or
 * through a PreferenceDelegate bound to one key and its default value.
 */
package com.daltara.nisnass.core

import android.content.Context
import android.content.SharedPreferences
import app.account.preferences.PreferenceDelegate

val Context.defaultSharedPreferences: SharedPreferences
    get() = getSharedPreferences("nsPref", Context.MODE_PRIVATE)

fun <T> Context.createPreference(
    key: String,
    defaultValue: T,
    fileName: String = "nsPref",
    mode: Int = Context.MODE_PRIVATE
) = PreferenceDelegate(this, key, defaultValue, fileName, mode)
