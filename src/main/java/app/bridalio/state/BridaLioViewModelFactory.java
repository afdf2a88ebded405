/*
 * Builds BridaLioViewModel for ViewModelProvider, ignoring both the requested class and the
 * activity passed to the constructor. Dependencies come from the application-wide AppComponent:
 * the ID scan status cache and a BridaLioTracker assembled from five providers, while AgeValidator
 * is created fresh. SparkDriverApplication.instance must already be set when create runs.
 */
package app.bridalio.state;

import app.data.AgeValidator;
import app.di2.AppComponent;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BridaLioViewModelFactory implements ViewModelProvider.Factory {
    public BridaLioViewModelFactory(BridaLioActivity producer) {}

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // checkNotNullExpressionValue throws if the application instance is still null at this
        // point.
        SparkDriverApplication instance = SparkDriverApplication.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        return (T) (new BridaLioViewModel(new AgeValidator(),
                appComponent.getIdScanStatusCache(),
                new BridaLioTracker(appComponent.aniviaTrackerProvider.get(),
                        appComponent.driverPreferencesProvider.get(),
                        appComponent.devicePreferencesProvider.get(),
                        appComponent.networkStatusProvider.get(),
                        appComponent.resourcesProvider.get()
                )));
    }
}
