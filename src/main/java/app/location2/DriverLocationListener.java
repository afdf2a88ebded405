package app.location2;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * openHome opens the driver's home screen and restartHome opens home on a cleared task.
 */
public interface DriverLocationListener {
   void restartHome();

   void openHome(Driver driver);
}
