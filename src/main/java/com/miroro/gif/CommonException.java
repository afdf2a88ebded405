/*
 * Unchecked exception that carries only a message; PickingSDK.startPicking throws it when no
 * Context has been stored.
 */
package com.miroro.gif;

public class CommonException extends RuntimeException {
    public CommonException(String errMsg) {
        super(errMsg);
    }
}
