/*
 * Shows a trip's stops as a report list and, for trips not yet completed, sets up a bottom sheet
 * and a proceed button. onCreate builds the presenter from app-component dependencies and attaches
 * itself as the presenter's view. It then reads the trip and completed flag from the intent extras
 * that IntentBuilder.buildIntent writes, and wires a RecyclerView to a FlexibleAdapter. Finally it
 * builds the rows from presenter.trip, choosing one of two layouts by the trip type's ordinal, and
 * passes them to showStops. The adapter must exist before showStops runs, and the presenter before
 * any lifecycle method reads it.
 */
package com.miroro.swift.belnerel.trips.tripReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.BelnerelEventTracker;
import app.location2.BaseActivity;
import app.di2.AppComponent;
import app.support.NetworkStatus;
import app.trip.details.LineType;
import app.trip.details.MarkerIcon;
import app.trip.details.TopSpacingDecoration;
import app.trip.status.TripManager;
import app.tripreport.BackClickListener;
import app.tripreport.StartTripAction;
import app.tripreport.TripInteractor;
import app.tripreport.TripReportPresenter;
import app.tripreport.TripReportView;
import app.trip.report.items.DeliveredStopItem;
import app.trip.report.items.DropoffStopItem;
import app.trip.report.items.PickupDetailItem;
import app.trip.report.items.StopDetailItem;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.help.BelnerelHelpActivity;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Activity showing the stops of a belnerel trip as a report. */
public final class TripReportActivity extends BaseActivity implements TripReportView {

  /**
   * Created at the start of onCreate and disposed in onDestroy; every read throws if it is unset.
   */
  public TripReportPresenter presenter;
  /**
   * Created empty in onCreate; showStops throws if it is called before that.
   */
  public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
  /**
   * Lazily created map from view id to looked-up View, used only by _$_findCachedViewById.
   */
  public HashMap viewCache;

  /**
   * Shows the count as plain text; for example, 4 is displayed as 4.
   */
  @Override
  public void setTripStatus(int numberOfStops) {
    TextView numberOfStopsValue = (TextView) _$_findCachedViewById(R.id.numberOfStopsValue);
    Intrinsics.checkNotNullExpressionValue(numberOfStopsValue, "numberOfStopsValue");
    numberOfStopsValue.setText(String.valueOf(numberOfStops));
  }

  /**
   * Replaces the adapter's whole data set with routeList rather than appending to it.
   */
  @Override
  public void showStops(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> routeList) {
    Intrinsics.checkNotNullParameter(routeList, "routeList");
    eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter = this.adapter;
    if (flexibleAdapter != null) {
      flexibleAdapter.updateDataSet(routeList);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  /**
   * Finishing after starting SortCenterActivity removes this report from the back stack, so going
   * back from the new screen does not return here.
   */
  @Override
  public void showTripStarted() {
    Intrinsics.checkNotNullParameter(this, "context");
    startActivity(new Intent(this, SortCenterActivity.class));
    finish();
  }

  /**
   * Resets the swipe button first so it can be swiped again, then shows a long snackbar on the
   * root layout with the network error text on a dark red background.
   */
  @Override public void showError() {
    ((SwipeButton)_$_findCachedViewById(R.id.btnProceed)).reset();
    CoordinatorLayout rootLayout = (CoordinatorLayout)_$_findCachedViewById(R.id.rootLayout);
    Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
    String string = getString(R.string.network_error);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_error)");
    Intrinsics.checkNotNullParameter(this, "$this$showErrorSnackBar");
    Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
    Intrinsics.checkNotNullParameter(string, "text");
    Intrinsics.checkNotNullParameter(rootLayout, "view");
    Intrinsics.checkNotNullParameter(string, "text");
    Snackbar $this$apply = Snackbar.make(rootLayout, string, Snackbar.LENGTH_LONG);
    Intrinsics.checkNotNullExpressionValue($this$apply, "this");
    $this$apply.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor($this$apply.getContext(), R.color.sw_dark_red));
    Intrinsics.checkNotNullExpressionValue($this$apply, "Snackbar.make(view, text…ext, colorInt))\n        }");
    $this$apply.show();
  }

  /**
   * The presenter and its interactor are built from the application's AppComponent before
   * super.onCreate, so presenter is set before any later step reads it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    SparkDriverApplication instance = SparkDriverApplication.instance;
    Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
    AppComponent appComponent = (AppComponent) instance.appComponent;
    TripManager tripManager = appComponent.belnerelTripManager();
    BelnerelEventTracker eventsTracker = appComponent.belnerelEventTracker();
    TripInteractor interactor = new TripInteractor(tripManager, eventsTracker);
    NetworkStatus networkUtils = appComponent.networkStatusProvider.get();
    this.presenter = new TripReportPresenter(interactor, networkUtils);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trip_report);
    TripReportPresenter presenter = this.presenter;
    if (presenter != null) {
      // The activity is attached as the presenter's view before the rows are built, because
      // setTripStatus and showStops below are called through presenter.value.
      presenter.value = this;
      // A missing extra, or one that is not a BelnerelTrip, leaves presenter.trip unset; building
      // the report below then ends in throw null.
      Serializable serializableExtra = getIntent().getSerializableExtra("BELNEREL_TRIP");
      BelnerelTrip trip = (BelnerelTrip) (!(serializableExtra instanceof BelnerelTrip) ? null : serializableExtra);
      if (trip != null) {
        TripReportPresenter presenter2 = this.presenter;
        if (presenter2 != null) {
          Intrinsics.checkNotNullParameter(trip, "trip");
          presenter2.trip = trip;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
          throw null;
        }
      }
      // Defaults to false when the extra is missing, which shows the bottom sheet and proceed
      // button. The BELNEREL_TRIP_DELIVERED extra is written by IntentBuilder but not read here.
      boolean tripCompleted = getIntent().getBooleanExtra("BELNEREL_TRIP_COMPLETED", false);
      TripReportPresenter presenter3 = this.presenter;
      if (presenter3 != null) {
        presenter3.tripCompleted = tripCompleted;
        setTitleResource(R.drawable.close_white);
        setTitle(R.string.trip_report);
        ArrayList itemList = new ArrayList();
        // Starts with an empty list; the rows arrive later through showStops, which replaces the
        // data set.
        this.adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(itemList, null);
        RecyclerView tripReportListView = (RecyclerView)_$_findCachedViewById(R.id.tripReportListView);
        Intrinsics.checkNotNullExpressionValue(tripReportListView, "tripReportListView");
        eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
        if (flexibleAdapter != null) {
          tripReportListView.setAdapter(flexibleAdapter);
          RecyclerView tripReportListView2 = (RecyclerView)_$_findCachedViewById(R.id.tripReportListView);
          Intrinsics.checkNotNullExpressionValue(tripReportListView2, "tripReportListView");
          tripReportListView2.setLayoutManager(new LinearLayoutManager(this));
          ((RecyclerView) _$_findCachedViewById(R.id.tripReportListView)).addItemDecoration(new TopSpacingDecoration(0,1));
          TripReportPresenter presenter4 = this.presenter;
          if (presenter4 != null) {
            // Completed trips show only the list; the sheet, button title and click handler are
            // set up only for trips that are not completed.
            if (!presenter4.tripCompleted) {
              View moreOptionsBtmSheet = _$_findCachedViewById(R.id.moreOptionsBtmSheet);
              Intrinsics.checkNotNullExpressionValue(moreOptionsBtmSheet, "moreOptionsBtmSheet");
              AppUtilsKt.setVisible(moreOptionsBtmSheet);
              BottomSheetBehavior<View> btmSheetBehaviour = BottomSheetBehavior.from(_$_findCachedViewById(R.id.moreOptionsBtmSheet));
              View moreOptionsBtmSheet2 = _$_findCachedViewById(R.id.moreOptionsBtmSheet);
              Intrinsics.checkNotNullExpressionValue(moreOptionsBtmSheet2, "moreOptionsBtmSheet");
              Intrinsics.checkNotNullExpressionValue(btmSheetBehaviour, "this");
              AppUtilsKt.toggleBottomSheetOnClick(moreOptionsBtmSheet2, btmSheetBehaviour);
              TripReportPresenter presenter5 = this.presenter;
              if (presenter5 != null) {
                BelnerelTrip trip2 = presenter5.trip;
                if (trip2 != null) {
                  // The proceed button reads resume when isTripInProgress holds for the trip and
                  // start otherwise; the insert-code button is hidden in both cases.
                  if (AppUtilsKt.isTripInProgress(trip2)) {
                    SwipeButton btnProceed = (SwipeButton)_$_findCachedViewById(R.id.btnProceed);
                    btnProceed.setButtonTitle(getString(R.string.home_resume_trip));
                  } else {
                    SwipeButton btnProceed2 = (SwipeButton)_$_findCachedViewById(R.id.btnProceed);
                    btnProceed2.setButtonTitle(getString(R.string.home_start_trip));
                  }
                  Button btnInsertCode = (Button)_$_findCachedViewById(R.id.btnInsertCode);
                  Intrinsics.checkNotNullExpressionValue(btnInsertCode, "btnInsertCode");
                  AppUtilsKt.setGone(btnInsertCode);
                  SwipeButton btnProceed3 = (SwipeButton)_$_findCachedViewById(R.id.btnProceed);
                  Intrinsics.checkNotNullExpressionValue(btnProceed3, "btnProceed");
                  // Clicks go through a debounce and then run StartTripAction with this activity.
                  AppUtilsKt.setClickListenerWithDebounce(btnProceed3, new StartTripAction(this));
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("trip");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
              }
            }
            TripReportPresenter presenter6 = this.presenter;
            if (presenter6 != null) {
              // The white pin is the default for any task whose status name does not resolve, or
              // whose status ordinal has no case below.
              MarkerIcon dropPinOrange = MarkerIcon.DROP_PIN_ORANGE;
              MarkerIcon dropPinGreen = MarkerIcon.DROP_PIN_GREEN;
              MarkerIcon dropPinRed = MarkerIcon.DROP_PIN_RED;
              MarkerIcon dropPinWhite = MarkerIcon.DROP_PIN;
              BelnerelTrip trip3 = presenter6.trip;
              if (trip3 != null) {
                // trip type with ordinal 3 gets delivered stops and a drop-off row
                if (trip3.getType().ordinal() != 3) {
                  TripReportView tripReportView = presenter6.value;
                  BelnerelTrip belnerelTrip = presenter6.trip;
                  if (belnerelTrip != null) {
                    tripReportView.setTripStatus(belnerelTrip.getTotalDeliveryTasks());
                    TripReportView presenter7 = presenter6.value;
                    BelnerelTrip trip4 = presenter6.trip;
                    if (trip4 != null) {
                      ArrayList tripItems = new ArrayList();
                      // The pickup row comes first, drawn solid when the trip is completed and
                      // dashed otherwise, followed by one StopDetailItem per delivery task in trip
                      // order.
                      LineType lineStyle = trip4.isCompleted() ? LineType.SOLID : LineType.DASHED;
                      tripItems.add(new PickupDetailItem(trip4, lineStyle));
                      for (BelnerelTask task : trip4.getDeliveryTasks()) {
                        TaskStatusType status = TaskStatusType.fromName(task.getDeliveryStatus());
                        MarkerIcon markerIcon = dropPinWhite;
                        // marker colour follows the task status
                        if (status != null) {
                          // Status ordinals 5, 6 and 7 map to green, red and orange pins; every
                          // other status keeps the white pin.
                          switch (status.ordinal()) {
                            case 5:
                              markerIcon = dropPinGreen;
                              break;
                            case 6: 
                              markerIcon = dropPinRed;
                              break;
                            case 7: 
                              markerIcon = dropPinOrange;
                              break;
                          }
                        }
                        // The line style for each stop comes from the presenter's getLineStyle for
                        // that task.
                        tripItems.add(new StopDetailItem(task, markerIcon, presenter6.getLineStyle(task)));
                      }
                      // addTripItem receives the list before it is shown, so the view gets
                      // whatever that call leaves in it.
                      presenter6.addTripItem(trip4, tripItems);
                      presenter7.showStops(tripItems);
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("trip");
                      throw null;
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                  }
                } else {
                  // This branch has no pickup row: it builds one DeliveredStopItem per task, then
                  // a single drop-off row at the end.
                  TripReportView tripReportView2 = presenter6.value;
                  BelnerelTrip belnerelTrip2 = presenter6.trip;
                  if (belnerelTrip2 != null) {
                    tripReportView2.setTripStatus(belnerelTrip2.getTotalDeliveryTasks());
                    TripReportView presenter8 = presenter6.value;
                    BelnerelTrip trip5 = presenter6.trip;
                    if (trip5 != null) {
                      ArrayList tripItems2 = new ArrayList();
                      for (BelnerelTask task2 : trip5.getDeliveryTasks()) {
                        TaskStatusType status2 = TaskStatusType.fromName(task2.getDeliveryStatus());
                        MarkerIcon markerIcon2 = dropPinWhite;
                        if (status2 != null) {
                          // Unlike the other branch, ordinal 7 has no case here, so it keeps the
                          // white pin.
                          switch (status2.ordinal()) {
                            case 5:
                              // orange when not every order line was delivered
                              int deliveredLines = 0;
                              for (OrderLine it : task2.getOrderLines()) {
                                if (it.getLineStatus() == OrderLineStatus.DELIVERED) {
                                  deliveredLines++;
                                }
                              }
                              // Green only when every order line is DELIVERED. With 2 delivered of
                              // 3 lines, 2 != 3 gives an orange pin. With 3 of 3, or a task with
                              // no order lines (0 == 0), the pin is green.
                              markerIcon2 = deliveredLines != task2.getOrderLines().size() ? dropPinOrange : dropPinGreen;
                              break;
                            case 6:
                              markerIcon2 = dropPinRed;
                              break;
                          }
                        }
                        tripItems2.add(new DeliveredStopItem(task2, markerIcon2, presenter6.getLineStyle(task2)));
                      }
                      // The drop-off address is the short address of the last task's drop-off
                      // location; with no tasks, or no location on the last task, it is an empty
                      // string.
                      BelnerelTask lastTask = CollectionsKt.lastOrNull(trip5.getDeliveryTasks());
                      String address;
                      BelnerelLocation dropOffLocation;
                      if (lastTask != null && (dropOffLocation = lastTask.getDropOffLocation()) != null) {
                        address = dropOffLocation.getShortAddress();
                      } else {
                        address = "";
                      }
                      boolean isTripCompleted = presenter6.tripCompleted;
                      // The drop-off row carries the completed flag read from the intent.
                      tripItems2.add(new DropoffStopItem(address, isTripCompleted));
                      presenter6.addTripItem(trip5, tripItems2);
                      presenter8.showStops(tripItems2);
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("trip");
                      throw null;
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                  }
                }
                // The toolbar's navigation icon is handled by BackClickListener for both layouts;
                // this step is skipped if building the rows threw.
                this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("presenter");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  /**
   * Inflates help_menu on every menu creation; onPrepareOptionsMenu then hides its helpAction
   * item.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    MenuInflater menuInflater = getMenuInflater();
    Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
    menuInflater.inflate(R.menu.help_menu, menu);
    return true;
  }

  /**
   * Disposes the presenter before calling super.onDestroy; if presenter was never set it throws,
   * and super.onDestroy is not called.
   */
  @Override
  public void onDestroy() {
    TripReportPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.dispose();
      super.onDestroy();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Opens BelnerelHelpActivity for helpAction and leaves every other item to the base class.
    if (item.getItemId() == R.id.helpAction) {
      Intrinsics.checkNotNullParameter(this, "context");
      startActivity(new Intent(this, BelnerelHelpActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Hides helpAction each time the menu is prepared; super.onPrepareOptionsMenu runs twice, and
   * the result of the second call is returned.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem menuItem = null;
    if (menu != null) {
      menuItem = menu.findItem(R.id.helpAction);
    }
    if (menuItem != null) {
      menuItem.setVisible(false);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Returns the cached view for an id, looking it up with findViewById on the first request. A
   * null result is cached too but reads back as missing, so a view absent from the layout is
   * looked up again on every call.
   */
  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Builds the intent whose extras onCreate reads back, so the key strings here must match the
   * ones used there. The constructor ignores its marker argument, and Companion holds a shared
   * instance.
   */
  public static final class IntentBuilder {
    public IntentBuilder(DefaultConstructorMarker marker) {
    }

    /**
     * Rejects a null context or trip through Intrinsics checks, then stores the trip and the two
     * flags as extras on an intent targeting this activity.
     */
    public final Intent buildIntent(Context context,
                                    BelnerelTrip trip, boolean tripCompleted,
                                    boolean tripDelivered) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(trip, "trip");
      Intent intent = new Intent(context,
          TripReportActivity.class);
      intent.putExtra("BELNEREL_TRIP",
          trip);
      intent.putExtra("BELNEREL_TRIP_COMPLETED", tripCompleted);
      intent.putExtra("BELNEREL_TRIP_DELIVERED", tripDelivered);
      return intent;
    }
  }

  public static final IntentBuilder Companion = new IntentBuilder(null);
}
