/*
 * Builds a fresh CrashReporter on each get(), taking a HardwareUtil from the injected provider at
 * call time.
 */
package app.support;

import javax.inject.Provider;

public final class CrashReporterProvider implements Provider {
    public final Provider<HardwareUtil> hardwareUtilProvider;

    public CrashReporterProvider(Provider<HardwareUtil> hardwareUtilProvider) {
        this.hardwareUtilProvider = hardwareUtilProvider;
    }

    @Override
    public Object get() {
        HardwareUtil hardwareUtil = this.hardwareUtilProvider.get();
        return new CrashReporter(hardwareUtil);
    }
}
