/*
 * Opens the tasks site in WebViewActivity, building an HTTPS address whose host depends on a
 * sandbox preference and whose query carries the third-party access token and provider.
 */
package app.midenix.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import barcode.ssi.EnumSupport;

import net.brivovex.ui.midenix.MideNixDetailActivity;
import net.brivovex.ui.web.WebViewActivity;

import app.auth.social.ThirdPartyAuth;

/**
 * Opens the tasks website in a WebViewActivity.
 */
public final class TasksLinkListener implements View.OnClickListener {

  public final MideNixDetailActivity activity;

  public TasksLinkListener(MideNixDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    // generate the web call
    ThirdPartyAuth auth = ThirdPartyAuth.fromContext(activity);
    Intent intent = new Intent(activity, WebViewActivity.class);
    // The test host is used when isUsingSandbox in FieldAgent_GlobalSharedPreferences is true;
    // otherwise, including when the flag was never set, the production host is used.
    final Uri uri = new Uri.Builder()
        .scheme("https")
        .authority(activity.getSharedPreferences("FieldAgent_GlobalSharedPreferences", Context.MODE_PRIVATE).getBoolean("isUsingSandbox", false) ? "tasks-test.service.example" : "tasks.service.example")
        .appendQueryParameter("agent_id", auth.getAccessToken())
        .appendQueryParameter("c", auth.getProvider())
        .build();
    final String urlToLoad = uri.toString();
    // The address travels under the url_to_load extra key.
    intent.putExtra("url_to_load", urlToLoad);
    // Any result handler must match this request code.
    activity.startActivityForResult(intent, EnumSupport.toOffsetValue(14));
  }
}
