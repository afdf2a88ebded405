/*
 * A fixed-message unchecked exception that takes no constructor arguments.
 */
package com.miroro.sparkdriver.thirdparty;

public final class PickingWrapperNotInitializedException extends RuntimeException {
    public PickingWrapperNotInitializedException() {
        super("Wrapper not initialized");
    }
}
