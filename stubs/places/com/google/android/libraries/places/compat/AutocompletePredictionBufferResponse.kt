// Stand-in for Google Places compat (not served): the predictions of one autocomplete request, as a data buffer.
package com.google.android.libraries.places.compat

import android.os.Bundle
import com.google.android.gms.common.data.DataBuffer

class AutocompletePredictionBufferResponse(predictions: List<AutocompletePrediction>) : DataBuffer<AutocompletePrediction> {

    private var predictions: List<AutocompletePrediction>? = predictions

    override fun getCount(): Int = predictions?.size ?: 0

    override fun get(position: Int): AutocompletePrediction = predictions!![position]

    override fun getMetadata(): Bundle? = null

    override fun close() = release()

    override fun isClosed(): Boolean = predictions == null

    override fun iterator(): MutableIterator<AutocompletePrediction> = (predictions ?: emptyList()).toMutableList().iterator()

    /**
     * Gives the same new-object iterator as iterator(), where Play services returns one reference
     * that is updated on each step.
     */
    override fun singleRefIterator(): MutableIterator<AutocompletePrediction> = iterator()

    override fun release() {
        predictions = null
    }
}
