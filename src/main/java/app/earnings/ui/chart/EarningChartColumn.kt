/*
 * Draws one day of a bar chart of daily earnings. bind measures the three labels in the column and
 * subtracts their heights and margins, and the bar's bottom margin, from chartHeight. It scales
 * what is left by the day's amount over maxEarning to size the bar. It then fills the day number,
 * the weekday name and, for positive amounts, the value label, sets the today line's visibility,
 * and dims every part of a column whose date lies in the future.
 */
package app.earnings.ui.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.earnings.DayOfWeek
import app.util.changeVisibility
import app.util.formatDateWithMask
import app.util.getColorResource
import app.util.getDimensionPx
import app.util.getValueFormatted
import app.util.isGreaterThanZero
import app.util.isPositive
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.earnings.DailyEarning
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

class EarningChartColumn @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.earning_chart_column, this, true)
    }

    /**
     * Copies of the last bind arguments.
     */
    private var maxEarning: Double = 0.0
    private var chartHeight: Int = 0

    /**
     * Read live from the bar's layout params, so a margin set in the layout is taken into account
     * on each bind.
     */
    private val barMargin: Int
        get() {
            val bar = findViewById<View>(R.id.bar)
            val lp = bar.layoutParams as LinearLayout.LayoutParams
            return lp.bottomMargin
        }

    /**
     * Only instants later than now are dimmed to the half-opacity colors; other dates keep
     * whatever colors the views already have.
     */
    private fun setupViewColorAccordingToDate(date: Date) {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = date.time
        val today = Calendar.getInstance(TimeZone.getDefault())
        if (calendar.after(today)) {
            findViewById<TextView>(R.id.weekDayTxt).setTextColor(getColorResource(R.color.sw_bright_sky_blue_50))
            findViewById<TextView>(R.id.dayText).setTextColor(getColorResource(R.color.white_50))
            findViewById<TextView>(R.id.valueTxt).setTextColor(getColorResource(R.color.white_50))
            findViewById<View>(R.id.bar).setBackgroundColor(getColorResource(R.color.sw_bar_chart_blue_50))
        }
    }

    /**
     * maxEarning must be non-zero for the division below to give a finite height, and chartHeight
     * is in pixels like the measured label heights.
     */
    fun bind(dailyEarning: DailyEarning, maxEarning: Double, chartHeight: Int, showBoosterButton: Boolean) {
        this.maxEarning = maxEarning
        this.chartHeight = chartHeight
        val date = dailyEarning.date


        val calendarDay = Calendar.getInstance(TimeZone.getDefault())
        calendarDay.timeInMillis = date.time
        val today = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DAY_OF_YEAR)
        // Compares only the day of year, and the line stays hidden whenever the booster button is
        // shown.
        val showTodayLine = today == calendarDay.get(Calendar.DAY_OF_YEAR) && !showBoosterButton

        val bar = findViewById<View>(R.id.bar)
        val lp = bar.layoutParams as LinearLayout.LayoutParams
        val value = dailyEarning.transactionAmount

        // The bar gets the column height left after the labels and their margins, scaled by value / maxEarning
        val valueTxtHeight = chartHeight - findViewById<TextView>(R.id.valueTxt).apply {
            // Measure specs of 0 are UNSPECIFIED, so each label reports the height it wants
            // regardless of its parent.
            measure(0, 0)
        }.measuredHeight - (findViewById<TextView>(R.id.valueTxt).layoutParams!! as LinearLayout.LayoutParams).topMargin -
                (findViewById<TextView>(R.id.valueTxt).layoutParams as LinearLayout.LayoutParams).bottomMargin
        val barHeightAux = valueTxtHeight - findViewById<TextView>(R.id.weekDayTxt).apply {
            measure(0, 0)
        }.measuredHeight - (findViewById<TextView>(R.id.weekDayTxt).layoutParams!! as LinearLayout.LayoutParams).topMargin -
                (findViewById<TextView>(R.id.weekDayTxt).layoutParams as LinearLayout.LayoutParams).bottomMargin

        // Example: chartHeight 300, each label 20 high with 4 top and 4 bottom margin, barMargin
        // 6, value 50 and maxEarning 100 give 300-28-28-28-6 = 210, times 50 over 100, which is
        // 105.
        val barHeight = (barHeightAux.minus(findViewById<TextView>(R.id.dayText).apply {
            measure(0, 0)
        }.measuredHeight.plus((findViewById<TextView>(R.id.dayText).layoutParams!! as LinearLayout.LayoutParams).topMargin)
                .plus((findViewById<TextView>(R.id.dayText).layoutParams as LinearLayout.LayoutParams).bottomMargin)).minus(barMargin).times(value).div(maxEarning)).roundToInt()

        // When the bar height rounds to zero or
        // below, the bar falls back to the minimum column height.
        lp.height = if (isGreaterThanZero(barHeight)) barHeight else getDimensionPx(R.dimen.bar_chart_minimum_column_height).toInt()
        // Setting the params again makes the bar lay out with the new height.
        bar.layoutParams = lp

        findViewById<TextView>(R.id.dayText).text = dailyEarning.date.formatDateWithMask("d")
        // The weekday text comes from the name in dailyEarning, looked up in DayOfWeek.
        findViewById<TextView>(R.id.weekDayTxt).setText(DayOfWeek.getDayOfWeekByName(dailyEarning.dayName).stringRes)

        val showValue = dailyEarning.transactionAmount.isPositive()
        // Non-positive amounts leave the value label's text as it was.
        if (showValue) findViewById<TextView>(R.id.valueTxt).text = dailyEarning.getValueFormatted()

        val todayLine = findViewById<View>(R.id.todayLine)
        todayLine.changeVisibility(showTodayLine)

        setupViewColorAccordingToDate(dailyEarning.date)
    }



}
