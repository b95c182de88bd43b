/*
 * Turns a ClientConfig into an OkHttpClient.Builder. It adds a HeadersInterceptor from the
 * config's header map, sets the retry flag, optionally adds a network logging interceptor that
 * forwards each line to AppLog, applies one timeout to connect, read and write, and installs a
 * cookie jar when a provider is set. The builder, not a client, is returned, so callers can add
 * more settings before building.
 */
package app.network.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.logging.AppLog;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Creates OkHttp client builders configured from a {@link ClientConfig}.
 */
public final class HttpClients {
    // Default HTTP log level
    private static final HttpLoggingInterceptor.Level defaultLogLevel = HttpLoggingInterceptor.Level.BODY;

    /**
     * Build an OkHttpClient builder with headers, retry, logging, timeouts and cookies taken from the config.
     */
    public static OkHttpClient.Builder buildClient(ClientConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeadersInterceptor(config.headers));
        builder.retryOnConnectionFailure(config.retryOnFailure);

        // setConfig replaces AppLog's single static config, so every call here changes logging for
        // the whole process. It must run before isEnabled, which reads that config. A null
        // logConfig falls back to the default ERROR level, so logging stays on unless the level is
        // NONE.
        AppLog.setConfig(config.logConfig);
        if (AppLog.isEnabled()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    AppLog.log(message);
                }
            });

            logging.setLevel(config.logLevel);
            // As a network interceptor, it logs each request that goes over the wire, including
            // redirects and retries, at the config's logLevel.
            builder.addNetworkInterceptor(logging);
        }

        // One value sets all three timeouts. With the default of 30000 each one is 30 seconds.
        builder.connectTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS);
        builder.readTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS);
        builder.writeTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS);

        // Without a provider the builder keeps OkHttp's default cookie handling.
        if(null != config.cookieProvider) {
            builder.cookieJar(config.cookieProvider.createCookieJar());
        }

        return builder;
    }

    /* ============== Configurations ================ */

    public static class ClientConfig {
        /**
         * Defaults to BODY, so unless setLogLevel is called, full request and response bodies
         * reach AppLog whenever logging is enabled.
         */
        private HttpLoggingInterceptor.Level logLevel = defaultLogLevel;
        private long timeoutMillis = 30000;
        private Map<String, String> headers;
        private CookieJarProvider cookieProvider;
        private boolean retryOnFailure;
        private AppLog.LogConfig logConfig;

        /**
         * Setters return this so calls can be chained on a new ClientConfig.
         */
        public ClientConfig setLogLevel(HttpLoggingInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        public ClientConfig setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }
    }
}
