package app.location2;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * setDriver supplies the driver and refreshLocation asks for an update.
 */
public interface DriverLocationListener {
   void refreshLocation();

   void setDriver(Driver driver);
}
