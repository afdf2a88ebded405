/*
 * Presenter for an OffersView, built on DisposableHolder. It keeps a feature-flag provider and an
 * OffersInteractor, and both must be non-null at construction.
 */
package app.offers;

import app.util2.DisposableHolder;
import app.featureflags.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

public final class OffersPresenter extends DisposableHolder<OffersView> {
    public final FeatureFlags featureFlagProvider;
    public final OffersInteractor offersInteractor;

    public OffersPresenter(FeatureFlags featureFlagProvider, OffersInteractor offersInteractor) {
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(offersInteractor, "offersInteractor");
        this.featureFlagProvider = featureFlagProvider;
        this.offersInteractor = offersInteractor;
    }
}
