package app.di2;

import android.content.Context;

import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Objects;

/**
 * Provides the application as the Context of the graph. The static methods are the module's
 * provide methods, which callers use directly.
 */
public final class AppModule {
    public final SparkDriverApplication application;

    public AppModule(SparkDriverApplication application) {
        this.application = application;
    }

    public static Context provideContext(AppModule module) {
        Context context = module.application;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    /** The context that the authorization service is built with. */
    public static Context provideAuthService(Context context) {
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static Context provide(Context context) {
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
