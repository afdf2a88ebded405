package com.miroro.sparkdriver.data.model.trip;

/**
 * Enum for validationTypes.
 */
public enum TaskValidationType  {

    /**
     * This enum stands for validation of task gigs. It is used to identify the type.
     * PAYMENT - Payment Validation
     * ALCOHOL - Alcohol Required
     * PHARMACY - Pharmacy Required
     */
    ALCOHOL,
    PHARMACY,
    /**
     * Declared last, so its ordinal is 2; reordering changes ordinals.
     */
    PAYMENT
}
