package com.talbemex.dms.resolver;

/** The resolver answered 200 with a body that is not a resolve result. */
public class ResolvedContentException extends Exception {
    public ResolvedContentException(String message) {
        super(message);
    }
}
