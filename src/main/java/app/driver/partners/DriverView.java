/*
 * View contract for DriverPresenter, combining ProgressView with the DriverLocationListener
 * callbacks.
 */
package app.driver.partners;

import app.home.ProgressView;
import app.location2.DriverLocationListener;

public interface DriverView extends ProgressView, DriverLocationListener {
}
