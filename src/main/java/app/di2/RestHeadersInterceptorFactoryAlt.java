/*
 * Builds an ApiHeaderInterceptor exactly as RestHeadersInterceptorFactory does. It resolves the
 * seven dependencies first and then null-checks each by name. Finally it constructs the
 * interceptor with them in the same argument order. A new interceptor is returned on every get(),
 * so separate calls never share an instance.
 */
package app.di2;

import android.content.res.Resources;

import java.util.Objects;

import javax.inject.Provider;

import login.local.LocalUserStore;
import app.network.ApiHeaderInterceptor;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.security.Empty;
import app.support.HardwareUtil;
import kotlin.jvm.internal.Intrinsics;

public final class RestHeadersInterceptorFactoryAlt implements Provider {
	public final NetworkModule module;
	public final Provider<LocalUserStore> localAuthenticationDataProvider;
	public final Provider<Resources> resourcesProvider;
	public final Provider<HardwareUtil> hardwareUtilProvider;
	public final Provider<DevicePreferences> deviceRepositoryProvider;
	public final Provider<DriverPreferences> driverRepositoryProvider;
	/**
	 * Typed as Empty; it is forwarded untouched as the sixth argument of the ApiHeaderInterceptor
	 * constructor.
	 */
	public final Provider<Empty> pxManagerWrapperProvider;
	/**
	 * Supplies the ServiceConfig passed as the final constructor argument; its equality covers all
	 * five fields.
	 */
	public final Provider<ServiceConfig> serviceConfigProvider;

	public RestHeadersInterceptorFactoryAlt(NetworkModule module, Provider<LocalUserStore> localAuthenticationDataProvider, Provider<Resources> resourcesProvider, Provider<HardwareUtil> hardwareUtilProvider, Provider<DevicePreferences> deviceRepositoryProvider, Provider<DriverPreferences> driverRepositoryProvider, Provider<Empty> pxManagerWrapperProvider, Provider<ServiceConfig> serviceConfigProvider) {
		this.module = module;
		this.localAuthenticationDataProvider = localAuthenticationDataProvider;
		this.resourcesProvider = resourcesProvider;
		this.hardwareUtilProvider = hardwareUtilProvider;
		this.deviceRepositoryProvider = deviceRepositoryProvider;
		this.driverRepositoryProvider = driverRepositoryProvider;
		this.pxManagerWrapperProvider = pxManagerWrapperProvider;
		this.serviceConfigProvider = serviceConfigProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		LocalUserStore localAuthenticationData = this.localAuthenticationDataProvider.get();
		Resources resources = this.resourcesProvider.get();
		HardwareUtil hardwareUtil = this.hardwareUtilProvider.get();
		DevicePreferences deviceRepository = this.deviceRepositoryProvider.get();
		DriverPreferences driverRepository = this.driverRepositoryProvider.get();
		Empty pxManagerWrapper = this.pxManagerWrapperProvider.get();
		// All seven providers are queried before any check, so an exception from one of them
		// surfaces before the null checks below.
		ServiceConfig service = this.serviceConfigProvider.get();
		// Each named check throws with that name in its message when a provider yields null,
		// pinpointing the missing dependency at construction time.
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(localAuthenticationData, "localAuthenticationData");
		Intrinsics.checkNotNullParameter(resources, "resources");
		Intrinsics.checkNotNullParameter(hardwareUtil, "hardwareUtil");
		Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
		Intrinsics.checkNotNullParameter(driverRepository, "driverRepository");
		Intrinsics.checkNotNullParameter(pxManagerWrapper, "pxManagerWrapper");
		Intrinsics.checkNotNullParameter(service, "service");
		return new ApiHeaderInterceptor(localAuthenticationData, resources, hardwareUtil, deviceRepository, driverRepository, pxManagerWrapper, service);
	}
}
