// Stand-in for Google Places compat (not served): one place an autocomplete request found.
package com.google.android.libraries.places.compat

import android.text.style.CharacterStyle
import com.google.android.gms.common.data.Freezable

class AutocompletePrediction(val placeId: String?, private val primaryText: String) : Freezable<AutocompletePrediction> {

    fun getPrimaryText(matchStyle: CharacterStyle?): CharSequence = primaryText

    override fun freeze(): AutocompletePrediction = this

    override fun isDataValid(): Boolean = true
}
