/*
 * Holds the API service for the chart data; the constructor rejects null, and the class has no
 * methods of its own.
 */
package app.dratania;

import app.network.DriverApi2;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaRepository {
	/**
	 * DrataNiaUseCase calls fetchDrataNia on this service directly.
	 */
	public final DriverApi2 orchestratorApiService;

	public DrataNiaRepository(DriverApi2 orchestratorApiService) {
		Intrinsics.checkNotNullParameter(orchestratorApiService, "orchestratorApiService");
		this.orchestratorApiService = orchestratorApiService;
	}
}
