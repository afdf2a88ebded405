/*
 * Formats one log entry as timestamp, level letter, tag and message, appending the throwable's
 * stack trace when there is one; FileDestination uses it to build the text it writes.
 */
package com.lanletra.electrode.util.logging;

import android.annotation.SuppressLint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DefaultLogMessageConverter implements LogMessageConverter {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the pattern gives
     * month-day hour:minute:second.millis in the default time zone.
     */
    private static final ThreadLocal<DateFormat> SIMPLE_DATE_FORMAT =
            new ThreadLocal<DateFormat>() {
                public @SuppressLint("SimpleDateFormat") DateFormat initialValue() {
                    return new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
                }
            };

    @Override
    public String toString(int level, String tag, String message, Throwable throwable) {
        final String dateTime = SIMPLE_DATE_FORMAT.get().format(new Date());
        return throwable == null
                ? String.format(Locale.US, "%s %s/%s %s\n", dateTime, levelToString(level),
                        tag, message)
                : String.format(Locale.US, "%s %s/%s %s\n\t%s", dateTime, levelToString(level),
                        tag, message, getStackTrace(throwable));
    }

    private String getStackTrace(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter, true));
        return stringWriter.toString();
    }

    /**
     * A level outside 0 to 6 yields an empty letter, giving time /Tag message.
     */
    private String levelToString(int level) {
        String result = "";
        switch (level) {
            case 0:
                result = "S";
                break;
            case 1:
                result = "V";
                break;
            case 2:
                result = "D";
                break;
            case 3:
                result = "I";
                break;
            case 4:
                result = "W";
                break;
            case 5:
                result = "E";
                break;
            case 6:
                result = "WTF";
                break;
        }
        return result;
    }
}
