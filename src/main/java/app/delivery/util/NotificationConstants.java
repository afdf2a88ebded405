package app.delivery.util;

import java.util.Map;

import kotlin.Pair;

public final class NotificationConstants {
    /**
     * Keys are the NotificationManager importance levels, from -1000 (unspecified) to 4 (high),
     * mapped to their constant names.
     */
    public static final Map<Integer, String> importanceNames = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(-1000), "IMPORTANCE_UNSPECIFIED"), new Pair(Integer.valueOf(0), "IMPORTANCE_NONE"), new Pair(Integer.valueOf(1), "IMPORTANCE_MIN"), new Pair(Integer.valueOf(2), "IMPORTANCE_LOW"), new Pair(Integer.valueOf(3), "IMPORTANCE_DEFAULT"), new Pair(Integer.valueOf(4), "IMPORTANCE_HIGH")});
    /**
     * Keys are the NotificationManager interruption filter values 0 to 4, mapped to their constant
     * names.
     */
    public static final Map<Integer, String> interruptionFilterNames = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(0), "INTERRUPTION_FILTER_UNKNOWN"), new Pair(Integer.valueOf(1), "INTERRUPTION_FILTER_ALL"), new Pair(Integer.valueOf(2), "INTERRUPTION_FILTER_PRIORITY"), new Pair(Integer.valueOf(3), "INTERRUPTION_FILTER_NONE"), new Pair(Integer.valueOf(4), "INTERRUPTION_FILTER_ALARMS")});
}
