/*
 * Rx action that raises the stored task bottom-sheet count by one, e.g. from 2 to 3, by reading
 * the interactor's settings value and writing it back.
 */
package app.trips.nexttask.reject;

import io.reactivex.functions.Action;

public final class RejectCountIncrementAction implements Action {
    public final RejectTaskInteractor interactor;

    public RejectCountIncrementAction(RejectTaskInteractor rejectTaskInteractor) {
        this.interactor = rejectTaskInteractor;
    }

    @Override
    public final void run() {
        int taskBottomSheetCount = this.interactor.settingsRepository.getTaskBottomSheetCount();
        this.interactor.settingsRepository.setTaskBottomSheetCount(taskBottomSheetCount + 1);
    }
}
