/*
 * Reads only an image's pixel dimensions through Glide. Size2GlideModule appends Size2Decoder for
 * InputStream-to-Size2 loads. The decoder parses just the image header with BitmapFactory's bounds
 * mode, so no pixels are allocated, and it yields a Size2 or null.
 */
package com.daltara.nisnass.pdp.imageutil

import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * The pixel size of an image, read from its header without decoding its pixels
 */
data class Size2(val width: Int, val height: Int)

class Size2Decoder : ResourceDecoder<InputStream, Size2> {

    /**
     * Accepts every stream, so streams that are not images are rejected inside decode instead.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<Size2>? {
        // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight and return no
        // bitmap. The requested width and height are ignored.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeStream(source, null, bounds)
        // When the header can't be read, the dimensions stay non-positive, and returning null
        // reports that decoding failed.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        return SimpleResource(Size2(bounds.outWidth, bounds.outHeight))
    }
}

/**
 * Lets Glide load an image's [Size2] (declared in the manifest)
 */
@Suppress("DEPRECATION")
class Size2GlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this decoder after Glide's built-in ones for the same source and result
        // types.
        registry.append(InputStream::class.java, Size2::class.java, Size2Decoder())
    }
}
