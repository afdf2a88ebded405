/*
 * Returns a new HardwareUtil on each get(); the nested holder keeps one shared provider instance.
 */
package app.support;

import javax.inject.Provider;

public final class HardwareUtilProvider implements Provider {

    @Override
    public Object get() {
        return new HardwareUtil();
    }

    public static final class InstanceHolder {
        public static final HardwareUtilProvider INSTANCE = new HardwareUtilProvider();
    }
}
