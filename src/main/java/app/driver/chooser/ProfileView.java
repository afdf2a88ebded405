/*
 * Callbacks a profile presenter drives: showing document status and messages, asking for TNC, NDA
 * or PR acceptance, and listing launchable activities.
 */
package app.driver.chooser;

import android.content.pm.ResolveInfo;

import java.util.List;

public interface ProfileView {
    void showDocumentStatus(String uri, boolean isTermsAndCondition);

    void showMessage(String uri);

    void showNdaRequired();

    void showPrRequired();

    void showResolveInfos(List<? extends ResolveInfo> launchableList);

    void showTncRequired();
}
