package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

/**
 * Hours and minutes exposed through getters only; without equals, comparisons use object identity.
 */
public class Duration implements Serializable {
    private int hours;
    private int minutes;

    public  int getHours() {
        return hours;
    }

    public  int getMinutes() {
        return minutes;
    }
}
