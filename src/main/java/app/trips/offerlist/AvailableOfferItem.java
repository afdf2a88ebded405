/*
 * Renders one available offer as a sectionable row under a trip date header and animates the row's
 * removal. Binding fills the delivery type, the trip and task count text, the order list and the
 * card stack from the offer's trip, and skips each part whose data is null. It also wires two
 * clicks: tapping the row emits to the trip details subject, and tapping the claim button emits to
 * the accept subject, each with the row position. On removal, the holder's bound offer picks the
 * animation: an accepted offer swaps the claim button's text and background and slides right,
 * while any other offer fades out.
 */
package app.trips.offerlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;
import com.miroro.sparkdriver.ui.view.AssociateOrderInformationLayout;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.HashMap;
import java.util.List;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import app.delivery.util.TripUtilsKt;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.AnimatedViewHolder;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class AvailableOfferItem extends AbstractSectionableItem {
    public final PublishSubject<Pair<Integer, AvailableOffer>> acceptOfferObserver;
    public final AvailableOffer offer;
    public final PublishSubject<Pair<Integer, AvailableOffer>> openTripDetailsObserver;

    public AvailableOfferItem(AvailableOffer offer, TripHeaderItem headerItem, PublishSubject<Pair<Integer, AvailableOffer>> acceptOfferObserver, PublishSubject<Pair<Integer, AvailableOffer>> openTripDetailsObserver) {
        super(headerItem);
        this.offer = offer;
        this.acceptOfferObserver = acceptOfferObserver;
        this.openTripDetailsObserver = openTripDetailsObserver;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof AvailableOfferItem) {
            // Equality and hashCode both depend on the offer alone, so two items wrapping equal
            // offers count as the same item.
            result = Intrinsics.areEqual(this.offer, ((AvailableOfferItem) other).offer);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_associate_available_offer_container;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new AvailableOfferItem.AvailableOfferViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        return this.offer.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AvailableOfferItem.AvailableOfferViewHolder holder = (AvailableOfferItem.AvailableOfferViewHolder) viewHolder;
        AvailableOffer availableOffer = this.offer;
        // The remove animations read this field to pick their style, so a holder must be bound
        // before it is animated out.
        holder.offer = availableOffer;
        Trip trip = availableOffer.getTrip();
        List<Task> deliveryTasks = trip.getDeliveryTasks();
        Integer tasksCount;
        // Delivery tasks may be null. A null count then skips both the count text and the card
        // stack.
        if (deliveryTasks != null) {
            tasksCount = deliveryTasks.size();
        } else {
            tasksCount = null;
        }

        String tripId = trip.getDisplayTripId();
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        // Without a start point, the delivery type view is not rebound.
        if (deliveryStartPoint != null) {
            ServiceType storeOrderType = TripUtilsKt.getServiceType(trip);
            ((DeliveryTypeView) holder.findViewCached(R.id.deliveryTypeView)).bind(deliveryStartPoint, storeOrderType);
        }

        // The plural text needs both the trip id and a count. For 2 tasks, the plural form for 2
        // is formatted with the trip id and 2.
        if (tripId != null && tasksCount != null) {
            int tripAndOrdersNumbers = tasksCount;
            View itemOffer = holder.findViewCached(R.id.itemOffer);
            TextView numbersText = (TextView) holder.findViewCached(R.id.tripAndOrderNumbersText);
            numbersText.setText(AppUtilsKt.getPluralStringFromView(itemOffer, R.plurals.trip_and_orders_numbers, tripAndOrdersNumbers, tripId, Integer.valueOf(tripAndOrdersNumbers)));
        }

        AssociateOrderInformationLayout layout = (AssociateOrderInformationLayout) holder.findViewCached(R.id.orderInformationLayout);
        if (deliveryTasks != null) {
            layout.setupLayout(deliveryTasks);
        }
        View offerView = holder.findViewCached(R.id.itemOffer);
        // Tapping anywhere on the row sends (position, offer) to the trip details subject through
        // AcceptOfferAction.
        AppUtilsKt.setClickListenerWithDebounce(offerView, new AcceptOfferAction(holder,
                this.openTripDetailsObserver, availableOffer));
        // The claim button is reset to its default text and background on every bind, because a
        // recycled holder may still show the state set by preAnimateRemoveImpl.
        holder.updateClaimButton(R.string.claim, R.drawable.trip_button_states);
        Button claimButton = (Button) holder.findViewCached(R.id.claimButton);
        // Only the claim button sends (position, offer) to the accept subject.
        AppUtilsKt.setClickListenerWithDebounce(claimButton, new ClaimOfferAction(holder,
                this.acceptOfferObserver, availableOffer));
        if (tasksCount != null) {
            int cardCount = tasksCount.intValue();
            ((TripInfiniteCardView) holder.findViewCached(R.id.infiniteCardView)).setCardVisible(cardCount);
        }
    }

    public final class AvailableOfferViewHolder extends FlexibleViewHolder implements AnimatedViewHolder {
        /**
         * Both add hooks return false, so this holder supplies no add animation of its own.
         */
        @Override public boolean preAnimateAddImpl() { return false; }
        @Override public boolean animateAddImpl(ViewPropertyAnimatorListener listener, long duration, int index) { return false; }
        public final View containerView;
        public final Context context;
        public HashMap _$_findViewCache;
        public AvailableOffer offer;

        // Shows the accepted state on the claim button.
        @Override
        public boolean preAnimateRemoveImpl() {
            // Only accepted offers change the button; other offers keep the claim look while they
            // fade.
            if (this.offer.isAccepted()) {
                this.updateClaimButton(R.string.blank_text, R.drawable.btn_ripple_green_56);
            }
            return true;
        }

        // Accepted offers slide out to the right, others fade out.
        @Override
        public boolean animateRemoveImpl(ViewPropertyAnimatorListener listener, long duration, int index) {
            if (this.offer.isAccepted()) {
                // ViewCompat.animate wraps the item view's own animator, so the translation set on
                // itemView.animate() just below joins this same animation. It takes the duration,
                // delay and listener set after it.
                ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(this.itemView);
                View rootView = this.itemView.getRootView();
                // The row slides by the root view's width, so it moves a whole window width to the
                // right.
                float width = rootView.getWidth();
                View animatedView = this.itemView;
                if (animatedView != null) {
                    animatedView.animate().translationX(width);
                }

                // The 200 is taken out of the passed duration and also given to setStartDelay below. For
                // example, a duration of 500 gives 300 here.
                long delay = 200;
                // The delay plus the shortened duration add back up to the passed duration: 200 +
                // 300 = 500.
                animator.setDuration(duration - delay);
                animator.setInterpolator(new DecelerateInterpolator());
                View listenerView = this.itemView;
                if (listenerView != null) {
                    // The adapter's listener is attached so it is told when this animation starts
                    // and ends.
                    animator.setListener(listener);
                }
                animator.setStartDelay(delay);
                animator.start();
            } else {
                ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(this.itemView);
                animator.alpha(0.0F);
                // The fade uses the full passed duration and has no start delay.
                animator.setDuration(duration);
                animator.setInterpolator(new AccelerateInterpolator());
                View listenerView = this.itemView;
                if (listenerView != null) {
                    animator.setListener(listener);
                }
                animator.start();
            }
            return true;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Swaps the claim button's background, loaded with the holder's theme, and its text. Both
         * arguments are resource ids.
         */
        public final void updateClaimButton(int textResId, int backgroundId) {
            Button button = (Button) this.findViewCached(R.id.claimButton);
            Resources resources = this.context.getResources();
            button.setBackground(resources.getDrawable(backgroundId, this.context.getTheme()));
            ((Button) this.findViewCached(R.id.claimButton)).setText(textResId);
        }

        public AvailableOfferViewHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
            View itemView = this.itemView;
            // The item view's context supplies the resources and theme that updateClaimButton
            // loads drawables from.
            this.context = itemView.getContext();
        }

        /**
         * Caches child views by id after the first findViewById. A null result reads back as a
         * miss and is searched again, and a null container returns null without being cached.
         */
        public View findViewCached(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }

            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View container = this.getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this._$_findViewCache.put(id, view);
            }

            return view;
        }

    }

}
