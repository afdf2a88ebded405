/*
 * Holds OAuth sign-in settings: client id, authorization and token URLs, response type and
 * redirect URI. Nothing in this class assigns the fields, so they start null and can only be set
 * from outside. Equality and hashing handle those nulls.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.Intrinsics;

public final class OauthDetails {
  private String clientId;
  private String authUrl;
  private String tokenUrl;
  private String responseType;
  private String redirectUri;

  public final String getAuthUrl() {
    return this.authUrl;
  }

  public final String getClientId() {
    return this.clientId;
  }

  public final String getRedirectUri() {
    return this.redirectUri;
  }

  public final String getResponseType() {
    return this.responseType;
  }

  public final String getTokenUrl() {
    return this.tokenUrl;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OauthDetails) {
        OauthDetails that = (OauthDetails)other;
        // All five fields must match. Intrinsics.areEqual treats two nulls as equal, so two
        // instances whose fields were never set are equal.
        if (Intrinsics.areEqual(this.clientId, that.clientId) && Intrinsics.areEqual(this.authUrl, that.authUrl) && Intrinsics.areEqual(this.tokenUrl, that.tokenUrl) && Intrinsics.areEqual(this.responseType, that.responseType) && Intrinsics.areEqual(this.redirectUri, that.redirectUri)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Null fields count as 0 in the 31-based fold. With only clientId set and its hash 7, the result
   * is 7 * 31^4 = 6464647.
   */
  public int hashCode() {
    String value = this.clientId;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.authUrl;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.tokenUrl;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.responseType;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.redirectUri;
    return result + (value != null ? value.hashCode() : 0);
  }

  public String toString() {
    return "OauthDetails(clientId=" + this.clientId + ", authUrl=" + this.authUrl + ", tokenUrl=" + this.tokenUrl + ", responseType=" + this.responseType + ", redirectUri=" + this.redirectUri + ")";
  }
}
