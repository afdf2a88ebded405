/*
 * Builds a ServiceConfig from four string resources, with the flag fixed to true, creating a new
 * one on each get().
 */
package app.di2;

import android.content.res.Resources;

import com.miroro.sparkdriver.R;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfigFactory implements Provider {
	public final NetworkModule module;
	public final Provider<Resources> resourcesProvider;

	public ServiceConfigFactory(NetworkModule module, Provider<Resources> resourcesProvider) {
		this.module = module;
		this.resourcesProvider = resourcesProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		Resources resources = this.resourcesProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(resources, "resources");
		// Only consumerId is null-checked because ServiceConfig requires it; the name, version and
		// version key strings pass through as read.
		String consumerId = resources.getString(R.string.consumer_id);
		Intrinsics.checkNotNullExpressionValue(consumerId, "resources.getString(R.string.consumer_id)");
		String p2 = resources.getString(R.string.server_app_name);
		String p3 = resources.getString(R.string.server_app_version);
		String versionKey = resources.getString(R.string.key_version);
		// The five-argument constructor is used, so no mask defaults apply and the flag is always
		// true.
		return new ServiceConfig(consumerId, p2, p3, versionKey, true);
	}
}
