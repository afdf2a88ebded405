/*
 * Two read-only lookup tables map NotificationManager integer constants to their constant names as
 * strings, giving readable text for importance levels and interruption filters. Looking up a value
 * with no entry returns null from Map.get, so callers need a fallback for it.
 */
package app.delivery.util;

import android.app.NotificationManager;

import java.util.Map;

import kotlin.Pair;

public final class NotificationConstants {
    /**
     * mapOf keeps insertion order, so iteration runs from IMPORTANCE_UNSPECIFIED up to
     * IMPORTANCE_HIGH; IMPORTANCE_MAX has no entry.
     */
    public static final Map<Integer, String> importanceNames = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_UNSPECIFIED), "IMPORTANCE_UNSPECIFIED"), new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_NONE), "IMPORTANCE_NONE"), new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_MIN), "IMPORTANCE_MIN"), new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_LOW), "IMPORTANCE_LOW"), new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_DEFAULT), "IMPORTANCE_DEFAULT"), new Pair(Integer.valueOf(NotificationManager.IMPORTANCE_HIGH), "IMPORTANCE_HIGH")});
    /**
     * The five interruption filters are listed in insertion order, with
     * INTERRUPTION_FILTER_UNKNOWN first.
     */
    public static final Map<Integer, String> interruptionFilterNames = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(NotificationManager.INTERRUPTION_FILTER_UNKNOWN), "INTERRUPTION_FILTER_UNKNOWN"), new Pair(Integer.valueOf(NotificationManager.INTERRUPTION_FILTER_ALL), "INTERRUPTION_FILTER_ALL"), new Pair(Integer.valueOf(NotificationManager.INTERRUPTION_FILTER_PRIORITY), "INTERRUPTION_FILTER_PRIORITY"), new Pair(Integer.valueOf(NotificationManager.INTERRUPTION_FILTER_NONE), "INTERRUPTION_FILTER_NONE"), new Pair(Integer.valueOf(NotificationManager.INTERRUPTION_FILTER_ALARMS), "INTERRUPTION_FILTER_ALARMS")});
}
