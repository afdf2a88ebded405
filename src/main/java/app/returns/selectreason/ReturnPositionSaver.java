/*
 * Consumer for tapped row positions: it stores the position under RETURN_REASON_POSITION, which
 * the radio rows read when they bind, then asks the presenter's view to finish the screen.
 */
package app.returns.selectreason;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final  class ReturnPositionSaver<T> implements Consumer<Integer> {

    public final ReasonPresenter presenter;


    public ReturnPositionSaver(ReasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer it) {
        ReasonInteractor interactor = presenter.interactor;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        int position = it;
        SharedPreferences.Editor editor = interactor.settings.sharedPreferences.edit();
        editor.putInt("RETURN_REASON_POSITION", position);
        editor.apply();
        // Closing comes after apply, whose in-memory update has already made the new position
        // visible to readers.
        presenter.value.finishScreen();
    }

}
