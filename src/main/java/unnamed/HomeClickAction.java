package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.di2.AppComponent;
import app.home.HomeFragment;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action of the home screen's buttons, numbered by HomeFragment.onViewCreated: 0 my zone,
 * 1 availability, 2 offers, 3 earnings, 4 the offers notification (target: the host, a
 * HomeFragmentListener), 5 the call-dispatcher button (target: the HomeFragment), which dials the
 * dispatcher of the driver's area.
 */
public final class HomeClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public HomeClickAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                context.startActivity(new Intent(context, MyZoneActivity.class));
                break;
            }
            case 1:
                ((HomeFragment.HomeFragmentListener) this.target).onAvailabilityRequested();
                break;
            case 2:
            case 4:
                ((HomeFragment.HomeFragmentListener) this.target).onOffersRequested();
                break;
            case 3:
                ((HomeFragment.HomeFragmentListener) this.target).onEarningsRequested();
                break;
            case 5: {
                // The dialer opens with the number of the dispatcher of the driver's area.
                HomeFragment fragment = (HomeFragment) this.target;
                AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
                fragment.presenter.addDisposable(appComponent.availabilityRepositoryProvider.get()
                        .fetchDeliveryArea(fragment.presenter.driver.getMarket(), false)
                        .subscribe(area -> fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + area.getDispatcherContactNo()))),
                                error -> AppUtilsKt.logError("HomeClickAction", error, null)));
                break;
            }
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
