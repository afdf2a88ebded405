/*
 * Rx action that saves the reject prompt's do-not-show-again choice, fixed at construction, into
 * the interactor's settings preferences. It writes true and false alike, so running it with false
 * clears an earlier opt-out; apply() makes the write asynchronous.
 */
package app.trips.nexttask.reject;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;
import io.reactivex.functions.Action;

public final class DoNotShowRejectAgainAction implements Action {
    public final RejectTaskInteractor interactor;
    public final boolean doNotShowAgain;

    public DoNotShowRejectAgainAction(RejectTaskInteractor rejectTaskInteractor, boolean doNotShowAgain) {
        this.interactor = rejectTaskInteractor;
        this.doNotShowAgain = doNotShowAgain;
    }

    @Override
    public final void run() {
        BasePreferences settingsRepository = this.interactor.settingsRepository;
        boolean flag = this.doNotShowAgain;
        SharedPreferences.Editor editor = settingsRepository.sharedPreferences.edit();
        editor.putBoolean("DO_NOT_SHOW_ME_ABOUT_REJECT_TASK_AGAIN", flag);
        editor.apply();
    }
}
