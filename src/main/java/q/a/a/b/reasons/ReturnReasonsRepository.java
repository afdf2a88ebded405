/*
 * Returns the return reasons for one reject type by reading local storage, fetching from the
 * backend only when storage is empty, and then filtering by type. Its two fields hold the local
 * repository and the remote dependencies, which RejectReasonsFetchCallable,
 * ReturnReasonsFetchCallable and their mappers reach through it.
 */
package q.a.a.b.reasons;

import app.driver.core.repository.reasons.local.ReturnReasonsQueryOnSubscribe;
import app.returns.reason.ReturnsReasonRepository;
import reason.fetch.ReasonCodesDependencies;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDefer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Return reasons repository.
 *
 */
public final class ReturnReasonsRepository {

    public final ReasonCodesDependencies remoteReturnReasons;
    public final ReturnsReasonRepository localReturnReasons;

    public ReturnReasonsRepository(ReturnsReasonRepository localReturnReasonsData, ReasonCodesDependencies remoteReturnReasonsData) {
        Intrinsics.checkNotNullParameter(localReturnReasonsData, "localReturnReasonsData");
        Intrinsics.checkNotNullParameter(remoteReturnReasonsData, "remoteReturnReasonsData");
        this.localReturnReasons = localReturnReasonsData;
        this.remoteReturnReasons = remoteReturnReasonsData;
    }

    /**
     * Loads the stored return reasons, fetching them from the backend when none are stored,
     * and keeps only those of the given type.
     */
    public final Single<List<ReturnReason>> getReturnReasons(RejectActionType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        ReturnsReasonRepository localReturnReasons = this.localReturnReasons;
        Objects.requireNonNull(localReturnReasons);
        // The stored-reason query runs only when the returned Single is subscribed, and again on
        // each subscription.
        ReturnReasonsQueryOnSubscribe onSubscribe = new ReturnReasonsQueryOnSubscribe<>(localReturnReasons);
        Single localReasons = new SingleCreate<>(onSubscribe);
        Intrinsics.checkNotNullExpressionValue(localReasons, "Single.create {\n        \u2026e.getReasonCodes())\n    }");
        // An empty stored list becomes an empty Maybe, which is what starts the fetch below; a
        // non-empty list goes straight on.
        Maybe nonEmptyReasons = localReasons.filter(ReturnReasonListNonEmptyFilter.INSTANCE);
        RejectReasonsFetchCallable fetchCallable = new RejectReasonsFetchCallable<>(this);
        // SingleDefer builds the fetch chain only when the Maybe completes empty, so no request is
        // made while stored reasons exist; the fetch saves its result and falls back to the
        // bundled groups on error.
        Single reasons = nonEmptyReasons.switchIfEmpty(new SingleDefer<>(fetchCallable));
        Intrinsics.checkNotNullExpressionValue(reasons, "localReturnReasonsData.g\u2026         }\n            })");
        // Filtering by type comes after both sources, so stored and fetched reasons are treated
        // alike; for example stored reasons with actions X and Y and type X yield only the X
        // reason. When nothing matches, the result is an empty list and no fetch is made.
        Single l = reasons.flatMap(new ReturnReasonTypeFilter<>(type));
        Intrinsics.checkNotNullExpressionValue(l, "getReasonCodes()\n       \u2026          )\n            }");
        return l;
    }
}
