package app.home;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.DisposableHolder;

/**
 * Keeps the driver shown by the tabbed home screen.
 */

public final class HomeDriverHolder extends DisposableHolder {

    public Driver driver;

    public HomeDriverHolder() {
        super();
    }
}
