package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.support.Constants;

import t1.m.c.Intrinsics;

/**
 * Wires the listener to a new NetworkAvailabilityCallback, SDK checker and request builder. Each
 * monitor builds its own, so nothing is shared between instances.
 */
public final class NetworkMonitor {

	public ConnectivityManager connectivityManager;
	public final ConnectivityManager.NetworkCallback networkCallback;
	public final Constants sdkChecker;
	public final NetworkRequest.Builder requestBuilder;

	public interface Listener {
		void onConnectivityChanged(boolean isConnected);
	}

	public NetworkMonitor(Listener listener) {
		NetworkAvailabilityCallback networkCallback = new NetworkAvailabilityCallback(listener);
		Constants sdkChecker = new Constants();
		NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
		Intrinsics.e(listener, "listener");
		Intrinsics.e(networkCallback, "networkCallback");
		Intrinsics.e(sdkChecker, "sdkChecker");
		Intrinsics.e(networkRequestBuilder, "networkRequestBuilder");
		this.networkCallback = networkCallback;
		this.sdkChecker = sdkChecker;
		this.requestBuilder = networkRequestBuilder;
	}
}
