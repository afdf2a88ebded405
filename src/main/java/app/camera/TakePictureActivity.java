package app.camera;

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

import t1.m.c.k;

import unnamed.ViewModelInitAction;

/**
 * Base screen for taking one photo with the system camera app. Subclasses supply the presenter,
 * which receives every result, success or failure.
 */
public abstract class TakePictureActivity<V extends TakePictureView, P extends TakePicturePresenter<V>> extends BaseActivity implements TakePictureView {
    public HashMap _$_findViewCache;
    public final m1.a.e.c<Intent> cameraLauncher;

    public TakePictureActivity() {
        // Registered in the constructor because activity-result callbacks must be registered
        // before the activity is started.
        m1.a.e.c<Intent> registerForActivityResult = registerForActivityResult(new m1.a.e.f.c(), new m1.a.e.b() {
            @Override // m1.a.e.b
            public void a(Object output) {
                Object obj = null;
                m1.a.e.a result = (m1.a.e.a) output;
                k.d(result, "result");
                // -1 is Activity.RESULT_OK. Any other code is reported as a failure and closes the
                // screen.
                if (result.a_4 != -1) {
                    TakePictureActivity activity = TakePictureActivity.this;
                    activity.getPresenter().onPictureResult(result.a_4, false);
                    activity.finish();
                    return;
                }
                // Without an output URI, the capture intent returns only a thumbnail in the "data"
                // extra. A missing intent or extra ends up as a null bitmap.
                Intent intent = result.b;
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        obj = extras.get("data");
                    }
                }
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    TakePicturePresenter<V> presenter = TakePictureActivity.this.getPresenter();
                    // A null presenter throws here, before any encoding.
                    Objects.requireNonNull(presenter);
                    k.e(bitmap, "bitmap");
                    k.e(bitmap, "bitmap");
                    // The bitmap is passed to m1.c0.b.b2 with 80, 1.0 and JPEG; the string it
                    // returns is kept as presenter.bitmapString.
                    String encoded = m1.c0.b.b2(bitmap, 80, 1.0d, Bitmap.CompressFormat.JPEG);
                    presenter.bitmapString = encoded;
                    V v = presenter.view;
                    if (v != null) {
                        k.e(encoded, "bitmapString");
                        // The preview is decoded back from that stored string with Base64 flag 0,
                        // so it shows what was kept, compression included.
                        byte[] imageAsBytes = Base64.decode(encoded, 0);
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        k.d(decodeByteArray, "BitmapFactory.decodeByte…es, 0, imageAsBytes.size)");
                        v.showPicture(decodeByteArray);
                    }
                    TakePictureActivity activity2 = TakePictureActivity.this;
                    // On success the activity stays open, so the user can confirm or retake.
                    activity2.getPresenter().onPictureResult(result.a_4, true);
                    return;
                }
                // RESULT_OK without a bitmap counts as a failed capture and closes the screen.
                TakePictureActivity activity3 = TakePictureActivity.this;
                activity3.getPresenter().onPictureResult(result.a_4, false);
                activity3.finish();
            }
        });
        k.d(registerForActivityResult, "registerForActivityResul…)\n            }\n        }");
        this.cameraLauncher = registerForActivityResult;
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        k.e(bitmap, "bitmap");
        ((ImageView) _$_findCachedViewById(R.id.imageView)).setImageBitmap(bitmap);
        Group pictureTakenGroup = (Group) _$_findCachedViewById(R.id.pictureTakenGroup);
        k.d(pictureTakenGroup, "pictureTakenGroup");
        m1.c0.b.I0(pictureTakenGroup);
        Group retakenPictureGroup = (Group) _$_findCachedViewById(R.id.retakenPictureGroup);
        k.d(retakenPictureGroup, "retakenPictureGroup");
        m1.c0.b.h2(retakenPictureGroup);
        ((CheckBox) _$_findCachedViewById(R.id.flashButton)).setChecked(false);
        CheckBox flashButton = (CheckBox) _$_findCachedViewById(R.id.flashButton);
        k.d(flashButton, "flashButton");
        m1.c0.b.I0(flashButton);
    }

    public View _$_findCachedViewById(int i) {
        // The cache is created lazily on first lookup. A null result is stored but looked up again
        // on the next call.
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

    public abstract P getPresenter();

    public final void openCamera() {
        k.e(this, "$this$hasCameraPermission");
        // With the permission held, capture starts at once. Otherwise the permission is requested,
        // and capture resumes in onRequestPermissionsResult.
        if (m1.c0.b.m1(this, "android.permission.CAMERA")) {
            this.cameraLauncher.a(new Intent("android.media.action.IMAGE_CAPTURE"), null);
            return;
        }
        getPresenter().onCameraPermissionRequested();
        k.e(this, "$this$requestCameraPermission");
        // requestPermissions exists only from API 23. Below that, no request is made and the
        // camera is not launched from here.
        if (Build.VERSION.SDK_INT >= 23) {
            // 1888 is the request code of the camera permission
            requestPermissions(new String[]{"android.permission.CAMERA"}, 1888);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_take_picture);
        MaterialButton retryButton = (MaterialButton) _$_findCachedViewById(R.id.retryButton);
        k.d(retryButton, "retryButton");
        m1.c0.b.E(retryButton, 0L, new ViewModelInitAction(0, this), 1);
        MaterialButton okButton = (MaterialButton) _$_findCachedViewById(R.id.okButton);
        k.d(okButton, "okButton");
        m1.c0.b.E(okButton, 0L, new ViewModelInitAction(1, this), 1);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        k.e(permissions, "permissions");
        k.e(grantResults, "grantResults");
        // Only the camera request code is handled here; other codes go to the superclass.
        if (i != 1888) {
            super.onRequestPermissionsResult(i, permissions, grantResults);
            return;
        }
        int size = permissions.length;
        int index = 0;
        // Stops at the first permission that needs a rationale or is granted; each one denied
        // before that reports a denial. Empty arrays, as from a cancelled request, trigger no
        // callback.
        while (index < size) {
            String str = permissions[index];
            // The rationale check runs first, so a permission that may still be asked for reports
            // rationale, not denial.
            if (shouldShowRequestPermissionRationale(str)) {
                getPresenter().onPermissionRationaleShown();
                return;
            } else if (m1.c0.b.m1(this, str)) {
                getPresenter().onCameraPermissionGranted();
                this.cameraLauncher.a(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                return;
            } else {
                getPresenter().onCameraPermissionDenied();
                index++;
            }
        }
    }
}
