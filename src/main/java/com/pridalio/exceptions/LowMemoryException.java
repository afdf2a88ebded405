/*
 * Exception type that also passes its code with status 400.
 */
package com.pridalio.exceptions;

public class LowMemoryException extends AbstractException {
    public LowMemoryException(int code) {
        super(code, 400);
    }
}
