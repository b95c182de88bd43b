// Stand-in for Google Places compat (com.google.android.libraries.places:places-compat, not served): the entry
// point that gives the geo data client.
package com.google.android.libraries.places.compat

import android.content.Context

object Places {

    @JvmStatic
    fun getGeoDataClient(context: Context): GeoDataClient = GeoDataClient()
}
