/*
 * View contract driven by the terms presenter and its consumers; showProgress and hideProgress,
 * which they call on it, come from ProgressView.
 */
package app.onboarding.declinetnc;

import app.home.ProgressView;

public interface DeclineTncView extends ProgressView {
    
    void showNdaUpdateWarning();
    
    void navigateToHome();
    
    void openBelnerelHome();
    
    void showDeclineSheet();
    
    void openEnableLocation();
    
    void signOut();
    
    void showTermsUpdateWarning();
    
    void openNda();
    
    void showNdaLabels();
    
    void showTermsLabels();
    
    void showTermsWarning();
    
    void showNdaWarning();
    
    void loadDocument(String url);
}
