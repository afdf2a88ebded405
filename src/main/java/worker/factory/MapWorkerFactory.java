/*
 * Lets WorkManager build workers through injected factories. WorkManager passes a worker class
 * name to createWorker, which scans the map for a registered worker class that is the same as, or
 * a subclass of, the named class. It then resolves the matching provider to a ChildWorkerFactory
 * and delegates creation to it. A class name with no match ends in an IllegalArgumentException.
 */
package worker.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MapWorkerFactory extends WorkerFactory {
    public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories;

    public MapWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
        Intrinsics.checkNotNullParameter(workerFactories, "workerFactories");
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        try {
            Object match;
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
            Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
            // Find the first registered worker class that the requested class name is assignable from.
            Iterator it = this.workerFactories.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                // Class.forName runs on every iteration and throws ClassNotFoundException for a
                // name that cannot be loaded. With an empty map it is never called, so even such a
                // name gives the IllegalArgumentException instead. When several entries match, the
                // map's iteration order decides which one is used.
                if (Class.forName(workerClassName).isAssignableFrom((Class) ((Map.Entry) match).getKey())) {
                    break;
                }
            }
            Map.Entry entry = (Map.Entry) match;
            if (entry != null) {
                Provider factoryProvider = (Provider) entry.getValue();
                if (factoryProvider != null) {
                    ChildWorkerFactory workerFactory = (ChildWorkerFactory) factoryProvider.get();
                    return workerFactory.createWorker(appContext, workerParameters);
                }
            }
            // Reached both when no entry matches and when the matching entry holds a null
            // provider.
            throw new IllegalArgumentException("unknown worker class name: " + workerClassName);
        } catch (Throwable thrown) {
            // Every throwable, including the IllegalArgumentException above and
            // ClassNotFoundException, leaves this method as it was thrown, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones such as ClassNotFoundException, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
