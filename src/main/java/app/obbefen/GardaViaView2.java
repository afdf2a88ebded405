/*
 * View contract for showing offer state, start and end times, a list of slot dates, loading and
 * errors.
 */
package app.obbefen;

import java.util.Date;
import java.util.List;

public interface GardaViaView2 {
    void hideLoading();
    void showProgress();
    void showError();
    void setOfferEnabled(boolean enabled);
    void showStartTime(Date time);
    void showEndTime(Date date);
    void showSlots(List<? extends Date> list);
}
