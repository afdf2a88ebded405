package app.earnings;

import com.miroro.sparkdriver.R;

/** The days the earnings chart labels its columns with, found by the day name that a daily earning carries. */
public enum DayOfWeek {
    SUNDAY(R.string.earning_chart_sunday),
    MONDAY(R.string.earning_chart_monday),
    TUESDAY(R.string.earning_chart_tuesday),
    WEDNESDAY(R.string.earning_chart_wednesday),
    THURSDAY(R.string.earning_chart_thursday),
    FRIDAY(R.string.earning_chart_friday),
    SATURDAY(R.string.earning_chart_saturday);

    private final int stringRes;

    DayOfWeek(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }

    public static DayOfWeek getDayOfWeekByName(String dayName) {
        for (DayOfWeek day : values()) {
            if (day.name().equalsIgnoreCase(dayName)) {
                return day;
            }
        }
        throw new IllegalArgumentException("Unknown day name: " + dayName);
    }
}
