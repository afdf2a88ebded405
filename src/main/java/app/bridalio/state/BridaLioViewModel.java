/*
 * Owns the confirmation screen's state as a NonNullLiveData seeded with a default
 * BridaLioViewState and exposes it as the read-only stateLiveData. The listeners in this package
 * reach into it directly: they read documentDateUtils and analytics, push updates into state, and
 * call updateSubmitButton, which derives the submit flag from the current date flags. The default
 * return reasons are fed in through a MutableLiveData source whose observer writes them into the
 * state.
 */
package app.bridalio.state;

import androidx.lifecycle.LiveData;

import app.data.AgeValidator;
import app.idscan.cache.IdScanStatusCache;
import app.livedata.NonNullLiveData;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the confirmation screen state. Every change goes through BridaLioStateUpdater,
 * applied to the current state.
 */
public final class BridaLioViewModel extends ViewModel {
    public final LiveData<BridaLioViewState> stateLiveData;
    public final AgeValidator documentDateUtils;
    public final IdScanStatusCache idScanStatusRepository;
    public final BridaLioTracker analytics;
    public final NonNullLiveData<BridaLioViewState> state;
    public SimpleDateFormat dateFormat;

    public BridaLioViewModel(AgeValidator documentDateUtils, IdScanStatusCache idScanStatusRepository, BridaLioTracker analytics) {
        this.documentDateUtils = documentDateUtils;
        this.idScanStatusRepository = idScanStatusRepository;
        this.analytics = analytics;
        Locale getDefault = Locale.getDefault();
        // The month/day/year pattern in the device locale turns 5 March 2001 into 03/05/2001.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", getDefault);
        dateFormat = simpleDateFormat;
        BridaLioViewState bridaLioViewState = new BridaLioViewState(false, false, null, false, false, null, false, false, false, false, null, false, null, null, 0, false, 65535);
        this.state = new NonNullLiveData<>(bridaLioViewState);
        List<ReturnReason> returnReasons = BridaLioStateUpdater.defaultReturnReasons;
        MutableLiveData<List<ReturnReason>> returnReasonsLiveData = new MutableLiveData<>();
        // postValue schedules the list for the main thread instead of setting it at once, so the
        // constructor returns before the list is delivered to the observer.
        returnReasonsLiveData.postValue(BridaLioStateUpdater.defaultReturnReasons);
        ReturnReasonsObserver<List<ReturnReason>> observer = new ReturnReasonsObserver<>(this.state);
        // registers the reasons as a source of the state, as addSource does
        this.state.addSource(returnReasonsLiveData, observer);
        this.stateLiveData = this.state;
    }

    public final void updateSubmitButton() {
        BridaLioViewState viewState = this.state.getValue();
        boolean isCaptureEnabled = viewState.isScanEnabled;
        // with scanning both dates must be valid, otherwise only the birth day
        boolean submitEnabled = (isCaptureEnabled && viewState.isBirthDayOk && viewState.isExpiryDayOk)
                || (!isCaptureEnabled && viewState.isBirthDayOk);
        // Example: scanning on with birth ok and expiry not ok gives false; scanning off with
        // birth ok gives true whatever the expiry flag holds.
        BridaLioStateUpdater.update(this.state, false, false, null, false, false, null, false, false,
                false, submitEnabled, null, false, null, null, 0, false, 65023);
    }

    /**
     * Builds the analytics text for a picked date, turning the zero-based month into a calendar
     * month: 2001, 2, 5 gives "y: 2001 - m: 3 - d: 5".
     */
    public final String getDateByCalendar(int year, int month, int day) {
        return "y: " + year + " - m: " + (month + 1) + " - d: " + day;
    }

}
