/*
 * Holds the OkHttp setup shared by the client factories: configureClient sets 30-second connect,
 * read and write timeouts and installs interceptors in a fixed order on the builder it is given.
 */
package app.di2;

import java.util.concurrent.TimeUnit;

import app.network.ApiHeaderInterceptor;
import app.network.ErrorStatusInterceptor;
import app.network.PassThroughInterceptor;
import app.network.PerimeterXInterceptor;
import app.network.RefreshTokenValidatorInterceptor;
import app.service.error.NetworkErrorInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule {
	public final OkHttpClient.Builder configureClient(OkHttpClient.Builder builder, ApiHeaderInterceptor restHeadersRequestInterceptor, RefreshTokenValidatorInterceptor refreshTokenValidatorInterceptor, NetworkErrorInterceptor networkErrorHandlerInterceptor, PassThroughInterceptor domainInterceptor, PerimeterXInterceptor perimeterXInterceptor, Interceptor interceptor) {
        builder.connectTimeout((long)30, TimeUnit.SECONDS);
        builder.readTimeout((long)30, TimeUnit.SECONDS);
        builder.writeTimeout((long)30, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order added, so a request passes header,
        // optional refresh-token check, network error, ErrorStatusInterceptor, domain, then the
        // optional sixth; responses unwind in reverse.
        builder.addInterceptor(restHeadersRequestInterceptor);
		if (refreshTokenValidatorInterceptor != null) {
			builder.addInterceptor(refreshTokenValidatorInterceptor);
		}
        builder.addInterceptor(networkErrorHandlerInterceptor);
        // A new ErrorStatusInterceptor is created on every call, so each configured client gets
        // its own instance.
        builder.addInterceptor(new ErrorStatusInterceptor());
		builder.addInterceptor(domainInterceptor);
		if (perimeterXInterceptor != null) {
			builder.addInterceptor(perimeterXInterceptor);
		}
		if (interceptor != null) {
			// Network interceptors run after OkHttp's retry, redirect and cache handling, so this
			// one sees each real network exchange, redirects included, and is skipped for
			// responses served from the cache.
			builder.addNetworkInterceptor(interceptor);
		}
        return builder;
    }
}
