/*
 * Click listener that asks for a single runtime permission for its activity; the user's answer
 * arrives in that activity's onRequestPermissionsResult under the stored request code, so the
 * activity must handle that code.
 */
package app.location2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener {

    @NonNull
    public final BaseActivity activity;
    public final int requestCode;
    @NonNull
    public final String permission;

    public PermissionClickListener(@NonNull final BaseActivity activity, final int requestCode, @NonNull final String permission) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    @Override
    public final void onClick(final View view) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
