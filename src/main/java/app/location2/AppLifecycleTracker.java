/*
 * Counts started activities to keep a background flag in shared preferences, and starts a remote
 * version-config check each time any activity starts. The constructor builds a
 * VersionCheckPresenter from the application component. The start and stop callbacks share
 * foregroundCount: the start at count zero clears the flag, and the stop that brings the count
 * back to zero sets it. The other lifecycle callbacks do nothing.
 */
package app.location2;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Objects;

import app.di2.AppComponent;
import app.prefs.DefaultPreferences;
import app.util2.RxTransformers;
import app.version.VersionCheckCompleteAction;
import app.version.VersionCheckErrorConsumer;
import app.version.VersionCheckPresenter;
import app.version.VersionChecker;
import app.version.VersionConfigMapper;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  public @NonNull
  VersionCheckPresenter appVersionChecker;
  public DefaultPreferences sessionPreferences;

  public int foregroundCount = 0;


  public AppLifecycleTracker() {
    // Reads the application-wide component, so SparkDriverApplication.instance must be set before
    // this tracker is built; requireNonNull throws a NullPointerException with that message if the
    // module has no application.
    AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
    // The presenter and the repository are assembled from the component's dependencies
    VersionCheckPresenter presenter = new VersionCheckPresenter();
    presenter.configChecker = component.getVersionChecker();
    SparkDriverApplication application = component.appModule.application;
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    presenter.listener = application;
    presenter.versionRepository = component.versionConfigPreferencesProvider.get();
    this.appVersionChecker = presenter;
    this.sessionPreferences = new DefaultPreferences(component.sharedPreferencesProvider.get());
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // The check comes before the increment, so only the first started activity writes false;
    // commit writes synchronously on the calling thread.
    if (foregroundCount == 0) {
      SharedPreferences.Editor editor = sessionPreferences.sharedPreferences.edit();
      editor.putBoolean("AppStatusRepository.APP_BACKGROUND", false);
      editor.commit();
    }

    VersionCheckPresenter presenter = appVersionChecker;
    VersionChecker checker = presenter.configChecker;
    // Runs on every activity start, not only the first: the config fetch and mapping run on the IO
    // scheduler, results arrive on the main thread, and the presenter holds the subscription.
    presenter.addDisposable(checker.configService.getCcmConfig("mx.android.appVersion")
        .flatMapCompletable(new VersionConfigMapper(checker))
        .subscribeOn(RxTransformers.IO_SCHEDULER)
        .observeOn(RxTransformers.MAIN_SCHEDULER)
        .subscribe(new VersionCheckCompleteAction(presenter), new VersionCheckErrorConsumer(presenter)));

    foregroundCount++;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // The decrement comes before the check: starting A then B and stopping A leaves 1, and
    // stopping B reaches 0 and stores true.
    foregroundCount--;
    if (foregroundCount == 0) {
      SharedPreferences.Editor editor = sessionPreferences.sharedPreferences.edit();
      editor.putBoolean("AppStatusRepository.APP_BACKGROUND", true);
      editor.commit();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}


  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
