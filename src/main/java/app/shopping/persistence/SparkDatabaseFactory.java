/*
 * Builds a new Room SparkDatabase named spark-database on each get call, registering both
 * migrations so that stored schema versions 1 and 2 can upgrade to 3. Each call creates a separate
 * database object over the same file. A single shared instance therefore depends on how this
 * provider is scoped.
 */
package app.shopping.persistence;

import android.content.Context;

import com.miroro.sparkdriver.room.SparkDatabase;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SparkDatabaseFactory implements Provider {

    public final DatabaseMigrations migrations;
    public final Provider<Context> contextProvider;

    public SparkDatabaseFactory(DatabaseMigrations migrations, Provider<Context> contextProvider) {
        this.migrations = migrations;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        DatabaseMigrations instance = migrations;
        Context context = contextProvider.get();
        Objects.requireNonNull(instance);
        Intrinsics.checkNotNullParameter(context, "context");
        androidx.room.RoomDatabase.Builder databaseBuilder = androidx.room.Room.databaseBuilder(context, SparkDatabase.class, "spark-database");
        // Both migrations are needed, because Room picks the one whose start matches the stored
        // version: migration1To3 for version 1 and migration2To3 for version 2.
        databaseBuilder.addMigrations(instance.migration1To3, instance.migration2To3);
        androidx.room.RoomDatabase databaseBuild = databaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(databaseBuild, "Room.databaseBuilder(con…2_3)\n            .build()");
        return (SparkDatabase) databaseBuild;
    }
}
