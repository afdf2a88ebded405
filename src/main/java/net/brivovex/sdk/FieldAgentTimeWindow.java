/*
 * Holds two optional Date bounds and tests a date against them; a null bound leaves that side
 * open, and each bound that is set is inclusive.
 */
package net.brivovex.sdk;

import androidx.annotation.Keep;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.fieldagent.api.ApiUtils;

/**
 * Time window bounded by optional earliest and latest dates.
 */
@Keep
public class FieldAgentTimeWindow {
    public Date earliestDate;
    public Date latestDate;

    /**
     * Both bounds stay null, so isWithinTimeWindow accepts every date.
     */
    public FieldAgentTimeWindow() {
    }

    @Keep
    public Date getEarliestDate() {
        return earliestDate;
    }

    @Keep
    public Date getLatestDate() {
        return latestDate;
    }

    public FieldAgentTimeWindow(Date earliestDate, Date latestDate) {
        this.earliestDate = earliestDate;
        this.latestDate = latestDate;
    }

    @Keep
    public boolean isWithinTimeWindow(Date datetime) {

        // With both bounds set, only a date strictly before earliest or strictly after latest
        // fails; for a window from 09:00 to 17:00, 17:00 passes and 17:01 fails.
        if (earliestDate != null && latestDate != null) {
            Calendar currentCal = new GregorianCalendar();
            currentCal.setTime(datetime);
            Calendar earliestCal = new GregorianCalendar();
            earliestCal.setTime(earliestDate);
            Calendar latestCal = new GregorianCalendar();
            latestCal.setTime(latestDate);

            if (currentCal.before(earliestCal)) return false;
            if (currentCal.after(latestCal)) return false;

            return true;
        }

        // With only a lower bound, the date passes if it is the same object, is equal, or is after
        // earliestDate as ApiUtils.isDateAfter judges.
        if(earliestDate != null) return datetime == earliestDate || earliestDate.equals(datetime) || ApiUtils.isDateAfter(datetime, earliestDate);

        if(latestDate != null) {
            // With only an upper bound, the bound is inclusive: any Date with a time equal to
            // latestDate passes, whether or not it is the same object.
            if (datetime != latestDate) {
                Calendar currentCal = new GregorianCalendar();
                currentCal.setTime(datetime);
                Calendar latestCal = new GregorianCalendar();
                latestCal.setTime(latestDate);

                if (currentCal.after(latestCal)) return false;
            }
            return true;
        }

        // With neither bound set, any date passes.
        return true;
    }
}
