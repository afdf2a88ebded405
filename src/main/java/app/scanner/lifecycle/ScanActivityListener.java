/*
 * Lifecycle and activity-result callbacks a scanner device implements to follow its host activity.
 */
package app.scanner.lifecycle;

import android.app.Activity;
import android.content.Intent;

public interface ScanActivityListener
{

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);
}
