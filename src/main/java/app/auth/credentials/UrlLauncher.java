/*
 * Opens a URL in a browser that supports Custom Tabs when one is installed, and otherwise in the
 * app's own WebViewActivity. openUrl queries the activities that can view the URL and keeps the
 * package of one whose app also exposes the Custom Tabs service. It then builds a view intent by
 * hand with Custom Tabs extras and starts it from the stored context.
 */
package app.auth.credentials;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlLauncher {

    public final Context context;

    public UrlLauncher(final Context context) {
        this.context = context;
    }

    public final void openUrl(String title, String url) {
        // A blank URL is logged and dropped, so neither branch below runs.
        if (StringsKt.isBlank(url)) {
            app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this), null, "url is null or blank");
            return;
        }

        String customChromePackage = null;
        String chromePackage = "com.android.chrome";
        PackageManager pm = context.getPackageManager();
        // pick a browser with Custom Tabs support, preferring Chrome
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0)) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            intent.setPackage(info.activityInfo.packageName);

            // The first supporting package is kept unless Chrome appears later. With resolvers A,
            // B and com.android.chrome all supporting the service, the choice goes A, stays A at
            // B, then becomes Chrome; if Chrome lacks the service, A is kept.
            if (pm.resolveService(intent, 0) != null
                    && (Intrinsics.areEqual(info.activityInfo.packageName, chromePackage) || customChromePackage == null)) {
                customChromePackage = info.activityInfo.packageName;
            }
        }

        if (customChromePackage != null) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            // OR-ing in 0xff000000 forces the alpha byte to fully opaque, whatever the colour
            // resource holds.
            Integer toolbarColor = ContextCompat.getColor(context, R.color.sw_blue_100) | 0xff000000;
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

            // The session extra is present on every launch, holding a null binder because no
            // session is bound.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle session = new Bundle();
                session.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(session);
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer color = toolbarColor;
            Bundle bundleColor = new Bundle();
            if (color != null) {
                bundleColor.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            }
            intent.putExtras(bundleColor);

            androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            Intent push = intent;


            // NEW_TASK lets the stored context start the browser even when that context is not an
            // Activity.
            push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            push = intent;

            // Pinning the package sends the intent straight to the chosen browser instead of
            // letting the system pick a handler.
            push.setPackage(customChromePackage);


            Context context = this.context;
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            push = intent;

            ContextCompat.startActivity(context, push, null);
        } else {
            Context context = this.context;
            Intent intent = new Intent(context, WebViewActivity.class);
            // The fallback hands the URL and title to WebViewActivity as extras, and it also sets
            // NEW_TASK for a non-Activity context.
            intent.putExtra("com.miroro.sparkdriver.common.ui.extraUrl", url);
            intent.putExtra("com.miroro.sparkdriver.common.ui.extraTitle", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }
}
