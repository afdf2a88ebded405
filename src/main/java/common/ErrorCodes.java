/*
 * Maps the http api module's three error codes to fixed English messages; any other code gets a
 * generic text that names the number.
 */
package common;

/**
 * The http api module's error codes and the message of each.
 */
public final class ErrorCodes {
    public static final int MISSING_URL = 1;
    public static final int MISSING_METHOD = 2;
    public static final int MISSING_MODULE = 3;

    private ErrorCodes() {
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case MISSING_URL:
                return "The request has no url";
            case MISSING_METHOD:
                return "The request has no method";
            case MISSING_MODULE:
                return "An offline request names no module";
            // An unknown code such as 7 gives "Unknown error 7" instead of failing.
            default:
                return "Unknown error " + code;
        }
    }
}
