/*
 * Decides whether the reject-task prompt should appear. On every subscription it reads the stored
 * bottom-sheet count and the do-not-show flag from app preferences.
 */
package app.trip.deliverynext;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class RejectPromptCondition<T> implements SingleOnSubscribe<Boolean> {
    public final int threshold;
    public final DeliveryNextTaskDependencies deps;

    @Override
    public final void subscribe(SingleEmitter<Boolean> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        int count = this.deps.settingsRepository.getTaskBottomSheetCount();
        boolean doNotShowAgain = this.deps.settingsRepository.sharedPreferences.getBoolean("DO_NOT_SHOW_ME_ABOUT_REJECT_TASK_AGAIN", false);
        // Emits true only if the count is below the threshold and the flag is unset. Example:
        // threshold 3, count 2 and flag false give true. Count 3, or flag true, gives false.
        it.onSuccess(this.threshold > count && !doNotShowAgain);
    }

    public RejectPromptCondition(DeliveryNextTaskDependencies deps, int threshold) {
        this.deps = deps;
        this.threshold = threshold;
    }
}
