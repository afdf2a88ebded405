/*
 * Applies two date rules to a scanned document: a birth date must lie at least 21 full years
 * before a reference date, and an expiry date must not fall on an earlier calendar day than it.
 * Both methods read year, month and day-of-month through Calendar in the default time zone.
 */
package app.data;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AgeValidator {

    public final boolean isOldEnough(Date birthDate, Date expectedDate) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(expectedDate, "expectedDate");
        Calendar birthDateCalendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(birthDateCalendar, "birthDateCalendar");
        birthDateCalendar.setTime(birthDate);
        Calendar expectedDateCalendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(expectedDateCalendar, "expectedDateCalendar");
        expectedDateCalendar.setTime(expectedDate);
        // Whole years decide most cases; at exactly 21, the month and then the day-of-month settle
        // it. Example: in the same month, expected day 10 against birth day 10 gives true, and day
        // 9 gives false.
        int differenceInYears = expectedDateCalendar.get(Calendar.YEAR)
                - birthDateCalendar.get(Calendar.YEAR);
        return (differenceInYears > 21)
                || ((differenceInYears == 21)
                && (expectedDateCalendar.get(Calendar.MONTH) > birthDateCalendar.get(Calendar.MONTH)))
                || ((differenceInYears == 21) && (expectedDateCalendar.get(Calendar.MONTH) == birthDateCalendar.get(Calendar.MONTH))
                && (expectedDateCalendar.get(Calendar.DATE) >= birthDateCalendar.get(Calendar.DATE)));
    }

    // true while the expiry date is not before the expected date; the same calendar day still counts
    public final boolean isExpired(Date expiryDate, Date expectedDate) {
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        Intrinsics.checkNotNullParameter(expectedDate, "expectedDate");
        // A non-negative gap returns true at once. A negative gap turns false only when the
        // calendar day differs, so an expiry at 08:00 checked at 17:00 on the same day still
        // passes.
        long differenceInMillis = expiryDate.getTime() - expectedDate.getTime();
        boolean result = true;
        if (differenceInMillis < 0L) {
            Calendar expiryDateCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(expiryDateCalendar, "expiryDateCalendar");
            expiryDateCalendar.setTime(expiryDate);
            Calendar expectedDateCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(expectedDateCalendar, "expectedDateCalendar");
            expectedDateCalendar.setTime(expectedDate);
            if (!(expiryDateCalendar.get(Calendar.YEAR) == expectedDateCalendar.get(Calendar.YEAR)
                    && expiryDateCalendar.get(Calendar.MONTH) == expectedDateCalendar.get(Calendar.MONTH)
                    && expiryDateCalendar.get(Calendar.DATE) == expectedDateCalendar.get(Calendar.DATE))) {
                result = false;
            }
        }
        return result;
    }
}
