/*
 * Flattens a list of reason groups into one list of return reasons, copying each group's action
 * and program onto its reasons. Groups with a null reason list add nothing. Output order is group
 * order, then reason order within each group.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonGroup;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonGroupFlattener<T, R> implements io.reactivex.functions.Function {
    public static final ReasonGroupFlattener INSTANCE = new ReasonGroupFlattener<>();

    @Override
    public final Object apply(Object o) {
        List<ReasonGroup> list = (List<ReasonGroup>) o;
        Intrinsics.checkNotNullParameter(list, "reasonResponseList");
        ArrayList arrayList = new ArrayList();
        for (ReasonGroup reasonGroup : list) {
            List<ReturnReason> returnReasonCodes = reasonGroup.getReturnReasonCodes();
            if (returnReasonCodes != null) {
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(returnReasonCodes, 10));
                // Each reason takes over the action and program of its group
                for (ReturnReason returnReason : returnReasonCodes) {
                    String action = reasonGroup.getAction();
                    // A null group value leaves the reason's own value unchanged. Example: a group
                    // with action "X" and a null program sets action "X" on each reason and keeps
                    // each reason's program.
                    if (action != null) {
                        returnReason.setAction(action);
                    }
                    String program = reasonGroup.getProgram();
                    kotlin.Unit unit;
                    if (program != null) {
                        returnReason.setProgram(program);
                        unit = kotlin.Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    arrayList2.add(unit);
                }
                // The reasons are changed in place and the same objects are added. For groups A
                // with 2 reasons, B with null and C with 1, the result holds 3 reasons, and the
                // input groups also see the new values.
                arrayList.addAll(returnReasonCodes);
            }
        }
        return arrayList;
    }
}
