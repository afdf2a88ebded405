/*
 * Contract the select-reason presenter and its Rx steps drive: loading and saving states, the
 * reason and item lists, the return count, and saved and completed callbacks.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface SelectReasonView {
    void showLoading();

    void showReturnReasons(List<? extends ReturnReason> returnReasonsList);

    void showSaving();

    void onTaskSaved();

    void onComplete();

    void showReturnCount(int returnCount);

    void showReturnItems(List<? extends AbstractFlexibleItem<?>> flexibleItems);
}
