/*
 * Camera screen that hands the captured picture back to whoever started it. onCreate creates and
 * attaches an ElviRexTakePicturePresenter, lets the base activity initialise, then opens the
 * camera. When the presenter calls showError with the Base64 picture, the activity puts it in a
 * RESULT_OK intent and finishes.
 */
package com.miroro.sparkdriver.features.proofofdelivery.takepicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.di2.AppComponent;
import app.camera.TakePictureActivity;
import app.trip.takepicture.view.TakePictureErrorView;

import com.miroro.sparkdriver.features.takepicture.TakePicturePresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ElviRexTakePictureActivity extends TakePictureActivity implements TakePictureErrorView {

    public HashMap _$_findViewCache;

    /**
     * Null until onCreate. getPresenter throws an uninitialized-property exception if it is called
     * before then.
     */
    public ElviRexTakePicturePresenter<TakePictureErrorView> presenter;

    @Override
    public TakePicturePresenter getPresenter() {
        ElviRexTakePicturePresenter<TakePictureErrorView> takePicturePresenter = presenter;
        if (takePicturePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return takePicturePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fails fast when the application component is missing
        Objects.requireNonNull((AppComponent) SparkDriverApplication.instance.appComponent);

        // The presenter is created and attached before super.onCreate, so getPresenter already
        // returns it during the base class's setup.
        presenter = new ElviRexTakePicturePresenter<>();

        presenter.attach(this, getLifecycle());

        super.onCreate(savedInstanceState);

        openCamera();
    }

    @Override
    public void showError(String pictureBase64) {
        Intrinsics.checkNotNullParameter(pictureBase64, "pictureBase64");
        Intent data = new Intent();
        // The caller reads the picture back from the result intent under this key.
        data.putExtra("TakePictureActivity.DATA_PICTURE", pictureBase64);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null lookup result is stored as well. Because get returns null for both an absent id
        // and a cached null, such an id is searched again on each call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
