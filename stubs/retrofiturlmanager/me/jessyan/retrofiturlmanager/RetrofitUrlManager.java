// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): sends every request of the
// clients it is given to the global domain set last (its scheme, host and port).
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(rewrite(chain.request())));
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    private Request rewrite(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        // Only the scheme, host and port change here; the library also applies the global domain's
        // path.
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
