package com.pridalio.models;

/**
 * Whether the offline request of this id was cancelled.
 */
public class CancelResult {
    public final Long id;
    public final Boolean canceled;

    public CancelResult(Long id, Boolean canceled) {
        this.id = id;
        this.canceled = canceled;
    }
}
