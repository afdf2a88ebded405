/*
 * Supplies WorkManager by resolving a Context from the injected provider and passing it to
 * WorkManagerImpl.getInstance, which returns the process-wide instance, so each get yields the
 * same WorkManager.
 */
package worker.factory;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class WorkManagerProvider implements Provider {
    public final Provider<Context> analyticsProvider;

    public WorkManagerProvider(Provider<Context> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Context context = this.analyticsProvider.get();
        Intrinsics.checkNotNullParameter(context, "context");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(workManager, "WorkManager.getInstance(context)");
        return workManager;
    }
}
