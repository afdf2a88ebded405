/*
 * Selection listener that also has a callback for cancelling.
 */
package app.returns.selectreason;

public interface ReasonSelectionCancelListener extends ReasonSelectionListener {

    void onCancel();
}
