package app.fieldagent.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers of the field-agent screens.
 */
public final class ApiUtils {

    /**
     * The largest power of two that keeps both sides of the decoded bounds at or above the target.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetDimension) {
        int inSampleSize = 1;
        if (targetDimension > 0) {
            while (options.outWidth / (inSampleSize * 2) >= targetDimension
                    && options.outHeight / (inSampleSize * 2) >= targetDimension) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates by the given degrees, mirrored first for a front camera picture.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, Context context, int rotation, boolean mirror) {
        Matrix matrix = new Matrix();
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG file in the app's files folder; null when it cannot be written.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, Context context) {
        File file = new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The day of the first date at the time of day of the second.
     */
    public static java.util.Date withTimeOf(java.util.Date day, java.util.Date time) {
        java.util.Calendar timeOfDay = java.util.Calendar.getInstance();
        timeOfDay.setTime(time);
        java.util.Calendar result = java.util.Calendar.getInstance();
        result.setTime(day);
        result.set(java.util.Calendar.HOUR_OF_DAY, timeOfDay.get(java.util.Calendar.HOUR_OF_DAY));
        result.set(java.util.Calendar.MINUTE, timeOfDay.get(java.util.Calendar.MINUTE));
        result.set(java.util.Calendar.SECOND, timeOfDay.get(java.util.Calendar.SECOND));
        result.set(java.util.Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    /**
     * True when now lies between the two dates, both included.
     */
    public static boolean isBetweenDates(java.util.Date start, java.util.Date stop) {
        java.util.Date now = new java.util.Date();
        return !now.before(start) && !now.after(stop);
    }

    public static boolean isNowBetween(java.util.Date start, java.util.Date stop) {
        return isBetweenDates(start, stop);
    }

    /**
     * True when the first date is later than the second; false when either is missing.
     */
    public static boolean isDateAfter(java.util.Date date, java.util.Date other) {
        return date != null && other != null && date.after(other);
    }

    /**
     * True when the date falls on today.
     */
    public static boolean isSameDay(java.util.Date date) {
        return date != null && startOfDayCalendar(date).equals(startOfDayCalendar(new java.util.Date()));
    }

    /**
     * True when the date falls on a day before today.
     */
    public static boolean isBeforeDay(java.util.Date date) {
        return date != null && startOfDayCalendar(date).before(startOfDayCalendar(new java.util.Date()));
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static java.util.Calendar startOfDayCalendar(java.util.Date date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Midnight at the start of the day after the date.
     */
    public static java.util.Calendar nextDayCalendar(java.util.Date date) {
        java.util.Calendar calendar = startOfDayCalendar(date);
        calendar.add(java.util.Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    /**
     * A server date ("yyyy-MM-dd HH:mm:ss", or with a T between date and time) in the given zone;
     * null when it is empty or cannot be read.
     */
    public static java.util.Date parseDateWithZone(String text, String timeZone) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone(timeZone));
        try {
            return format.parse(text.replace('T', ' '));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * A schedule time of day ("HH:mm:ss") as a date of today, for slot 1 reserve start, 2 reserve
     * stop, 3 execute start and 4 execute stop. A stop earlier than its start falls on the next
     * day. Null when the time is empty or cannot be read.
     */
    public static java.util.Date resolveScheduledTime(String time, int slot, String reserveStart, String reserveStop, String executeStart, String executeStop) {
        java.util.Date date = timeOfToday(time);
        if (date == null) {
            return null;
        }
        java.util.Date start = slot == 2 ? timeOfToday(reserveStart) : slot == 4 ? timeOfToday(executeStart) : null;
        if (start != null && date.before(start)) {
            date = withTimeOf(nextDayCalendar(date).getTime(), date);
        }
        return date;
    }

    private static java.util.Date timeOfToday(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return withTimeOf(new java.util.Date(), new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).parse(time));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds as hours, minutes and seconds, e.g. "01:05:09".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The MD5 digest of the text's UTF-8 bytes, as lowercase hex.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
