/*
 * Body for a schedule update request: the driver id, the delivery area, the week's schedules and a
 * time zone string. The fields are annotated with @Expose, which only affects output when Gson is
 * set to exclude unannotated fields.
 */
package com.miroro.sparkdriver.data.model.availability;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DayOfWeekScheduleUpdateRequest {
    @Expose
    private  String driverTimeZone = "PST";

    @Expose
    private  String driverUserId;

    @Expose
    private  List<DayOfWeekSchedule> scheduleList;

    @Expose
    private  DeliveryArea deliveryArea;


    public DayOfWeekScheduleUpdateRequest (String driverUserId, DeliveryArea deliveryArea, List<DayOfWeekSchedule> scheduleList) {
        this.driverUserId = driverUserId;
        this.deliveryArea = deliveryArea;
        this.scheduleList = scheduleList;
    }

}
