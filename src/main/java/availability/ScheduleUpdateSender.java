/*
 * Function that submits a schedule update request through the remote availability service and
 * returns the result of the API call.
 */
package availability;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekScheduleUpdateRequest;

import java.util.List;
import java.util.Objects;

import q.a.a.b.f.availabilityservice.AvailabilityService;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleUpdateSender<T, R> implements Function {
    public final AvailabilityRepository repository;
    public final List days;

    public ScheduleUpdateSender(AvailabilityRepository availabilityRepository, Driver driver, List list) {
        this.repository = availabilityRepository;
        this.days = list;
    }

    @Override
    public Object apply(Object obj) {
        DayOfWeekScheduleUpdateRequest dayOfWeekScheduleUpdateRequest = (DayOfWeekScheduleUpdateRequest) obj;
        Intrinsics.checkNotNullParameter(dayOfWeekScheduleUpdateRequest, "it");
        // The service is taken from the repository's final remoteData field, so every request goes
        // through the same API client that the repository's fetches use.
        AvailabilityService availabilityService = repository.remoteData;
        Objects.requireNonNull(availabilityService);
        Intrinsics.checkNotNullParameter(dayOfWeekScheduleUpdateRequest, "request");
        // The request is only null-checked. Its contents go to saveWeeklySchedule unchanged, and
        // the API's return value is returned directly with no analytics or caching here.
        return availabilityService.apiService.saveWeeklySchedule(dayOfWeekScheduleUpdateRequest);
    }
}
