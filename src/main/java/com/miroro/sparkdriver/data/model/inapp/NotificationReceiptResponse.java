/*
 * Holds a success flag and an unread count; only the count has a getter.
 */
package com.miroro.sparkdriver.data.model.inapp;

public final class NotificationReceiptResponse {
    private boolean success;
    private int unreadCount;

    public final int getUnreadCount() {
        return unreadCount;
    }
}
