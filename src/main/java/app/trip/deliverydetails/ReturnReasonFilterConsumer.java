/*
 * RxJava consumer that passes return reasons to the presenter's view. It drops four listed codes
 * only when the task has no alcohol and the NorroVo flag is off.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import app.delivery.util.DeliveryExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnReasonFilterConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsPresenter this$0;

    public ReturnReasonFilterConsumer(DeliveryDetailsPresenter deliveryDetailsPresenter) {
        this.this$0 = deliveryDetailsPresenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        DeliveryDetailsPresenter deliveryDetailsPresenter = this.this$0;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Task task = deliveryDetailsPresenter.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        } else if (!DeliveryExtensionsKt.containsAlcohol(task) && !deliveryDetailsPresenter.featureFlagProvider.isNorroVoEnabled()) {
            // Leave out the return reasons with these codes
            List excludedCodes = kotlin.collections.CollectionsKt.listOf(new String[]{"LMD1108", "LMD1109", "LMD1110", "LMD1111"});
            // The filtered copy keeps the order of the remaining reasons and leaves the received
            // list as it was. For example, codes [A, LMD1108, B] become [A, B].
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (!excludedCodes.contains(((ReturnReason) obj).getCode())) {
                    arrayList.add(obj);
                }
            }
            DeliveryDetailsView view = deliveryDetailsPresenter.view;
            if (view != null) {
                view.showReturnReasons(arrayList);
            }
        } else {
            DeliveryDetailsView view2 = deliveryDetailsPresenter.view;
            if (view2 != null) {
                view2.showReturnReasons(list);
            }
        }
    }
}
