package com.talbemex.dms.readers;

import com.talbemex.dms.internal.SdkInitProvider;

/** A reader could not be created or run; the message is the localized text of the given string resource. */
public class ReaderException extends Exception {
    public ReaderException(int messageId) {
        this(SdkInitProvider.instance == null ? null : SdkInitProvider.instance.context.getString(messageId));
    }

    public ReaderException(String message) {
        super(message);
    }
}
