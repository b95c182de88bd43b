/*
 * Marks service methods whose bodies DeepLinkConverterFactory turns into PageRoute.
 */
package app.deeplink.data

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DeepLinkRoute
