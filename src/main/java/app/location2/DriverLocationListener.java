package app.location2;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * openHome opens the driver's home screen and refreshLocation asks for an update.
 */
public interface DriverLocationListener {
   void refreshLocation();

   void openHome(Driver driver);
}
