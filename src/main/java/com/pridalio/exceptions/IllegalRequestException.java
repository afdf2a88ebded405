/*
 * Exception type that passes its error code with status 400.
 */
package com.pridalio.exceptions;

public class IllegalRequestException extends AbstractException {
    public IllegalRequestException(int code) {
        super(code, 400);
    }
}
