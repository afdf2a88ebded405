/*
 * Shows a delivery summary in three cells: customer address, payment card and price breakdown.
 * onAttach creates a TaskPresenter over the app component's task repository, so it must run before
 * onCreateView, which binds the views, registers the fragment as the presenter's view and
 * subscribes to the repository's current task stream. onTaskLoaded, the TaskView callback, fills
 * or hides each cell from its own argument. onDestroyView disposes the subscription, then clears
 * the view bindings.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails.summary;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.BillingInfo;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.OrderPriceInfo;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.di2.AppComponent;
import app.trips.task.ErrorConsumer;
import app.trips.task.TaskConsumer;
import app.trips.task.TaskPresenter;
import app.trips.task.TaskView;
import app.util.AppUtilsKt;

public class DeliveryDetailsSummaryFragment extends Fragment implements TaskView {

    @BindView(com.miroro.sparkdriver.mx.R.id.customerAddress)
    public TextView customerAddress;

    @BindView(R.id.customerAddressComplement)
    public TextView customerAddressComplement;

    @BindView(R.id.cardName)
    public TextView cardName;

    @BindView(R.id.cardInfo)
    public TextView cardInfo;

    @BindView(R.id.purchaseSubtotal)
    public TextView purchaseSubtotal;

    @BindView(R.id.deliveryFee)
    public TextView deliveryFee;

    @BindView(R.id.salesTax)
    public TextView salesTax;

    @BindView(com.miroro.sparkdriver.mx.R.id.orderTotal)
    public TextView orderTotal;

    @BindView(R.id.summaryAddressCell)
    public ConstraintLayout summaryAddressCell;

    @BindView(R.id.summaryCardCell)
    public ConstraintLayout summaryCardCell;

    @BindView(R.id.summaryPriceCell)
    public ConstraintLayout summaryPriceCell;

    public TaskPresenter presenter;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // The application-wide component is read through a static instance and cast, so
        // SparkDriverApplication must have built it before any fragment attaches.
        AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
        // A fresh presenter is built on every attach; the previous one is only disposed in
        // onDestroyView.
        presenter = new TaskPresenter(component.taskRepository());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment itself adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_delivery_details_summary, container, false);
        // The Unbinder is kept so onDestroyView can null every bound field again.
        unbinder = ButterKnife.bind(this, view);
        TaskPresenter presenter = this.presenter;
        // presenter.value is set before the subscription starts. The subscription goes through
        // addDisposable so that presenter.dispose() in onDestroyView ends it.
        presenter.value = this;
        presenter.addDisposable(presenter.taskRepository.currentTaskStream.subscribe(
                new TaskConsumer(presenter), ErrorConsumer.INSTANCE));
        return view;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either becomes "---"; "Main St" is
     * returned unchanged.
     */
    public final String textOrPlaceholder(String textValue) {
        if (TextUtils.isEmpty(textValue)) {
            return "---";
        } else {
            return textValue;
        }
    }

    @Override
    public void onTaskLoaded(Customer customer, OrderPriceInfo orderPriceInfo, BillingInfo billingInfo) {
        // Each of the three cells hides on its own null argument and shows again when it is
        // present.
        if (customer == null) {
            summaryAddressCell.setVisibility(View.GONE);
        } else {
            summaryAddressCell.setVisibility(View.VISIBLE);
            String address = textOrPlaceholder(customer.getFormattedAddress());
            // The second line of the address cell shows the customer's country, not a unit or
            // suite.
            String addressComplement = textOrPlaceholder(customer.getCountry());
            String phone = textOrPlaceholder(customer.getPrimaryPhone());
            customerAddress.setText(address);
            // Country and phone are combined through a format string resource, each already
            // replaced by "---" when missing.
            customerAddressComplement.setText(getString(
                    R.string.trip_customer_address_complement, addressComplement, phone));
        }

        if (billingInfo == null) {
            summaryCardCell.setVisibility(View.GONE);
        } else {
            summaryCardCell.setVisibility(View.VISIBLE);
            // format exp date
            String expirationDate;
            try {
                // The expiration date is expected as yyyy-MM-dd; Locale.ENGLISH keeps parsing
                // independent of the device locale.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.ENGLISH);
                Date date = format.parse(billingInfo.getExpirationDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months run from 0, so for "2027-03-31" MONTH is 2, plus 1 gives 3, and
                // "2027".substring(2) gives "27", producing "3/27" with no leading zero on the
                // month.
                expirationDate = (calendar.get(Calendar.MONTH) + 1) // zero based
                        + "/" + String.valueOf(calendar.get(Calendar.YEAR)).substring(2);
            } catch (ParseException | NullPointerException e) {
                expirationDate = "---";
            }
            String creditCardType = textOrPlaceholder(billingInfo.getCreditCardType());
            // %04d left-pads the card number to four digits, so 42 becomes "0042".
            String lastFour = String.format(Locale.US, "%04d", billingInfo.getCreditCardNumber());
            // The card cell can show while the price cell is hidden, so a missing price falls back
            // to "---"; otherwise it shows the same total plus fee as orderTotal.
            String total = orderPriceInfo == null ? "---"
                    : AppUtilsKt.formatUsd(orderPriceInfo.getTotal() + orderPriceInfo.getTotalFee());
            cardName.setText(creditCardType);
            cardInfo.setText(getString(R.string.trip_card_info, lastFour, expirationDate,
                    total));
        }

        if (orderPriceInfo == null) {
            summaryPriceCell.setVisibility(View.GONE);
        } else {
            summaryPriceCell.setVisibility(View.VISIBLE);
            purchaseSubtotal.setText(AppUtilsKt.formatUsd(orderPriceInfo.getRawTotal()));
            deliveryFee.setText(AppUtilsKt.formatUsd(orderPriceInfo.getDeliveryCharges()));
            salesTax.setText(AppUtilsKt.formatUsd(orderPriceInfo.getTotalTax()));
            // The displayed total adds the fee to getTotal, so it can differ from subtotal +
            // delivery + tax if those do not sum to getTotal.
            orderTotal.setText(AppUtilsKt.formatUsd(orderPriceInfo.getTotal() + orderPriceInfo.getTotalFee()));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing first ends the subscription so no later task update calls onTaskLoaded after
        // unbind has nulled the views it writes to.
        presenter.dispose();
        unbinder.unbind();
        super.onDestroyView();
    }
}
