/*
 * Shows a driver's earnings: a weekly statement list that pages as the user scrolls, a daily
 * chart, a headline for the current week, and a banner when the driver is deactivated. onAttach
 * builds the presenter from the app's dependency component. onViewCreated then gives the presenter
 * this view, the driver from the arguments and the first load request. After that the presenter
 * drives the screen through the EarningsView callbacks. The fragment can be hosted by HomeActivity
 * or TAASEarningActivity, and the steps that depend on the host test the context type to pick
 * which stored reference to use. Paging runs through FlexibleAdapter: onLoadMore asks the
 * presenter for more rows, which come back through showHeaderList, or through showEmptyState when
 * a page fails.
 */
package app.earnings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.delivery.util.getPeriodFormatted
import app.delivery.util.getValueFormatted
import app.delivery.util.overridePendingTransition
import app.earnings.tripdetails.items.WeeklyEarningItem2
import app.home.items.TaskSpacingDecoration
import app.location2.BaseFragment
import app.offer.items.EndlessScrollListener
import app.offer.items.LoadMoreFooter
import app.util.applySchedulersObservable
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.DeactivationType
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.earnings.DailyEarning
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning
import com.miroro.sparkdriver.features.earning.EarningsPresenter
import com.miroro.sparkdriver.features.earning.weeklyEarning.WeeklyEarningActivity
import com.miroro.sparkdriver.features.home.HomeActivity
import com.miroro.sparkdriver.features.partners.earning.TAASEarningActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_earnings.*
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Implements the adapter's click and endless-scroll callbacks itself, so the adapter reports row
 * taps and paging requests straight to this fragment.
 */
class EarningsFragment :
    BaseFragment(),
    EarningsView,
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.EndlessScrollListener {

    companion object {
        private val TAG = EarningsFragment::class.java.simpleName
    }

    /**
     * Starts empty with no listener. showWeeklyList replaces its rows and showHeaderList appends
     * paged rows.
     */
    @JvmField val adapter: FlexibleAdapter<AbstractFlexibleItem<*>> = FlexibleAdapter(
        ArrayList(), null
    )

    /**
     * The progress item the adapter shows while a page loads. This same instance is registered in
     * onViewCreated and put back in showEmptyState.
     */
    @JvmField val endlessScrollListener: EndlessScrollListener = EndlessScrollListener()
    lateinit var presenter: EarningsPresenter

    /**
     * Only one of these two host references is set, depending on the host. Reading the other
     * throws UninitializedPropertyAccessException, so each use is guarded by a context type check.
     */
    private lateinit var activity: HomeActivity
    private lateinit var taasEarningActivity: TAASEarningActivity

    /**
     * Dependencies and the presenter are set before super.onAttach runs. Any host that is not
     * HomeActivity is cast to TAASEarningActivity, so the host must be one of those two.
     */
    override fun onAttach(context: Context) {
        SparkDriverApplication.getInstance().let { sparkDriverApp ->
            (sparkDriverApp.appComponent as app.di2.AppComponent).run {
                mapManager = getMapIntentLauncher()
                mapAnalyticsManager = getMapErrorAnalytics()
                this@EarningsFragment.uiAnalyticsManager = getUiAnalyticsManager()
                presenter = EarningsPresenter(
                    WeeklyEarningsRepository(
                        driverApiProvider.get(),
                        driverUseCase, eventTracker
                    )
                )
            }
            super.onAttach(context)
            if (context is HomeActivity) {
                activity = context
                activity.setTitle(R.string.menu_earnings_title)
            } else {
                taasEarningActivity = context as TAASEarningActivity
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the home menu stays disabled.
        setHasOptionsMenu(true)
    }

    /**
     * Inflates nothing. It only enables the HomeActivity menu, and onDestroyView disables it
     * again.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (context is HomeActivity) {
            activity.setMenuEnabled(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_earnings,
        container,
        false
    )

    override fun onDestroyView() {
        if (context is HomeActivity) {
            activity.setMenuEnabled(false)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.run {
            mItemClickListener = this@EarningsFragment
            // With FlexibleAdapter, a page that adds fewer than 13 items ends endless loading and
            // calls noMoreLoad. A threshold of 2 requests the next page when the list is within 2
            // items of its end.
            setEndlessPageSize(13)
            setEndlessScrollThreshold(2)
            // endless scrolling reports back to this fragment
            setEndlessScrollListener(this@EarningsFragment, endlessScrollListener)
        }
        val linearLayoutManager =
            LinearLayoutManager(context)
        statementList.adapter = adapter
        statementList.layoutManager = linearLayoutManager

        statementList.addItemDecoration(TaskSpacingDecoration())

        swipeRefreshLayout.setOnRefreshListener(WeeklyRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))

        // The driver must be in the arguments under this key. The cast is to a non-null Driver, so
        // a missing argument throws here.
        val driver: Driver = arguments?.getSerializable("EarningsFragment.ARGUMENT_DRIVER") as Driver

        // attachView must come first so that callbacks have a view. The driver must be set before
        // loading, because showError reads presenter.driver.
        presenter.run {
            attachView(this@EarningsFragment, viewLifecycleOwner.lifecycle)
            this.driver = driver
            loadEarnings(true)

            val earningsViewRefreshConsumer =
                EarningsViewRefreshConsumer<Unit>(this@run)
            val earningsErrorLogger =
                EarningsErrorLogger.instance
            // Each unitSubject emission goes to the refresh consumer, and errors go to the logger.
            // The subscription is passed to addDisposable so the presenter keeps it with its other
            // subscriptions.
            unitSubject.applySchedulersObservable().subscribe(
                earningsViewRefreshConsumer,
                earningsErrorLogger
            )
                .let { addDisposable(it) }
            // Picks the banner state right away from the driver, without waiting for the load to
            // finish.
            if (this@run.driver.isDeactivated()) {
                this@run.view?.showError()
            } else {
                this@run.view?.showContent()
            }
        }
    }

    /**
     * Totals are refreshed through loadMoreEarnings(true), not through a full loadEarnings.
     */
    override fun refreshTotals() {
        presenter.loadMoreEarnings(true)
    }

    /**
     * Only WeeklyEarningItem2 rows open a detail screen, and other rows are ignored. Returning
     * false tells the adapter not to activate the row.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position)
        if (item is WeeklyEarningItem2) {
            openWeeklyEarning(item.weeklyEarning)
        }
        return false
    }

    override fun showError() {
        deactivatedUserContainer.setVisible()

        // For AUTOMATIC, 16 serves as both the plural quantity and the format argument. Every
        // other deactivation type gets the fixed manual message.
        when (presenter.driver.getDeactivationType()) {
            DeactivationType.AUTOMATIC -> deactivatedUserMsg.text =
                    resources.getQuantityString(
                        R.plurals.automatically_deactivated_user_msg,
                        16,
                        16
                    )
            else -> deactivatedUserMsg.text =
                    getString(R.string.manually_deactivated_user_msg)
        }
    }

    override fun showContent() = deactivatedUserContainer.setGone()

    override fun showWeeklyList(weeklyStatementList: List<AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(weeklyStatementList)
    }

    /**
     * The snackbar's action restarts loading from scratch with loadEarnings(true).
     */
    override fun onRetry() {
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, {
            presenter.loadEarnings(
                true
            )
        }, 4, null)
    }

    override fun showDailyEarnings(dailyEarningList: List<DailyEarning>) {
        chart.setupView(dailyEarningList)
    }

    /**
     * onLoadMoreComplete(null) ends the pending page with no rows added. Putting the progress item
     * back lets endless scrolling try again, and the snackbar offers a manual retry of the next
     * page.
     */
    override fun showEmptyState() {
        adapter.onLoadMoreComplete(null)
        adapter.setEndlessProgressItem(endlessScrollListener)
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, {
            presenter.loadMoreEarnings(
                true
            )
        }, 4, null)
    }

    override fun hideEmptyState() {
        // Removes every scrollable footer, including the LoadMoreFooter added by showEarningInfo.
        adapter.removeAllScrollableFooters()
    }

    /**
     * Appends the new page and clears the adapter's loading progress item.
     */
    override fun showHeaderList(listItems: List<AbstractFlexibleItem<*>>) =
            adapter.onLoadMoreComplete(listItems)

    override fun showWeeklyDetail(weeklyEarning: WeeklyEarning) {
        if (context is HomeActivity) {
            currentPeriod.text = weeklyEarning.getPeriodFormatted(activity)
        } else {
            currentPeriod.text = weeklyEarning.getPeriodFormatted(taasEarningActivity)
        }
        estimatedValue.text = weeklyEarning.getValueFormatted()
        headLineGroup.setVisible()
        // The headline opens the same detail screen as a row tap. Each call sets a new listener
        // for the latest week.
        headlineSpace.setClickListenerWithDebounce {
            openWeeklyEarning(weeklyEarning)
        }
    }

    /**
     * The Intent is built from whichever host is stored, and the week is passed as an extra under
     * this key. The transition is set after startActivity so it applies to that launch.
     */
    private fun openWeeklyEarning(weeklyEarning: WeeklyEarning) {
        if (context is HomeActivity) {
            startActivity(Intent(activity, WeeklyEarningActivity::class.java).apply {
                putExtra("WeeklyEarningActivity.WEEKLY_EARNING_EXTRA", weeklyEarning)
            })
        } else {
            startActivity(
                Intent(taasEarningActivity, WeeklyEarningActivity::class.java).apply {
                    putExtra("WeeklyEarningActivity.WEEKLY_EARNING_EXTRA", weeklyEarning)
                })
        }
        overridePendingTransition(
            R.anim.push_left_in, R.anim.push_left_out
        )
    }

    override fun showEarningInfo(loadMoreButtonFooterItem: LoadMoreFooter) {
        adapter.addScrollableFooter(loadMoreButtonFooterItem)
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
        // Stops the pull-to-refresh spinner so that only the progress bar shows during the load.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun hideLoading() = loadingProgressBar.setGone()

    /**
     * Only logs. The adapter itself stops endless loading once a page comes back short.
     */
    override fun noMoreLoad(totalItemCount: Int) {
        logInfo(TAG, "No more items to load, disabling endless feature")
    }

    /**
     * Scroll-triggered loads pass false, while refreshTotals and the empty-state retry pass true.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        presenter.loadMoreEarnings(false)
    }
}
