/*
 * Application subclass that, in onCreate, builds the dependency graph and pulls out the crash
 * reporter, the encrypted database wrapper, the driver cache and the startup service. It then
 * installs a WorkManager configuration whose factory maps worker classes to their factories, opens
 * or recreates the encrypted database, and sets up logging and crash-report context. It also
 * clears some map cache files once and starts the startup service. The static instance, the
 * version-check callbacks and the result and document-reader components all use fields that
 * onCreate fills in. Those fields are null until onCreate has run.
 */
package com.miroro.sparkdriver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.perimeterx.msdk.PXManager;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.workManager.deliverystatus.DeliveryStatusWorker;
import com.miroro.sparkdriver.workManager.document.TermsAndConditionWorker;
import com.miroro.sparkdriver.workManager.feedback.FeedbackWorker;
import com.miroro.sparkdriver.workManager.mileage.MileageWorker;
import com.miroro.sparkdriver.workManager.taskstatus.TaskStatusWorker;
import com.miroro.sparkdriver.workManager.alneza.AlneZaWorker;
import com.miroro.sparkdriver.workManager.tripstatus.TripStatusWorker;
import com.miroro.sparkdriver.workManager.updatecontainer.UpdateContainerWorker;
import com.lanletra.electrode.util.logging.DefaultLogger;
import com.pridalio.workers.CacheWorker;
import com.pridalio.workers.DRWorker;
import com.pridalio.workers.OfflineDeleteWorker;
import com.pridalio.workers.OfflineWorker;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.MapBuilder;

import io.reactivex.plugins.RxJavaPlugins;

import net.danlew.android.joda.JodaTimeAndroid;
import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

import app.data.util.DataUtil;
import app.config.BaseModule;
import app.config.CacheConfig;
import app.main.core.database.DatabaseWrapper;
import app.database.SpadeDatabaseHelper;
import app.di2.AppComponent;
import app.main.core.di.ApplicationComponent;
import app.di2.EmptyModule;
import app.di2.NetworkModule;
import app.di2.SecurePrefsFactory;
import app.driver.DriverUseCase;
import app.version.VersionCheckListener;
import app.shopping.persistence.DatabaseMigrations;
import app.main.core.presentation.result.ResultModule;
import app.viewmodel.ResultProvider;
import app.viewmodel.ScanResult;
import app.main.core.security.PerimeterXHelper;
import app.picking.PickingService;
import app.support.CrashLogTree;
import app.support.CrashReportConsumer;
import app.support.CrashReporter;
import app.main.core.support.EncryptedDatabaseWrapper;
import app.location2.AppLifecycleTracker;
import app.location2.DefaultInstance;
import app.text.StringCaseKt;
import worker.factory.ChildWorkerFactory;
import worker.factory.MapWorkerFactory;
import app.delivery.workschedule.DeliveryStatusWorkerFactory;
import q.a.a.work.terms.TermsAndConditionWorkerFactory;
import app.feedback.FeedbackWorkerFactory;
import q.a.a.work.mileage.MileageWorkerFactory;
import q.a.a.work.taskstatus.TaskStatusWorkerFactory;
import app.belnonix.AlneZaWorkerFactory;
import app.tripstatus.TripStatusWorkerFactory;
import app.container.update.UpdateContainerWorkerFactory;

import kotlin.jvm.internal.Intrinsics;

public class SparkDriverApplication extends SplitCompatApplication implements VersionCheckListener, ResultProvider, com.miroro.sparkdriver.documentReader.di.DocumentReaderComponentProvider {
    /**
     * Set in the constructor, so it is available before onCreate runs, but its component and
     * helper fields are still null at that point.
     */
    public static SparkDriverApplication instance;
    public ApplicationComponent appComponent;
    public CrashReporter crashReporter;
    public EncryptedDatabaseWrapper databaseHelper;
    public DriverUseCase driverHolder;
    /**
     * The same logger object is handed to DataUtil.logger in onCreate.
     */
    public final DefaultLogger logger = new DefaultLogger(false);
    public PickingService startupHelper;
    public PerimeterXHelper securityHelper;
    public Configuration workConfiguration;

    @Override
    public void onVersionOk() {
        // Sends the same local broadcast as a non-blocking version error. LocalBroadcastManager
        // delivers it only to receivers inside this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("HomeFragment.NEW_APP_VERSION_EVENT"));
    }

    public SparkDriverApplication() {
        instance = this;
    }

    public static SparkDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onVersionError(boolean blocking) {
        // A blocking version error relaunches SplashActivity with the flag set to true. A
        // non-blocking error only broadcasts the new-version event.
        if (blocking) {
            startActivity(SplashActivity.newIntent(this, true));
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("HomeFragment.NEW_APP_VERSION_EVENT"));
        }
    }

    @Override
    public ScanResult getResult() {
        // The cast relies on onCreate having stored an AppComponent. Each call builds a new result
        // component from it.
        AppComponent component = (AppComponent) this.appComponent;
        return component.new ResultComponentImpl(new ResultModule(), null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);
        SecurePrefsFactory securePrefsFactory = new SecurePrefsFactory(this);
        BaseModule baseModule = new BaseModule();
        NetworkModule networkModule = new NetworkModule();
        EmptyModule emptyModule = new EmptyModule();
        // Throws if securePrefsFactory is null. It was built just above, so the check passes here.
        dagger.internal.Preconditions.checkBuilderRequirement(securePrefsFactory, SecurePrefsFactory.class);
        DatabaseMigrations databaseMigrations = new DatabaseMigrations();
        // The graph is built once per process. Every provider used below comes from this single
        // instance.
        AppComponent appComponent2 = new AppComponent(securePrefsFactory, networkModule, baseModule, emptyModule, databaseMigrations, null);
        this.appComponent = appComponent2;
        this.crashReporter = appComponent2.crashReporterProvider.get();
        // The wrapper keeps the database helper and the key together for the open-or-recreate step
        // further down.
        EncryptedDatabaseWrapper encryptedDatabaseWrapper = new EncryptedDatabaseWrapper();
        encryptedDatabaseWrapper.spadeDatabaseHelper = appComponent2.spadeDatabaseHelperProvider.get();
        encryptedDatabaseWrapper.key = appComponent2.databaseKeyProvider.get();
        this.databaseHelper = encryptedDatabaseWrapper;
        this.driverHolder = appComponent2.getDriverUseCase();
        CacheConfig cacheConfig = appComponent2.cacheConfigProvider.get();
        this.startupHelper = appComponent2.pickingServiceProvider.get();
        this.securityHelper = new PerimeterXHelper();
        // The map is keyed by worker class, and each value is a provider of that worker's
        // ChildWorkerFactory. Twelve entries are put in although 8 is passed as the expected size.
        MapBuilder workerFactories = MapBuilder.newMapBuilder(8);
        workerFactories.put(TripStatusWorker.class, appComponent2.tripStatusWorkerFactoryProvider);
        workerFactories.put(TaskStatusWorker.class, appComponent2.taskStatusWorkerFactoryProvider);
        workerFactories.put(DeliveryStatusWorker.class, appComponent2.deliveryStatusWorkerFactoryProvider);
        workerFactories.put(FeedbackWorker.class, appComponent2.feedbackWorkerFactoryProvider);
        workerFactories.put(MileageWorker.class, appComponent2.mileageWorkerFactoryProvider);
        workerFactories.put(AlneZaWorker.class, appComponent2.alneZaWorkerFactoryProvider);
        workerFactories.put(UpdateContainerWorker.class, appComponent2.updateContainerWorkerFactoryProvider);
        workerFactories.put(TermsAndConditionWorker.class, appComponent2.termsAndConditionWorkerFactoryProvider);
        // The RN http-api module's workers take only the context and the parameters.
        workerFactories.put(OfflineWorker.class, (Provider<ChildWorkerFactory>) () -> OfflineWorker::new);
        // As with OfflineWorker, each provider call returns a constructor reference used as a
        // ChildWorkerFactory.
        workerFactories.put(OfflineDeleteWorker.class, (Provider<ChildWorkerFactory>) () -> OfflineDeleteWorker::new);
        workerFactories.put(DRWorker.class, (Provider<ChildWorkerFactory>) () -> DRWorker::new);
        workerFactories.put(CacheWorker.class, (Provider<ChildWorkerFactory>) () -> CacheWorker::new);
        MapWorkerFactory mapWorkerFactory = new MapWorkerFactory(workerFactories.build());
        Intrinsics.checkNotNullParameter(mapWorkerFactory, "factory");
        Configuration configuration = new Configuration.Builder().setWorkerFactory(mapWorkerFactory).build();
        Intrinsics.checkNotNullExpressionValue(configuration, "Configuration.Builder().\u2026rFactory(factory).build()");
        this.workConfiguration = configuration;
        // WorkManager is initialized by hand with the custom worker factory. Application.onCreate
        // runs once per process, so this runs once.
        WorkManagerImpl.initialize(this, configuration);
        EncryptedDatabaseWrapper wrapper = this.databaseHelper;
        Objects.requireNonNull(wrapper);
        try {
            // The SQLCipher native libraries must be loaded before any encrypted database is
            // opened. Any exception from the load or the keyed open leads to the
            // delete-and-recreate path below.
            SQLiteDatabase.loadLibs(this);
            wrapper.spadeDatabaseHelper.getWritableDatabase(wrapper.key);
        } catch (Exception e) {
            app.util.AppUtilsKt.logError("EncryptedDatabaseWrapper", e, "error opening the database");
            SpadeDatabaseHelper spadeDatabaseHelper = wrapper.spadeDatabaseHelper;
            String key = wrapper.key;
            Objects.requireNonNull(spadeDatabaseHelper);
            Intrinsics.checkNotNullParameter(key, "key");
            // mkdirs then delete leaves the parent folders in place and removes the path itself.
            // If SPADE.db already exists as a file, mkdirs does nothing and delete removes the old
            // file. If it is absent, mkdirs creates it as an empty folder and delete removes that
            // folder again.
            File databasePath = spadeDatabaseHelper.context.getDatabasePath("SPADE.db");
            databasePath.mkdirs();
            databasePath.delete();
            DatabaseWrapper databaseWrapper = spadeDatabaseHelper.databaseWrapper;
            Intrinsics.checkNotNullExpressionValue(databasePath, "databaseFile");
            Objects.requireNonNull(databaseWrapper);
            Intrinsics.checkNotNullParameter(databasePath, "databaseFile");
            Intrinsics.checkNotNullParameter(key, "key");
            // Only the open is checked. The handle is closed at once, and later opens go through
            // the helper.
            SQLiteDatabase recreatedDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, key, (SQLiteDatabase.CursorFactory) null);
            Intrinsics.checkNotNullExpressionValue(recreatedDatabase, "SQLiteDatabase.openOrCre\u2026(databaseFile, key, null)");
            recreatedDatabase.close();
            app.util.AppUtilsKt.logInfo("SpadeDatabaseHelper", "database was recreated successfully");
        }
        // From here on, Timber logs go to a CrashLogTree backed by the crash reporter.
        Timber.plant(new CrashLogTree(this.crashReporter));
        Objects.requireNonNull(this.securityHelper);
        Intrinsics.checkNotNullParameter(this, "context");
        // The PerimeterX SDK starts with the key read from a string resource.
        PXManager.getInstance().start(this, getString(R.string.perimeterx_key));
        // These static fields are read through DataUtil, so code that uses DataUtil before this
        // point sees their earlier values.
        DataUtil.logger = this.logger;
        DataUtil.sessionFactory = DefaultInstance.instance;
        // cachedDriver is null when no driver is cached. In that case no Crashlytics user id is
        // set on this launch.
        Driver driver = this.driverHolder.cachedDriver;
        if (driver != null) {
            CrashReporter reporter = this.crashReporter;
            Objects.requireNonNull(reporter);
            Intrinsics.checkNotNullParameter(driver, "driver");
            FirebaseCrashlytics crashlytics = reporter.getCrashlytics();
            if (crashlytics != null) {
                crashlytics.setUserId(driver.getDriverUserId());
            }
        }
        CrashReporter reporter2 = this.crashReporter;
        Objects.requireNonNull(reporter2);
        // With this handler installed, RxJava sends errors it cannot deliver to the crash reporter
        // instead of its default behavior of rethrowing them to the thread.
        RxJavaPlugins.setErrorHandler(new CrashReportConsumer<>(reporter2));
        CrashReporter reporter3 = this.crashReporter;
        Objects.requireNonNull(reporter3.hardwareUtil);
        // Hardware address of the first network interface that has one, formatted as AA:BB:CC:...
        String macAddress = null;
        List<NetworkInterface> networkInterfaces = null;
        try {
            // If reading the interfaces throws, the list stays null and the loop below is skipped.
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException ignored) {
            // no interfaces to read, the address stays unset
        }
        if (networkInterfaces != null) {
            for (NetworkInterface networkInterface : networkInterfaces) {
                byte[] hardwareAddress;
                try {
                    hardwareAddress = networkInterface.getHardwareAddress();
                } catch (SocketException ignored) {
                    continue;
                }
                // Interfaces without a hardware address, such as loopback, return null and are
                // skipped.
                if (hardwareAddress == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte value : hardwareAddress) {
                    // %02X on a Byte prints its unsigned value in two upper-case hex digits. For
                    // example, bytes 0x02, 0x00, 0xAB give "02:00:AB:", and the trailing colon is
                    // removed below to give "02:00:AB".
                    builder.append(String.format("%02X:", value));
                }
                // An empty address array leaves the builder empty. Skipping it keeps deleteCharAt
                // from throwing on length zero.
                if (builder.length() == 0) {
                    continue;
                }
                builder.deleteCharAt(builder.length() - 1);
                macAddress = builder.toString();
                // Only the first interface with a non-empty address is used.
                break;
            }
        }
        // The mac_address key is set only when an address was found. The language key below is set
        // in either case.
        if (StringCaseKt.isNotNullOrEmpty(macAddress)) {
            FirebaseCrashlytics crashlytics2 = reporter3.getCrashlytics();
            if (crashlytics2 != null) {
                crashlytics2.setCustomKey("mac_address", macAddress);
            }
        }
        FirebaseCrashlytics crashlytics3 = reporter3.getCrashlytics();
        if (crashlytics3 != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // The language name comes from the default locale, so en_US gives "English".
            crashlytics3.setCustomKey("language", locale.getDisplayLanguage());
        }
        try {
            // The "fixed" entry in this private preferences file makes the cleanup run only until
            // it succeeds once. After that it is skipped until app data is cleared.
            SharedPreferences sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            if (!sharedPreferences.contains("fixed")) {
                String packageName = getPackageName();
                File file = new File(getFilesDir(), "ZoomTables.data");
                File file2 = new File(getFilesDir(), "SavedClientParameters.data.cs");
                File file3 = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data." + packageName);
                File file4 = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + packageName);
                // delete returns false for a missing file, and that result is ignored, so a fresh
                // install passes through without error.
                file.delete();
                file2.delete();
                file3.delete();
                file4.delete();
                sharedPreferences.edit().putBoolean("fixed", true).apply();
                app.util.AppUtilsKt.logInfo("SparkDriverApplication.data", "Resetting google maps cache https://issuetracker.google.com/issues/154855417");
            }
        } catch (Exception e2) {
            // The exception is logged, not rethrown. If it happens before "fixed" is written, the
            // cleanup runs again on the next launch.
            app.util.AppUtilsKt.logError("SparkDriverApplication.data", e2, "Error on trying to reset google map cache");
        }
        // The startup service starts only after the graph, WorkManager, the database and crash
        // reporting are set up.
        this.startupHelper.start(this);
        // Registered in Application.onCreate, before any activity is created, so the tracker sees
        // every activity's lifecycle.
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
    }

    @Override
    public com.miroro.sparkdriver.documentReader.di.DocumentReaderComponent documentReaderComponent() {
        // A new component is built on each call, using the Gson instance from the dependency
        // graph.
        return new com.miroro.sparkdriver.documentReader.di.DocumentReaderComponent(this, ((AppComponent) this.appComponent).gsonProvider.get());
    }
}
