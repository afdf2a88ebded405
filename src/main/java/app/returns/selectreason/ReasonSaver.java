/*
 * Consumer for tapped reasons: it serializes each ReturnReason to JSON with the preferences' Gson
 * and stores it under RETURN_REASON, where getSelectedReason reads it and dispose removes it.
 */
package app.returns.selectreason;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import app.prefs.AppStatePreferences;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final  class ReasonSaver<T> implements Consumer<ReturnReason> {

    public final ReasonPresenter presenter;


    public ReasonSaver(ReasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ReturnReason it) {
        ReasonInteractor interactor = this.presenter.interactor;
        // A null emission fails here before anything is written.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AppStatePreferences settings = interactor.settings;
        SharedPreferences.Editor editor = settings.sharedPreferences.edit();
        editor.putString("RETURN_REASON", settings.mGson.toJson(it));
        // Each call overwrites the earlier reason.
        editor.apply();
    }

}
