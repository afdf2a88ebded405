/*
 * Holds one TripRepository and rejects null at construction; it adds no behavior of its own.
 */
package app.elvirex;

import app.data.trip.TripRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ElviRexRepositoryHolder {

	public final TripRepository tripRepository;

	public ElviRexRepositoryHolder(TripRepository tripRepository) {
		Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
		this.tripRepository = tripRepository;
	}
}
