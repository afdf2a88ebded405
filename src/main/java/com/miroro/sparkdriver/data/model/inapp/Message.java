/*
 * Wraps one notification's creation time, id, read flag and Request, and is the element type of
 * NotificationsResponse's message list. Its parcel form is two strings, an int for the read flag,
 * then the Request's own fields written inline. CREATOR reads in exactly that order, so both sides
 * must change together. The read flag is the only field that can change after construction.
 */
package com.miroro.sparkdriver.data.model.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Message implements Parcelable {

    private final String createdTime;
    private final String id;
    /**
     * Not final, because setRead changes it after construction.
     */
    private boolean isRead;
    private final Request request;

    /**
     * createdTime, id and request throw here when null. createdTime is kept as a raw string and is
     * not parsed.
     */
    public Message(String createdTime, String id, boolean isRead, Request request) {
        Intrinsics.checkNotNullParameter(createdTime, "createdTime");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(request, "request");
        this.createdTime = createdTime;
        this.id = id;
        this.isRead = isRead;
        this.request = request;
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    public final String getId() {
        return id;
    }

    public final Request getRequest() {
        return request;
    }

    public final boolean isRead() {
        return isRead;
    }

    /**
     * isRead takes part in equals and hashCode. Calling this on a Message held in a hash-based
     * set, or used as a map key, therefore leaves it in the wrong bucket.
     */
    public final void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof Message)) return false;

        Message message = (Message) other;
        if      (!Intrinsics.areEqual(createdTime, message.createdTime)) return false;
        else if (!Intrinsics.areEqual(id, message.id)) return false;
        else if (isRead != message.isRead) return false;
        else if (!Intrinsics.areEqual(request, message.request)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = createdTime != null ? createdTime.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        // true adds 1 and false adds 0 before the next multiply by 31.
        result = 31 * result + (isRead ? 1 : 0);
        result = 31 * result + (request != null ? request.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Message(")
                .append("createdTime=").append(createdTime)
                .append(", id=").append(id)
                .append(", isRead=").append(isRead)
                .append(", request=").append(request)
                .append(")")
                .toString();
    }

    /**
     * Creator that rebuilds a {@link Message} from a parcel
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");

            String createdTime = parcel.readString();
            String id = parcel.readString();
            // Any non-zero int counts as read, which matches the 1 or 0 written by writeToParcel.
            boolean isRead = parcel.readInt() != 0 ? true : false;
            // Reads the Request straight from the current parcel position. This works because
            // writeToParcel calls request.writeToParcel inline and writes no type header.
            Request req = Request.CREATOR.createFromParcel(parcel);

            return new Message(createdTime, id, isRead, req);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(createdTime);
        parcel.writeString(id);
        parcel.writeInt(isRead ? 1 : 0);
        request.writeToParcel(parcel, 0);
    }
}
