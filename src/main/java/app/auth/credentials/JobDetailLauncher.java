/*
 * Opens a job detail screen through the FieldAgentClient singleton from the Fragment or Activity
 * it wraps, and hands an access token to that same singleton.
 */
package app.auth.credentials;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import net.brivovex.sdk.FieldAgentClient;

public final class JobDetailLauncher<T> {

    public final T target;

    public JobDetailLauncher(T target) {
        this.target = target;
    }

    public final void showJobDetail(final long jobId, final FieldAgentClient.OnActionBarReadyListener actionBarReadyListener) {
        // Fragment is checked before Activity; a target of any other type is silently ignored.
        if (target instanceof Fragment) {
            FieldAgentClient.getInstance().showJobDetail((Fragment) target, jobId, actionBarReadyListener);
        } else if (target instanceof Activity) {
            FieldAgentClient.getInstance().showJobDetail((Activity) target, jobId, actionBarReadyListener);
        }
    }

    public final void saveAccessToken(String accessToken) {
        FieldAgentClient.getInstance().setAccessToken(accessToken);
    }


}
