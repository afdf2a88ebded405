/*
 * Wraps an OkHttp Cache so callers can empty it, or drop the entries whose URL contains a given
 * string, as deferred Completables. Nothing touches the cache until a returned Completable is
 * subscribed, and each new subscription does the work again.
 */
package q.a.a.b.cache;

import java.util.Iterator;

import okhttp3.Cache;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HttpCacheManager {

    public final Cache cache;

    public HttpCacheManager(final Cache cacheResponse) {
        super();
        Intrinsics.checkNotNullParameter(cacheResponse, "cacheResponse");
        this.cache = cacheResponse;
    }

    public final Completable clearAll() {
        // evictAll runs inside the action, so it runs on the subscriber's scheduler, and any
        // exception it throws reaches onError instead of the caller.
        Completable completable = new CompletableFromAction(() -> this.cache.evictAll());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026onse.evictAll()\n        }");
        return completable;
    }

    /**
     * Deferred like clearAll. Each cached URL that passes the StringsKt.contains test against url is
     * removed when the Completable is subscribed.
     */
    public final Completable removeUrl(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Completable completable = new CompletableFromAction(() -> {
            final Iterator<String> urls = this.cache.urls();
            while (urls.hasNext()) {
                if (StringsKt.contains(urls.next(), url, false)) {
                    // Removing through the iterator deletes the entry from the cache itself. The
                    // third argument, false, makes the match case sensitive, so "/Trips" does not
                    // match "/trips/7".
                    urls.remove();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026}\n            }\n        }");
        return completable;
    }
}
