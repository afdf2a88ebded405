/*
 * Shows one week's earnings, passed in through the launching intent, as a header plus a list with
 * one row per daily earning and, when the week has outstanding amounts, a separator row followed
 * by the outstanding days. onCreate injects the presenter, then wires the toolbar and list, builds
 * the rows and hands them to the adapter in one update. Tapping a daily row opens that day's
 * earnings screen with the date in ISO form. The help menu item opens a help dialog and is
 * disabled while a delayed task is pending.
 */
package com.miroro.sparkdriver.features.earning.weeklyEarning

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showDialog
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.location2.BaseActivity
import app.delivery.util.getPeriodFormatted
import app.delivery.util.EarningsFormatKt
import app.earnings.tripdetails.items.OutstandingDailyEarningHeaderItem
import app.earnings.tripdetails.items.WeeklyEarningItem
import earning.weekly.action.BackPressClickListener
import earning.weekly.action.EnableMenuItemTask
import earning.weekly.action.WeeklyEarningPlaceholder as WeeklyEarningPresenter
import app.canceltrip.HelpDialogFragment
import app.support.DateUtils2 as DateUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_weekly_earning.*

class WeeklyEarningActivity : BaseActivity(), eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {

    // Starts empty with no listeners passed in; rows arrive later through showItems, and clicks
    // are wired separately in onCreate.
    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>(mutableListOf(), null)
    @Inject
    lateinit var presenter: WeeklyEarningPresenter

    // Injection runs before super.onCreate, so the lateinit presenter is already assigned when it
    // is read further down.
    public override fun onCreate(savedInstanceState: Bundle?) {
        SparkDriverApplication.getInstance()
            .appComponent.let { it as app.di2.AppComponent }
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weekly_earning)

        showHomeButton()

        toolbar.setNavigationOnClickListener(BackPressClickListener(this))

        // Without this assignment, taps on rows would never reach onItemClick.
        adapter.mItemClickListener = this
        val layoutManager = LinearLayoutManager(this)
        // The divider takes the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built this way.
        statementList.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
        statementList.adapter = adapter
        statementList.layoutManager = layoutManager

        // The extra must be present and be a WeeklyEarning; if it is missing or of another type,
        // the cast throws and the activity fails to start.
        val weeklyEarning = intent.getSerializableExtra("WeeklyEarningActivity.WEEKLY_EARNING_EXTRA") as WeeklyEarning
        presenter.value = this
        showWeeklyEarning(weeklyEarning)

        // Row order is fixed: daily rows first, then the header and outstanding rows. For example,
        // 3 daily earnings and 2 outstanding give 3 rows, 1 header and 2 rows, 6 in all.
        val listItems = mutableListOf<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
        for (dailyEarning in weeklyEarning.dailyEarnings) {
            listItems.add(
                WeeklyEarningItem(
                    dailyEarning
                )
            )
        }
        if (EarningsFormatKt.hasOutstanding(weeklyEarning)) {
            listItems.add(
                OutstandingDailyEarningHeaderItem(
                    weeklyEarning
                )
            )
            for (dailyEarning in weeklyEarning.outstanding) {
                listItems.add(
                    WeeklyEarningItem(
                        dailyEarning
                    )
                )
            }
        }
        showItems(listItems)
        title = weeklyEarning.getPeriodFormatted(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        val help = menu.findItem(R.id.helpAction)
        help.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.helpAction -> {
                item.let {
                    // The item is disabled before the dialog is shown, so further taps on it do
                    // nothing until the posted task runs one second later.
                    it.isEnabled = false
                    showDialog(
                        HelpDialogFragment.Companion.newInstance(false, false, null, com.miroro.sparkdriver.data.model.reason.RejectActionType.REJECT_TYPE_NONE.name, false, null)
                    )
                    // Re-enables the menu item after one second
                    Handler().postDelayed(EnableMenuItemTask(it), 1000L)
                }
                // Returning true marks the help item as handled; any other id falls through to the
                // superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the adapter when an item is clicked.
     * A daily earning item opens the daily earnings of its date.
     */
    override fun onItemClick(
        view: View,
        position: Int
    ): Boolean {
        val item = adapter.getItem(position)
        // Header rows and any other item type do nothing when tapped.
        if (item is WeeklyEarningItem) {
            startActivity(
                Intent(
                    this@WeeklyEarningActivity,
                    DailyEarningsActivity::class.java
                )
                    .putExtra(
                        "DailyEarningsActivity.EARNING_DATE",
                        DateUtils.formatLocalDate(
                            item.dailyEarning.date,
                            DateUtils.isoDateFormatter
                        )
                    )
            )
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        }
        // Returning false tells FlexibleAdapter not to change the clicked row's activated state.
        return false
    }

    fun showWeeklyEarning(weeklyEarning: WeeklyEarning) {
        weeklyHeader.setupHeader(weeklyEarning)
    }

    fun showItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(listItems)
    }
}
