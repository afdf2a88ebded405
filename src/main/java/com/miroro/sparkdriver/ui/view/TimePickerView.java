/*
 * Wraps the framework TimePicker inflated from view_time_picker. setupTimePickerTime copies a
 * LocalTime's hour and minute into it. Each getter and setter looks the picker up by id on every
 * call.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.miroro.sparkdriver.R;

import org.joda.time.LocalTime;

/**
 * The custom time screen's start or end picker: a framework TimePicker (R.id.timePicker) in a frame.
 */
public final class TimePickerView extends FrameLayout {

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_picker, this, true);
    }

    public final View getCachedView(int id) {
        return findViewById(id);
    }

    /**
     * Seconds are dropped, so 14:30:45 is shown as 14:30.
     */
    public final void setupTimePickerTime(LocalTime time) {
        setCurrentHour(time.getHourOfDay());
        setCurrentMinute(time.getMinuteOfHour());
    }

    /**
     * TimePicker reports the hour as 0–23 whether it displays a 12- or 24-hour clock.
     */
    public final int getCurrentHour() {
        return ((TimePicker) findViewById(R.id.timePicker)).getCurrentHour();
    }

    public final void setCurrentHour(int hour) {
        ((TimePicker) findViewById(R.id.timePicker)).setCurrentHour(hour);
    }

    public final void setCurrentMinute(int minute) {
        ((TimePicker) findViewById(R.id.timePicker)).setCurrentMinute(minute);
    }
}
