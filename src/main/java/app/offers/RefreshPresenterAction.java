package app.offers;

import app.offers.available.AvailableOffersFragment;

import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless function object, shared through INSTANCE, that reloads available offers through an
 * AvailableOffersFragment's presenter.
 */
public final class RefreshPresenterAction extends Lambda<Unit> implements Function1<AvailableOffersFragment, Unit> {
    public static final RefreshPresenterAction INSTANCE = new RefreshPresenterAction();

    public RefreshPresenterAction() {
        super(1);
    }

    @Override
    public Unit invoke(AvailableOffersFragment receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        AvailableOffersPresenter availableOffersPresenter = receiver.presenter;
        // If the fragment's presenter was never assigned, an UninitializedPropertyAccessException
        // is thrown instead of loading anything. The throw null that follows is never reached.
        if (availableOffersPresenter != null) {
            AvailableOffersPresenter.loadAvailableOffers(availableOffersPresenter, false, false, 3);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
