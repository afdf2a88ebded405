/*
 * Error handler for both terms acceptance checks. It logs the error under the presenter tag with a
 * message naming the captured driver's type, and changes no view state.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TermsErrorLogger<T> implements Consumer<Throwable> {
    public final Driver driver;

    public TermsErrorLogger(Driver driver) {
        this.driver = driver;
    }

    @Override
    public final void accept(Throwable throwable) {
        AppUtilsKt.logError("HomePresenter", throwable, new StringBuilder("Error navigating to terms and conditions for driverType ").append(this.driver.getDriverType()).toString());
    }
}
