/*
 * Gives the device's default language code and switches resources to a language in two ways.
 * createConfigContext copies the current configuration and wraps the copy in a new Context,
 * leaving the given one untouched. applyLocale sets the locale on the configuration the context's
 * resources return and pushes it back through the deprecated updateConfiguration.
 */
package foundation.base.android.common.util.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtils {

    fun defaultLanguage(): String = Locale.getDefault().language

    /** A context whose resources use the given language. */
    fun createConfigContext(context: Context, language: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }

    /** Switches the given context's resources to the given language. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, language: String) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(language))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
