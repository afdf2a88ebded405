package com.miroro.sparkdriver.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.di2.AppComponent;
import app.platform.driver.di.ContextFactory;
import app.installer.BaseInstallerActivity;
import app.installer.ModuleContextHolder;

import t1.m.c.l;

/**
 * Installs the module named by shopper_module, then launches its ShopperActivity and finishes when
 * that activity returns.
 */
public final class ShopperInstallerActivity extends BaseInstallerActivity {

    public final t1.c moduleName;

    public final m1.a.e.c<Intent> activityLauncher;

    public ModuleContextHolder shopperRouter;

    @Override
    public String getModuleName() {
        return (String) ShopperInstallerActivity.this.moduleName.getValue();
    }

    @Override
    public void onModuleInstalled() {
        try {
            // The class is looked up by name at run time, so this compiles without the module. A
            // ClassNotFoundException or any other failure is rethrown unchecked.
            activityLauncher.a(new Intent(shopperRouter.context, Class.forName("com.miroro.sparkdriver.shopper." + "ShopperActivity")), null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onActivityDestroy() {

    }

    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication app = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) app.appComponent;
        moduleInstaller = appComponent.moduleInstaller();
        shopperRouter = new ModuleContextHolder(ContextFactory.provideContext(appComponent.appModule));
        // moduleInstaller and the router are assigned before super.onCreate so the base class
        // finds them during creation.
        super.onCreate(savedInstanceState);
    }

    public ShopperInstallerActivity() {
        super();
        final class ModuleNameLambda extends l implements t1.m.b.a {
            ModuleNameLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                return ShopperInstallerActivity.this.getString(R.string.shopper_module);
            }
        }
        // The module name is resolved lazily on first access.
        moduleName = r1.b.e0.a.Y(new ModuleNameLambda());
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it happens in the constructor and not in onModuleInstalled.
        m1.a.e.c registerForActivityResult = registerForActivityResult(new m1.a.e.f.c(),
                new m1.a.e.b() {
                    @Override
                    public void a(Object output) {
                        m1.a.e.a result = (m1.a.e.a) output;
                        setResult(result.a_4);
                        // This activity finishes as soon as the launched activity returns.
                        finish();
                    }
                });
        activityLauncher = registerForActivityResult;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the original throwable
        // propagates. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
