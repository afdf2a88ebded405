/*
 * Installer screen for the module named by the cspd_module string. Once the base installer reports
 * the module installed, it reopens the launching intent's data inside that module. onCreate takes
 * the module installer and a context holder from the application component before the base class
 * runs its own onCreate. The module name is resolved lazily from resources.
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
import app.installer.InstallContextHolder;

import kotlin.jvm.internal.Lambda;

public final class CspdInstallerActivity extends BaseInstallerActivity {

    public final kotlin.Lazy moduleName;

    public InstallContextHolder cspdRouter;

    @Override
    public String getModuleName() {
        return (String) moduleName.getValue();
    }

    @Override
    public void onModuleInstalled() {
        InstallContextHolder router = cspdRouter;
        Intent intent = getIntent();
        // Forwards the deep link data to the installed module's entry point.
        Intent launchIntent = new Intent("com.miroro.sparkdriver.CSPD", intent.getData());
        // The intent carries the browsable and default categories along with the action, so only
        // filters declaring them receive it. If the launching intent has no data, the intent
        // carries the action alone.
        launchIntent.addCategory("android.intent.category.BROWSABLE");
        launchIntent.addCategory("android.intent.category.DEFAULT");
        // Needed because the held context, not this activity, starts the launch, and a context
        // that is not an activity cannot start one without a new task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        router.context.startActivity(launchIntent);
    }

    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication app = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) app.appComponent;
        // Both fields are set before super.onCreate so they are ready when the base class's
        // onCreate runs.
        moduleInstaller = appComponent.moduleInstaller();
        cspdRouter = new InstallContextHolder(AppModule.provideContext(appComponent.appModule));
        super.onCreate(savedInstanceState);
    }

    public CspdInstallerActivity() {
        super();
        final class ModuleNameLambda extends Lambda implements kotlin.jvm.functions.Function0 {
            ModuleNameLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Deferred because resources cannot be read from the constructor, before the
                // activity has a base context.
                return CspdInstallerActivity.this.getString(R.string.cspd_module);
            }
        }
        // The module name is resolved lazily on first access.
        moduleName = kotlin.LazyKt.lazy(new ModuleNameLambda());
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
}
