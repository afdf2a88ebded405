/*
 * The request lists one reason group per reject type, and the reply is flattened by
 * ReasonGroupFlattener before being saved. ReturnReasonsRepository wraps this callable in
 * SingleDefer, so the call runs only when no reasons are stored.
 */
package q.a.a.b.reasons;

import app.network.DriverApi;
import reason.fetch.ReasonGroupFlattener;
import com.miroro.sparkdriver.data.model.reason.ReasonGroup;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Retrieves return reasons from the api backend for all reject types, stores them locally
 * and falls back to the bundled reason groups on error.
 */
public final class RejectReasonsFetchCallable<V> implements Callable {

    public final ReturnReasonsRepository repository;

    public RejectReasonsFetchCallable(ReturnReasonsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        DriverApi apiService = this.repository.remoteReturnReasons.apiService;
        ArrayList<ReasonGroup> reasonGroupList = new ArrayList<>();
        // Builds one group per enum constant, in declaration order, from its entity type, constant
        // name and program; adding a constant adds a group to the request.
        for (RejectActionType rejectActionType : RejectActionType.values()) {
            reasonGroupList.add(new ReasonGroup(rejectActionType.getEntityType(), rejectActionType.name(), rejectActionType.getProgram(), null, 8));
        }
        Single s = apiService.updateReasonGroups(reasonGroupList).map(ReasonGroupFlattener.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(s, "apiService.fetchRejectRe\u2026reasonsList\n            }");
        // onErrorReturn comes after the save, so a failed request or a failed save both yield the
        // bundled reason groups.
        return s.flatMap(new ReturnReasonsSaveMapper<>(this)).onErrorReturn(new ReasonGroupsFallbackMapper<>(this));
    }
}
