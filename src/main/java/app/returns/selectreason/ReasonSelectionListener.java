/*
 * Callback that receives the picked ReturnReason.
 */
package app.returns.selectreason;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

public interface ReasonSelectionListener {

    void onReasonSelected(ReturnReason reason);
}
