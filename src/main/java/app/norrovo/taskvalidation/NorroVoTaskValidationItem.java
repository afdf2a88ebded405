/*
 * Represents one validation option as a FlexibleAdapter list row, with a logo, title, subtitle and
 * two radio buttons for verified and not verified. All of these texts and images come from one
 * TaskValidationResources. bindViewHolder fills the row and gives each radio button a
 * TaskValidationClickListener. The listener carries the choice index, the position, the holder,
 * the validation type and both PublishSubjects, so selections leave the row through those
 * subjects. equals and hashCode depend only on the resources, so two items with equal resources
 * count as the same row whatever their type or amount. The nested holder caches view lookups under
 * its container view.
 */
package app.norrovo.taskvalidation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.TaskValidationResources;
import com.miroro.sparkdriver.data.model.trip.TaskValidationType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TaskValidationClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * List item displaying digital delivery task validation options
 *
 */
public final class NorroVoTaskValidationItem extends AbstractFlexibleItem {

    /**
     * Provides every drawable and string resource id the row shows: the image, title, subtitle,
     * verified text and not-verified text.
     */
    public final TaskValidationResources taskValidationResources;
    public final TaskValidationType taskValidationType;
    /**
     * Passed into both click listeners. The item itself never emits on this subject or on
     * notifyDataChangedObserver.
     */
    public final io.reactivex.subjects.PublishSubject<Pair<Boolean, TaskValidationType>> validationObserver;
    public final io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver;
    /**
     * Formatted into the title only when AppUtilsKt.isPositive reports it positive. Otherwise the
     * title resource is shown as it is.
     */
    public final double amount;

    /**
     * All arguments except amount are checked for null, so a null subject or resource fails here
     * rather than at bind time.
     */
    public NorroVoTaskValidationItem(
            TaskValidationResources taskValidationResources,
            TaskValidationType taskValidationType,
            io.reactivex.subjects.PublishSubject<Pair<Boolean, TaskValidationType>> validationObserver,
            io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver,
            double amount) {
        Intrinsics.checkNotNullParameter(taskValidationResources, "taskValidationResources");
        Intrinsics.checkNotNullParameter(taskValidationType, "taskValidationType");
        Intrinsics.checkNotNullParameter(validationObserver, "validationObserver");
        Intrinsics.checkNotNullParameter(notifyDataChangedObserver, "notifyDataChangedObserver");
        this.taskValidationResources = taskValidationResources;
        this.taskValidationType = taskValidationType;
        this.validationObserver = validationObserver;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.amount = amount;

    }

    // Defaults the amount to 0.0 when bit 0x10 of the mask is set
    public NorroVoTaskValidationItem(TaskValidationResources taskValidationResources, TaskValidationType taskValidationType, io.reactivex.subjects.PublishSubject validationObserver, io.reactivex.subjects.PublishSubject notifyDataChangedObserver, double amount, int mask) {
        // Here 16 is the 0x10 bit of the mask. For example, mask 17 gives 17 & 16 = 16, so the row
        // gets 0.0 and an unformatted title. Mask 1 gives 0, so the given amount is kept.
        this(taskValidationResources, taskValidationType, validationObserver, notifyDataChangedObserver, (mask & 16) != 0 ? 0.0D : amount);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_digital_delivery_task_validation;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder is always a ValidationItemHolder, which bindViewHolder relies on when it
        // casts.
        return new ValidationItemHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The cast only holds for holders built by createViewHolder above. Any other holder type
        // throws ClassCastException.
        ValidationItemHolder holder = (ValidationItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        TaskValidationResources taskValidationResources = this.taskValidationResources;
        TaskValidationType taskValidationType = this.taskValidationType;
        io.reactivex.subjects.PublishSubject<Pair<Boolean, TaskValidationType>> validationObserver = this.validationObserver;
        io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver = this.notifyDataChangedObserver;
        double amount = this.amount;
        Intrinsics.checkNotNullParameter(taskValidationResources, "taskValidationResources");
        Intrinsics.checkNotNullParameter(taskValidationType, "taskValidationType");
        Intrinsics.checkNotNullParameter(validationObserver, "validationObserver");
        Intrinsics.checkNotNullParameter(notifyDataChangedObserver, "notifyDataChangedObserver");
        // Each string and the drawable are resolved through the context of the view with id
        // R.id.view inside the row. The logo uses Context.getDrawable with the resource's image
        // id.
        ImageView logoView = (ImageView) holder._$_findCachedViewById(R.id.norroVoTaskValidationLogo);
        int viewId = R.id.view;
        View logoRoot = holder._$_findCachedViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(logoRoot, "view");
        Context context = logoRoot.getContext();
        int img = taskValidationResources.getImg();
        logoView.setImageDrawable(context.getDrawable(img));
        TextView subtitleView = (TextView) holder._$_findCachedViewById(R.id.norroVoTaskValidationSubtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "norroVoTaskValidationSubtitle");
        View subtitleRoot = holder._$_findCachedViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(subtitleRoot, "view");
        String subtitle = subtitleRoot.getContext().getString(taskValidationResources.getSubTitle());
        subtitleView.setText(subtitle);

        int radioButtonVerified = R.id.radioButtonVerified;
        RadioButton verifiedButton = (RadioButton) holder._$_findCachedViewById(radioButtonVerified);
        Intrinsics.checkNotNullExpressionValue(verifiedButton, "radioButtonVerified");
        View verifiedRoot = holder._$_findCachedViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(verifiedRoot, "view");
        String verifiedText = verifiedRoot.getContext().getString(taskValidationResources.getVerifiedText());
        verifiedButton.setText(verifiedText);
        int radioButtonNotVerified = R.id.radioButtonNotVerified;
        RadioButton notVerifiedButton = (RadioButton) holder._$_findCachedViewById(radioButtonNotVerified);
        Intrinsics.checkNotNullExpressionValue(notVerifiedButton, "radioButtonNotVerified");
        View notVerifiedRoot = holder._$_findCachedViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(notVerifiedRoot, "view");
        String notVerifiedText = notVerifiedRoot.getContext().getString(taskValidationResources.getNotVerifiedText());
        notVerifiedButton.setText(notVerifiedText);
        TextView titleView = (TextView) holder._$_findCachedViewById(R.id.norroVoTaskValidationTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "norroVoTaskValidationTitle");
        String title;
        // Positive case: the title resource is used as a format string, with amount as its only
        // argument. For example, a format "Pay %.2f" with amount 12.5 would give "Pay 12.50".
        // String.format uses the default locale for the decimal separator.
        if (app.util.AppUtilsKt.isPositive(amount)) {
            View titleRoot = holder._$_findCachedViewById(viewId);
            Intrinsics.checkNotNullExpressionValue(titleRoot, "view");
            String format = titleRoot.getContext().getString(taskValidationResources.getTitle());
            Intrinsics.checkNotNullExpressionValue(format, "view.context.getString(t\u2026alidationResources.title)");
            title = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
            Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
        } else {
            View titleRoot = holder._$_findCachedViewById(viewId);
            Intrinsics.checkNotNullExpressionValue(titleRoot, "view");
            title = titleRoot.getContext().getString(taskValidationResources.getTitle());
        }
        // After the title is set, both radio buttons get new listeners. The verified one passes 0
        // and the not-verified one passes 1. These replace any listeners from an earlier bind, so
        // a recycled holder reports its current position and type.
        titleView.setText(title);

        ((RadioButton) holder._$_findCachedViewById(radioButtonVerified))
                .setOnClickListener(new TaskValidationClickListener(0, position, holder, taskValidationType, notifyDataChangedObserver, validationObserver));
        ((RadioButton) holder._$_findCachedViewById(radioButtonNotVerified))
                .setOnClickListener(new TaskValidationClickListener(1, position, holder, taskValidationType, notifyDataChangedObserver, validationObserver));


    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // Only taskValidationResources is compared. taskValidationType and amount do not affect
        // equality.
        if (other instanceof NorroVoTaskValidationItem) {
            TaskValidationResources resources = this.taskValidationResources;
            NorroVoTaskValidationItem that = (NorroVoTaskValidationItem) other;
            TaskValidationResources otherResources;
            if (that != null) {
                otherResources = that.taskValidationResources;
            } else {
                otherResources = null;
            }

            result = Intrinsics.areEqual(resources, otherResources);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also uses only the resources, so equal items always hash alike.
        return this.taskValidationResources.hashCode();
    }

    /**
     * An inner class, so each holder keeps a reference to the item that created it.
     */
    public final class ValidationItemHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ValidationItemHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Returns the cached view or searches under containerView and caches the result. A null
         * search result is cached but reads as a miss, so it is searched for again on the next
         * call.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }

            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View rootView = this.getContainerView();
                if (rootView == null) {
                    return null;
                }

                view = rootView.findViewById(id);
                this._$_findViewCache.put(id, view);
            }

            return view;
        }
    }
}
