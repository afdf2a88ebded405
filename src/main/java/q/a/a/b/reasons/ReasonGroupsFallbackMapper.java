/*
 * Error fallback for RejectReasonsFetchCallable: ignores the error, reads the bundled reason
 * groups from the asset response/reasongroupcode.json with Gson, and flattens them into one list
 * of return reasons. Each reason takes its group's entity type and action where the group has
 * them, so the list carries the action field that ReturnReasonTypeFilter matches on.
 */
package q.a.a.b.reasons;

import app.database.ReturnsReasonDataSource;
import app.returns.reason.ReturnsReasonRepository;
import com.miroro.sparkdriver.data.model.reason.ReasonGroup;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Reason groups Fallback mapper.
 *
 */
public final class ReasonGroupsFallbackMapper<T, R> implements Function {

    public final RejectReasonsFetchCallable fallbackSource;

    public ReasonGroupsFallbackMapper(RejectReasonsFetchCallable fallbackSource) {
        this.fallbackSource = fallbackSource;
    }

    @Override
    public final Object apply(Object o) throws IOException {
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        ReturnsReasonRepository localReturnReasons = this.fallbackSource.repository.localReturnReasons;
        Objects.requireNonNull(localReturnReasons);
        ArrayList reasons = new ArrayList<>();
        ReturnsReasonDataSource assetSource = localReturnReasons.dataSource;
        // Reading the asset can throw IOException, and a null parse result throws at the check
        // below; in both cases the Single fails instead of emitting.
        Object parsed = assetSource.gson.fromJson(assetSource.readAsset("response/reasongroupcode.json"), ReasonGroup[].class);
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(getReasonC\u2026ReasonGroup>::class.java)");
        ReasonGroup[] groups = (ReasonGroup[]) parsed;
        // Walks a copy of the parsed array in file order, so the output keeps group order and then
        // reason order within each group.
        for (ReasonGroup group : kotlin.collections.CollectionsKt.mutableListOf(Arrays.copyOf(groups, groups.length))) {
            List<ReturnReason> groupReasons = group.getReturnReasonCodes();
            // A group with no reason list adds nothing to the result.
            if (groupReasons != null) {
                ArrayList results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(groupReasons, 10));
                for (ReturnReason reason : groupReasons) {
                    String entityType = group.getEntityType();
                    // A null group value leaves the reason's own value as it was, rather than
                    // clearing it.
                    if (entityType != null) {
                        reason.setEntityType(entityType);
                    }
                    String action = group.getAction();
                    Unit result;
                    if (action != null) {
                        reason.setAction(action);
                        result = Unit.INSTANCE;
                    } else {
                        result = null;
                    }
                    results.add(result);
                }
                // The group's reasons are added after being changed in place, so the result holds
                // those same objects; for example a group with action X and reasons A and B adds A
                // and B, both now with action X.
                reasons.addAll(groupReasons);
            }
        }
        return reasons;
    }
}
