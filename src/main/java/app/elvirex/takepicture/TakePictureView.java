/*
 * Callbacks a presenter uses to move its screen either to the camera or to the picture-taking step
 * for a given trip, task and driver.
 */
package app.elvirex.takepicture;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

public interface TakePictureView {
    public abstract void showCamera();

    void showTakePicture(Trip trip, Task task, Driver driver);
}
