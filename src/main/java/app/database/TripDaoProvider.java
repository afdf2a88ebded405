/*
 * Builds a new TripDao on each get() call. It first draws the four collaborators from their
 * providers and passes them to the constructor, then fills the three inherited DatabaseDao fields.
 * Every provider is asked again on each call, so whether instances are shared depends on what
 * those providers return. Because the raw Provider is implemented, get() returns Object and
 * callers cast it.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;
import app.shopping.persistence.EvviVoRepository;
import app.evvivo.parking.ParkingBayRepository;

import javax.inject.Provider;

public final class TripDaoProvider implements Provider {

    public final Provider<TaskDataSource> taskDataSourceProvider;
    public final Provider<OfferPriceDao> offerPriceDataSourceProvider;
    public final Provider<EvviVoRepository> evviVoDbProvider;
    public final Provider<ParkingBayRepository> parkingBayNumberDbProvider;
    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public TripDaoProvider(
            Provider<TaskDataSource> taskDataSourceProvider,
            Provider<OfferPriceDao> offerPriceDataSourceProvider,
            Provider<EvviVoRepository> evviVoDbProvider,
            Provider<ParkingBayRepository> parkingBayNumberDbProvider,
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.taskDataSourceProvider = taskDataSourceProvider;
        this.offerPriceDataSourceProvider = offerPriceDataSourceProvider;
        this.evviVoDbProvider = evviVoDbProvider;
        this.parkingBayNumberDbProvider = parkingBayNumberDbProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        TaskDataSource taskDataSource = taskDataSourceProvider.get();
        OfferPriceDao offerPriceDataSource = offerPriceDataSourceProvider.get();
        EvviVoRepository evviVoDb = evviVoDbProvider.get();
        ParkingBayRepository parkingBayNumberDb = parkingBayNumberDbProvider.get();
        // The constructor rejects a null collaborator, so a provider that returns null fails here,
        // before any database field is set.
        TripDao tripDao = new TripDao(taskDataSource, offerPriceDataSource, evviVoDb, parkingBayNumberDb);

        // parent properties initialization
        tripDao.errorReporter = errorReporterProvider.get();
        tripDao.databaseName = databaseNameProvider.get();
        tripDao.dbHelper = dbHelperProvider.get();

        return tripDao;
    }
}
