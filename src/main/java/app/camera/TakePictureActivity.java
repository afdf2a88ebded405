/*
 * Lets a subclass take one picture with the system camera app and hand it to the presenter that
 * the subclass supplies. openCamera starts an image capture intent through a launcher registered
 * at construction; if the camera permission is missing, it asks for it first.
 * onRequestPermissionsResult starts that same launch when the permission comes back granted. The
 * capture callback passes the returned bitmap to toBase64, stores the string in the presenter's
 * pictureBase64, shows it through showPicture and reports success. Every failed capture is
 * reported to the presenter, and the activity then finishes.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.takepicture.TakePicturePresenter;

import java.util.HashMap;
import java.util.Objects;

import app.location2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewModelInitAction;

public abstract class TakePictureActivity<V extends TakePictureView, P extends TakePicturePresenter<V>> extends BaseActivity implements TakePictureView {
    /**
     * Maps view ids to the views found by _$_findCachedViewById; it is created on the first
     * lookup, so it stays null until then.
     */
    public HashMap _$_findViewCache;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED; a later call throws.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> cameraLauncher;

    public TakePictureActivity() {
        androidx.activity.result.ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override // androidx.activity.result.ActivityResultCallback
            public void onActivityResult(Object output) {
                Object obj = null;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) output;
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // Any other code is reported as a failure and closes the
                // screen.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    TakePictureActivity activity = TakePictureActivity.this;
                    activity.getPresenter().onCameraResult(result.getResultCode(), false);
                    activity.finish();
                    return;
                }
                // A camera app given no EXTRA_OUTPUT returns a small Bitmap under the "data"
                // extra; a missing intent, missing extras or missing key all leave obj null.
                Intent intent = result.getData();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        obj = extras.get("data");
                    }
                }
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    TakePicturePresenter<V> presenter = TakePictureActivity.this.getPresenter();
                    Objects.requireNonNull(presenter);
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    // The bitmap is passed to AppUtilsKt.toBase64 with 80, 1.0 and JPEG; the string it
                    // returns is kept as presenter.pictureBase64.
                    String encoded = app.util.AppUtilsKt.toBase64(bitmap, 80, 1.0d, Bitmap.CompressFormat.JPEG);
                    presenter.pictureBase64 = encoded;
                    // The view can be null when none is attached; the picture is then only stored,
                    // not shown, and success is still reported below.
                    V v = presenter.view;
                    if (v != null) {
                        Intrinsics.checkNotNullParameter(encoded, "bitmapString");
                        // The preview is decoded back from that stored string,
                        // so it shows what was kept, compression included.
                        byte[] imageAsBytes = Base64.decode(encoded, Base64.DEFAULT);
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        Intrinsics.checkNotNullExpressionValue(decodeByteArray, "BitmapFactory.decodeByte…es, 0, imageAsBytes.size)");
                        v.showPicture(decodeByteArray);
                    }
                    // Unlike the two failure paths, success does not call finish, so the activity
                    // stays on screen showing the preview.
                    TakePictureActivity.this.getPresenter().onCameraResult(result.getResultCode(), true);
                    return;
                }
                // RESULT_OK without a bitmap is handled like a cancelled capture: it is reported
                // as false and the activity finishes.
                TakePictureActivity activity3 = TakePictureActivity.this;
                activity3.getPresenter().onCameraResult(result.getResultCode(), false);
                activity3.finish();
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…)\n            }\n        }");
        this.cameraLauncher = registerForActivityResult;
    }

    /**
     * Switches the layout to its after-capture state: the picture goes into imageView,
     * pictureTakenGroup is hidden, retakenPictureGroup is shown, and the flash toggle is unchecked
     * before being hidden.
     */
    @Override
    public void showPicture(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ((ImageView) _$_findCachedViewById(R.id.imageView)).setImageBitmap(bitmap);
        Group pictureTakenGroup = (Group) _$_findCachedViewById(R.id.pictureTakenGroup);
        Intrinsics.checkNotNullExpressionValue(pictureTakenGroup, "pictureTakenGroup");
        app.util.AppUtilsKt.setGone(pictureTakenGroup);
        Group retakenPictureGroup = (Group) _$_findCachedViewById(R.id.retakenPictureGroup);
        Intrinsics.checkNotNullExpressionValue(retakenPictureGroup, "retakenPictureGroup");
        app.util.AppUtilsKt.setVisible(retakenPictureGroup);
        ((CheckBox) _$_findCachedViewById(R.id.flashButton)).setChecked(false);
        CheckBox flashButton = (CheckBox) _$_findCachedViewById(R.id.flashButton);
        Intrinsics.checkNotNullExpressionValue(flashButton, "flashButton");
        app.util.AppUtilsKt.setGone(flashButton);
    }

    /**
     * Looks up each id once and caches the view; a null result is stored too, but since get then
     * returns null again, the next call repeats findViewById.
     */
    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Called afresh at each use, for example once to store pictureBase64 and again to report the
     * result, so it must return the same presenter every time for those to meet.
     */
    public abstract P getPresenter();

    /**
     * Launches the capture directly when the camera permission is already granted; otherwise it
     * tells the presenter and asks for the permission, whose answer arrives in
     * onRequestPermissionsResult.
     */
    public final void openCamera() {
        Intrinsics.checkNotNullParameter(this, "$this$hasCameraPermission");
        if (app.util.AppUtilsKt.isPermissionGranted(this, "android.permission.CAMERA")) {
            this.cameraLauncher.launch(new Intent("android.media.action.IMAGE_CAPTURE"), null);
            return;
        }
        getPresenter().askCameraPermission();
        Intrinsics.checkNotNullParameter(this, "$this$requestCameraPermission");
        // requestPermissions exists only from API 23, so on older versions nothing is requested
        // after askCameraPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 1888 is the request code of the camera permission
            requestPermissions(new String[]{"android.permission.CAMERA"}, 1888);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the cached lookups below, or findViewById returns null and
        // the null checks throw.
        setContentView(R.layout.activity_take_picture);
        MaterialButton retryButton = (MaterialButton) _$_findCachedViewById(R.id.retryButton);
        Intrinsics.checkNotNullExpressionValue(retryButton, "retryButton");
        // retryButton and okButton each get a debounced listener built from ViewModelInitAction
        // with this activity, told apart by the first arguments 0 and 1.
        app.util.AppUtilsKt.setClickListenerWithDebounce(retryButton, new ViewModelInitAction(0, this));
        MaterialButton okButton = (MaterialButton) _$_findCachedViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(okButton, "okButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(okButton, new ViewModelInitAction(1, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != 1888) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        int size = permissions.length;
        int index = 0;
        // Stops at the first permission that needs a rationale or is granted; each one denied
        // before that reports do not ask again. Empty arrays, as from a cancelled request, trigger
        // no callback.
        while (index < size) {
            String permission = permissions[index];
            // The rationale check runs first, so a permission that may still be asked for reports
            // an ordinary denial.
            if (shouldShowRequestPermissionRationale(permission)) {
                getPresenter().onPermissionDenied();
                return;
            } else if (app.util.AppUtilsKt.isPermissionGranted(this, permission)) {
                getPresenter().onPermissionGranted();
                // A grant goes straight on to the same capture launch that openCamera makes.
                this.cameraLauncher.launch(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                return;
            } else {
                getPresenter().onDoNotAskAgain();
                index++;
            }
        }
    }
}
