/*
 * Shows one in-app message as a list row. The item holds the Message, and bindViewHolder passes it
 * to NotificationViewHolder.bind. That method sets the title font and the unread dot from the read
 * flag, then the title text and a relative creation date. Equality and hash code use only the
 * message, so the adapter matches rows by message. Views are looked up once per holder through
 * findViewCached.
 */
package app.inapp.notifications;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.inapp.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.support.RelativeTimeFormatter;

public final class NotificationListItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final Message message;

    public NotificationListItem(Message message) {
        super();
        this.message = message;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notification;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        holder.bind(message);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        return new NotificationViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Throws on a null message, while equals accepts null through Objects.equals.
        return message.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NotificationListItem ?
                Objects.equals(message, ((NotificationListItem) other).message) : false;
    }

    /**
     * Not static, so each holder keeps a reference to the item that created it.
     */
    public final class NotificationViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        public HashMap viewCache;
        public final View containerView;

        public NotificationViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        public void bind(Message message) {
            // Read messages get the regular font and an invisible dot, which still takes its
            // space; unread ones get the medium font and a visible dot. Both branches set both,
            // because holders are recycled. markItemRead in the fragment flips the flag and
            // rebinds through here.
            if (message.isRead()) {
                ((TextView) findViewCached(R.id.notificationTitle)).setTypeface(
                        ResourcesCompat.getFont(containerView.getContext(), R.font.rubik_regular));
                app.util.AppUtilsKt.setInvisible((ImageView) findViewCached(R.id.dotview));
            } else {
                ((TextView) findViewCached(R.id.notificationTitle)).setTypeface(
                        ResourcesCompat.getFont(containerView.getContext(), R.font.rubik_medium));
                app.util.AppUtilsKt.setVisible((ImageView) findViewCached(R.id.dotview));
            }
            ((TextView) findViewCached(R.id.notificationTitle)).setText(message.getRequest().getTitle());
            // The creation time is shown relative to now by RelativeTimeFormatter.
            final Context context = containerView.getContext();
            ((TextView) findViewCached(R.id.notificationCreatedDate)).setText(
                    RelativeTimeFormatter.formatRelativeDate(message.getCreatedTime(), context));
        }

        // Looks up views in the container view once and keeps them by id.
        public View findViewCached(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            // A null entry is treated as a miss and looked up again.
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    // Returns null without caching when there is no container view.
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
