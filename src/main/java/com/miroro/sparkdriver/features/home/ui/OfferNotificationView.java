/*
 * Shows a count of pending offers on the home screen, with wording that depends on the driver
 * type. updateOffers decides from the driver's active state, the showNoAvailabilityText flag and
 * the driver type, then calls the matching setup method. That method hides the view for a zero
 * count, or fills the plural text and shows the view. disposables is cleared when the view leaves
 * the window.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;

import java.util.HashMap;

import app.util.AppUtilsKt;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class OfferNotificationView extends LinearLayout {
    public HashMap viewCache;
    /**
     * Created with the view and cleared rather than disposed on detach. A cleared
     * CompositeDisposable still accepts new subscriptions if the view is attached again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Example: offersCount 3 fills the text from the associate plurals resource with count 3 and
     * shows the view. A count of 0 hides the view and leaves the old text in place.
     */
    private final void setupLayoutForAssociate(int offersCount) {
        if (AppUtilsKt.isZero(offersCount)) {
            AppUtilsKt.setGone(this);
            return;
        }
        TextView textView = (TextView) findCachedView(R.id.offersNotificationText);
        Intrinsics.checkNotNullExpressionValue(textView, "offersNotificationText");
        textView.setText(AppUtilsKt.getPluralStringFromView(this, R.plurals.associate_offers_notification_home_text, offersCount, Integer.valueOf(offersCount)));
        AppUtilsKt.setVisible(this);
    }

    /**
     * Same steps as the associate path; only the plurals resource differs.
     */
    private final void setupLayoutFreelancer(int offersCount) {
        if (AppUtilsKt.isZero(offersCount)) {
            AppUtilsKt.setGone(this);
            return;
        }
        TextView textView = (TextView) findCachedView(R.id.offersNotificationText);
        Intrinsics.checkNotNullExpressionValue(textView, "offersNotificationText");
        textView.setText(AppUtilsKt.getPluralStringFromView(this, R.plurals.offers_notification_home_text, offersCount, Integer.valueOf(offersCount)));
        AppUtilsKt.setVisible(this);
    }

    /**
     * Hidden when the driver is inactive or showNoAvailabilityText is true. Otherwise a regular freelancer is checked
     * before an associate. Any other kind of driver is hidden.
     */
    public final void updateOffers(int offersCount, Driver driver, boolean showNoAvailabilityText) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        if (!driver.isActive() || showNoAvailabilityText) {
            AppUtilsKt.setGone(this);
        } else if (driver.isFreelancerRegular()) {
            setupLayoutFreelancer(offersCount);
        } else if (driver.isAssociate()) {
            setupLayoutForAssociate(offersCount);
        } else {
            AppUtilsKt.setGone(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposes everything in disposables before the superclass detaches, so those
        // subscriptions cannot call back into a detached view.
        this.disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Lazily builds viewCache and remembers each findViewById result per id.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public OfferNotificationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.offer_notification_view, this, true);
    }
}
