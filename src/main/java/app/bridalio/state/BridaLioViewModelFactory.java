package app.bridalio.state;

import app.data.AgeValidator;
import app.di2.AppComponent;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity.ViewModelFactory;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import m1.s.c0;
import m1.s.e0;

/**
 * Builds the alcohol confirmation view model from the application-wide component. No arguments
 * come from the caller, and each view model gets its own AgeValidator and tracker.
 */
public final class BridaLioViewModelFactory implements e0.b {
    public BridaLioViewModelFactory(ViewModelFactory producer) {}

    @Override
    public <T extends c0> T a(Class<T> modelClass) {
        t1.m.c.k.e(modelClass, "modelClass");
        SparkDriverApplication instance = SparkDriverApplication.instance;
        t1.m.c.k.d(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        return (T) (new BridaLioViewModel(new AgeValidator(),
                appComponent.getIdScanStatusCache(),
                new BridaLioTracker(appComponent.commonParamsProvider.get(),
                        appComponent.trackerProvider.get(),
                        appComponent.deviceRepositoryProvider.get(),
                        appComponent.resourcesProvider.get(),
                        appComponent.getResources()
                )));
    }
}
