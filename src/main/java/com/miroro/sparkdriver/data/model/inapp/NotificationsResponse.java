/*
 * Carries one page of Messages together with the Pagination that describes it, and moves both
 * through an Android Parcel. writeToParcel writes the Pagination's fields, then the list size,
 * then each Message inline. CREATOR reads the Pagination and the size, then rebuilds that many
 * Messages from the same parcel position.
 */
package com.miroro.sparkdriver.data.model.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsResponse implements Parcelable {

    private final Pagination pagination;
    private final List<Message> messages;

    /**
     * The list is stored as given, so later changes the caller makes through that list are visible
     * through getMessages.
     */
    public NotificationsResponse(Pagination pagination, List<Message> messages) {
        Intrinsics.checkNotNullParameter(pagination, "pagination");
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.pagination = pagination;
        this.messages = messages;
    }

    public final List<Message> getMessages() {
        return messages;
    }

    public final Pagination getPagination() {
        return pagination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationsResponse)) return false;

        NotificationsResponse notificationsResponse = (NotificationsResponse) other;
        // The lists compare element by element with Message.equals, so two responses differ if any
        // message's read flag differs.
        if      (!Intrinsics.areEqual(pagination, notificationsResponse.pagination)) return false;
        else if (!Intrinsics.areEqual(messages, notificationsResponse.messages)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = pagination != null ? pagination.hashCode() : 0;
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationsResponse(")
                .append("pagination=").append(pagination)
                .append(", messages=").append(messages)
                .append(")")
                .toString();
    }

    /**
     * Creator that rebuilds a {@link NotificationsResponse} from a parcel
     */
    public static final Creator<NotificationsResponse> CREATOR = new Creator<NotificationsResponse>() {

        @Override
        public NotificationsResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");

            Pagination pagination = Pagination.CREATOR.createFromParcel(parcel);
            // The size written by writeToParcel tells how many Messages follow and also presizes
            // the list. For 2 messages the loop runs with 2 and 1 and stops at 0. For an empty
            // list the body never runs and an empty list is returned.
            int messageSize = parcel.readInt();
            List<Message> messages = new ArrayList<>(messageSize);
            for (; messageSize != 0; --messageSize) {
                messages.add(Message.CREATOR.createFromParcel(parcel));
            }

            return new NotificationsResponse(pagination, messages);
        }

        @Override
        public NotificationsResponse[] newArray(int size) {
            return new NotificationsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        pagination.writeToParcel(parcel, 0);
        List<Message> msgs = messages;
        // The count must come before the messages because the reader needs it before it can
        // rebuild any of them.
        parcel.writeInt(msgs.size());
        for (Message msg : msgs) {
            msg.writeToParcel(parcel, 0);
        }
    }
}
