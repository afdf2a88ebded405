package unnamed;

import android.content.Context;
import android.content.Intent;

import app.home.HomeFragment;

import com.miroro.sparkdriver.features.myZone.MyZoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action of the home screen's buttons, numbered by HomeFragment.onViewCreated: 0 my zone,
 * 1 availability, 2 offers, 3 earnings, 4 the offers notification (target: the host, a
 * HomeFragmentListener), 5 the call-dispatcher button (target: the HomeFragment).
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
            case 5:
                ((HomeFragment) this.target).startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
