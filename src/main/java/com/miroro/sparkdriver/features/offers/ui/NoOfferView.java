/*
 * A constraint-layout view that inflates the no_offers layout into itself and shows or hides one
 * title line depending on an offer count. Callers set offerType first, then call
 * setupViewAssociate or setupViewFreelancer with the count. Both methods branch the same way on
 * null, zero and nonzero counts, and differ only in the strings picked for the first two ordinals.
 * Title lookups go through findCachedViewById, which remembers each looked-up view by id in
 * viewCache.
 */
package com.miroro.sparkdriver.features.offers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.offers.type.OfferType;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class NoOfferView extends ConstraintLayout {
    /**
     * Created on first use by findCachedViewById; maps a boxed view id to the View found for it.
     */
    public HashMap viewCache;
    /**
     * Picks which empty-state text the setup methods show. The constructor defaults it to
     * AVAILABLE, and the setter rejects null.
     */
    public OfferType offerType;

    public final OfferType getOfferType() {
        return this.offerType;
    }

    public final void setOfferType(OfferType offerType2) {
        Intrinsics.checkNotNullParameter(offerType2, "<set-?>");
        this.offerType = offerType2;
    }

    public NoOfferView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.offerType = OfferType.AVAILABLE;
        // Inflating with this as root attaches the no_offers children directly to this view, so
        // findViewById on it reaches noOfferTitle.
        LayoutInflater.from(context).inflate(R.layout.no_offers, this);
    }

    /**
     * Returns the view for id, searching once and then reusing the cached View. A null search
     * result is stored too, but a null cache hit is not treated as found, so such an id is
     * searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * A null count shows the empty-response message. Otherwise the offerType-specific title is set
     * only when AppUtilsKt.isZero(count) holds.
     */
    public final void setupViewAssociate(Integer count) {
        if (count == null) {
            TextView textView = (TextView) findCachedViewById(R.id.noOfferTitle);
            textView.setText(R.string.offers_empty_response);
            AppUtilsKt.setVisible(this);
        } else if (AppUtilsKt.isZero(count)) {
            // Branches on the enum position, not the constant. Ordinal 0 picks the available-offer
            // text, 1 the accepted-trips text, and any other ordinal the completed-trips text, so
            // reordering OfferType constants changes the message shown.
            int ordinal = this.offerType.ordinal();
            if (ordinal == 0) {
                TextView textView2 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView2.setText(R.string.no_available_offer_associate);
            } else if (ordinal != 1) {
                TextView textView3 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView3.setText(R.string.no_completed_trips);
            } else {
                TextView textView4 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView4.setText(R.string.no_accepted_trips_associate);
            }
            AppUtilsKt.setVisible(this);
        } else {
            // Any nonzero count, positive or negative, hides the whole view through
            // AppUtilsKt.setGone.
            AppUtilsKt.setGone(this);
        }
    }

    /**
     * Same branching as setupViewAssociate. Only the texts for ordinals 0 and 1 are the freelancer
     * variants; the null case and all other ordinals use the same strings as the associate
     * version.
     */
    public final void setupViewFreelancer(Integer count) {
        if (count == null) {
            TextView textView = (TextView) findCachedViewById(R.id.noOfferTitle);
            textView.setText(R.string.offers_empty_response);
            AppUtilsKt.setVisible(this);
        } else if (AppUtilsKt.isZero(count)) {
            int ordinal = this.offerType.ordinal();
            if (ordinal == 0) {
                TextView textView2 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView2.setText(R.string.no_available_offer_freelancer);
            } else if (ordinal != 1) {
                TextView textView3 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView3.setText(R.string.no_completed_trips);
            } else {
                TextView textView4 = (TextView) findCachedViewById(R.id.noOfferTitle);
                textView4.setText(R.string.no_accepted_trips_freelancer);
            }
            AppUtilsKt.setVisible(this);
        } else {
            AppUtilsKt.setGone(this);
        }
    }
}
