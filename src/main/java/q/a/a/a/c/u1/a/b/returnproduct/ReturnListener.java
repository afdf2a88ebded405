/*
 * Callbacks for completion and for a picked ReturnReason.
 */
package q.a.a.a.c.u1.a.b.returnproduct;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

public interface ReturnListener {

    void onDone();

    void onReasonPicked(ReturnReason reason);
}
