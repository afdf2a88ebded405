/*
 * Six DDI_ transaction states held by WeeklyEarning and TransactionStatusUpdate.
 */
package com.miroro.sparkdriver.data.model.earnings;

/**
 * Transaction Status enum
 */
public enum TransactionStatus {
    DDI_PAID,
    DDI_PENDING,
    DDI_REQUEST_FAILED,
    DDI_REQUEST_SENT,
    DDI_INPROCESS,
    DDI_FAILED;
}
