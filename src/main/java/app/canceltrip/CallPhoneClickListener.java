/*
 * Handles a dialog button press by dialling through the help activity when the CALL_PHONE
 * permission is already held, and otherwise steering the user toward granting it. If the system
 * says a rationale should be shown, a long snackbar explains why, and its OK action hands off to
 * PermissionClickListener with request code 1. Otherwise the permission is requested directly,
 * also with code 1, so both paths share one request code.
 */
package app.canceltrip;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location2.PermissionClickListener;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.help.HelpActivity;

public final class CallPhoneClickListener implements DialogInterface.OnClickListener {

  public final HelpActivity activity;

  public CallPhoneClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int i) {
    HelpActivity helpActivity = activity;
    String callPhonePermission = android.Manifest.permission.CALL_PHONE;
    boolean permissionAlreadyGranted =
        ContextCompat.checkSelfPermission(helpActivity, callPhonePermission)
            == PackageManager.PERMISSION_GRANTED;
    if (permissionAlreadyGranted) {
      // Uses the number already stored on the activity; no permission request is made in this
      // branch.
      helpActivity.dialPhone(helpActivity.phoneNumber);
    } else {
      ConstraintLayout layout = helpActivity.helpActivityLayout;
      // If permission was denied, need to show information using snackbar
      if (ActivityCompat.shouldShowRequestPermissionRationale(helpActivity, callPhonePermission)) {
        Snackbar.make(layout, R.string.no_call_rationale, Snackbar.LENGTH_LONG)
            .setAction(R.string.ok,
                new PermissionClickListener(helpActivity, 1, callPhonePermission))
            .show();
      } else {
        // No rationale needed, just request the permission
        ActivityCompat.requestPermissions(helpActivity, new String[]{callPhonePermission},
            1);
      }
    }
  }
}
