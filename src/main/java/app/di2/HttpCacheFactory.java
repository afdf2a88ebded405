/*
 * Creates an OkHttp response cache rooted at the Context's cache directory; each get() returns a
 * new Cache object over that same directory.
 */
package app.di2;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import kotlin.jvm.internal.Intrinsics;

public final class HttpCacheFactory implements Provider {
	public final NetworkModule module;
	public final Provider<Context> contextProvider;

	public HttpCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		Context context = this.contextProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(context, "context");
		// getCacheDir is the app-private cache directory, which Android may clear when storage
		// runs low, so cached responses can disappear between launches.
		File cacheDir = context.getCacheDir();
		Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
		// 10 MiB response cache
		return new Cache(cacheDir, 10485760L);
	}
}
