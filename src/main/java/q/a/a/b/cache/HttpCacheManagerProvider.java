/*
 * A javax.inject Provider that builds a new HttpCacheManager on each get call, asking
 * cacheProvider for the Cache at that moment.
 */
package q.a.a.b.cache;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HttpCacheManagerProvider implements Provider<HttpCacheManager> {
    @Override
    public HttpCacheManager get() {
        return new HttpCacheManager(cacheProvider.get());
    }

    public HttpCacheManagerProvider(final Provider<Cache> cacheProvider) {
        super();
        this.cacheProvider = cacheProvider;
    }

    public final Provider<Cache> cacheProvider;
}
