package com.miroro.sparkdriver.data.model;

/**
 * ElviRex compares these by enum equality, so no string matching is involved.
 */
public enum ProofType {
    CUSTOMER_SIGNATURE,
    DELIVERY_PHOTO,
    ALTERNATIVE_SIGNATURE
}
