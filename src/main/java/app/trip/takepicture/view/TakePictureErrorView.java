package app.trip.takepicture.view;

import app.base.BaseView;

public interface TakePictureErrorView extends BaseView {

    /**
     * Shows an error identified by errorCode, which is passed as a String.
     */
    void showError(String errorCode);
}
