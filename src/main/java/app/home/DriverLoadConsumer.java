/*
 * RxJava consumer that ignores the loaded Driver's contents and only records a driver-refresh
 * analytics event, passing false, through the tracker held by the given HomeRepositories.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;

import io.reactivex.functions.Consumer;

public final class DriverLoadConsumer<T> implements Consumer<Driver> {
    public final HomeRepositories dependencies;

    public DriverLoadConsumer(final HomeRepositories dependencies){
        this.dependencies = dependencies;
    }

    @Override
    public void accept(Driver driver) {
        dependencies.homeActivityAnalyticsManager.trackDriverRefresh(false);
    }
}
