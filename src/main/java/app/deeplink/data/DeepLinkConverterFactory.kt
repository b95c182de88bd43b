/*
 * Supplies Retrofit with a response converter only for service methods carrying the DeepLinkRoute
 * annotation, so their bodies become PageRoute objects. Every other method gets null, and Retrofit
 * then tries its next registered factory.
 */
package app.deeplink.data

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class DeepLinkConverterFactory(private val gson: Gson): Converter.Factory() {

    private fun findRouteAnnotation(annotations: Array<Annotation>): Annotation? {
        return annotations.find {
            DeepLinkRoute::class == it.annotationClass
        }
    }

    override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit): Converter<ResponseBody, PageRoute>? {
        val annotation: Annotation? = findRouteAnnotation(annotations as Array<Annotation>)
        if (annotation != null) return DeepLinkResponseConverter(gson)

        return null
    }
}
