// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served): the
// simplest working form, a pass-through. Videos play from their origin URL and nothing is cached on
// disk, so the size limit has nothing to bound and no listener is ever told of cached data.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
