/*
 * Shows a help screen that can contact support and, optionally, a partner. onCreate inflates the
 * layout, connects three debounced buttons to ClickHandler codes 0, 1 and 2 with this activity as
 * the target, and sets the header resources. It then shows or hides the partner-only views
 * depending on the "partnerContact" extra that createIntent writes. View lookups go through a
 * lazily created per-activity HashMap cache, and dialPhoneNumber is the static helper that
 * ClickHandler calls for both phone actions.
 */
package com.miroro.sparkdriver.features.partners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;

import java.util.HashMap;
import java.util.Objects;

import app.di2.AppComponent;
import app.location2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class PartnerHelpActivity extends BaseActivity {

    /**
     * The extra key written here must match the one read in onCreate, or the partner views always
     * stay hidden.
     */
    public static final Intent createIntent(Context context, boolean isPartnerContact) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, PartnerHelpActivity.class)
                .putExtra("partnerContact", isPartnerContact);
        Intrinsics.checkNotNullExpressionValue(intent, "with(Intent(context, Par\u2026nerContact)\n            }");
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_help);
        // Requires the application component to be set up.
        Objects.requireNonNull((AppComponent) SparkDriverApplication.instance.appComponent);
        IconButton callButton = (IconButton) _$_findCachedViewById(R.id.callButton);
        Intrinsics.checkNotNullExpressionValue(callButton, "callButton");
        // Each code must match a case in ClickHandler.invoke: 0 dials support, 1 dials the partner
        // and 2 sends e-mail.
        AppUtilsKt.setClickListenerWithDebounce(callButton, new ClickHandler(0, this));
        IconButton btnCallPartner = (IconButton) _$_findCachedViewById(R.id.btnCallPartner);
        Intrinsics.checkNotNullExpressionValue(btnCallPartner, "btnCallPartner");
        AppUtilsKt.setClickListenerWithDebounce(btnCallPartner, new ClickHandler(1, this));
        IconButton btnEmailPartner = (IconButton) _$_findCachedViewById(R.id.btnEmailPartner);
        Intrinsics.checkNotNullExpressionValue(btnEmailPartner, "btnEmailPartner");
        AppUtilsKt.setClickListenerWithDebounce(btnEmailPartner, new ClickHandler(2, this));

        setSubtitleResource(R.string.action_help);
        setTitleResource(R.drawable.close_white);

        // A missing extra defaults to false, which hides the partner views.
        boolean isPartnerContact = getIntent().getBooleanExtra("partnerContact", false);

        // The call and e-mail partner buttons are wired to listeners above in every case, so only
        // their visibility differs between the two branches.
        if (isPartnerContact) {
            ImageView txtSubHeader = (ImageView) _$_findCachedViewById(R.id.txtSubHeader);
            Intrinsics.checkNotNullExpressionValue(txtSubHeader, "txtSubHeader");
            AppUtilsKt.setVisible(txtSubHeader);

            // The cache returns the same view instance that was fetched earlier for the click
            // listener.
            IconButton btnCallPartner2 = (IconButton) _$_findCachedViewById(R.id.btnCallPartner);
            btnCallPartner2.setVisibility(View.VISIBLE);

            IconButton btnEmailPartner2 = (IconButton) _$_findCachedViewById(R.id.btnEmailPartner);
            btnEmailPartner2.setVisibility(View.VISIBLE);

            TextView txtPartnerContactMessage = (TextView) _$_findCachedViewById(R.id.txtPartnerContactMessage);
            Intrinsics.checkNotNullExpressionValue(txtPartnerContactMessage, "txtPartnerContactMessage");
            AppUtilsKt.setVisible(txtPartnerContactMessage);
        } else if (!isPartnerContact) {
            ImageView txtSubHeader = (ImageView) _$_findCachedViewById(R.id.txtSubHeader);
            Intrinsics.checkNotNullExpressionValue(txtSubHeader, "txtSubHeader");
            AppUtilsKt.setGone(txtSubHeader);

            IconButton btnCallPartner2 = (IconButton) _$_findCachedViewById(R.id.btnCallPartner);
            btnCallPartner2.setVisibility(View.GONE);

            IconButton btnEmailPartner2 = (IconButton) _$_findCachedViewById(R.id.btnEmailPartner);
            btnEmailPartner2.setVisibility(View.GONE);

            TextView txtPartnerContactMessage = (TextView) _$_findCachedViewById(R.id.txtPartnerContactMessage);
            Intrinsics.checkNotNullExpressionValue(txtPartnerContactMessage, "txtPartnerContactMessage");
            AppUtilsKt.setGone(txtPartnerContactMessage);
        }
    }

    /**
     * Resolves the given string resource and opens the dialer with a tel: URI. ACTION_DIAL only
     * fills in the number and leaves the call to the user. The parameter also receives the partner
     * number resource, not only the support one.
     */
    public static final void dialPhoneNumber(final PartnerHelpActivity activity, int supportPhoneNumber) {
        String phoneNumber = activity.getString(supportPhoneNumber);
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(supportPhoneNumber)");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    public static final int NO_FLAGS = 0;

    /**
     * The first call creates the map. On a miss, the view found by findViewById is stored. A view
     * that cannot be found is stored as null, so the lookup repeats on every later call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Keys are boxed view ids and values are the views, held for the life of this activity.
     */
    public HashMap viewCache;
}
