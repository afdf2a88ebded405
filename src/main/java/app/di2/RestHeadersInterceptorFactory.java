/*
 * Assembles the ApiHeaderInterceptor that NetworkModule.configureClient adds first in the chain.
 * get() pulls the LocalUserStore, resources, hardware helper, device and driver preference stores,
 * the pxManagerWrapper object and the ServiceConfig. It null-checks each one and passes them to
 * the constructor in that order. Each call yields a new interceptor, and since every provider's
 * get() runs before the checks, a provider that throws stops construction before any check.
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

public final class RestHeadersInterceptorFactory implements Provider {
	public final NetworkModule module;
	public final Provider<LocalUserStore> localAuthenticationDataProvider;
	public final Provider<Resources> resourcesProvider;
	public final Provider<HardwareUtil> hardwareUtilProvider;
	public final Provider<DevicePreferences> deviceRepositoryProvider;
	public final Provider<DriverPreferences> driverRepositoryProvider;
	/**
	 * Typed as Empty; its value is passed through unchanged as the sixth constructor argument.
	 */
	public final Provider<Empty> pxManagerWrapperProvider;
	/**
	 * Supplies the ServiceConfig handed over last; ServiceConfig compares by value, so two configs
	 * with equal fields are interchangeable here.
	 */
	public final Provider<ServiceConfig> serviceConfigProvider;

	public RestHeadersInterceptorFactory(NetworkModule module, Provider<LocalUserStore> localAuthenticationDataProvider, Provider<Resources> resourcesProvider, Provider<HardwareUtil> hardwareUtilProvider, Provider<DevicePreferences> deviceRepositoryProvider, Provider<DriverPreferences> driverRepositoryProvider, Provider<Empty> pxManagerWrapperProvider, Provider<ServiceConfig> serviceConfigProvider) {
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
		ServiceConfig service = this.serviceConfigProvider.get();
		// Intrinsics.checkNotNullParameter throws with the parameter name in its message, so a
		// missing binding fails here by name rather than later inside the interceptor.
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
