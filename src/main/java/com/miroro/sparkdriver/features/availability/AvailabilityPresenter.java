/*
 * Loads a driver's weekly schedule together with the delivery area for the driver's market. It
 * turns the days into DayScheduleItem rows and pushes them, the area name and the shift length to
 * the attached AvailabilityView. It also posts the driver's status through GardaViaManager and
 * draws the booster card from stored state. Both loads follow one pattern: schedulers applied,
 * onToggled(true) on subscribe and false in doFinally, results stored in fields, and the
 * disposable handed to addDisposable. The view can be null at any call, so each view call is
 * guarded.
 */
package com.miroro.sparkdriver.features.availability;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.Duration;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.analytics.events.ObbeFenStatusAnalytics;
import app.featureflags.FeatureFlags;
import app.availability.fragment.AvailabilityUseCases;
import app.availability.fragment.AvailabilityView;
import app.availability.fragment.DriverScheduleCombiner;
import app.dratania.DrataNiaUseCase;
import app.availability.ui.DayScheduleItem;
import app.gardavia.slots.GardaViaManager;
import app.support.DateUtils2;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Display driver schedule
 */
public final class AvailabilityPresenter extends LifecyclePresenter<AvailabilityView>  {

    public final AvailabilityUseCases interactor;
    public final GardaViaManager gardaViaSlotsInteractor;
    public final DrataNiaUseCase drataNiaInteractor;
    public Disposable subscription;

    /**
     * Starts empty and is replaced by each loaded schedule's day list.
     */
    public List<DayOfWeekSchedule> schedules = new ArrayList<>();
    public Duration duration;
    public DeliveryArea deliveryArea;
    public ScheduleTimeRange scheduleTimeRange;
    /**
     * Read by updateGardaViaStatus; it stays false until something sets it, which keeps the offer
     * off and shows progress.
     */
    public boolean gardaViaEnabled;
    public DrataNiaResponse drataNia;
    /**
     * Index into drataNia's order volume list, stored by selectDay.
     */
    public int selectedDay;
    /**
     * Given to every DayScheduleItem built, so all rows share one stream of schedule values paired
     * with positions.
     */
    public PublishSubject<ObjectAndPosition<DayOfWeekSchedule>> scheduleSubject = PublishSubject.create();
    public final FeatureFlags featureFlagProvider;
    public final ObbeFenStatusAnalytics obbeFenAnalyticsManager;

    /**
     * Must be set before loadDriverSchedule, buildScheduleItems or updateGardaViaStatus, which
     * all dereference it.
     */
    public Driver driver;

    public AvailabilityPresenter(AvailabilityUseCases interactor,
                                 GardaViaManager gardaViaSlotsInteractor,
                                 DrataNiaUseCase drataNiaInteractor,
                                 FeatureFlags featureFlagProvider,
                                 ObbeFenStatusAnalytics obbeFenAnalyticsManager) {
        this.interactor = interactor;
        this.gardaViaSlotsInteractor = gardaViaSlotsInteractor;
        this.drataNiaInteractor = drataNiaInteractor;
        this.featureFlagProvider = featureFlagProvider;
        this.obbeFenAnalyticsManager = obbeFenAnalyticsManager;
    }

    /**
     * A null duration is ignored. With minutes above zero both parts go to setTime, otherwise only
     * hours go to showDay: 8 h 30 gives setTime(8, 30), and 8 h 0 gives showDay(8).
     */
    public final void showDuration(Duration duration) {
        if (duration == null) {
            return;
        }
        int hours = duration.getHours();
        int minutes = duration.getMinutes();
        if (minutes > 0 && view != null) {
            view.setTime(hours, minutes);
        } else if (view != null) {
            view.showDay(hours);
        }
    }

    public final void loadDriverSchedule() {
        // The second argument is true for the week fetch and false for the area fetch below.
        Single driverSchedule = interactor.availabilityRepository.fetchWeekSchedule(driver.getDriverUserId(), true);
        Single remoteDriver = null;
        // The market value keys the delivery area request; when it is null no area request is
        // made.
        String remoteDriverId = driver.getMarket();
        if (remoteDriverId != null) {
            remoteDriver = interactor.availabilityRepository.fetchDeliveryArea(remoteDriverId, false);
        }
        // Without a remote driver id the schedule cannot be combined.
        Single single;
        // Without a market the whole load fails with DriverMissingExpectedValue, so the error path
        // logs and hides progress. The week schedule Single is built but never subscribed.
        if (remoteDriver == null) {
            single = Single.error(new DriverMissingExpectedValue());
        } else {
            // zip waits for both results and merges them with DriverScheduleCombiner into the
            // WeeklySchedule read below. If either request fails, the combined load fails.
            single = Single.zip(driverSchedule, remoteDriver, DriverScheduleCombiner.INSTANCE);
        }
        // doFinally runs after success, error or disposal, so the loading toggle is always turned
        // back off.
        Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(single).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                final Disposable disposable = (Disposable) o;
                if (view != null) {
                    view.onToggled(true);
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                if (view != null) {
                    view.onToggled(false);
                }
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                WeeklySchedule schedule = (WeeklySchedule) o;
                // All four parts are stored before showing, so later calls such as selectDay and
                // buildScheduleItems see the latest load; scheduleTimeRange is kept but not shown
                // here.
                schedules = schedule.getDayOfWeekScheduleList();
                duration = schedule.getDuration();
                deliveryArea = schedule.getDeliveryArea();
                scheduleTimeRange = schedule.getScheduleTimeRange();
                showSchedule(schedules, duration, deliveryArea);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                // Logs under this class's tag. onToggled(false) still runs through doFinally.
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(AvailabilityPresenter.this), (Throwable) o, null);
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * The selected day is stored and shown even when busy hours are not loaded. A message appears
     * only when drataNia, its volumes and the looked-up entry are all non-null.
     */
    public final void selectDay(int day) {
        selectedDay = day;
        if(view != null) {
            view.showSelectedDay(day);
        }

        if (drataNia != null) {
            ArrayList<OrderVolumeByDate> volumes = drataNia.getOrderVolumeByDate();
            if (volumes != null) {
                // getOrNull returns null for an index out of range, so day 9 with seven volumes
                // shows no message instead of throwing.
                OrderVolumeByDate orderVolumeByDate = kotlin.collections.CollectionsKt.getOrNull(volumes, day);
                if (orderVolumeByDate != null && view != null) {
                    view.showMessage(DateUtils2.getDayOfWeek(orderVolumeByDate.getDate()));
                }
            }
        }
    }

    public final void loadGardaViaSlots(long userId) {
        // On success the returned status is not read; the card is redrawn from gardaViaEnabled and
        // the settings repository. A failure only calls showError.
        Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(gardaViaSlotsInteractor.postDriverStatus(userId)).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                final Disposable disposable = (Disposable) o;
                if (view != null) {
                    view.onToggled(true);
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                if (view != null) {
                    view.onToggled(false);
                }
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                DriverGardaViaStatus status = (DriverGardaViaStatus) o;
                updateGardaViaStatus();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable it = (Throwable) o;
                if (view != null) {
                    view.showError();
                }
            }
        });
        addDisposable(disposable);
    }

    /** The fetched booster status is saved, then the booster card is drawn from it. */
    public final void showGardaViaStatus(DriverGardaViaStatus status) {
        new app.availability.fragment.GardaViaStatusConsumer<>(this).accept(status);
        updateGardaViaStatus();
    }

    public final void handleGardaViaStatusError(Throwable error) {
        new app.availability.fragment.AvailabilityFailureConsumer<>(this).accept(error);
    }

    /**
     * Rows are sent on every call, the title only when an area exists, and the duration last.
     */
    public final void showSchedule(List<DayOfWeekSchedule> schedules, Duration duration, DeliveryArea deliveryArea) {
        if (view != null) {
            view.showDrataNia(buildScheduleItems(schedules));
        }
        if (deliveryArea != null && view != null) {
            view.showTitle(deliveryArea.getAreaName());
        }
        showDuration(duration);
    }

    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> buildScheduleItems(List<DayOfWeekSchedule> schedules) {
        // The capacity matches the schedule count. Rows keep the schedule order, and the third
        // argument is true only for a driver who is not deactivated.
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(schedules, 10));
        for (DayOfWeekSchedule schedule : schedules) {
            items.add(new DayScheduleItem(schedule, scheduleSubject, !driver.isDeactivated()));
        }
        return items;
    }

    public final void updateGardaViaStatus() {
        // Without the primary capability, only hideLoading is called and no offer state is set.
        if (!driver.isPrimaryCapabilityEnabled()) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }

        if (view != null) {
            view.setOfferEnabled(gardaViaEnabled);
        }

        // The online state comes from the settings repository, not from the result of the last
        // post.
        boolean isGardaViaOnline =
                gardaViaSlotsInteractor.settingsRepository.getGardaViaDriverStatus() == GardaViaDriverStatus.ONLINE;
        if (isGardaViaOnline && gardaViaEnabled) {
            long driverTimeSlot = gardaViaSlotsInteractor.getDriverTimeSlot();
            // A slot of 0 means none is held, and progress is shown. Any other value is read by
            // Date as epoch milliseconds, and that same Date is sent as both the start time and
            // the end time.
            if (driverTimeSlot == 0) {
                if (view != null) {
                    view.showProgress();
                }
            } else {
                Date slotDate = new Date(driverTimeSlot);
                if (view != null) {
                    view.showStartTime(slotDate);
                }
                if (view != null) {
                    view.showEndTime(slotDate);
                }
            }
        } else {
            // Offline or disabled shows progress, the same as having no slot.
            if (view != null) {
                view.showProgress();
            }
        }
    }
}
