/*
 * Generic response wrapper that keeps a status and two error lists beside a payload of type T;
 * only the payload has accessors.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

public class Envelope<T> {
    private String status;
    private List<ServiceErrorResponse> errors;
    private List<ServiceError> error;

    private T payload;

    public T getPayload() {
        return this.payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
