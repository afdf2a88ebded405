/*
 * Maps an available-offers request to the orchestrator API call that fetches available offers,
 * passing that call through AppUtilsKt.captcha together with the owning repository's PerimeterX
 * analytics manager. It takes the request type that OffersRequestMapper produces.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.AvailableOffersRequest;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtilsKt;

/**
 * Offers fetch mapper.
 *
 */
public final class OffersFetchMapper<T, R> implements Function {

    public final OfferRepository owner;

    public OffersFetchMapper(OfferRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        AvailableOffersRequest it = (AvailableOffersRequest) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return AppUtilsKt.captcha(owner.orchestratorApiService.fetchAvailableOffers(it), owner.perimeterXAnalyticsManager);
    }
}
