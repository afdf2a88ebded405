/*
 * Shows one AccountOption as a row in a FlexibleAdapter list. The adapter inflates
 * item_account_info, calls createViewHolder to wrap the row in an AccountInfoViewHolder, then
 * calls bindViewHolder to fill the row's text and icon from the option's resource ids. The holder
 * finds child views through findCachedView, which keeps each view it finds in a per-holder map, so
 * repeated binds of the same row reuse it. Equality and hash code depend only on accountOption, so
 * two items for the same option compare equal.
 */
package app.account.options;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * An information item of Account list
 */
public final class AccountInfoItem extends AbstractFlexibleItem {
    /**
     * Must be assigned before the item is bound, because bindViewHolder's null check throws while
     * it is still null.
     */
    public AccountOption accountOption;

    @Override
    public int getLayoutRes() {
        return R.layout.item_account_info;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        // The cast relies on the holder having been built by createViewHolder below for this
        // layout.
        AccountInfoViewHolder holder = (AccountInfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        AccountOption accountOption = this.accountOption;
        Intrinsics.checkNotNullParameter(accountOption, "accountOption");
        TextView accountInfoTextView = (TextView) holder.findCachedView(R.id.accountInfoTextView);
        Intrinsics.checkNotNullExpressionValue(accountInfoTextView, "accountInfoTextView");
        // The title is resolved from titleRes through the holder, and the icon is applied as the
        // image view's background rather than its image source.
        accountInfoTextView.setText(AppUtilsKt.getStringFromContent(holder, accountOption.titleRes));
        ((ImageView) holder.findCachedView(R.id.infoIconImageView)).setBackgroundResource(accountOption.iconRes);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new AccountInfoViewHolder(view, adapter);
    }

    public static final class AccountInfoViewHolder extends FlexibleViewHolder {
        /**
         * Created lazily on the first findCachedView call and keyed by view id boxed as an
         * Integer.
         */
        public HashMap viewCache;
        public final View containerView;

        public AccountInfoViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Returns the child with id i, and returns null at once when there is no container view.
         * If findViewById gives null, that null is stored, but the next get also reads null, so
         * the lookup simply runs again on the next call.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountInfoItem)) {
            return false;
        }
        // Intrinsics.areEqual counts two null options as equal, so two items that were never
        // assigned an option are equal.
        if (Intrinsics.areEqual(this.accountOption, ((AccountInfoItem) obj).accountOption)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        AccountOption accountOption = this.accountOption;
        if (accountOption != null) {
            return accountOption.hashCode();
        }
        // An item with no option hashes to 0, which stays consistent with equals treating two null
        // options as equal.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("AccountInfoListItemView(accountOption=");
        builder.append(this.accountOption);
        builder.append(")");
        return builder.toString();
    }
}
