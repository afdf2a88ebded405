/*
 * Decides whether a driver can take batched work right now. It is the last map step of
 * DriverUseCase.isBatchingEligible, applied to the week's day schedules. An active driver with the
 * tertiary capability is eligible at once when the stored status is ONLINE. Otherwise eligibility
 * depends on today's schedule entry, found by weekday name, and on whether the current time falls
 * inside one of its available windows. The result is written into a Ref.BooleanRef owned by the
 * caller and then returned. Whenever no branch writes to the flag, its starting value is the
 * answer.
 */
package app.driver;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeek;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.field.AbstractReadableInstantFieldProperty;

import app.delivery.util.DeliveryExtensionsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class DriverAvailabilityMapper<T, R> implements Function<List<? extends DayOfWeekSchedule>, Boolean> {
    public final
    Driver driver;
    public final DriverUseCase driverUseCase;
    /**
     * Flag created by the caller and shared with it. This mapper may overwrite it and always
     * returns its value, so a false start makes every unwritten path read as ineligible.
     */
    public final Ref.BooleanRef batchingFlag;
    public final DateTime currentTime;

    public DriverAvailabilityMapper(
            Driver driver, DriverUseCase driverUseCase, Ref.BooleanRef flag, DateTime dateTime) {
        this.driver = driver;
 this.driverUseCase = driverUseCase;
        this.batchingFlag = flag;
        this.currentTime = dateTime;
    }

    @Override
    public Boolean apply(List<? extends DayOfWeekSchedule> scheduleList) {

        Intrinsics.checkNotNullParameter(scheduleList, "scheduleList");
        boolean matches = false;
        // An inactive driver, or one without the tertiary capability, skips both the status check
        // and the schedule check.
        if (this.driver.isActive() && this.driver.isTertiaryCapabilityEnabled()) {

            // ONLINE short-circuits the schedule: the flag becomes true even when the list is
            // empty or today is unavailable.
            if (this.driverUseCase.settingsRepository.getGardaViaDriverStatus() == GardaViaDriverStatus.ONLINE) {
                Ref.BooleanRef flag = this.batchingFlag;
                flag.element = true;
                return Boolean.valueOf(flag.element);
            }

            if (!scheduleList.isEmpty()) {
                AbstractReadableInstantFieldProperty dayOfWeek = this.currentTime.dayOfWeek();
                Intrinsics.checkNotNullExpressionValue(dayOfWeek, "currentTime.dayOfWeek()");

                // Upper-casing with Locale.ROOT keeps the enum name the same whatever the device
                // locale is.
                String asText = dayOfWeek.getAsText(Locale.ENGLISH);
                Intrinsics.checkNotNullExpressionValue(asText, "currentDayOfWeek");
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
                String upperCase = asText.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                // Assumes the list follows DayOfWeek enum order, with an entry for every constant.
                // For example, a Tuesday time yields "TUESDAY" and reads the entry at
                // DayOfWeek.TUESDAY's ordinal. A shorter list throws IndexOutOfBoundsException,
                // and a name with no matching constant throws IllegalArgumentException.
                DayOfWeekSchedule dayOfWeekSchedule = (DayOfWeekSchedule) scheduleList.get(DayOfWeek.valueOf(upperCase).ordinal());
                Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "$this$isAvailable");
                // Any other status leaves the flag untouched, so it keeps its starting value.
                if (dayOfWeekSchedule.getStatus() == DayOfWeekAvailability.AVAILABLE) {
                    List<AvailabilityTime> availableTimes = CollectionsKt.toMutableList(DeliveryExtensionsKt.availableTimes(dayOfWeekSchedule));
           Ref.BooleanRef batchingFlag = this.batchingFlag;
           boolean isAvailableTimeContainsCurrentTime = false;
                    for (AvailabilityTime availableTime : availableTimes) {
                        // The start is inclusive and the end exclusive. With a 09:00 to 12:00
                        // window, 09:00 and 11:59 match but 12:00 does not. Only the time of day
                        // is compared.
                        if (currentTime.toLocalTime().isEqual(availableTime.getStartDateTimeToday().toLocalTime()) || currentTime.toLocalTime().isAfter(availableTime.getStartDateTimeToday().toLocalTime()) && currentTime.toLocalTime().isBefore(availableTime.getEndDateTimeToday().toLocalTime())) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                        // OR-accumulating means a single matching window is enough, and an empty
                        // window list gives false.
                        isAvailableTimeContainsCurrentTime |= matches;
                    }
                    batchingFlag.element = isAvailableTimeContainsCurrentTime;
                }
            }
        }
        return Boolean.valueOf(this.batchingFlag.element);

    }
}
