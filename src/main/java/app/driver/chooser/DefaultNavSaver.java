/*
 * RxJava consumer run for each selection on the presenter's navigation subject. It serializes the
 * chosen DefaultNavComponentInfo to JSON with the preferences' Gson and stores it in shared
 * preferences under DEFAULT_NAV_COMPONENT_INFO. It then asks the presenter's view, if any, to
 * dismiss the chooser.
 */
package app.driver.chooser;

import android.content.SharedPreferences;

import app.prefs.AppStatePreferences;

import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.profile.ChooserPresenter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultNavSaver<T> implements Consumer {
    public final ChooserPresenter presenter;

    @Override
    public void accept(Object it) {
        DefaultNavComponentInfo navInfo = (DefaultNavComponentInfo) it;
        ChooserPresenter chooserPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(navInfo, "it");
        SettingsWrapper settingsWrapper = chooserPresenter.interactor;
        Objects.requireNonNull(settingsWrapper);
        Intrinsics.checkNotNullParameter(navInfo, "defaultNavComponentInfo");
        AppStatePreferences appStatePreferences = settingsWrapper.settingsRepository;
        SharedPreferences.Editor edit = appStatePreferences.sharedPreferences.edit();
        edit.putString("DEFAULT_NAV_COMPONENT_INFO", appStatePreferences.mGson.toJson(navInfo));
        // apply() writes asynchronously, so the dismiss below does not wait for the disk write; a
        // later selection overwrites the same key.
        edit.apply();
        ChooserView chooserView = chooserPresenter.view;
        if (chooserView != null) {
            chooserView.dismissChooser();
        }
    }

    public DefaultNavSaver(ChooserPresenter chooserPresenter) {
        this.presenter = chooserPresenter;
    }
}
