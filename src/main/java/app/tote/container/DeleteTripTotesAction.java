/*
 * Removes a trip's totes from the local tote store when run, passing the held trip id to
 * deleteByTripId on the DAO reached through the repository.
 */
package app.tote.container;

import io.reactivex.functions.Action;

public final class DeleteTripTotesAction implements Action {

  public final ToteRepository toteRepository;
  public final String tripId;

  public DeleteTripTotesAction(ToteRepository toteRepository, String tripId) {
    this.toteRepository = toteRepository;
    this.tripId = tripId;
  }

  @Override
  public final void run() {
    this.toteRepository.toteLocalData.toteSqlDataSource.deleteByTripId(this.tripId);
  }
}
