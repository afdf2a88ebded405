/*
 * Provides one shared Room database for the offline and cache DAOs, stored in the file httpapi.db
 * and built from the application context.
 */
package com.pridalio.databases;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import lib.httpapi.dao.CacheDao;
import lib.httpapi.dao.OfflineDao;

public abstract class HttpApiDatabase extends RoomDatabase {

    public abstract OfflineDao offlineDao();
    public abstract CacheDao cacheDao();

    public static volatile HttpApiDatabase instance;

    public static HttpApiDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (HttpApiDatabase.class) {
                // The second check under the class lock stops two racing threads from both
                // building a database. fallbackToDestructiveMigration drops and recreates the
                // tables when a version change has no migration.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), HttpApiDatabase.class, "httpapi.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
