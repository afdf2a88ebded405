/*
 * Describes one contact route as a channel type plus a proxy contact string, with getters for
 * both. Equals and hashCode compare and combine the type first and then the contact. Nulls are
 * allowed in every method.
 */
package com.miroro.sparkdriver.data.model.comms;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class Channels {
    private ChannelType channelType;
    private String proxyContact;

    public final ChannelType getChannelType() {
        return this.channelType;
    }

    public final String getProxyContact() {
        return this.proxyContact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channels)) {
            return false;
        }
        Channels channels = (Channels) o;
        return Intrinsics.areEqual(this.channelType, channels.channelType) && Intrinsics.areEqual(this.proxyContact, channels.proxyContact);
    }

    @Override
    public int hashCode() {
        ChannelType type = this.channelType;
        // A null type with a non-null contact hashes to just the contact's hash, because 0 * 31
        // adds nothing.
        int result = (type != null ? type.hashCode() : 0) * 31;
        String str = this.proxyContact;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Helpers.appendTwoStrings(Helpers.createBuilderFrom("Channels(channelType=")
                .append(this.channelType).append(", proxyContact="),
                this.proxyContact, ")");
    }
}
