/*
 * Captures a snapshot of an SQLCipher database's state when an operation fails and sends it as a
 * "database" category, "error" action analytics event. The snapshot is nested under "database",
 * while the optional error message and action description become top-level params.
 */
package app.analytics.events;

import android.content.res.Resources;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public class DatabaseErrorTracker extends BaseAnalyticsEvents {
    public DatabaseErrorTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }

    public void reportDatabaseState(SQLiteDatabase sQLiteDatabase, String errorMessage, String actionDescription) {
        // The snapshot is read before the event is built; version is sent as text, e.g. 3 becomes
        // "3", while the four status fields stay booleans.
        HashMap hashMap = new HashMap();
        hashMap.put("version", String.valueOf(sQLiteDatabase.getVersion()));
        hashMap.put("pendingTransaction", Boolean.valueOf(sQLiteDatabase.inTransaction()));
        hashMap.put("isOpen", Boolean.valueOf(sQLiteDatabase.isOpen()));
        hashMap.put("isLockedByCurrentThread", Boolean.valueOf(sQLiteDatabase.isDbLockedByCurrentThread()));
        hashMap.put("isLockedByAnotherThread", Boolean.valueOf(sQLiteDatabase.isDbLockedByOtherThreads()));
        AnalyticsEvent buildEvent2 = buildEvent2("database", "error");
        buildEvent2.putValue("database", hashMap);
        // A null string removes the key rather than storing null, so absent values simply do not
        // appear in the event.
        if (errorMessage != null) {
            buildEvent2.params.put("errorMessage", errorMessage);
        } else {
            buildEvent2.params.remove("errorMessage");
        }
        if (actionDescription != null) {
            buildEvent2.params.put("actionDescription", actionDescription);
        } else {
            buildEvent2.params.remove("actionDescription");
        }
        sendEvent(buildEvent2);
    }
}
