/*
 * Shows a URL or an HTML string in a WebView and answers the file inputs of web forms with a
 * chooser that offers content picking and, when possible, a camera capture. onCreate configures
 * the view, loads "url_to_load" if present and otherwise "data_to_load" against the assets folder,
 * and installs a chrome client whose onShowFileChooser checks permissions, stores the page's
 * callback in filePathCallback and starts the chooser. onActivityResult answers that callback with
 * the picked content URI or the camera file in cameraPhotoPath, then clears it. The back key walks
 * the WebView's history before it closes the activity.
 */
package net.brivovex.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.brivovex.ui.R;

import app.ui.authflow.AuthActivity;

/**
 * Activity that shows a web page or HTML content in a WebView,
 * with support for picking files or taking photos for file inputs.
 */
public class WebViewActivity extends AuthActivity {

  // LIFECYCLE /////////////////////////////////////////

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.faui_activity_web_view);

    // Both views are kept in fields because the web clients and onKeyDown use them after onCreate
    // returns.
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    webView = (WebView) findViewById(R.id.webView);

    WebSettings settings = webView.getSettings();
    settings.setLoadWithOverviewMode(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);
    // HtmlWebView sets this extra to true when it opens an image; without it the wide viewport
    // stays off.
    settings.setUseWideViewPort(getIntent().getBooleanExtra("use_wide_viewport", false));
    settings.setAllowFileAccess(true);
    // Pages loaded over HTTPS may still load HTTP resources with this mode.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        // The progress bar is hidden after the first finished page and this class never shows it
        // again.
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String url) {

        // A load error only shows a short toast; the activity stays open on whatever the WebView
        // displays.
        Toast.makeText(getApplicationContext(), getString(R.string.faui_error_loading_page), Toast.LENGTH_SHORT).show();
      }
    });

    // When both extras are present the URL wins; with neither, the WebView stays blank.
    if (getIntent().hasExtra("url_to_load")) {
      webView.loadUrl(getIntent().getStringExtra("url_to_load"));
    } else if(getIntent().hasExtra("data_to_load")) {
      // The asset base URL lets relative links and images in the HTML string resolve to files
      // under the app's assets.
      webView.loadDataWithBaseURL("file:///android_asset/", getIntent().getStringExtra("data_to_load"), "text/html", "utf-8", null);
    }

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        // Scales the 0 to 100 percentage to the activity's 0 to 10000 progress range.
        setProgress(progress * 100);
      }


      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        boolean hasPermission = true;

        // Runtime permission checks apply from Android M on; on older versions this block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if ((ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
              || (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            // If either permission is missing, both are requested and false is returned, so no
            // callback is stored and no chooser opens on this attempt.
            ActivityCompat.requestPermissions(WebViewActivity.this,
                new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                }, 1);
            hasPermission = false;
          }
        }

        // On M and above this branch is reached only when the first check found both permissions
        // granted, so the requests below do not run there.
        if (hasPermission) {

          String[] permissions = {
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.CAMERA
          };
          if ((ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
              && (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(WebViewActivity.this,
                permissions, 1);

          } else if ((ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(WebViewActivity.this,
                permissions, 1);

          } else if ((ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            permissions = new String[]{
                Manifest.permission.CAMERA
            };
            ActivityCompat.requestPermissions(WebViewActivity.this,
                permissions, 1);

          }

          // Cancel any pending callback before storing the new one
          if (WebViewActivity.this.filePathCallback != null) WebViewActivity.this.filePathCallback.onReceiveValue(null);

          // Kept until onActivityResult answers it.
          WebViewActivity.this.filePathCallback = filePathCallback;


          Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

          // The camera option is offered only when some app can handle the image capture intent.
          if (takePictureIntent.resolveActivity(WebViewActivity.this.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
              photoFile = createImageFile(WebViewActivity.this);
              // The "file:" path is also attached under the PhotoPath key of the capture intent.
              takePictureIntent.putExtra(PhotoPathKey, "file:" + photoFile.getAbsolutePath());
            } catch (IOException ex) {
              // no photo file; the camera option is left out
            }

            if (photoFile != null) {
              // cameraPhotoPath keeps the "file:" form for onActivityResult, while the camera app
              // gets a FileProvider content URI; the authority is the package name plus
              // ".fileprovider".
              cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
              takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebViewActivity.this, getPackageName() + ".fileprovider", photoFile));
            } else {
              // With no photo file the capture intent is dropped, so the chooser offers content
              // selection only.
              takePictureIntent = null;
            }
          }

          Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
          contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
          contentSelectionIntent.setType("*/*");

          Intent[] intentArray;
          if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
          } else {
            intentArray = new Intent[0];
          }

          Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
          chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
          chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
          // EXTRA_INITIAL_INTENTS lists the camera intent next to the content picker in the same
          // chooser.
          chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

          // The result comes back to onActivityResult with INPUT_FILE_REQUEST_CODE.
          WebViewActivity.this.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

          return true;


        }
        return false;
      }
    });
  }

  /**
   * The name is "img_" plus a timestamp to the second plus "_"; createTempFile adds a random part
   * and ".jpg", so two calls in the same second still get different files in the public Pictures
   * directory.
   */
  public static File createImageFile(WebViewActivity activity) throws IOException {
    // Create an image file name
    String imageFileName = "img_"
        + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())
        + "_";
    File storageDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES);
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",         /* suffix */
        storageDir      /* directory */
    );
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed on key down, going back in page history when possible and closing
    // the activity otherwise.
    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          if (webView.canGoBack()) {
            webView.goBack();
          } else {
            finish();
          }
          return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Uri[] results = null;

    // On cancel or another request code, results stays null and the pending callback still
    // receives null below.
    if (resultCode == RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {

      // Without a pending callback there is nothing to answer, so the method returns before the
      // clearing step.
      if (filePathCallback == null) {
        return;
      }

      // A camera capture writes to EXTRA_OUTPUT and usually returns no data URI, so the saved
      // photo path is used instead.
      if (data == null || data.getData() == null) {

        // If there is not data, then we may have taken a photo
        if (cameraPhotoPath != null) {
          results = new Uri[]{Uri.parse(cameraPhotoPath)};
        }
      } else {
        String dataString = data.getDataString();
        if (dataString != null) {
          results = new Uri[]{Uri.parse(dataString)};
        }
      }
    }

    // The callback is answered once and cleared, so the next file chooser starts with no pending
    // callback.
    if (filePathCallback != null) {
      filePathCallback.onReceiveValue(results);
    }
    filePathCallback = null;
  }

  /**
   * Matches the request code passed to startActivityForResult and checked in onActivityResult.
   */
  private static final int INPUT_FILE_REQUEST_CODE = 1;
  /**
   * "file:" path of the last photo file created for the chooser; read when a result arrives
   * without data.
   */
  public String cameraPhotoPath = null;
  /**
   * Callback of the file input waiting for an answer, or null when none is pending.
   */
  public ValueCallback<Uri[]> filePathCallback;
  private static final String PhotoPathKey = "PhotoPath";

  public WebView webView;
  public ProgressBar progressBar;
}
