/*
 * Android screen that lists the driver's task providers and runs the opt-out flow. On view
 * creation it reads the Driver argument, attaches the presenter and subscribes
 * TaskProviderPairHandler to the presenter's task provider subject. It then fills a
 * FlexibleAdapter with one PartnerOptItem per provider, each given that subject. Pairs arriving on
 * the subject come back here as showOngoingTaskDialog or startOptInActivity. Confirming opt-out
 * builds an RxJava chain from the small handler classes; the chain posts the new state, refreshes
 * the driver and calls back into this fragment through PartnersView.
 */
package app.partners.fieldagent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociatedTaskProviders;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.PartnersPresenter;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brivovex.sdk.FieldAgentClient;

import app.analytics.events.TaasAnalytics;
import app.di2.AppComponent;
import app.partners.settings.OngoingTaskBottomSheet;
import app.partners.settings.OptOutConfirmationBottomSheet;
import app.partners.settings.PartnerOptItem;
import app.auth.credentials.JobDetailLauncher;
import app.delivery.util.FragmentExtensionsKt;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.Single;

public final class PartnersFragment extends Fragment implements PartnersView, OptOutConfirmationBottomSheet.OptOutListener {
    /**
     * Starts empty; showPartnerList replaces its whole data set rather than appending.
     */
    public final eu.davidea.flexibleadapter.FlexibleAdapter<AbstractFlexibleItem<?>> adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
    public HomeActivity activity;
    public JobDetailLauncher<Fragment> partnerTaskManager;
    public PartnersPresenter presenter;
    public TaasAnalytics taasAnalyticsManager;
    /**
     * Row index from the last pair given to showOngoingTaskDialog; updateAssociationState rewrites
     * that row once the opt-out result arrives.
     */
    public int selectedPosition;
    /**
     * Created lazily by findCachedViewById, keyed by view id.
     */
    public HashMap viewCache;

    @Override
    public void clearFieldAgentData() {
        FieldAgentClient.getInstance().resetUserData();
    }

    @Override
    public void onAccessTokenReceived(String accessToken) {
        partnerTaskManager.saveAccessToken(accessToken);
    }

    @Override
    public void updateAssociationState(AssociationType state) {
        // Only a PartnerOptItem row is changed; any other item at that position leaves the list
        // untouched.
        AbstractFlexibleItem<?> partnerOptItem = adapter.getItem(selectedPosition);
        if (partnerOptItem instanceof PartnerOptItem) {
            ((PartnerOptItem) partnerOptItem).taskProvider.setStatus(state);
            // The status was changed in place on the row's TaskProvider, so the adapter must be
            // told to rebind that row.
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void showPartnerList(List<? extends AbstractFlexibleItem<?>> partnerList) {
        // The unchecked cast only widens the element type to what the adapter accepts.
        adapter.updateDataSet((List<AbstractFlexibleItem<?>>) (List) partnerList);
    }

    @Override
    public void showOngoingTaskDialog(kotlin.Pair<TaskProvider, Integer> pair) {
        // Recorded before either sheet opens so the later result updates the row that was
        // selected.
        selectedPosition = pair.getSecond().intValue();
        FieldAgentClient fieldAgentClient = FieldAgentClient.getInstance();
        // The number of reserved jobs picks the sheet: 0 shows the opt-out confirmation, and any
        // other count, e.g. 2, shows the ongoing-task sheet with 2 as its argument.
        int size = fieldAgentClient.getReservedJobs().size();
        switch (size) {
            case 0:
                OptOutConfirmationBottomSheet bottomSheet = new OptOutConfirmationBottomSheet();
                // Confirmation from this sheet comes back through onOptOutConfirmed.
                bottomSheet.listener = this;
                FragmentExtensionsKt.showDialog(this, bottomSheet);
                break;
            default:
                OngoingTaskBottomSheet ongoingTaskBottomSheet = new OngoingTaskBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("OngoingTaskBottomSheet.ARG_NUM_JOBS", size);
                ongoingTaskBottomSheet.setArguments(bundle);
                ongoingTaskBottomSheet.listener = this;
                FragmentExtensionsKt.showDialog(this, ongoingTaskBottomSheet);
                break;
        }

    }

    @Override
    public void onOptOutConfirmed() {
        PartnersPresenter presenter = this.presenter;
        AssociationType type = AssociationType.OPT_OUT;
        PartnersInteractor partnersInteractor = presenter.partnersInteractor;
        // Posts the new association state, then refreshes the driver
        Single single = partnersInteractor.driverUseCase.getDriver().flatMap(new OnboardingRequestMapper<>(partnersInteractor, type))
                .doOnSuccess(new AccessTokenSaver<>(partnersInteractor)).doOnError(new OnboardingErrorLogger<>(partnersInteractor));
        // Order of effects: the progress indicator shows on subscribe, the token saver or error
        // logger runs inside the chain, then the result or error handler runs, and the indicator
        // hides after termination in either case.
        io.reactivex.disposables.Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(single).doOnSubscribe(new LoadingStartAction<>(presenter)).doAfterTerminate(new LoadingStopAction(presenter))
                .subscribe(new OptInOutResultHandler<>(presenter, type), new OptInOutErrorHandler<>(presenter));
        // The presenter holds this disposable alongside the task provider subscription made in
        // onViewCreated.
        presenter.addDisposable(disposable);
    }

    @Override
    public void hideProgress() {
        // findCachedViewById returns null when the fragment has no view.
        ConstraintLayout loadingProgressBar = (ConstraintLayout) findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setGone(loadingProgressBar);
    }

    @Override
    public void showProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void startOptInActivity(kotlin.Pair<TaskProvider, Integer> pair) {
        // The pair is ignored; every opt-in request opens the same screen with OPT_IN.
        startActivity(PartnersOptInActivity.newIntent(activity, AssociationType.OPT_IN));
    }

    @Override
    public void showErrorMessage() {
        ConstraintLayout partnersFragment = (ConstraintLayout) findCachedViewById(R.id.partners_fragment);
        FragmentExtensionsKt.showSnackbarWithResId(partnersFragment, R.string.something_went_wrong);
    }

    @Override
    public void finishWithDriver(Driver driver) {
        // activity is the HomeActivity cast in onAttach; the home screen gets the refreshed
        // driver, and then the host activity is finished if it is still attached.
        activity.startHomeActivity(driver);
        Activity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only a HomeActivity can host this fragment; any other host throws
        // ClassCastException here.
        activity = (HomeActivity) context;
        activity.setTitle(getString(R.string.partners));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are pulled from the application's component, and the presenter is built
        // here so that onViewCreated can attach it.
        SparkDriverApplication sparkDriverApplication = SparkDriverApplication.getInstance();
        AppComponent appComponent = (AppComponent) sparkDriverApplication.appComponent;
        presenter = new PartnersPresenter(appComponent.getPartnersInteractor());
        TaasAnalytics taasAnalytics = appComponent.getTaasAnalyticsManager();
        this.taasAnalyticsManager = taasAnalytics;
        partnerTaskManager = new JobDetailLauncher<>(this);
        // One page-opened analytics event is sent every time the fragment is created.
        this.taasAnalyticsManager.sendEvent(this.taasAnalyticsManager.buildTaasEvent("taas",
                "TAASClickedPartnersPage", "FieldAgent", "onboarding"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment framework adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_partners, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed layout, so a recreated view never gets stale
        // cached references.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvPartnersList = (RecyclerView) findCachedViewById(R.id.rvPartnersList);
        rvPartnersList.setAdapter(adapter);
        rvPartnersList.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        // Missing arguments, a missing key or a non-Driver value all lead to a null driver and the
        // no-providers snackbar.
        Serializable serializable = arguments != null ? arguments.getSerializable("PartnersFragment.ARGUMENT_DRIVER") : null;
        Driver driver = serializable instanceof Driver ? (Driver) serializable : null;
        AssociatedTaskProviders associatedTaskProviders = driver != null ? driver.getAssociatedTaskProviders() : null;

        // The presenter is attached and subscribed only when providers exist; otherwise only the
        // snackbar is shown.
        if (associatedTaskProviders != null) {
            presenter.attach(this, getLifecycle());
            presenter.associatedTaskProviders = associatedTaskProviders;
            // Subscribed before the items are built, so every item's emissions reach
            // TaskProviderPairHandler; errors go to RxJava's missing-error-handler default.
            io.reactivex.disposables.Disposable disposable = presenter.taskProviderSubject.subscribe(new TaskProviderPairHandler<>(presenter),
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            presenter.addDisposable(disposable);
            Iterable taskProviders = presenter.associatedTaskProviders.getTaskProviders();
            PartnersView partnersView = presenter.view;
            // The list goes through presenter.view, which attach has just set to this fragment.
            if (partnersView != null) {
                ArrayList list = new ArrayList<>();
                // One row per provider, all sharing the one subject; for example, three providers
                // give three rows emitting into it.
                for (TaskProvider provider : (Iterable<TaskProvider>) taskProviders) {
                    list.add(new PartnerOptItem(provider, presenter.taskProviderSubject));
                }
                partnersView.showPartnerList(list);
            }
        } else {
            ConstraintLayout partnersFragment = (ConstraintLayout) findCachedViewById(R.id.partners_fragment);
            FragmentExtensionsKt.showSnackbarWithResId(partnersFragment, R.string.no_task_providers);
        }

    }

    /**
     * Memoizes findViewById by id. Without a root view (before onCreateView or after
     * onDestroyView) it returns null and caches nothing. A lookup that finds nothing stores null,
     * and because a null entry counts as a miss, the lookup is retried on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
