/*
 * Turns per-network callbacks into a single connected flag for a NetworkMonitor.Listener by
 * tracking the currently available networks in a set.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {

	public final NetworkMonitor.Listener listener;
	public final HashSet<Network> networks;

	public NetworkAvailabilityCallback(NetworkMonitor.Listener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.listener = listener;
		this.networks = new HashSet<>();
	}

	@Override // android.net.ConnectivityManager.NetworkCallback
	public void onAvailable(Network network) {
		Intrinsics.checkNotNullParameter(network, "network");
		this.networks.add(network);
		this.listener.onConnectivityChanged(true);
	}

	@Override // android.net.ConnectivityManager.NetworkCallback
	public void onLost(Network network) {
		Intrinsics.checkNotNullParameter(network, "network");
		this.networks.remove(network);
		// Disconnection is reported only when the last tracked network goes: with networks A and B
		// available, losing A reports nothing and losing B reports false. Each onAvailable reports
		// true, even for a second network.
		if (this.networks.isEmpty()) {
			this.listener.onConnectivityChanged(false);
		}
	}
}
