/*
 * Keeps a driver's availability data in SharedPreferences: the delivery area and the weekly
 * schedule as Gson JSON, plus a formatted availability text. loadDeliveryArea and saveDeliveryArea
 * share the key AvailabilityRepository.DELIVERY_AREA, so one reads back what the other writes. The
 * other two keys are written here but never read in this class. Only saveDeliveryArea is deferred;
 * the other writers store at once on the caller's thread.
 */
package q.a.a.b.f.availability;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import java.util.List;

import app.prefs.BasePreferences;

import app.support.ScheduleFormatter;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityRepository extends BasePreferences {

    public final Gson gson;

    private static final String AVAILABILITY_TEXT = "AVAILABILITY_TEXT";

    private static final String WEEKLYSCHEDULE_DRIVER = "WEEKLY_SCHEDULE_DRIVER";

    public AvailabilityRepository(final SharedPreferences sharedPreferences, final Gson gson) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    public final DeliveryArea loadDeliveryArea() {
        // A missing key gives null. A stored value that is not valid JSON makes fromJson throw
        // rather than return null.
        final String json = this.sharedPreferences.getString("AvailabilityRepository.DELIVERY_AREA", null);
        if (json != null) {
            return this.gson.fromJson(json, DeliveryArea.class);
        }
        return null;
    }

    public final Single<DeliveryArea> saveDeliveryArea(final DeliveryArea deliveryArea) {
        Intrinsics.checkNotNullParameter(deliveryArea, "deliveryArea");
        // Nothing is written until subscription. Each subscription writes again and emits the very
        // instance it was given.
        Single<DeliveryArea> single = new SingleCreate<DeliveryArea>(it -> {
            final SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString("AvailabilityRepository.DELIVERY_AREA", gson.toJson(deliveryArea));
            // apply queues the disk write asynchronously, so onSuccess can fire before the data
            // reaches disk. Later reads from the same SharedPreferences already see the new value.
            editor.apply();
            it.onSuccess(deliveryArea);
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026s(deliveryArea)\n        }");
        return single;
    }

    public final void saveAvailabilityText(final List<DayOfWeekSchedule> dayOfWeekScheduleList) {
        Intrinsics.checkNotNullParameter(dayOfWeekScheduleList, "dayOfWeekScheduleList");
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        // Stores only the formatter's text, so the schedule list cannot be rebuilt from this key.
        editor.putString(AVAILABILITY_TEXT, ScheduleFormatter.formatAvailability(dayOfWeekScheduleList));
        editor.apply();
    }

    public final void saveWeeklySchedule(final WeeklySchedule weeklySchedule) {
        Intrinsics.checkNotNullParameter(weeklySchedule, "weeklySchedule");
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(WEEKLYSCHEDULE_DRIVER, gson.toJson(weeklySchedule));
        editor.apply();
    }

}
