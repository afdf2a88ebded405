/*
 * RxJava Action that, when run, clears the local availability store held by the given repository.
 */
package availability;

import io.reactivex.functions.Action;

public final class ClearAvailabilityAction implements Action {
    public final AvailabilityRepository availabilityRepository;

    public ClearAvailabilityAction(AvailabilityRepository availabilityRepository) {
        this.availabilityRepository = availabilityRepository;
    }

    @Override
    public final void run() {
        availabilityRepository.localData.clear();
    }
}
