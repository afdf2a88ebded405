/*
 * Provider that returns the picking SDK's shared instance and creates a new PickingSDK only when
 * the companion reports none.
 */
package app.picking;

import com.miroro.gif.IPickingSDK;
import com.miroro.gif.PickingSDK;

import javax.inject.Provider;

public final class PickingSdkProvider implements Provider {
    /**
     * Holds one provider instance, created when the holder class is first loaded.
     */
    public static final class PickingSdkInstanceHolder {

        public static final PickingSdkProvider INSTANCE;

        static {
            INSTANCE = new PickingSdkProvider();
        }
    }

    @Override
    public final IPickingSDK get() {
        IPickingSDK iPickingSDK = PickingSDK.Companion.getInstance();
        if (iPickingSDK == null) {
            // The new instance is returned but not stored by this provider.
            iPickingSDK = new PickingSDK();
        }
        return iPickingSDK;
    }
}
