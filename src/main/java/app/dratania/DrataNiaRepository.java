package app.dratania;

import app.network.DriverApi2;

import t1.m.c.Intrinsics;

public final class DrataNiaRepository {
	/**
	 * DrataNiaUseCase calls fetchDrataNia on this service directly.
	 */
	public final DriverApi2 orchestratorApiService;

	public DrataNiaRepository(DriverApi2 orchestratorApiService) {
		Intrinsics.e(orchestratorApiService, "orchestratorApiService");
		this.orchestratorApiService = orchestratorApiService;
	}
}
