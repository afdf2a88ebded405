/*
 * Provider that builds a new ReturnsRepository on each get call from three providers, resolving
 * each dependency only when get runs rather than at construction.
 */
package app.trip.actions;

import javax.inject.Provider;

import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.database.ReturnsDataSource;

public final class ReturnsRepositoryFactoryFull implements Provider {
    public final Provider<ReturnsDataSource> returnsSource;
    public final Provider<TaskRepository> taskRepository;
    public final Provider<TripRepository> tripRepository;

    public ReturnsRepositoryFactoryFull(Provider<ReturnsDataSource> returnsSource, Provider<TaskRepository> taskRepository, Provider<TripRepository> tripRepository) {
        this.returnsSource = returnsSource;
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
    }

    @Override
    public Object get() {
        // Dependencies are resolved in this order: data source, tasks, trips.
        ReturnsDataSource returnsDataSource = returnsSource.get();
        TaskRepository tasks = taskRepository.get();
        TripRepository trips = tripRepository.get();
        // A null from any provider makes the ReturnsRepository constructor throw.
        return new ReturnsRepository(returnsDataSource, tasks, trips);
    }
}
