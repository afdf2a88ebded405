/*
 * Holds one status event for a task: the task id, the status reached, a long event time, an
 * optional reason code and comments, and optional coordinates. The first constructor stores every
 * argument as given, and the second delegates to it after applying a bit mask. Only reasonCode and
 * comments can change after construction. equals and hashCode both cover all seven fields, so
 * equal events hash alike.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"PMD.TooManyFields", "PMD.ExcessiveParameterList", "PMD.DataClass"})
public final class TaskEventStatus implements Serializable {

  private String taskId;
  private TaskEventStatusType eventStatus;
  private long eventTime;
  private String reasonCode;
  private String comments;
  // Boxed so that a missing coordinate can be null rather than 0.0.
  private Double latitude;
  private Double longitude;

  public TaskEventStatus(@NotNull String taskId, @NotNull TaskEventStatusType eventStatus,
      long eventTime, String reasonCode, String comments, Double latitude, Double longitude) {
    this.taskId = taskId;
    this.eventStatus = eventStatus;
    this.eventTime = eventTime;
    this.reasonCode = reasonCode;
    this.comments = comments;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  // Example: mask 0x20 keeps longitude and nulls latitude, 0x60 nulls both, and 0 keeps both.
  public TaskEventStatus(@NotNull String taskId, @NotNull TaskEventStatusType eventStatus,
      long eventTime, String reasonCode, String comments, Double latitude, Double longitude,
      int defaultsMask) {
    // Reason code and comments always start out null; bits 0x20 and 0x40 null out latitude and longitude.
    this(taskId, eventStatus, eventTime, null, null,
        (defaultsMask & 0x20) != 0 ? null : latitude,
        (defaultsMask & 0x40) != 0 ? null : longitude);
  }

  public String getComments() {
    return comments;
  }

  public TaskEventStatusType getEventStatus() {
    return eventStatus;
  }

  public long getEventTime() {
    return eventTime;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public String getReasonCode() {
    return reasonCode;
  }

  public String getTaskId() {
    return taskId;
  }

  // Changing comments or reasonCode changes equals and hashCode, so an instance must not be
  // mutated while it is a key in a hash-based collection.
  public void setComments(String comments) {
    this.comments = comments;
  }

  public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
  }

  @NotNull
  @Override
  @Contract(pure = true)
  public String toString() {
    // Prints only taskId and eventStatus, so two unequal events can produce identical strings.
    return "TaskEventStatus{" + "taskId='" + taskId + '\'' + ", eventStatus=" + eventStatus + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TaskEventStatus)) return false;

    TaskEventStatus that = (TaskEventStatus) o;

    if (taskId != null ? !taskId.equals(that.taskId) : that.taskId != null) return false;
    if (eventStatus != that.eventStatus) return false;
    if (eventTime != that.eventTime) return false;
    if (reasonCode != null ? !reasonCode.equals(that.reasonCode) : that.reasonCode != null) return false;
    if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
    // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are unequal.
    if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
    if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = taskId != null ? taskId.hashCode() : 0;
    result = 31 * result + (eventStatus != null ? eventStatus.hashCode() : 0);
    // Folds the 64-bit time into 32 bits by XOR of its high and low halves, the same result as
    // Long.hashCode.
    result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
    result = 31 * result + (reasonCode != null ? reasonCode.hashCode() : 0);
    result = 31 * result + (comments != null ? comments.hashCode() : 0);
    result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
    result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
    return result;
  }
}
