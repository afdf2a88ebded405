package com.miroro.sparkdriver.features.proofofdelivery.takepicture;

import app.trip.takepicture.view.TakePictureErrorView;

import com.miroro.sparkdriver.features.takepicture.TakePicturePresenter;

public class ElviRexTakePicturePresenter<T extends TakePictureErrorView> extends TakePicturePresenter<T> {

    /**
     * The picture is handed to the view rather than uploaded. Nothing happens when pictureBase64
     * is null or no view is attached.
     */
    @Override
    public void submitPicture() {
        String encodedString = this.pictureBase64;
        if (encodedString != null) {
            TakePictureErrorView view = this.view;
            if (view != null) {
                view.showError(encodedString);
            }
        }
    }
}
