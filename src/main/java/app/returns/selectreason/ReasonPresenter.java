/*
 * Coordinates the reason picker through two publish subjects that the list rows push into: one
 * carries the tapped ReturnReason, the other the tapped row's adapter position. ReasonSaver and
 * ReturnPositionSaver persist those values under RETURN_REASON and RETURN_REASON_POSITION through
 * the interactor's preferences. getSelectedReason reads the stored reason back, and dispose
 * removes both keys before delegating to the parent, so a new presenter starts with no selection.
 */
package app.returns.selectreason;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import app.util2.DisposableHolder;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonPresenter extends DisposableHolder<ReasonListView> {

    public final ReasonInteractor interactor;

    public PublishSubject<ReturnReason> reasonSubject;

    public PublishSubject<Integer> positionSubject;

    public ReasonPresenter(ReasonInteractor selectReasonInteractor) {
        super();
        Intrinsics.checkNotNullParameter(selectReasonInteractor, "selectReasonInteractor");
        this.interactor = selectReasonInteractor;
        // A PublishSubject replays nothing, so only observers already subscribed when a row is
        // tapped see that tap.
        PublishSubject<ReturnReason> newReasonSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(newReasonSubject, "PublishSubject.create<ReturnReason>()");
        this.reasonSubject = newReasonSubject;
        PublishSubject<Integer> newPositionSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(newPositionSubject, "PublishSubject.create<Int>()");
        this.positionSubject = newPositionSubject;
    }


    // Drops the stored reason selection before releasing the presenter.
    @Override
    public void dispose() {
        SharedPreferences.Editor editor = this.interactor.settings.sharedPreferences.edit();
        editor.remove("RETURN_REASON_POSITION");
        editor.remove("RETURN_REASON");
        // apply updates the in-memory preferences at once, so a getSelectedReason call made right
        // after dispose already returns null.
        editor.apply();
        super.dispose();
    }

    /**
     * The reason that ReasonSaver stored for the last tap, or null when none is stored.
     */
    public ReturnReason getSelectedReason() {
        String json = this.interactor.settings.sharedPreferences.getString("RETURN_REASON", null);
        return json == null ? null : this.interactor.settings.mGson.fromJson(json, ReturnReason.class);
    }
}
