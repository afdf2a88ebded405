/*
 * Edits the time slots of one weekday, or applies them to all days, and saves the result as the
 * driver's weekly schedule. saveSchedule rejects any set of checked slots in which two overlap,
 * and shows the earlier slot's times. Otherwise it keeps slots that pass AppUtilsKt.isAvailable,
 * wraps them in DayOfWeekSchedule objects and sends them through the driver loader.
 * overlapsOtherSlots runs the same overlap test for a single slot while it is edited, skipping the
 * slot at selectedIndex. Both overlap checks write the formatted times into startTimeText and
 * endTimeText, which the view reads through showErrorDialog.
 */
package com.miroro.sparkdriver.features.availability.selectTimeSlot;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeek;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.AppUtilsKt;

import app.availability.fragment.AvailabilityUseCases;
import app.availability.fragment.DriverScheduleLoader;
import app.availability.dayslot.DayUpdateView;
import app.availability.dayslot.HideLoadingAction;
import app.availability.dayslot.SaveScheduleErrorConsumer;
import app.availability.dayslot.SaveScheduleFailureHandler;
import app.availability.dayslot.SaveScheduleSuccessConsumer;
import app.availability.dayslot.SaveScheduleSuccessHandler;
import app.availability.dayslot.ScheduleDependencies;
import app.availability.dayslot.ShowLoadingConsumer;
import app.delivery.util.DeliveryExtensionsKt;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDayUpdatePresenter extends LifecyclePresenter<DayUpdateView> {
    public static final String TAG;
    /**
     * When true, saveSchedule writes the same slot list to every day instead of only the day in
     * dayOfWeekSchedule.
     */
    public boolean applyToAllDays;
    public DayOfWeekSchedule dayOfWeekSchedule;
    public String endTimeText = "";
    public final ScheduleDependencies interactor;
    /**
     * -1 means no slot is being edited, so overlapsOtherSlots removes nothing before comparing.
     */
    public int selectedIndex = -1;
    public ScheduleTimeRange scheduleTimeRange;
    public int slotCount;
    public List<AvailabilityTime> allSlots = new ArrayList<>();
    public List<AvailabilityTime> slots = new ArrayList<>();
    public String startTimeText = "";

    static {
        String simpleName = AvailabilityDayUpdatePresenter.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "AvailabilityDayUpdatePre\u2026er::class.java.simpleName");
        TAG = simpleName;
    }

    public AvailabilityDayUpdatePresenter(ScheduleDependencies scheduleDependencies) {
        Intrinsics.checkNotNullParameter(scheduleDependencies, "interactor");
        this.interactor = scheduleDependencies;
    }

    /**
     * AVAILABLE when at least one slot passes AppUtilsKt.isAvailable; an empty list gives NOT_AVAILABLE.
     */
    public final DayOfWeekSchedule buildDaySchedule(DayOfWeek dayOfWeek, List<AvailabilityTime> daySlots) {
        Intrinsics.checkNotNullParameter(daySlots, "$this$anyAvailable");
        boolean anyAvailable = false;
        if (!daySlots.isEmpty()) {
            Iterator<AvailabilityTime> iterator = daySlots.iterator();
            while (iterator.hasNext()) {
                if (AppUtilsKt.isAvailable(iterator.next())) {
                    anyAvailable = true;
                    break;
                }
            }
        }
        DayOfWeekAvailability availability = anyAvailable ? DayOfWeekAvailability.AVAILABLE
                : DayOfWeekAvailability.NOT_AVAILABLE;
        return new DayOfWeekSchedule(dayOfWeek, availability, daySlots);
    }

    public final void saveSchedule() {
        List<AvailabilityTime> list = this.slots;
        ArrayList<AvailabilityTime> filterChecked = (ArrayList) AppUtilsKt.filterChecked(list);
        int size = filterChecked.size();
        // overlapFound stays true only when an overlapping pair is found. With 3 slots, last is 2 and the
        // pairs compared are (0,1), (0,2) and (1,2).
        boolean overlapFound = true;
        // With 0 or 1 checked slots, last is at most 0. The outer test fails at once and
        // overlapFound becomes false.
        int last = size - 1;
        int i = 0;
        // Look for the first slot that overlaps one of the slots after it
        outer:
        while (true) {
            if (i >= last) {
                overlapFound = false;
                break;
            }
            AvailabilityTime availabilityTime = filterChecked.get(i);
            // i is moved forward before the inner scan, so j starts at the slot after the current
            // one and no pair is compared twice.
            i++;
            int size2 = filterChecked.size();
            int j = i;
            while (true) {
                if (j >= size2) {
                    // No overlap for slot i, so the scan moves on to the next outer slot.
                    continue outer;
                }
                if (AppUtilsKt.isOverlapping(availabilityTime, filterChecked.get(j))) {
                    // The error texts describe the earlier slot of the overlapping pair, not the
                    // later one.
                    startTimeText = DeliveryExtensionsKt.formatOverlappedTime(availabilityTime.getStartTime());
                    endTimeText = DeliveryExtensionsKt.formatOverlappedTime(availabilityTime.getEndTime());
                    break;
                }
                j++;
            }
            // This is reached only by the break on an overlap, so overlapFound stays true.
            break;
        }
        if (overlapFound) {
            DayUpdateView dayUpdateView = this.view;
            if (dayUpdateView != null) {
                dayUpdateView.showErrorDialog(startTimeText, endTimeText);
            }
            // On overlap nothing is saved and no loading state is shown.
            return;
        }
        // Only slots passing AppUtilsKt.isAvailable are saved.
        ArrayList arrayList = new ArrayList();
        // The full slot list is filtered here, not the checked-only list that was tested for
        // overlap.
        for (Object next : this.slots) {
            if (AppUtilsKt.isAvailable((AvailabilityTime) next)) {
                arrayList.add(next);
            }
        }
        List listOf;
        if (this.applyToAllDays) {
            Intrinsics.checkNotNullParameter(arrayList, "slots");
            ArrayList allDays = new ArrayList();
            listOf = allDays;
            DayOfWeek[] days = DayOfWeek.values();
            // Each of the seven schedules gets the same list instance, so all days share one slot
            // list.
            for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                allDays.add(buildDaySchedule(days[dayIndex], arrayList));
            }
        } else {
            DayOfWeekSchedule schedule = this.dayOfWeekSchedule;
            // A single-day save needs dayOfWeekSchedule to be set. Otherwise
            // UninitializedPropertyAccessException is thrown before any request starts.
            if (schedule == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekSchedule");
                throw null;
            }
            DayOfWeek dayOfWeek = schedule.getDayOfWeek();
            Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
            Intrinsics.checkNotNullParameter(arrayList, "slots");
            listOf = kotlin.collections.CollectionsKt.listOf(buildDaySchedule(dayOfWeek, arrayList));
        }
        ScheduleDependencies scheduleDependencies = this.interactor;
        Intrinsics.checkNotNullParameter(listOf, "dayOfWeekScheduleList");
        AvailabilityUseCases availabilityUseCases = scheduleDependencies.interactor;
        Intrinsics.checkNotNullParameter(listOf, "dayOfWeekScheduleList");
        // The driver is fetched first, and DriverScheduleLoader sends the built list of day
        // schedules for that driver.
        Single driverSchedule = availabilityUseCases.driverUseCase.getDriver().flatMap(new DriverScheduleLoader<>(availabilityUseCases, listOf));
        Intrinsics.checkNotNullExpressionValue(driverSchedule, "driverUseCase.driver\n   \u2026heduleList)\n            }");
        // The ScheduleDependencies handlers run before the presenter's own success and error
        // consumers.
        Single saveWeeklySchedule = driverSchedule.doOnError(new SaveScheduleFailureHandler<>(scheduleDependencies)).doOnSuccess(new SaveScheduleSuccessHandler<>(scheduleDependencies));
        Intrinsics.checkNotNullExpressionValue(saveWeeklySchedule, "availabilityInteractor.s\u2026chedule(it)\n            }");
        // Loading is shown on subscription and hidden after success or error. The result then goes
        // to the presenter's success or error consumer.
        io.reactivex.disposables.Disposable v = AppUtilsKt.applySchedulersSingle(saveWeeklySchedule).doOnSubscribe(new ShowLoadingConsumer<>(this)).doAfterTerminate(new HideLoadingAction(this)).subscribe(new SaveScheduleSuccessConsumer<>(this), new SaveScheduleErrorConsumer<>(this));
        Intrinsics.checkNotNullExpressionValue(v, "interactor.saveWeeklySch\u2026duleError()\n            }");
        addDisposable(v);
    }

    public final boolean overlapsOtherSlots(List<AvailabilityTime> list, AvailabilityTime time) {
        // toMutableList makes a new list, so removing the edited slot does not change the caller's
        // list.
        List mutableList = kotlin.collections.CollectionsKt.toMutableList(list);
        int selectedIndex = this.selectedIndex;
        // The slot being edited is not compared with itself
        if (selectedIndex > -1) {
            ((ArrayList) mutableList).remove(selectedIndex);
        }
        // The removal uses positions in the full list. Only checked slots that remain after it are
        // compared with time.
        for (AvailabilityTime other : (ArrayList<AvailabilityTime>) AppUtilsKt.filterChecked(mutableList)) {
            if (AppUtilsKt.isOverlapping(time, other)) {
                // Unlike saveSchedule, the texts here describe the candidate slot passed in.
                startTimeText = DeliveryExtensionsKt.formatOverlappedTime(time.getStartTime());
                endTimeText = DeliveryExtensionsKt.formatOverlappedTime(time.getEndTime());
                return true;
            }
        }
        return false;
    }
}
