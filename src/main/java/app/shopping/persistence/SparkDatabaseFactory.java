package app.shopping.persistence;

import android.content.Context;

import com.miroro.sparkdriver.room.SparkDatabase;

import java.util.Objects;

import javax.inject.Provider;

import t1.m.c.k;

/**
 * Each get() builds a new database object named "spark-database".
 */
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
        k.e(context, "context");
        m1.y.g.a databaseBuilder = k1.a.I(context, SparkDatabase.class, "spark-database");
        // Registers both migrations so a file at version 1 or 2 can open at version 3.
        databaseBuilder.a(instance.migration1To3, instance.migration2To3);
        m1.y.g databaseBuild = databaseBuilder.b();
        k.d(databaseBuild, "Room.databaseBuilder(con…2_3)\n            .build()");
        return (SparkDatabase) databaseBuild;
    }
}
