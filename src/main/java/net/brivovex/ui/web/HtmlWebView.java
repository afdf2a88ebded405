/*
 * A WebView for job info HTML that sends links and image taps to other screens instead of
 * navigating itself. The constructor reports load progress to the hosting Activity, enables zoom,
 * DOM storage and JavaScript, and installs a client that intercepts every navigation: media URLs
 * go to an ACTION_VIEW intent and all other URLs open in WebViewActivity. A touch listener handles
 * image taps on finger-up and, when jobInfoRequestId is set, swaps in the large image path from
 * the HelpImage store. setJobInfoRequestId must be called before the first tap for that lookup to
 * run.
 */
package net.brivovex.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import net.brivovex.core.business.models.v2.HelpImage;

import app.db.jobtriggers.HelpImageEntityInfo;
import app.data.util.DataUtil;

/**
 * Custom view to allow Job info html to be opened inside WebViewActivity.
 */
public class HtmlWebView extends WebView {

  public HtmlWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // report page load progress to the hosting activity
    setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        // Progress is reported only when the view's context is an Activity. Activity.setProgress
        // uses a 0 to 10000 range, so the WebView's percentage is scaled, e.g. 50 becomes 5000.
        if (context instanceof Activity) {
          ((Activity) context).setProgress(progress * 100);
        }
      }
    });
    getSettings().setLoadWithOverviewMode(true);
    getSettings().setSupportZoom(true);
    getSettings().setBuiltInZoomControls(true);
    getSettings().setDisplayZoomControls(false);
    getSettings().setDomStorageEnabled(true);
    getSettings().setJavaScriptEnabled(true);

    setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Extensions are matched against the end of the lowercased URL, so "clip.MP4" matches,
        // while "clip.mp4?x=1" does not and opens in WebViewActivity.
        ArrayList<String> mediaExtensions = new ArrayList<String>(Arrays.asList(".mp4", ".mp3", ".mpeg", ".wmv", ".mov", ".wma", "m4p"));
        boolean foundMedia = false;
        String condition = url.toLowerCase();

        for (String f : mediaExtensions) {
          if (condition.endsWith(f)) {
            foundMedia = true;
          }
        }

        if (foundMedia) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          view.getContext().startActivity(intent);
        } else {
          Intent intent = new Intent(view.getContext(), WebViewActivity.class);
          intent.putExtra("url_to_load", url);
          view.getContext().startActivity(intent);
        }

        // Returning true tells the WebView it must not load the URL itself, so every link leaves
        // this view.
        return true;
      }
    });
    /*
     * This is just for the layout editor to ignore the following lines when displaying the html webview
     */
    if (!this.isInEditMode()) {
      // isInEditMode is true in the layout editor preview, where this setting is skipped.
      getSettings().setBuiltInZoomControls(true);
    }
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only finger-up is handled, so a tap that ends on an image opens it once.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          HtmlWebView htmlWebView = ((HtmlWebView) view);
          WebView.HitTestResult result = htmlWebView.getHitTestResult();
          String imageURL;
          if (result != null) {
            // The hit test describes the element last touched; only an image result carries a URL
            // in getExtra, and any other type leaves imageURL null and nothing is opened.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
              imageURL = result.getExtra();
            } else {
              imageURL = null;
            }
            if (imageURL != null) {
              // A PDF image link is loaded in this same view through an embedded online document
              // viewer, with the PDF address URL-encoded as a parameter.
              if (imageURL.endsWith(".pdf")) {
                // Contextually handle opening pdfs in browser
                loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(imageURL));
              } else {
                // While jobInfoRequestId is 0 the lookup is skipped and the tapped URL is opened
                // as it is.
                if (jobInfoRequestId > 0) {
                  // Look up the related HelpImage to open its large version
                  QueryBuilder<HelpImage> query = DataUtil.helpImageBox().query();
                  query.equal(HelpImageEntityInfo.JOB_INFO_REQUEST_ID, jobInfoRequestId);
                  query.equal(HelpImageEntityInfo.STANDARD_FILE_PATH, imageURL.replace("file://", ""), QueryBuilder.StringOrder.CASE_INSENSITIVE);
                  HelpImage image = query.build().findFirst();
                  if (image != null) {
                    imageURL = "file://" + image.largeFilePath;
                  }
                }
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("url_to_load", imageURL);
                // WebViewActivity turns this extra into setUseWideViewPort so the full image fits
                // the screen.
                intent.putExtra("use_wide_viewport", true);
                view.getContext().startActivity(intent);
              }
            }
          }
        }
        // Returning false lets the WebView still handle the touch for scrolling and zoom.
        return false;
      }
    });
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  /**
   * Id used to find HelpImage records for tapped images; 0 means no lookup.
   */
  public long jobInfoRequestId;

  public void setJobInfoRequestId(long jobInfoRequestId) {
    this.jobInfoRequestId = jobInfoRequestId;
  }
}
