package app.network;

/**
 * The date formats of the server's JSON (Joda patterns). DateJsonAdapter writes dates in the first
 * and reads any of them.
 */
public final class DateFormatter {
    public static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZ",
            "yyyy-MM-dd'T'HH:mm:ssZZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };
}
