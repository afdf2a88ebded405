/*
 * Holds the trip and task repositories, the arrival-estimate interactor and the trip event logger.
 * The confirm-arrival mappers and observers each take an instance of it and reach these
 * collaborators through its public fields, so it keeps no state of its own.
 */
package app.trips.confirmarrival;

import app.analytics.events.TripEventLogger;
import app.logout.LogoutUseCase;
import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.home.EstimatedArrivalInteractor;

public final class ConfirmArrivalDependencies {
	public final TripRepository tripRepository;
	public final TaskRepository taskRepository;
	public final EstimatedArrivalInteractor estimatedArrivalUseCase;
	public final TripEventLogger tripAnalyticsManager;

	public ConfirmArrivalDependencies(
		TripRepository tripRepository,
		TaskRepository taskRepository,
		EstimatedArrivalInteractor estimatedArrivalUseCase,
		TripEventLogger tripAnalyticsManager,
		LogoutUseCase repositoryDataManager
	) {
		this.tripRepository = tripRepository;
		this.taskRepository = taskRepository;
		this.estimatedArrivalUseCase = estimatedArrivalUseCase;
		this.tripAnalyticsManager = tripAnalyticsManager;
	}
}
