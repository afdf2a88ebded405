/*
 * Shows the order lines of one delivery task in a searchable list, along with customer or task
 * header details, and lets the driver filter that list by typing or by scanning a barcode.
 * onCreate takes the helpers from the application's AppComponent and builds the presenter.
 * onViewCreated then reads the taskId and showOrderHeader arguments, attaches the presenter with
 * this fragment as its view, and wires the adapter, search view, header, scan button and root
 * layout. It then starts the load that joins the task's order lines with the driver and the
 * returns. The show* methods are the view side handed to the presenter, and every search callback
 * and the scan result end in filterItems. Views are found through findViewCached, whose map is
 * emptied when the view is destroyed.
 */
package app.trips.deliveryorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;
import com.miroro.sparkdriver.features.trips.ui.DeliveryDetailsHeaderView;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.barcode.scan.ContactCustomerBottomSheet;
import app.barcode.scan.ContactInfoBundleWriter;
import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.location2.BaseFragment;
import app.earnings.ui.chart.SearchListener;
import app.di2.AppComponent;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.FragmentExtensionsKt;
import app.trip.actions.BarcodeScannerFragment2;
import app.trip.details.TaskListener;
import app.delivery.progress.ContactView;
import app.delivery.orderdetails.ui.OrderDetailsAdapter;
import app.support.HardwareUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryOrderDetailsFragment extends BarcodeScannerFragment2 implements DeliveryOrderDetailsView, OrderDetailsAdapter.ItemCountListener, SearchListener, TaskListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onViewCreated, so methods that reach it before then throw
     * UninitializedPropertyAccessException naming "adapter".
     */
    public OrderDetailsAdapter adapter;
    public HardwareUtil hardwareUtil;
    /**
     * Built in onCreate; onViewCreated and onTaskStarted both depend on onCreate having run first.
     */
    public DeliveryDetailsOrderDetailsPresenter presenter;
    /**
     * Set only when the "taskId" argument is present. A null or empty value makes the load use the
     * current task instead of a named one.
     */
    public String taskId;
    /**
     * Read from the arguments, false when absent, and copied onto the presenter before loading.
     */
    public boolean showOrderHeader;
    /**
     * Maps view ids to the views found for them. It is created lazily by findViewCached and
     * emptied by onViewDestroyed.
     */
    public HashMap viewCache;

    /**
     * Hides the empty-state view and then replaces the adapter's whole data set with the given
     * items.
     */
    @Override
    public void showOrderItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> orderItemList) {
        Intrinsics.checkNotNullParameter(orderItemList, "orderItemList");
        View _$_findCachedViewById2 = findViewCached(R.id.noContentView);
        Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById2, "noContentView");
        app.util.AppUtilsKt.setGone(_$_findCachedViewById2);
        OrderDetailsAdapter orderDetailsAdapter = this.adapter;
        if (orderDetailsAdapter != null) {
            orderDetailsAdapter.updateDataSet((List) orderItemList, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        HardwareUtil hardwareUtil2 = this.hardwareUtil;
        if (hardwareUtil2 != null) {
            hardwareUtil2.callNumber(this.host, phoneNumber);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hardwareUtil");
        throw null;
    }

    @Override
    public void showContactInfo(ContactInfo contactInfo) {
        Intrinsics.checkNotNullParameter(contactInfo, "contactInfo");
        Intrinsics.checkNotNullParameter(contactInfo, "contactInfo");
        ContactCustomerBottomSheet contactCustomerBottomSheet = new ContactCustomerBottomSheet(0, null, 3);
        FragmentExtensionsKt.withArgs(contactCustomerBottomSheet, new ContactInfoBundleWriter(contactInfo));
        BaseFragment.showBottomSheet(this, contactCustomerBottomSheet, null, null, 6, null);
    }

    /**
     * Only makes noContentView visible. The next showOrderItems call is what hides it again.
     */
    @Override
    public void showEmptyState() {
        View _$_findCachedViewById2 = findViewCached(R.id.noContentView);
        Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById2, "noContentView");
        app.util.AppUtilsKt.setVisible(_$_findCachedViewById2);
    }

    /**
     * Shows the loading overlay when visible is true and hides it when false.
     */
    @Override
    public void onToggled(boolean visible) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        app.util.AppUtilsKt.changeVisibility(constraintLayout, visible);
    }

    /**
     * The query is stored on the adapter first so that the filterItems call after it uses that
     * query. The close and query-empty callbacks pass "" here to reset the filter.
     */
    public final void filterItems(String query) {
        OrderDetailsAdapter orderDetailsAdapter = this.adapter;
        if (orderDetailsAdapter != null) {
            orderDetailsAdapter.setFilter(query);
            OrderDetailsAdapter orderDetailsAdapter2 = this.adapter;
            if (orderDetailsAdapter2 != null) {
                orderDetailsAdapter2.filterItems();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * The adapter is given this fragment when it is built in onViewCreated. The found-count label
     * is shown only while the search field holds text, so an unsearched list never shows a count.
     */
    @Override
    public void onItemCountUpdated(int itemCount) {
        // et_search is looked up in the SearchView's own cache, not in this fragment's viewCache.
        EditText editText = (EditText) ((SearchView) findViewCached(R.id.searchView)).findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
        boolean hasQuery = true;
        // hasQuery is false only when the search field is empty.
        if (editText.getText().length() == 0) {
            hasQuery = false;
        }
        if (!hasQuery) {
            TextView textView = (TextView) findViewCached(R.id.tvItemsFound);
            Intrinsics.checkNotNullExpressionValue(textView, "tvItemsFound");
            app.util.AppUtilsKt.setGone(textView);
            return;
        }
        TextView textView2 = (TextView) findViewCached(R.id.tvItemsFound);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvItemsFound");
        app.util.AppUtilsKt.setVisible(textView2);
        TextView textView3 = (TextView) findViewCached(R.id.tvItemsFound);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvItemsFound");
        // itemCount both selects the plural form and fills the placeholder. For example, itemCount = 1
        // picks the singular text in English.
        textView3.setText(FragmentExtensionsKt.getPlural(this, R.plurals.details_order_items_found, itemCount, Integer.valueOf(itemCount)));
    }

    /**
     * Writes the formatted total and the item count into the two summary labels inside the
     * SearchView. For example, itemCount = 3 selects the plural quantity text and fills it with 3.
     */
    @Override
    public void showTotals(double itemsTotal, int itemCount) {
        SearchView searchView = (SearchView) findViewCached(R.id.searchView);
        // itemsTotal is formatted by the string resource, and itemCount drives the quantity plural.
        String string = getString(R.string.details_order_items_value, Double.valueOf(itemsTotal));
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.detai\u2026_items_value, itemsTotal)");
        String pluralString = FragmentExtensionsKt.getPlural(this, R.plurals.details_order_items_quantity, itemCount, Integer.valueOf(itemCount));
        // This throws NullPointerException if searchView is not in the current view, or if the
        // fragment has no view, since findViewCached then returns null.
        Objects.requireNonNull(searchView);
        Intrinsics.checkNotNullParameter(string, "itemsTotalValue");
        Intrinsics.checkNotNullParameter(pluralString, "itemsTotalQtd");
        TextView textView = (TextView) searchView.findCachedViewById(R.id.itemsValue);
        Intrinsics.checkNotNullExpressionValue(textView, "itemsValue");
        textView.setText(string);
        TextView textView2 = (TextView) searchView.findCachedViewById(R.id.itemsQuantity);
        Intrinsics.checkNotNullExpressionValue(textView2, "itemsQuantity");
        textView2.setText(pluralString);
    }

    /**
     * Every change to the search text refilters at once using the full term.
     */
    @Override
    public void onQueryChanged(String term) {
        Intrinsics.checkNotNullParameter(term, "term");
        filterItems(term);
    }

    /**
     * Clears the found-count text, without hiding the label, and then resets the adapter filter
     * with the empty query.
     */
    @Override
    public void onSearchClosed() {
        TextView textView = (TextView) findViewCached(R.id.tvItemsFound);
        Intrinsics.checkNotNullExpressionValue(textView, "tvItemsFound");
        app.util.AppUtilsKt.clearText(textView);
        filterItems("");
    }

    /**
     * Only request code 456 with RESULT_OK and a non-null "barcode" extra is handled here. Any
     * other result, or a null intent, goes to the superclass unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String string;
        // A successful scan result puts the scanned barcode into the search field
        if (requestCode != 456 || resultCode != Activity.RESULT_OK || intent == null || (string = intent.getStringExtra("barcode")) == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        SearchView searchView = (SearchView) findViewCached(R.id.searchView);
        Objects.requireNonNull(searchView);
        Intrinsics.checkNotNullParameter(string, "barcodeNumber");
        // Search mode is entered before the text is set. The field is then disabled, so the
        // scanned code stays as the query, and the list is filtered by it directly.
        searchView.enterSearchMode();
        int i3 = R.id.et_search;
        ((EditText) searchView.findCachedViewById(i3)).setText(string);
        EditText editText = (EditText) searchView.findCachedViewById(i3);
        Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
        app.util.AppUtilsKt.disable(editText);
        filterItems(string);
    }

    /**
     * Fills the inherited map, analytics, location and trip-location fields and this class's
     * hardwareUtil from the one AppComponent. It then builds the presenter around a new
     * OrderLinesUseCase made from the task, driver and returns sources.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
        this.locationAnalyticsManager = appComponent.getLocationEventTracker();
        this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
        this.hardwareUtil = appComponent.hardwareUtilProvider.get();
        this.presenter = new DeliveryDetailsOrderDetailsPresenter(new OrderLinesUseCase(appComponent.taskRepositoryProvider.get(), appComponent.driverUseCase(), appComponent.getReturnsRepository()), appComponent.featureFlagsProvider.get(), appComponent.commsInteractor(), appComponent.tripEventLoggerProvider.get());
    }

    /**
     * Inflates the layout into the container only when one is given. With a null container no view
     * is returned, and Fragment then skips onViewCreated entirely.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return viewGroup != null ? app.util.AppUtilsKt.inflateView(viewGroup, R.layout.fragment_delivery_order_details) : null;
    }

    /**
     * The order of steps matters here. Arguments are read before they are copied onto the
     * presenter, and the presenter is attached before the load can deliver results. The adapter
     * must also exist before the RecyclerView or the search callbacks use it.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // With no arguments at all, taskId stays null and showOrderHeader stays false, which makes
        // the load use the current task.
        if (arguments != null) {
            String string = arguments.getString("taskId");
            if (string != null) {
                // A missing "taskId" key leaves the field's earlier value in place rather than
                // clearing it.
                this.taskId = string;
            }
            this.showOrderHeader = arguments.getBoolean("showOrderHeader");
        }
        DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter = this.presenter;
        if (deliveryDetailsOrderDetailsPresenter != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
            // The presenter gets this fragment as its view, tied to the view's lifecycle rather
            // than the fragment's.
            deliveryDetailsOrderDetailsPresenter.attachView(this, lifecycle);
            // A new, empty adapter is made for each created view, so items reach it only through
            // showOrderItems.
            this.adapter = new OrderDetailsAdapter(new ArrayList(), this);
            OrderDetailsAdapter orderDetailsAdapter = this.adapter;
            if (orderDetailsAdapter != null) {
                // Both adapter settings are applied before the adapter is set on the RecyclerView.
                orderDetailsAdapter.setNotifyMoveOfFilteredItems(false);
                OrderDetailsAdapter orderDetailsAdapter2 = this.adapter;
                if (orderDetailsAdapter2 != null) {
                    orderDetailsAdapter2.setDisplayHeadersAtStartUp(true);
                    int i = R.id.productList;
                    RecyclerView recyclerView = (RecyclerView) findViewCached(i);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "productList");
                    // The RecyclerView gets the adapter before its layout manager. Any later item
                    // count change reports back through onItemCountUpdated.
                    recyclerView.setAdapter(orderDetailsAdapter2);
                    ((RecyclerView) findViewCached(i)).setHasFixedSize(false);
                    RecyclerView recyclerView2 = (RecyclerView) findViewCached(i);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "productList");
                    // After this point, this fragment receives the SearchView's query, close and
                    // empty callbacks, as well as the header's onTaskStarted and onTaskFinished
                    // calls.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
                    ((SearchView) findViewCached(R.id.searchView)).setListener$SPARK_2_23_3_mxProdRelease(this);
                    ((DeliveryDetailsHeaderView) findViewCached(R.id.associateHeader)).setListener(this);
                    ((ImageView) findViewCached(R.id.btnBarcodeScanner)).setOnClickListener(new BarcodeScanClickListener(this));
                    // Tapping empty space in the root layout hides the keyboard through
                    // LayoutClickListener.
                    ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.deliveryDetailsRoot);
                    constraintLayout.setOnClickListener(new LayoutClickListener(constraintLayout, this));
                    DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter2 = this.presenter;
                    if (deliveryDetailsOrderDetailsPresenter2 != null) {
                        String str = this.taskId;
                        boolean z = this.showOrderHeader;
                        // The presenter's taskId and showOrderHeader are written directly here,
                        // before the load is built from the same values.
                        deliveryDetailsOrderDetailsPresenter2.taskId = str;
                        deliveryDetailsOrderDetailsPresenter2.showOrderHeader = z;
                        OrderLinesUseCase orderLinesUseCase = deliveryDetailsOrderDetailsPresenter2.interactor;
                        Objects.requireNonNull(orderLinesUseCase);
                        io.reactivex.Single sVar;
                        // A null or empty taskId loads the current task stream and its returns.
                        // Otherwise the named task and only its returns are loaded.
                        if (str == null || str.length() == 0) {
                            // The current task stream is used without any error recovery, unlike
                            // the named-task branch.
                            sVar = orderLinesUseCase.taskRepository.currentTaskStream;
                        } else {
                            // A DriverLimitException from getTask is turned into an empty Task by
                            // TaskErrorMapper; every other error still fails the load.
                            sVar = orderLinesUseCase.taskRepository.getTask(str).onErrorResumeNext(TaskErrorMapper.INSTANCE);
                            Intrinsics.checkNotNullExpressionValue(sVar, "taskRepository.getTask(t\u2026      }\n                }");
                        }
                        // The task with its order lines, the driver and the returns are zipped,
                        // and CombineOrderDetails merges them only after all three succeed, so an
                        // error in any one fails the whole load. The returns source follows the
                        // same null-or-empty taskId rule as the task source. TaskOrderLinesMapper
                        // receives the same str, so it may fetch or attach order lines.
                        io.reactivex.Single z2 = io.reactivex.Single.zip(sVar.flatMap(new TaskOrderLinesMapper(orderLinesUseCase, str)), orderLinesUseCase.driverUseCase.getDriver(), str == null || str.length() == 0 ? orderLinesUseCase.returnsUseCase.currentTaskReturns() : orderLinesUseCase.returnsUseCase.returnsForTask(str), new CombineOrderDetails(orderLinesUseCase));
                        Intrinsics.checkNotNullExpressionValue(z2, "Single.zip(\n            \u2026)\n            }\n        )");
                        // The scheduled result goes to the presenter through
                        // ApplyDetailsToPresenter. ExtractItems flattens it into items, which are
                        // grouped into a multimap keyed by GetProductType and reshaped by
                        // ToSortedMap. RenderOrderItems then passes the map to the presenter, and
                        // LogPresenterError receives any error.
                        io.reactivex.disposables.Disposable v = app.util.AppUtilsKt.applySchedulersSingle(z2).map(new ApplyDetailsToPresenter(deliveryDetailsOrderDetailsPresenter2)).flattenAsObservable(ExtractItems.INSTANCE).toMultimap(GetProductType.INSTANCE).flatMap(ToSortedMap.INSTANCE).subscribe(new RenderOrderItems(deliveryDetailsOrderDetailsPresenter2), LogPresenterError.INSTANCE);
                        Intrinsics.checkNotNullExpressionValue(v, "interactor.loadDeliveryD\u2026printErrorLog(TAG, it) })");
                        // The presenter keeps the subscription through addDisposable rather than
                        // this fragment keeping it.
                        deliveryDetailsOrderDetailsPresenter2.addDisposable(v);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Shows both the order card and the header group, then fills in the name, address, amount and
     * order number. The int amount is shown as its decimal string, so 12 becomes "12", and the
     * order number is placed into the trip_order_number text.
     */
    @Override
    public void showCustomerDetails(String customerNameValue, String address, int i, String orderNumberValue) {
        Intrinsics.checkNotNullParameter(customerNameValue, "customerNameValue");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(orderNumberValue, "orderNumberValue");
        CardView cardView = (CardView) findViewCached(R.id.orderInfoCard);
        Intrinsics.checkNotNullExpressionValue(cardView, "orderInfoCard");
        app.util.AppUtilsKt.setVisible(cardView);
        Group group = (Group) findViewCached(R.id.associateHeaderGroup);
        Intrinsics.checkNotNullExpressionValue(group, "associateHeaderGroup");
        app.util.AppUtilsKt.setVisible(group);
        TextView textView = (TextView) findViewCached(R.id.customerName);
        Intrinsics.checkNotNullExpressionValue(textView, "customerName");
        textView.setText(customerNameValue);
        TextView textView2 = (TextView) findViewCached(R.id.customerAddress);
        Intrinsics.checkNotNullExpressionValue(textView2, "customerAddress");
        textView2.setText(address);
        ((AmountOrderItemView) findViewCached(R.id.orderAmountView)).setValue(String.valueOf(i));
        TextView textView3 = (TextView) findViewCached(R.id.orderNumber);
        Intrinsics.checkNotNullExpressionValue(textView3, "orderNumber");
        textView3.setText(getString(R.string.trip_order_number, orderNumberValue));
    }

    /**
     * Shows only the header group, leaving the order card as it is, and binds the task to the
     * header view.
     */
    @Override
    public void showTaskDetails(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Group group = (Group) findViewCached(R.id.associateHeaderGroup);
        Intrinsics.checkNotNullExpressionValue(group, "associateHeaderGroup");
        app.util.AppUtilsKt.setVisible(group);
        ((DeliveryDetailsHeaderView) findViewCached(R.id.associateHeader)).bindTask(task, true);
    }

    /**
     * This method runs the presenter's contact flow inline, so the flag is checked again on each
     * call.
     */
    @Override
    public void onTaskStarted(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter = this.presenter;
        if (deliveryDetailsOrderDetailsPresenter != null) {
            Objects.requireNonNull(deliveryDetailsOrderDetailsPresenter);
            Intrinsics.checkNotNullParameter(task, "task");
            // When the SMS conversation flag is on, contact info is fetched asynchronously.
            // Loading is shown on subscribe and hidden after success or error, and the result or
            // error goes with the task to the presenter's handlers.
            if (deliveryDetailsOrderDetailsPresenter.featureFlagProvider.isDriverSmsConversationEnabled()) {
                io.reactivex.disposables.Disposable v = app.util.AppUtilsKt.applySchedulersSingle(deliveryDetailsOrderDetailsPresenter.commsInteractor.getContactInfo(task)).doOnSubscribe(new ShowLoadingStart(deliveryDetailsOrderDetailsPresenter)).doAfterTerminate(new HideLoadingEnd(deliveryDetailsOrderDetailsPresenter)).subscribe(new HandleContactInfo(deliveryDetailsOrderDetailsPresenter, task), new HandleContactError(deliveryDetailsOrderDetailsPresenter, task));
                Intrinsics.checkNotNullExpressionValue(v, "commsInteractor.getConta\u2026      }\n                )");
                deliveryDetailsOrderDetailsPresenter.addDisposable(v);
                return;
            }
            // When the flag is off, the task's contact phone goes to the presenter's view to be
            // called. A null view skips the call, but the event below is still logged.
            ContactView contactView = deliveryDetailsOrderDetailsPresenter.view;
            if (contactView != null) {
                contactView.showPhoneNumber(task.getContactPhone());
            }
            TripEventLogger tripEventLogger = deliveryDetailsOrderDetailsPresenter.tripAnalyticsManager;
            String id = task.getId();
            Intrinsics.checkNotNullExpressionValue(id, "task.id");
            String orderId = task.getOrderId();
            Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
            // Logs a customer communication for this task and order with TemplateType.NONE and
            // ContactChannel.LEGACY_CALL.
            TripEventLogger.logCustomerCommunicationDefault(tripEventLogger, id, orderId, TemplateType.NONE, ContactChannel.LEGACY_CALL, false, null, 32, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Hides both the order card and the header group that showCustomerDetails and showTaskDetails
     * make visible.
     */
    @Override
    public void showNoCustomerInfo() {
        CardView cardView = (CardView) findViewCached(R.id.orderInfoCard);
        Intrinsics.checkNotNullExpressionValue(cardView, "orderInfoCard");
        app.util.AppUtilsKt.setGone(cardView);
        Group group = (Group) findViewCached(R.id.associateHeaderGroup);
        Intrinsics.checkNotNullExpressionValue(group, "associateHeaderGroup");
        app.util.AppUtilsKt.setGone(group);
    }

    /**
     * An emptied query resets the filter in the same way as closing the search does.
     */
    @Override
    public void onQueryEmpty() {
        filterItems("");
    }

    /**
     * Opens OrderLineHostActivity for the finished task with its id, package identifier, total
     * order quantity and formatted drop-off ETA.
     */
    @Override
    public void onTaskFinished(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // host must be non-null here; the check below throws if the fragment has no activity.
        Activity activity = this.host;
        OrderLineHostActivity.Companion companion = OrderLineHostActivity.Companion;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        String id = task.getId();
        Intrinsics.checkNotNullExpressionValue(id, "task.id");
        // When packageIdentifier is null, the order id is used in its place.
        String packageIdentifier = task.getPackageIdentifier();
        if (packageIdentifier == null) {
            packageIdentifier = task.getOrderId();
        }
        Intrinsics.checkNotNullExpressionValue(packageIdentifier, "task.packageIdentifier ?: task.orderId");
        int totalOrderQty = task.getTotalOrderQty();
        Activity activity2 = this.host;
        Intrinsics.checkNotNullExpressionValue(activity2, "activity");
        Context applicationContext = activity2.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        activity.startActivity(companion.createIntent(activity, id, packageIdentifier, totalOrderQty, DeliveryExtensionsKt.dropOffEtaFormatted(task, applicationContext), true));
    }

    /**
     * Drops every cached view, so lookups after a new view is created search the new hierarchy
     * instead of returning views from the old one.
     */
    @Override
    public void onViewDestroyed() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id when present. Otherwise it searches the current root view
     * and caches what it finds.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that was not found is searched again on the
        // next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            // With no root view, null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * super.onDestroyView runs first, and then the view cache is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Writes the two arguments that onViewCreated reads.
     */
    public static DeliveryOrderDetailsFragment newInstance(String taskId, boolean showOrderHeader) {
        // A null taskId is stored as given; onViewCreated then skips it and the current task is
        // loaded.
        DeliveryOrderDetailsFragment fragment = new DeliveryOrderDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("taskId", taskId);
        arguments.putBoolean("showOrderHeader", showOrderHeader);
        fragment.setArguments(arguments);
        return fragment;
    }
}
