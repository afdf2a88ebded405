/*
 * Returns the DAO owned by whichever SparkDatabase the provider supplies, so the DAO is tied to
 * that database instance. The database is fetched first, then a null database or a null DAO throws
 * before anything is returned.
 */
package app.shopping.persistence;

import com.miroro.sparkdriver.room.SparkDatabase;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the EvviVoDao from the database. The migrations instance is only null-checked.
 */
public final class EvviVoDaoFactory implements Provider {

    public final DatabaseMigrations migrations;

    public final Provider<SparkDatabase> databaseProvider;

    public EvviVoDaoFactory(DatabaseMigrations migrations, Provider<SparkDatabase> databaseProvider) {
        this.migrations = migrations;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DatabaseMigrations instance = migrations;
        SparkDatabase db = databaseProvider.get();
        Objects.requireNonNull(instance);
        Intrinsics.checkNotNullParameter(db, "db");
        EvviVoDao evviVoDao = db.evviVoDao();
        // A null DAO throws NullPointerException with this message instead of being injected.
        Objects.requireNonNull(evviVoDao, "Cannot return null from a non-@Nullable @Provides method");
        return evviVoDao;
    }
}
