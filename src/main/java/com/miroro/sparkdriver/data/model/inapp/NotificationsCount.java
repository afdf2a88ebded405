/*
 * Holds a single unread count and compares by that value.
 */
package com.miroro.sparkdriver.data.model.inapp;

public final class NotificationsCount {

    private int unreadCount;

    public final int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationsCount)) return false;

        NotificationsCount notificationsCount = (NotificationsCount) other;
        if (unreadCount != notificationsCount.unreadCount) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the count itself as the hash, so equal counts hash alike; a count of 7 hashes to 7.
        return unreadCount;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationsCount(")
                .append("unreadCount=").append(unreadCount)
                .append(")")
                .toString();
    }
}
