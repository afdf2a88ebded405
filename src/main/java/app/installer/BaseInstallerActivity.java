/*
 * Makes sure one on-demand feature module is present, then runs a subclass hook and closes the
 * screen. onCreate gives ModuleInstaller a callback that calls onModuleInstalled and then
 * finishActivity. If the module is already installed, the callback fires at once; otherwise the
 * split install manager is asked to fetch it. While the screen is resumed, the activity is the
 * installer's stateListener, so forwarded updates drive the progress text and the status message.
 * After onPause those updates stop, but the installer stays registered and can still run the
 * completion callback. moduleInstaller must be assigned before onCreate, or onCreate, onPause and
 * onResume each throw.
 */
package app.installer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import java.util.HashMap;

import app.ui.helpers.Helpers;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseInstallerActivity extends AppCompatActivity implements SplitInstallStateUpdatedListener {
    /**
     * View cache keyed by view id, created on first use by _$_findCachedViewById.
     */
    public HashMap cachedViews;
    /**
     * Must be set before onCreate runs; it holds the manager registration and the completion
     * callback.
     */
    public ModuleInstaller moduleInstaller;

    /**
     * Overridable hook that the completion callback calls last, after onModuleInstalled has run.
     */
    public void finishActivity() {
        finish();
    }

    /**
     * Name used for the installed-modules check, the install request, and the downloading and
     * installing messages.
     */
    public abstract String getModuleName();

    /**
     * Runs just before the screen finishes, either directly in onCreate when the module is already
     * present or when ModuleInstaller reports a completed install.
     */
    public abstract void onModuleInstalled();

    public final void showMessage(String message) {
        TextView message2 = (TextView) _$_findCachedViewById(com.miroro.sparkdriver.R.id.message);
        Intrinsics.checkNotNullExpressionValue(message2, "message");
        message2.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miroro.sparkdriver.R.layout.activity_installer);
        ModuleInstaller moduleInstaller2 = this.moduleInstaller;
        if (moduleInstaller2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moduleInstaller");
            throw null;
        }
        String moduleName = getModuleName();
        // The subclass hook runs before finish, so it still has a live activity.
        Function0<Unit> onInstalled = () -> {
            onModuleInstalled();
            finishActivity();
            return Unit.INSTANCE;
        };
        // Registration and the callback are set before the installed check, so the immediate path
        // below can clean up the same way the installer does.
        moduleInstaller2.splitInstallManager.registerListener(moduleInstaller2);
        moduleInstaller2.onInstalled = onInstalled;
        // An already installed module needs no download
        if (moduleInstaller2.splitInstallManager.getInstalledModules().contains(moduleName)) {
            // Mirrors the completion branch of ModuleInstaller.onStateUpdate: fire the callback,
            // unregister, and clear it so it cannot fire a second time.
            Function0<Unit> callback = moduleInstaller2.onInstalled;
            if (callback != null) {
                callback.invoke();
            }
            moduleInstaller2.splitInstallManager.unregisterListener(moduleInstaller2);
            moduleInstaller2.onInstalled = null;
        } else {
            // Only the missing module is requested; its updates reach this activity through
            // ModuleInstaller once onResume has made this activity the stateListener.
            moduleInstaller2.splitInstallManager.startInstall(SplitInstallRequest.newBuilder().addModule(moduleName).build());
        }
    }

    @Override
    public void onPause() {
        ModuleInstaller moduleInstaller2 = this.moduleInstaller;
        if (moduleInstaller2 != null) {
            // Stops screen updates while paused; the manager registration and the completion
            // callback stay in place.
            moduleInstaller2.stateListener = null;
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moduleInstaller");
        throw null;
    }

    @Override
    public void onResume() {
        ModuleInstaller moduleInstaller2 = this.moduleInstaller;
        if (moduleInstaller2 != null) {
            // Makes this activity the receiver of forwarded updates, other than completion, until
            // the next onPause.
            moduleInstaller2.stateListener = this;
            super.onResume();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moduleInstaller");
        throw null;
    }

    /**
     * Updates arriving through ModuleInstaller never carry status 5, because that class handles
     * status 5 itself and does not forward it.
     */
    @Override // com.google.android.play.core.listener.StateUpdatedListener
    public void onStateUpdate(SplitInstallSessionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int status = state.status();
        // The progress text is shown only for status 2; every other status hides it.
        if (status == 2) {
            long bytesDownloaded = state.bytesDownloaded();
            long totalBytesToDownload = state.totalBytesToDownload();
            TextView progress = (TextView) _$_findCachedViewById(com.miroro.sparkdriver.R.id.progress);
            Intrinsics.checkNotNullExpressionValue(progress, "progress");
            app.util.AppUtilsKt.setVisible(progress);
            TextView progress2 = (TextView) _$_findCachedViewById(com.miroro.sparkdriver.R.id.progress);
            Intrinsics.checkNotNullExpressionValue(progress2, "progress");
            // The percentage uses integer division: 30 of 120 bytes gives 3000 / 120 = 25, shown
            // as "25 %". A total of 0 shows "0 %" instead of dividing by zero.
            progress2.setText((totalBytesToDownload > 0 ? (100 * bytesDownloaded) / totalBytesToDownload : 0) + " %");
        } else {
            TextView progress3 = (TextView) _$_findCachedViewById(com.miroro.sparkdriver.R.id.progress);
            Intrinsics.checkNotNullExpressionValue(progress3, "progress");
            // Invisible rather than gone, so the progress text keeps its space in the layout.
            progress3.setVisibility(View.INVISIBLE);
        }
        // Status 2, 4 and 6 each set their own message. Any other status is logged and leaves the
        // previous message on screen.
        int status2 = state.status();
        if (status2 == 2) {
            String string = getString(com.miroro.sparkdriver.R.string.downloading, getModuleName());
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.downloading, moduleName)");
            showMessage(string);
        } else if (status2 != 4) {
            if (status2 != 6) {
                StringBuilder newBuilder = Helpers.createBuilderFrom("Unhandled split install state: ");
                newBuilder.append(state.status());
                app.util.AppUtilsKt.logInfo("InstallerActivity", newBuilder.toString());
                return;
            }
            String string2 = getString(com.miroro.sparkdriver.R.string.installation_failed);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.installation_failed)");
            showMessage(string2);
        } else {
            String string3 = getString(com.miroro.sparkdriver.R.string.installing, getModuleName());
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.installing, moduleName)");
            showMessage(string3);
        }
    }

    /**
     * Returns the cached view for an id, calling findViewById on a miss. A null result is stored
     * as well, but get then returns null, so the next call looks the id up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
