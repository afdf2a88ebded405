/*
 * Kotlin-side forwarders to static helper classes. The first group adds extension functions on
 * Fragment, View, Task, Trip and WeeklyEarning that pass the receiver as the helper's first
 * argument. The second group offers some of the same helpers as plain top-level functions. A plain
 * function with the same name and parameter types as an extension compiles to the same JVM
 * signature, which is why those carry @JvmName; no function here keeps any state.
 */
package app.delivery.util

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning
import com.miroro.sparkdriver.data.model.trip.Trip

// The helpers of FragmentExtensionsKt, DeliveryExtensionsKt, TripUtilsKt and EarningsFormatKt
// stand in this tree as Java facades; Kotlin callers reach them as extension functions here.

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Any?): T =
    FragmentExtensionsKt.withArgs(this) { argsBuilder(it); Unit }

/**
 * The block's result is discarded and Unit is returned to the helper's lambda; the result is typed
 * as the receiver's own type T so chained calls keep that type.
 */
fun <T : Fragment> T.ifAdded(block: (T) -> Any?): T =
    FragmentExtensionsKt.ifAdded(this) { block(it); Unit }

fun Fragment.makeCall(phoneNumber: String) = FragmentExtensionsKt.makeCall(this, phoneNumber)

fun Fragment.showDialog(dialogFragment: DialogFragment) = FragmentExtensionsKt.showDialog(this, dialogFragment)

fun Fragment.overridePendingTransition(enterAnim: Int, exitAnim: Int) =
    FragmentExtensionsKt.overridePendingTransition(this, enterAnim, exitAnim)

fun Fragment.isNotVisible() = FragmentExtensionsKt.isNotVisible(this)

/**
 * The spread operator passes each format argument separately; without it the whole array would
 * reach the helper as a single argument.
 */
fun Fragment.getPluralString(id: Int, quantity: Int, vararg format: Any): String =
    FragmentExtensionsKt.getPlural(this, id, quantity, *format)

fun View.showSnackbarWithColor(text: String, color: Int) = FragmentExtensionsKt.showSnackbarWithColor(this, text, color)

fun View.showSnackbarWithResId(text: Int) = FragmentExtensionsKt.showSnackbarWithResId(this, text)

fun Task.dropOffEtaFormatted(context: Context): String = DeliveryExtensionsKt.dropOffEtaFormatted(this, context)

fun Task.containsAlcohol() = DeliveryExtensionsKt.containsAlcohol(this)

fun Task.isCancelled() = DeliveryExtensionsKt.isCancelled(this)

fun Task.isRejected() = DeliveryExtensionsKt.isRejected(this)

fun Task.isScanEnabled() = DeliveryExtensionsKt.isScanEnabled(this)

fun Task.isPickerFlow() = DeliveryExtensionsKt.isPickerFlow(this)

fun Trip.isPickerFlow() = TripUtilsKt.isPickerFlow(this)

fun Trip.hasShopping() = TripUtilsKt.hasShopping(this)

fun Trip.getOrderIds(): List<String> = TripUtilsKt.getOrderIds(this)

fun WeeklyEarning.getPeriodFormatted(context: Context): String = EarningsFormatKt.getPeriodFormatted(this, context)

fun WeeklyEarning.getValueFormatted(): String = EarningsFormatKt.getValueFormatted(this)

// Callers that pass the receiver as the first argument.

@JvmName("makeCallFor")
fun makeCall(fragment: Fragment, phoneNumber: String) = FragmentExtensionsKt.makeCall(fragment, phoneNumber)

/**
 * Renamed on the JVM because Fragment.overridePendingTransition above already compiles to
 * overridePendingTransition(Fragment, int, int); the same holds for the other renamed functions
 * here.
 */
@JvmName("overridePendingTransitionFor")
fun overridePendingTransition(fragment: Fragment, enterAnim: Int, exitAnim: Int) =
    FragmentExtensionsKt.overridePendingTransition(fragment, enterAnim, exitAnim)

@JvmName("showSnackbarWithResIdOn")
fun showSnackbarWithResId(view: View, text: Int) = FragmentExtensionsKt.showSnackbarWithResId(view, text)

fun showSnackbarWithText(view: View, text: String) = FragmentExtensionsKt.showSnackbarWithText(view, text)

@JvmName("dropOffEtaFormattedFor")
fun dropOffEtaFormatted(task: Task, context: Context): String = DeliveryExtensionsKt.dropOffEtaFormatted(task, context)

/**
 * Renamed because Trip.getOrderIds above already compiles to getOrderIds(Trip).
 */
@JvmName("getOrderIdsOf")
fun getOrderIds(trip: Trip): List<String> = TripUtilsKt.getOrderIds(trip)
