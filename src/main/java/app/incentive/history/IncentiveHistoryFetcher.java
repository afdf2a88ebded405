/*
 * Builds the request for one page of incentive history. It takes the current driver from the
 * repository's driverUseCase and maps it to a page request for startIndex and pageSize. It also
 * attaches repository callbacks for success and failure. Nothing here subscribes, so the caller
 * must subscribe to the returned Single.
 */
package app.incentive.history;

import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;

import app.incentive.data.HistoryErrorConsumer;
import app.incentive.data.HistoryPageMapper;
import app.incentive.data.HistorySuccessConsumer;
import app.incentive.data.IncentiveRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveHistoryFetcher {
    public final IncentiveRepository repository;

    public IncentiveHistoryFetcher(IncentiveRepository incentiveRepository) {
        Intrinsics.checkNotNullParameter(incentiveRepository, "incentiveRepository");
        this.repository = incentiveRepository;
    }

    public final Single<IncentiveListResponse> fetchHistory(int startIndex, int pageSize) {
        IncentiveRepository incentiveRepository = this.repository;
        // doOnSuccess and doOnError run before the result or error reaches the subscriber, and an
        // error still propagates downstream after the repository sees it.
        Single<IncentiveListResponse> request = incentiveRepository.driverUseCase.getDriver().flatMap(new HistoryPageMapper(incentiveRepository, startIndex, pageSize)).doOnSuccess(new HistorySuccessConsumer<>(incentiveRepository)).doOnError(new HistoryErrorConsumer<>(incentiveRepository));
        Intrinsics.checkNotNullExpressionValue(request, "driverUseCase.driver\n   \u2026iveHistoryListError(it) }");
        return request;
    }
}
