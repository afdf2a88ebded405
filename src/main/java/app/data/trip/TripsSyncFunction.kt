/*
 * Reconciles the locally stored trips with a freshly fetched remote trip list, for use as an
 * RxJava mapping step. First it deletes local trips whose ids are absent remotely. Then it drops
 * locally completed trips from the remote list, reporting both steps to analytics. Each remaining
 * remote trip is saved or replaces its local copy according to its last-modified date. The result
 * is the re-read list of incomplete local trips.
 */
package app.data.trip

import app.util.logInfo
import com.miroro.sparkdriver.data.model.trip.Trip
import io.reactivex.functions.Function

/**
 * Class responsible for jobs that happens when the repository
 * syncs trip list with remote data
 */
class TripsSyncFunction<T, R>(private val repository: TripRepository) : Function<T, R> {
    /**
     * The input must actually be a MutableList of Trip and the caller's R must accept the
     * incomplete-trip list, since both casts go unchecked; the list is also modified in place.
     */
    override fun apply(me: T) : R {
        @Suppress("UNCHECKED_CAST")
        val tripsRemote = me as MutableList<Trip>
        logInfo("TripRepository", "tripsRemote:${tripsRemote.size}")
        logInfo("TripRepository", "removeLocalTripsAccordingToRemoteData")
        val localTripStore = repository.localTripData
        localTripStore.tripDataSource.run {
            // An empty remote list means every local trip is deleted, which also avoids building
            // an empty NOT IN clause.
            if (tripsRemote.isEmpty()) {
                queryTrips("select * from trips").forEach { deleteTrip(it.tripId)}
            } else {
                (readableDatabase() to tripsRemote).run {
                    // one "?" placeholder per remote trip id
                    var paramMarks = "?"
                    // Builds one placeholder per id, e.g. three remote trips give "?,?,?".
                    repeat(second.size - 1) { paramMarks += ",?" }
                    val queryWithParamMarks = ("select * from trips " +
                            "where trip_id NOT IN ($paramMarks)")
                    // Ids are bound in the same order as the placeholders.
                    val params = second.map { it.tripId }.toTypedArray()
                    val leftionovers = first.rawQuery(queryWithParamMarks, params)
                    while (leftionovers.moveToNext()) {
                        val leftionover = cursorToTrip(leftionovers)
                        deleteTrip(leftionover.tripId)
                    }
                    // The cursor is closed only after all leftover trips have been deleted.
                    leftionovers.close()
                }
            }
        }
        val completeTrips = repository.localTripData.tripDataSource
                .queryTrips("select * from trips where status == 'COMPLETED'")
        repository.tripAnalyticsManager.sendEvent(
                repository.tripAnalyticsManager.buildEvent2("trip", "getCompletedTrips")
                .apply { putValue("trips", completeTrips.map { repository.tripAnalyticsManager.tripToMap(it) }) })
        logInfo("TripRepository", "Completed trips:${completeTrips.size}")
        // Remote entries equal to a locally completed trip are removed, so a completed trip is
        // never saved again below; the result is true if at least one was removed.
        val removedAny = tripsRemote.removeAll(completeTrips)
        repository.tripAnalyticsManager.sendEvent(
                repository.tripAnalyticsManager.buildEvent2("trip", "anyCompletedTripDeleted")
                .apply { putValue("anyCompletedTripDeleted", removedAny) })
        logInfo("TripRepository", "RemovedAny:$removedAny")
        // Only incomplete local trips are candidates for matching by tripId.
        repository.localTripData.getIncompleteTrips().run {
            logInfo("TripRepository", "selectAllDeliverableTrips:${this.size}")
            tripsRemote.forEach { tripRemote ->
                val tripLocal = this.find { it.tripId == tripRemote.tripId }
                if (tripLocal != null) {
                    // The comparison is strict, so on equal timestamps the local copy is kept.
                    if (tripRemote.lastModifiedDate > tripLocal.lastModifiedDate) {
                        // The old local copy is removed before the remote one is saved in its
                        // place.
                        repository.removeTrip(tripLocal)
                        repository.localTripData.saveTrip(tripRemote)
                        logInfo("TripRepository", "Trip ${tripLocal.tripId} from BE has the latest app modified date")
                        repository.tripAnalyticsManager.sendEvent(
                                repository.tripAnalyticsManager.buildTripEvent(tripLocal, "trip", "tripBackendLastTimestamp"))
                    } else {
                        logInfo(
                                "TripRepository", "Trip ${tripLocal.tripId} from DB has the latest app modified date")
                        repository.tripAnalyticsManager.sendEvent(
                                repository.tripAnalyticsManager.buildTripEvent(tripLocal, "trip", "tripAppLastTimestamp"))
                    }
                } else {
                    // the trip is not stored locally yet, so just save it
                    repository.localTripData.saveTrip(tripRemote)
                    logInfo(
                            "TripRepository", "Trip ${tripRemote.tripId} from BE is not inserted in the DB yet")
                    repository.tripAnalyticsManager.sendEvent(
                            repository.tripAnalyticsManager.buildTripEvent(tripRemote, "trip", "tripNotInsertYet"))
                }
            }
        }
        // Re-reads from local storage so the result includes the trips saved above.
        return (repository.localTripData.getIncompleteTrips() as R)
    }
}
