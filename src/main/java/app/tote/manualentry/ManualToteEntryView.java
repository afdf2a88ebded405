/*
 * Callbacks a presenter uses to drive the manual tote entry screen.
 */
package app.tote.manualentry;

import com.miroro.sparkdriver.data.model.tote.Tote;

public interface ManualToteEntryView {
    void hideTote();

    void openHelp();

    void setCheckButtonEnabled(boolean enabled);

    void showTote(Tote tote);
}
