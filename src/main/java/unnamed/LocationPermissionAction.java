/*
 * A no-argument callback on an EnableLocationServiceActivity. Kind 0 checks the fine location
 * permission. If it is granted, the presenter re-checks the driver state; if not, the system
 * permission request is started and the answer reaches the activity later. Kind 1 sends the driver
 * to home when onboarding is done and to setup when it is not. Both kinds throw
 * UninitializedPropertyAccessException if the activity's presenter is null. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.Manifest;

import app.location.service.EnableLocationServicePresenter;
import app.location.service.EnableLocationServiceView;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;

public final class LocationPermissionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public LocationPermissionAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                EnableLocationServicePresenter presenter = ((EnableLocationServiceActivity) this.target).presenter;
                if (presenter != null) {
                    Driver driver = presenter.driver;
                    if (driver == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                        throw null;
                    }
                    // The driver field is read twice, once here and again for setup, and each read
                    // has its own null check.
                    if (driver.isOnboardingCompleted()) {
                        presenter.value.navigateToHome(driver);
                    } else {
                        EnableLocationServiceView view = presenter.value;
                        Driver currentDriver = presenter.driver;
                        if (currentDriver != null) {
                            view.navigateToSetup(currentDriver);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                            throw null;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            throw null;
        } else if ((androidx.core.content.ContextCompat.checkSelfPermission((EnableLocationServiceActivity) this.target, Manifest.permission.ACCESS_FINE_LOCATION) != 0 ? null : true) != null) {
            EnableLocationServicePresenter grantedPresenter = ((EnableLocationServiceActivity) this.target).presenter;
            if (grantedPresenter != null) {
                grantedPresenter.checkDriverState();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            // The request is asynchronous, so invoke returns Unit right away without waiting for
            // the user's answer.
            androidx.core.app.ActivityCompat.requestPermissions((EnableLocationServiceActivity) this.target, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 199);
        }
        return kotlin.Unit.INSTANCE;
    }
}
