/*
 * A help-list card that shows a title, a description and an icon, plus optional call and email
 * buttons. Taps are reported as HelpOption values into a PublishSubject supplied by the caller.
 * bindViewHolder fills a CancelTripCardHolder, whose findChildView caches child lookups by id. A
 * card with call text wires the call button to CallSupportClickAction. A card without call text
 * makes the whole container emit CANCEL_TRIP through CancelTripClickAction. Email text adds
 * EmailSupportClickAction on the email button.
 */
package app.canceltrip;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CancelTripCardItem extends AbstractFlexibleItem {

    /**
     * Every click action built in bindViewHolder emits into this subject, so subscribers see all
     * taps on this card as one HelpOption stream.
     */
    public final io.reactivex.subjects.PublishSubject<HelpOption> clickObserver;
    public final String title;
    public final String description;
    /**
     * Drawable resource id that is set on the cancelTripButton image view during bind.
     */
    public final int iconRes;
    /**
     * When null, the call button is hidden and a tap anywhere on the card emits CANCEL_TRIP
     * instead.
     */
    public final String callButtonText;
    /**
     * When null, the email button is hidden. When non-null, the call button emits the partner
     * support call option instead of the general one.
     */
    public final String emailButtonText;
    /**
     * When true, the title is drawn at 17sp and the description at 14sp in grey. Neither equals
     * nor hashCode reads this field.
     */
    public final boolean highlighted;

    /**
     * The last int is a bit mask of omitted optional arguments. Bit 16 resets callButtonText to
     * null, 32 resets emailButtonText to null, and 64 resets highlighted to false. For example,
     * mask 48 nulls both button texts whatever strings were passed, but keeps highlighted.
     */
    public CancelTripCardItem(io.reactivex.subjects.PublishSubject<HelpOption> clickObserver2, String title, String description, int iconRes, String callButtonText, String emailButtonText, boolean highlighted, int defaultsMask) {
        // The defaults are applied before the null checks, and the mask only touches the three
        // optional arguments. For example, with mask 64 and highlighted true, the card is stored
        // as not highlighted.
        callButtonText = (defaultsMask & 16) != 0 ? null : callButtonText;
        emailButtonText = (defaultsMask & 32) != 0 ? null : emailButtonText;
        highlighted = (defaultsMask & 64) != 0 ? false : highlighted;
        Intrinsics.checkNotNullParameter(clickObserver2, "clickObserver");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.clickObserver = clickObserver2;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.callButtonText = callButtonText;
        this.emailButtonText = emailButtonText;
        this.highlighted = highlighted;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CancelTripCardItem) {
            // highlighted and clickObserver are not compared. Two cards with the same texts and
            // icon are equal even if they report into different subjects.
            return Intrinsics.areEqual(this.title, ((CancelTripCardItem) obj).title) && Intrinsics.areEqual(this.description, ((CancelTripCardItem) obj).description) && this.iconRes == ((CancelTripCardItem) obj).iconRes && Intrinsics.areEqual(this.callButtonText, ((CancelTripCardItem) obj).callButtonText) && Intrinsics.areEqual(this.emailButtonText, ((CancelTripCardItem) obj).emailButtonText);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new CancelTripCardHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_view_cancel_trip;
    }

    @Override
    public int hashCode() {
        int hashCode = this.title.hashCode();
        // The hash codes are summed without a multiplier. The sum covers exactly the fields that
        // equals compares, so equal cards hash alike. A null button text adds 0.
        int hashCode2 = this.description.hashCode() + hashCode + this.iconRes;
        String str = this.callButtonText;
        int hashCode3 = hashCode2 + (str != null ? str.hashCode() : 0);
        String str2 = this.emailButtonText;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast assumes the holder came from createViewHolder. Any other holder type throws
        // ClassCastException.
        CancelTripCardHolder holder = (CancelTripCardHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The fields are copied into locals and checked again before any view is touched, so a
        // failed check leaves the card's views as they were.
        io.reactivex.subjects.PublishSubject<HelpOption> observer = this.clickObserver;
        String str = this.title;
        String str2 = this.description;
        int i2 = this.iconRes;
        String str3 = this.callButtonText;
        String str4 = this.emailButtonText;
        boolean z = this.highlighted;
        Intrinsics.checkNotNullParameter(observer, "clickObserver");
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "description");
        // COMPLEX_UNIT_SP makes the sizes follow the user's font scale. The grey is resolved
        // against the description view's own context.
        if (z) {
            ((TextView) holder.findChildView(R.id.cancelTripTitle)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            ((TextView) holder.findChildView(R.id.cancelTripDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            TextView textView3 = (TextView) holder.findChildView(R.id.cancelTripDescription);
            TextView textView4 = (TextView) holder.findChildView(R.id.cancelTripDescription);
            Intrinsics.checkNotNullExpressionValue(textView4, "cancelTripDescription");
            textView3.setTextColor(ContextCompat.getColor(textView4.getContext(), R.color.grey));
        }
        TextView textView5 = (TextView) holder.findChildView(R.id.cancelTripTitle);
        Intrinsics.checkNotNullExpressionValue(textView5, "cancelTripTitle");
        textView5.setText(str);
        TextView textView6 = (TextView) holder.findChildView(R.id.cancelTripDescription);
        Intrinsics.checkNotNullExpressionValue(textView6, "cancelTripDescription");
        textView6.setText(str2);
        ((ImageView) holder.findChildView(R.id.cancelTripButton)).setImageResource(i2);
        // With call text, the call button is labelled, shown and given a debounced click. The
        // container's listener is then cleared, so only the button reacts.
        if (str3 != null) {
            MaterialButton materialButton = (MaterialButton) holder.findChildView(R.id.callButton);
            Intrinsics.checkNotNullExpressionValue(materialButton, "callButton");
            materialButton.setText(str3);
            MaterialButton materialButton2 = (MaterialButton) holder.findChildView(R.id.callButton);
            Intrinsics.checkNotNullExpressionValue(materialButton2, "callButton");
            AppUtilsKt.setVisible(materialButton2);
            MaterialButton materialButton3 = (MaterialButton) holder.findChildView(R.id.callButton);
            Intrinsics.checkNotNullExpressionValue(materialButton3, "callButton");
            // The email text is passed along so that the call click can choose between partner
            // support and general support.
            AppUtilsKt.setClickListenerWithDebounce(materialButton3, new CallSupportClickAction(holder, str4, observer));
            ConstraintLayout callContainer = (ConstraintLayout) holder.findChildView(R.id.container);
            Intrinsics.checkNotNullExpressionValue(callContainer, "container");
            // Clearing the listener matters because a recycled holder may still carry the
            // CancelTripClickAction that an earlier card without call text set on the container.
            callContainer.setOnClickListener(null);
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) holder.findChildView(R.id.container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "container");
            // Without call text, a tap anywhere on the container emits CANCEL_TRIP, and the call
            // button is removed from layout with setGone.
            AppUtilsKt.setClickListenerWithDebounce(constraintLayout, new CancelTripClickAction(observer));
            MaterialButton materialButton4 = (MaterialButton) holder.findChildView(R.id.callButton);
            Intrinsics.checkNotNullExpressionValue(materialButton4, "callButton");
            AppUtilsKt.setGone(materialButton4);
        }
        // The email button is handled separately from the call branch above. With text, it is
        // labelled, shown and wired to emit CONTACT_PARTNER_SUPPORT_EMAIL.
        if (str4 != null) {
            MaterialButton materialButton5 = (MaterialButton) holder.findChildView(R.id.emailButton);
            Intrinsics.checkNotNullExpressionValue(materialButton5, "emailButton");
            materialButton5.setText(str4);
            MaterialButton materialButton6 = (MaterialButton) holder.findChildView(R.id.emailButton);
            Intrinsics.checkNotNullExpressionValue(materialButton6, "emailButton");
            AppUtilsKt.setVisible(materialButton6);
            MaterialButton materialButton7 = (MaterialButton) holder.findChildView(R.id.emailButton);
            Intrinsics.checkNotNullExpressionValue(materialButton7, "emailButton");
            AppUtilsKt.setClickListenerWithDebounce(materialButton7, new EmailSupportClickAction(holder, observer));
            // Returning early means the hide step below runs only when emailButtonText is null.
            return;
        }
        MaterialButton materialButton8 = (MaterialButton) holder.findChildView(R.id.emailButton);
        Intrinsics.checkNotNullExpressionValue(materialButton8, "emailButton");
        AppUtilsKt.setGone(materialButton8);
    }

    /**
     * Holds the inflated card view and a lazily created map from view id to child view.
     */
    public static final class CancelTripCardHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        /**
         * Looks up the child under containerView on first use and stores the result in the cache.
         * Later calls for the same id return the stored view without searching the tree again.
         */
        public View findChildView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            // A stored null counts as a miss, so an id that is absent from the layout is searched
            // for again on every call.
            if (view == null) {
                View containerView2 = getContainerView();
                // With no container there is nothing to search, so the method returns null and
                // caches nothing.
                if (containerView2 == null) {
                    return null;
                }
                view = containerView2.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public CancelTripCardHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            // Kept in its own field because findChildView searches getContainerView.
            this.containerView = view;
        }
    }
}
