/*
 * Stores a selected package address on the presenter and logs it, so LocationReceiver can later
 * confirm the delivery with that address.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class PackageLocationConsumer<T> implements Consumer {
    public final ConfirmLocationPresenter presenter;

    public PackageLocationConsumer(ConfirmLocationPresenter confirmLocationPresenter) {
        this.presenter = confirmLocationPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        String address = (String) obj;
        // Each new value replaces the previous address. A null value clears it, and
        // LocationReceiver then ignores later locations.
        this.presenter.address = address;
        AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.presenter), Helpers.createBuilderFrom("Package location select:").append(this.presenter.address).toString());
    }
}
