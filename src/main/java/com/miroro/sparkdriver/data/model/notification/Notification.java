/*
 * Holds a push notification's data, read from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in that same order through CREATOR. Only the getters expose the data; no setters
 * exist, so its values come from Gson or from a parcel. A missing type becomes UNKNOWN on both
 * paths: the no-argument constructor sets it, and writeToParcel substitutes it for null.
 */
package com.miroro.sparkdriver.data.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification implements Parcelable {
  private NotificationType type;
  private String driverId;
  private String text;
  private String tripId;
  /**
   * Stays -1 unless the JSON or a parcel supplies a value; the parcel carries it as a raw long.
   */
  private long expirationDate = -1;
  private int numberOfOffers;

  private String category;

  private String url;

  private String pageAddress;
  private List<String> taskIds;

  private List<String> orderIds;

  private String reasonCode;

  /**
   * Gson maps the JSON key "nid" to this field.
   */
  @SerializedName("nid")
  private String notificationId;
  private long aosCreationTime = 0;

  /**
   * Gson calls this constructor before it fills fields, so a payload with no type keeps UNKNOWN.
   */
  public Notification() {
    type = NotificationType.UNKNOWN;
  }

  public String getCategory() {
    return category;
  }

  public long getExpirationDate() {
    return expirationDate;
  }

  public String getNotificationId() {
    return notificationId;
  }

  public int getNumberOfOffers() {
    return numberOfOffers;
  }

  public List<String> getOrderIds() {
    return orderIds;
  }

  public String getPageAddress() {
    return pageAddress;
  }

  public String getReasonCode() {
    return reasonCode;
  }

  public List<String> getTaskIds() {
    return taskIds;
  }

  public String getText() {
    return text;
  }

  public String getTripId() {
    return tripId;
  }

  public NotificationType getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // A null type is written as UNKNOWN, so NotificationType.valueOf in the Parcel constructor
    // never receives null from this writer.
    NotificationType type = this.type == null ? NotificationType.UNKNOWN : this.type;
    dest.writeString(type.name());
    dest.writeString(driverId);
    dest.writeString(text);
    dest.writeString(tripId);
    dest.writeLong(expirationDate);
    dest.writeInt(numberOfOffers);
    // A null list is written as a null marker, and createStringArrayList reads that back as null,
    // so null and empty lists stay distinct.
    dest.writeStringList(taskIds);
    dest.writeStringList(orderIds);
    dest.writeString(reasonCode);
    dest.writeString(pageAddress);
    dest.writeString(category);
    dest.writeString(url);
    dest.writeString(notificationId);
    dest.writeLong(aosCreationTime);
  }

  public static final Creator<Notification> CREATOR = new Creator() {
    public Notification createFromParcel(Parcel in) {
      return new Notification(in);
    }

    public Notification[] newArray(int size) {
      return new Notification[size];
    }
  };

  /**
   * The reads must mirror the order and types in writeToParcel exactly; a field added to one
   * method and not the other shifts every later value.
   */
  public Notification(Parcel in) {
    type = NotificationType.valueOf(in.readString());
    driverId = in.readString();
    text = in.readString();
    tripId = in.readString();
    expirationDate = in.readLong();
    numberOfOffers = in.readInt();
    taskIds = in.createStringArrayList();
    orderIds = in.createStringArrayList();
    reasonCode = in.readString();
    pageAddress = in.readString();
    category = in.readString();
    url = in.readString();
    notificationId = in.readString();
    aosCreationTime = in.readLong();
  }
}
