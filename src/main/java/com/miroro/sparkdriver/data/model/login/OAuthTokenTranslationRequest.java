/*
 * Bundles a login id, a code and a code verifier into an immutable request value. All three must
 * be non-null at construction, and together they define equality, hashing and the text form.
 */
package com.miroro.sparkdriver.data.model.login;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthTokenTranslationRequest {

  private final String loginId;

  private final String code;

  private final String codeVerifier;

  /**
   * Only loginId is exposed; code and codeVerifier are read in this class solely by equals,
   * hashCode and toString.
   */
  public final String getLoginId() {
    return this.loginId;
  }

  public OAuthTokenTranslationRequest(String loginId,
      String code,
      String codeVerifier) {
    // The checks run in argument order and throw on the first null, so if loginId and code are
    // both null the error names loginId.
    Intrinsics.checkParameterIsNotNull(loginId, "loginId");
    Intrinsics.checkParameterIsNotNull(code, "code");
    Intrinsics.checkParameterIsNotNull(codeVerifier, "codeVerifier");
    this.loginId = loginId;
    this.code = code;
    this.codeVerifier = codeVerifier;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OAuthTokenTranslationRequest) {
        OAuthTokenTranslationRequest that = (OAuthTokenTranslationRequest)other;
        if (Intrinsics.areEqual(this.loginId, that.loginId) && Intrinsics.areEqual(this.code, that.code) && Intrinsics.areEqual(this.codeVerifier, that.codeVerifier)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The hash folds the fields as (h(loginId) * 31 + h(code)) * 31 + h(codeVerifier). For example,
   * hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
   */
  public int hashCode() {
    String value = this.loginId;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.code;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.codeVerifier;
    return result + (value != null ? value.hashCode() : 0);
  }

  public String toString() {
    return "OAuthTokenTranslationRequest(loginId=" + this.loginId + ", code=" + this.code + ", codeVerifier=" + this.codeVerifier + ")";
  }
}
