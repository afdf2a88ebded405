/*
 * Builds the connectivity-watching pieces for one listener: a NetworkAvailabilityCallback wrapping
 * it, a Constants instance and a NetworkRequest builder, all created in the constructor and kept
 * in final fields.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.support.Constants;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor {

	public ConnectivityManager connectivityManager;
	public final ConnectivityManager.NetworkCallback networkCallback;
	public final Constants sdkChecker;
	public final NetworkRequest.Builder requestBuilder;

	public interface Listener {
		/**
		 * Receives true whenever a network becomes available and false once none remain, as
		 * reported by NetworkAvailabilityCallback.
		 */
		void onConnectivityChanged(boolean isConnected);
	}

	public NetworkMonitor(Listener listener) {
		NetworkAvailabilityCallback networkCallback = new NetworkAvailabilityCallback(listener);
		Constants sdkChecker = new Constants();
		NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
		// A null listener is already rejected inside NetworkAvailabilityCallback's constructor,
		// before this check runs.
		Intrinsics.checkNotNullParameter(listener, "listener");
		Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
		Intrinsics.checkNotNullParameter(sdkChecker, "sdkChecker");
		Intrinsics.checkNotNullParameter(networkRequestBuilder, "networkRequestBuilder");
		this.networkCallback = networkCallback;
		this.sdkChecker = sdkChecker;
		this.requestBuilder = networkRequestBuilder;
	}
}
