/*
 * Serializable contact record with an email, a mobile OS name and a phone number. Only the phone
 * number has a getter. Equality, hashing and toString use the order email, phoneNumber, mobileOS.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class Contact implements Serializable {
    private String email;
    private String mobileOS;
    private String phoneNumber;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Contact) {
                Contact contact = (Contact) obj;
                // Null-safe on each field; two contacts with the same phone number but different
                // emails are not equal.
                if (!Intrinsics.areEqual(this.email, contact.email) || !Intrinsics.areEqual(this.phoneNumber, contact.phoneNumber) || !Intrinsics.areEqual(this.mobileOS, contact.mobileOS)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.email;
        int i = 0;
        // The 31-fold counts null as 0, so a contact with only a phone number of hash h hashes to
        // 31h.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.phoneNumber;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.mobileOS;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("Contact(email=");
        builder.append(this.email);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(", mobileOS=");
        return Helpers.appendTwoStrings(builder, this.mobileOS, ")");
    }

    /**
     * The only field readable from outside this class.
     */
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
