/*
 * A picture-taking screen, as declared by app.camera.TakePictureView, that can also show an error
 * identified by a code.
 */
package app.trip.takepicture.view;

import app.camera.TakePictureView;

public interface TakePictureErrorView extends TakePictureView {

    void showError(String errorCode);
}
