/*
 * Lets a screen receive a captured picture as a Bitmap and display it.
 */
package app.camera;

import android.graphics.Bitmap;

public interface TakePictureView {
    void showPicture(Bitmap bitmap);
}
