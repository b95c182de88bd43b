/*
 * A Gson adapter that reads a JSON value holding either one string or an array of strings into a
 * list. It always writes the list back as an array. Both delegate adapters come from a default
 * Gson instance built once per adapter.
 */
package com.daltara.nisnass.component.componentfragment

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CategoryUrlTypeAdapter : TypeAdapter<List<String>>() {
    private val listTypeAdapter: TypeAdapter<List<String>>
    private val stringAdapter: TypeAdapter<String>

    init {
        val gson = Gson()
        listTypeAdapter = gson.getAdapter(object : TypeToken<List<String>>() {
        })
        stringAdapter = gson.getAdapter(String::class.java)
    }

    /**
     * A list read from a single string is written as a one-element array, so the output form can
     * differ from the input.
     */
    override fun write(out: JsonWriter, value: List<String>) {
        listTypeAdapter.write(out, value)
    }

    // Accepts either a single URL string or a list of URLs.
    override fun read(`in`: JsonReader): List<String> {
        val categoryUrls = ArrayList<String>()
        var result: List<String> = categoryUrls
        // Peeking doesn't consume the token, so each branch still reads the whole value. For
        // example, "a" becomes ["a"], while ["a","b"] goes through the list adapter.
        if (`in`.peek() == JsonToken.STRING) {
            categoryUrls.add(stringAdapter.read(`in`))
        } else {
            result = listTypeAdapter.read(`in`)
        }
        return result
    }
}
