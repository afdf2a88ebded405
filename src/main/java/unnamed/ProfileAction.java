/*
 * Runs one of five profile-screen actions chosen by an index fixed at construction, always on the
 * ProfileActivity held as context. Index 0 lists the apps that can open a geo location and hands
 * them to the presenter's view. Indexes 1 to 3 ask the presenter to open the TNC, NDA and PR
 * documents, and index 4 signs out by restarting at the splash screen. Any other index throws a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.analytics.events.LogoutAnalytics;
import app.driver.chooser.ProfileView;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.swift.belnerel.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProfileAction extends Lambda<Object> implements Function0<Object> {
    public final Object context;
    public final int actionIndex;

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0: {
                LifecyclePresenter lifecyclePresenter = ((ProfileActivity) this.context).getPresenter();
                Context context = (ProfileActivity) this.context;
                // apps able to open a geo location
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0"));
                // Flags 0 applies no match filtering, so every activity that resolves the geo
                // intent is returned; an empty list is still passed to the view.
                List<ResolveInfo> launchables = context.getPackageManager().queryIntentActivities(intent, 0);
                // The presenter's view is cast to ProfileView and is null when detached, in which
                // case the list is dropped.
                ProfileView profileView = (ProfileView) lifecyclePresenter.view;
                if (profileView != null) {
                    profileView.showResolveInfos(launchables);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((ProfileActivity) this.context).getPresenter().openDocument(DocumentType.TNC);
                return Unit.INSTANCE;
            }
            case 2: {
                ((ProfileActivity) this.context).getPresenter().openDocument(DocumentType.NDA);
                return Unit.INSTANCE;
            }
            case 3: {
                ((ProfileActivity) this.context).getPresenter().openDocument(DocumentType.PR);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfileActivity activity = (ProfileActivity) this.context;
                activity.logoutAnalyticsManager.trackLogout(false);
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("SIGN-OUT", true);
                // new task, clearing the existing one
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // finish also removes the profile screen, and it runs only after the splash
                // activity has been started in its new task.
                activity.finish();
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public ProfileAction(int n, Object object) {
        super(0);
        this.actionIndex = n;
        this.context = object;
    }
}
