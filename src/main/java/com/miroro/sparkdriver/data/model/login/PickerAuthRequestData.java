/*
 * Collects an email, first and last name, phone number and token into an immutable request body.
 * Each field must be non-null at construction, and all five take part in equality, hashing and the
 * text form.
 */
package com.miroro.sparkdriver.data.model.login;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PickerAuthRequestData {

  /**
   * Gson maps this field to and from the JSON key cspEmailId, the same key GuestUser uses; the
   * other four fields keep their names.
   */
  @SerializedName("cspEmailId")
  private final String emailId;

  private final String firstName;
  private final String lastName;
  private final String phoneNo;
  private final String token;

  /**
   * Only email and phone have getters; the names and token are read in this class solely by
   * equals, hashCode and toString.
   */
  public final String getEmailId() {
    return this.emailId;
  }

  public final String getPhoneNo() {
    return this.phoneNo;
  }

  public PickerAuthRequestData(String emailId,
      String firstName,
      String lastName,
      String phoneNo,
      String token) {
    // The checks throw on the first null in parameter order, so with both emailId and token null
    // the error names emailId.
    Intrinsics.checkParameterIsNotNull(emailId, "emailId");
    Intrinsics.checkParameterIsNotNull(firstName, "firstName");
    Intrinsics.checkParameterIsNotNull(lastName, "lastName");
    Intrinsics.checkParameterIsNotNull(phoneNo, "phoneNo");
    Intrinsics.checkParameterIsNotNull(token, "token");
    this.emailId = emailId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneNo = phoneNo;
    this.token = token;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PickerAuthRequestData) {
        PickerAuthRequestData that = (PickerAuthRequestData)other;
        if (Intrinsics.areEqual(this.emailId, that.emailId) && Intrinsics.areEqual(this.firstName, that.firstName) && Intrinsics.areEqual(this.lastName, that.lastName) && Intrinsics.areEqual(this.phoneNo, that.phoneNo) && Intrinsics.areEqual(this.token, that.token)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The hash is ((((h(email) * 31 + h(first)) * 31 + h(last)) * 31 + h(phone)) * 31 + h(token).
   * Token is added last with no multiplier, so two objects whose tokens' hashes differ by 1 get
   * hashes that differ by exactly 1.
   */
  public int hashCode() {
    String value = this.emailId;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.firstName;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.lastName;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.phoneNo;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.token;
    return result + (value != null ? value.hashCode() : 0);
  }

  public String toString() {
    return "PickerAuthRequestData(emailId=" + this.emailId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", phoneNo=" + this.phoneNo + ", token=" + this.token + ")";
  }
}
