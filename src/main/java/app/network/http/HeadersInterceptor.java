/*
 * Rebuilds every outgoing request so it carries a fixed set of headers, then passes it down the
 * chain.
 */
package app.network.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the configured headers to every request.
 */
final class HeadersInterceptor implements Interceptor {
    private final Map<String, String> headers;

    HeadersInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null map sends the request on unchanged.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any value the request already has under that name, so a
                // configured entry overrides one set earlier.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
