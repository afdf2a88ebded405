/*
 * Fetches per-day order volume for the driver's market and prepares it for the bar chart.
 * fetchDrataNia chains Rx steps: the driver becomes a request, and the repository's API service
 * returns a response. That response's per-day list is split into one emission per day, each day is
 * rebuilt with chart entries, and the days are collected into a new DrataNiaResponse. Success and
 * failure are both reported through the session analytics before they reach the subscriber.
 */
package app.dratania;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.SessionAnalytics;
import app.driver.DriverUseCase;
import app.support.DateUtils2;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaBarChartEntry;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaRequest;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolume;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;

import java.util.ArrayList;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty1;

public final class DrataNiaUseCase {

	public final DrataNiaRepository drataNiaRepository;

	/**
	 * Supplies the driver for the request and, on error, the cached driver whose market goes into
	 * the error message.
	 */
	public final DriverUseCase driverUseCase;

	public final SessionAnalytics drataNiaAnalyticsManager;

	public DrataNiaUseCase(DrataNiaRepository drataNiaRepository, DriverUseCase driverUseCase, SessionAnalytics drataNiaAnalyticsManager) {
		Intrinsics.checkNotNullParameter(drataNiaRepository, "drataNiaRepository");
		Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
		Intrinsics.checkNotNullParameter(drataNiaAnalyticsManager, "drataNiaAnalyticsManager");
		this.drataNiaRepository = drataNiaRepository;
		this.driverUseCase = driverUseCase;
		this.drataNiaAnalyticsManager = drataNiaAnalyticsManager;
	}

	/**
	 * Builds the request from the driver's market, calls the API, rebuilds each day's volumes with
	 * chart entries, wraps them in a DrataNiaResponse, then sends a success or error analytics
	 * event.
	 */
	public final Single<DrataNiaResponse> fetchDrataNia() {
		// A driver without a market maps to null, which RxJava's map turns into a
		// NullPointerException error that doOnError below reports.
		Single drataNiaResponses = driverUseCase.getDriver()
				.map(DriverToRequestMapper.INSTANCE)
				.flatMap(new io.reactivex.functions.Function() {
					@Override
					public Object apply(Object t) {
						DrataNiaRequest request = (DrataNiaRequest) t;
						Intrinsics.checkNotNullParameter(request, "it");

						DrataNiaRepository repository = DrataNiaUseCase.this.drataNiaRepository;
						Objects.requireNonNull(repository);
						Intrinsics.checkNotNullParameter(request, "request");
						return repository.orchestratorApiService.fetchDrataNia(request);
					}
				});
		KProperty1 orderVolumeByDate = OrderVolumeByDateAccessor.orderVolumeByDate;
		Object property = orderVolumeByDate;
		// Reads each response's orderVolumeByDate list through the shared property reference.
		Single orderVolumes = drataNiaResponses.map((io.reactivex.functions.Function) (property != null ? new FunctionAdapter(orderVolumeByDate) : property));
		// ListWrapper emits each day separately; map handles them one at a time and toList gathers
		// them back in emission order, so the days keep the API's order.
		Single<DrataNiaResponse> result = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(orderVolumes, ListWrapper.INSTANCE)
				.map(new io.reactivex.functions.Function() {
					@Override
					public Object apply(Object t) {
						OrderVolumeByDate orderVolume = (OrderVolumeByDate) t;
						Intrinsics.checkNotNullParameter(orderVolume, "orderVolume");
						Objects.requireNonNull(DrataNiaUseCase.this);
						ArrayList entries = new ArrayList();
						Long date = orderVolume.getDate();
						DateTimeFormatter formatter = DateUtils2.monthDayFormatter;
						// Holds the current hour only when this day's timestamp, read as epoch
						// millis in the default time zone, falls on today; for other days the
						// highlight flag is left unset.
						Number isToday = net.danlew.android.joda.DateUtils.isToday(new DateTime(date.longValue()).withZone(DateTimeZone.getDefault())) ?
								new LocalDateTime().getHourOfDay() :
								null;
						int i = 0;
						for (OrderVolume volume : (Iterable<OrderVolume>) orderVolume.getVolume()) {
							// The slot is the bar's position in the day's list, starting at 0; the
							// negative check catches overflow of the counter.
							int slot = i++;
							if (slot < 0) {
								CollectionsKt.throwIndexOverflow();
								throw null;
							}
							DrataNiaBarChartEntry entry = new DrataNiaBarChartEntry(slot, volume.getVolume(), null, null, null, 28);

							// Only every third bar gets a time label
							if (AppUtilsKt.isZero(slot % 3)) {
								Integer slotStart = volume.getSlotStart();
								LocalTime geLocalTimeForHour = new LocalTime().withHourOfDay(slotStart);
								Intrinsics.checkNotNullExpressionValue(geLocalTimeForHour, "DateUtils.geLocalTimeForHour(volume.slotStart)");
								Intrinsics.checkNotNullParameter(geLocalTimeForHour, "$this$formatTimeToAmOrPm");
								// Prints only the hour and AM/PM, so the current minutes from new
								// LocalTime() are dropped; for example slotStart 15 gives "3PM",
								// shortened below to "3p".
								String hourText = geLocalTimeForHour.toString("ha");
								Intrinsics.checkNotNullExpressionValue(hourText, "this.toString(\"ha\")");
								entry.setTextForBarTimeStamp(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(hourText, "AM", "a", false), "PM", "p", false));
							}

							if (isToday != null) {
								// True for the bar whose slotStart equals the current hour; for
								// example at 15:20 it is the slot starting at 15.
								entry.setHighlightBar(AppUtilsKt.isEqual(isToday.intValue(), volume.getSlotStart()));
							}
							entries.add(entry);
						}
						// Returns a new day object with the same date and volumes plus the entries
						// built above.
						return new OrderVolumeByDate(orderVolume.getDate(), orderVolume.getVolume(), entries);
					}
				})
				.toList()
				.map(DrataNiaResponseMapper.INSTANCE)
				.doOnSuccess(new io.reactivex.functions.Consumer<DrataNiaResponse>() {
					@Override
					public void accept(DrataNiaResponse drataNiaResponse) {
						BaseAnalyticsEvents analytics = DrataNiaUseCase.this.drataNiaAnalyticsManager;
						Intrinsics.checkNotNullExpressionValue(drataNiaResponse, "it");
						Objects.requireNonNull(analytics);
						Intrinsics.checkNotNullParameter(drataNiaResponse, "drataNiaResponse");
						ArrayList list = new ArrayList();
						// One map per day, holding its volume count and date timestamp, forms the
						// success event payload.
						for (OrderVolumeByDate orderVolume : drataNiaResponse.getOrderVolumeByDate()) {
							Intrinsics.checkNotNullExpressionValue(orderVolume, "orderVolume");
							Pair[] entries = new Pair[2];
							Integer volumeCount = orderVolume.getVolume().size();
							entries[0] = new Pair("orderVolumeCount", volumeCount);
							Long timestamp = orderVolume.getDate();
							entries[1] = new Pair("date", timestamp);
							list.add(kotlin.collections.MapsKt.mapOf(entries));
						}
						AnalyticsEvent buildEvent2 = analytics.buildEvent2("drataNia", "success");
						buildEvent2.putValue("drataNia", list);
						Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildResponseSuccess()\n \u2026HOURS, orderVolumeByDate)");
						analytics.sendEvent(buildEvent2);
					}
				})
				.doOnError(new io.reactivex.functions.Consumer<Throwable>() {
					@Override
					public void accept(Throwable t) {
						BaseAnalyticsEvents analytics = DrataNiaUseCase.this.drataNiaAnalyticsManager;
						Intrinsics.checkNotNullExpressionValue(t, "it");
						// With no cached driver or no market, the concatenated message ends in
						// "null".
						Driver cachedDriver = DrataNiaUseCase.this.driverUseCase.cachedDriver;
						String marketName = cachedDriver != null ? cachedDriver.getMarket() : null;
						Objects.requireNonNull(analytics);
						Intrinsics.checkNotNullParameter(t, "exception");
						analytics.sendEvent(analytics.buildErrorEvent2(t, "drataNia", "Error in fetching busy hours for zone: " + marketName));
					}
				});
		Intrinsics.checkNotNullExpressionValue(result, "driverUseCase.driver\n   \u2026.currentDriver?.market) }");
		return result;
	}
}
