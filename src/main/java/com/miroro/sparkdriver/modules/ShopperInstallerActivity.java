/*
 * Installer screen for the module named by the shopper_module string. After installation it starts
 * the module's shopper activity and passes that activity's result code back to its own caller.
 * onCreate takes the module installer and a context holder from the application component before
 * the base class's onCreate. The constructor registers the result launcher and the lazy module
 * name, so both exist before the activity is created. onModuleInstalled launches through the
 * launcher, and the callback finishes this screen when the started activity returns.
 */
package com.miroro.sparkdriver.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.di2.AppComponent;
import app.di2.AppModule;
import app.installer.BaseInstallerActivity;
import app.installer.ModuleContextHolder;

import kotlin.jvm.internal.Lambda;

public final class ShopperInstallerActivity extends BaseInstallerActivity {

    public final kotlin.Lazy moduleName;

    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity reaches the started state.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher;

    public ModuleContextHolder shopperRouter;

    @Override
    public String getModuleName() {
        return (String) ShopperInstallerActivity.this.moduleName.getValue();
    }

    @Override
    public void onModuleInstalled() {
        try {
            // The target class is looked up by name at runtime; if it is not present,
            // ClassNotFoundException escapes unchecked.
            activityLauncher.launch(new Intent(shopperRouter.context, Class.forName("com.miroro.sparkdriver.shopper." + "ShopperActivity")), null);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw statement only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    public void onActivityDestroy() {

    }

    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication app = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) app.appComponent;
        moduleInstaller = appComponent.moduleInstaller();
        // Set before super.onCreate so both fields are ready when the base class's onCreate runs.
        shopperRouter = new ModuleContextHolder(AppModule.provideContext(appComponent.appModule));
        super.onCreate(savedInstanceState);
    }

    public ShopperInstallerActivity() {
        super();
        final class ModuleNameLambda extends Lambda implements kotlin.jvm.functions.Function0 {
            ModuleNameLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Deferred because resources cannot be read from the constructor, before the
                // activity has a base context.
                return ShopperInstallerActivity.this.getString(R.string.shopper_module);
            }
        }
        // The module name is resolved lazily on first access.
        moduleName = kotlin.LazyKt.lazy(new ModuleNameLambda());
        androidx.activity.result.ActivityResultLauncher registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object output) {
                        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) output;
                        // Only the result code is forwarded; the returned data intent is dropped.
                        setResult(result.getResultCode());
                        finish();
                    }
                });
        activityLauncher = registerForActivityResult;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through without a throws clause at the
        // call site.
        throw (T) thrown;
    }
}
