/*
 * RxJava consumer that casts each item to Throwable and reports it to Crashlytics, except
 * DriverException and its subclasses.
 */
package app.support;

import app.driver.error.DriverException;

public final class CrashReportConsumer<T> implements io.reactivex.functions.Consumer {
    public final CrashReporter crashReporter;

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        if (!(e instanceof DriverException)) {
            crashReporter.logException(e);
        }
    }

    public CrashReportConsumer(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }
}
