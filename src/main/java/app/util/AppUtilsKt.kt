/*
 * Gathers top-level helpers shared across the app: view, resource, dialog and keyboard shortcuts,
 * money, date and time formatting, enum-to-resource lookups, integer conversions for WorkManager
 * enums, JSON and Jackson type helpers, image-header probing and reactive-stream request
 * accounting. Most functions are independent and keep no state. Shared state is limited to a few
 * top-level variables: appContext, which must be assigned before loadClientFieldsMapping reads its
 * asset; the two client-field maps that call rebuilds; and the reflected Canvas methods that
 * setBarrierOrder looks up once and reuses. The JSON converters call one another recursively, and
 * produced, addRequested and addCap work together on one shared AtomicLong.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import app.analytics.events.TripEventLogger
import app.analytics.events.TripTracker
import app.main.core.common.DefaultCompletable
import app.util2.DefaultSingle
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.livedata.NonNullLiveData
import app.text.StringCaseKt
import app.delivery.util.PerimeterXErrorFunction
import app.delivery.util.DebouncedClickListener
import app.camera2.DocumentReaderViewState
import app.home.HomeFragment.HomeFragmentListener
import app.login.ui.LoginView
import app.splash.SplashView
import app.trip.actions.ReturnTaskListener
import app.trip.actions.TripTaskListener
import returns.model.ReturnLineItem
import app.trips.pickup.loading.LoadingProcessBottomSheet
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.util.ClassUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.flatbuffers.FlatBufferBuilder
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.OrderItem
import com.miroro.sparkdriver.data.model.OrderItemType
import com.miroro.sparkdriver.data.model.OrderSize
import com.miroro.sparkdriver.data.model.ReturnItem
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime
import com.miroro.sparkdriver.data.model.availability.AvailabilityTimeType
import com.miroro.sparkdriver.data.model.availability.DayOfWeek
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability
import com.miroro.sparkdriver.data.model.earnings.DailyEarning
import com.miroro.sparkdriver.data.model.notification.Notification
import com.miroro.sparkdriver.data.model.tote.Tote
import com.miroro.sparkdriver.data.model.tote.ToteStatus
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus
import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException
import com.miroro.sparkdriver.ui.NoDragBottomSheetBehavior
import com.miroro.swift.belnerel.model.CustomerInfo
import com.miroro.swift.belnerel.model.BelnerelLocation
import com.miroro.swift.belnerel.model.BelnerelLocationDTO
import com.miroro.swift.belnerel.model.BelnerelTrip
import com.miroro.swift.belnerel.model.TripType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.UndeclaredThrowableException
import java.lang.reflect.WildcardType
import java.net.URLEncoder
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.SortedMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.NoWhenBranchMatchedException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response as RetrofitResponse

var sharedInstance: com.fasterxml.jackson.databind.ObjectMapper? = null

fun Long.formatDateWithMask(mask: String): String {
    // A new SimpleDateFormat is built on every call because instances are not thread-safe;
    // formatting uses the default locale and the default time zone.
    val sdf = SimpleDateFormat(mask, Locale.getDefault())
    return sdf.format(Date(this))
}

fun Date.formatDateWithMask(mask: String): String {
    val sdf = SimpleDateFormat(mask, Locale.getDefault())
    return sdf.format(this)
}

fun isZero(value: Int): Boolean = isEqual(value, 0)
fun isGreaterThanZero(value: Int): Boolean = isGreaterThan(value, 0)
fun isStateOne(value: Int): Boolean = value == 1
fun isEqual(value: Int, other: Int): Boolean = value == other
fun isGreaterThan(value: Int, other: Int): Boolean = value > other
fun isLessThan(value: Int, other: Int): Boolean = value < other
fun isPositive(value: Long): Boolean = value > 0L
/**
 * Int.MIN_VALUE in either dimension fails the check, so callers can pass it for an unset size; any
 * other width up to 512 and height up to 384 passes, negative values included.
 */
fun isValidDimensions(width: Int, height: Int): Boolean {
    return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
}

fun Double.formatUsd(): String {
    return this.formatMoney("USD")
}

fun Double.formatMoney(currencyCode: String): String {
    // The symbol and grouping come from the default locale, while the currency comes from the
    // code; an unknown code makes Currency.getInstance throw IllegalArgumentException.
    val formatter = NumberFormat.getCurrencyInstance()
    formatter.currency = Currency.getInstance(currencyCode)
    return formatter.format(this)
}

fun Double.formatCurrency(currencyCode: String): String {
    // Zero, negative and NaN amounts all show as "-", because none of them is greater than 0.
    return if (this.isPositive()) this.formatMoney(currencyCode) else "-"
}

fun Double.isPositive(): Boolean = this > 0

fun View.getDimensionPx(@DimenRes resId: Int): Float {
    return context.resources.getDimension(resId)
}

fun View.getColorResource(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

/**
 * True if either the incentive list or the tips collection has at least one entry.
 */
fun DailyEarning.hasExtras(): Boolean = extras.incentiveList.isNotEmpty() || extras.tips.isNotEmpty()

fun DailyEarning.getValueFormatted(): String {
    return transactionAmount.formatCurrency(currency)
}

/**
 * Returns null for a null or empty array, never an empty list; a JSONException at any index stops
 * the loop and returns only the strings read before it.
 */
fun JSONArray?.jsonArrayToStringList(): List<String>? {
    if (this != null && this.length() > 0) {
        val list = ArrayList<String>()
        var i = 0
        while (i < this.length()) {
            try {
                list.add(this.getString(i))
                i++
            } catch (e: JSONException) {
                e.printStackTrace()
                return list
            }
        }
        return list
    }
    return null
}

fun DeliveryStartPoint.hasStorePhoneNumber(): Boolean {
    return !storePhoneNumber.isNullOrBlank()
}

fun DeliveryStartPoint.getLatLng(): LatLng {
    // Throws NullPointerException if either latitude or longitude is null.
    return LatLng(latitude!!, longitude!!)
}

fun getStatusString(status: TripPickReadyStatus, context: Context): String {
    return when (status) {
        TripPickReadyStatus.DISABLED -> context.getString(R.string.trip_details_order_status_disabled)
        TripPickReadyStatus.GETTING_READY -> context.getString(R.string.trip_details_order_status_getting_ready)
        TripPickReadyStatus.READY -> context.getString(R.string.trip_details_order_status_ready)
        TripPickReadyStatus.LOADING -> context.getString(R.string.trip_details_order_status_loading)
        TripPickReadyStatus.ERROR -> context.getString(R.string.trip_details_order_status_error)
        TripPickReadyStatus.NOT_STARTED -> context.getString(R.string.trip_details_order_status_not_started)
    }
}


fun View.setGone() {
    this.visibility = View.GONE
}


fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * Toggles only between INVISIBLE and VISIBLE, so the view keeps its layout space; changeVisibility
 * below uses GONE instead.
 */
fun View.setInvisibleState(invisible: Boolean) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.changeVisibility(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun isVisibleState(visibility: Int): Boolean = visibility == View.VISIBLE

fun View.setEnabledState(enabled: Boolean) {
    this.isEnabled = enabled
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

fun EditText.getStringValue(): String {
    return this.text.toString()
}

/**
 * Hidden Canvas methods found by reflection on releases before P; they stay null when the lookup
 * fails, which turns the later invocations into no-ops.
 */
var insertReorderBarrierMethod: Method? = null
var insertInorderBarrierMethod: Method? = null
/**
 * Set after the first lookup attempt whether or not it succeeded, so the reflection lookup runs at
 * most once per process.
 */
var barrierLookupDone = false

@SuppressLint("SoonBlockedPrivateApi")
fun Canvas.setBarrierOrder(childrenDrawingOrderEnabled: Boolean) {
    // Q and later expose enableZ and disableZ publicly; P is refused with an exception; every
    // older release falls through to the cached reflective calls.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (childrenDrawingOrderEnabled) {
            this.enableZ()
        } else {
            this.disableZ()
        }
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        throw IllegalStateException("This method doesn't work on Pie!")
    } else {
        if (!barrierLookupDone) {
            try {
                // setAccessible is required because both methods are hidden; NoSuchMethodException
                // is swallowed and leaves the remaining fields null.
                insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                insertReorderBarrierMethod!!.isAccessible = true
                insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                insertInorderBarrierMethod!!.isAccessible = true
            } catch (ignore: NoSuchMethodException) {
            }

            barrierLookupDone = true
        }

        try {
            if (childrenDrawingOrderEnabled) {
                // Passing true inserts a reorder barrier and false an in-order barrier, matching
                // enableZ and disableZ on newer releases.
                insertReorderBarrierMethod?.invoke(this)
            }
            if (!childrenDrawingOrderEnabled) {
                insertInorderBarrierMethod?.invoke(this)
            }
        } catch (ignore: IllegalAccessException) {
        } catch (t: InvocationTargetException) {
            // Exceptions thrown inside the hidden method are rethrown with their underlying cause,
            // while an IllegalAccessException is ignored and leaves the canvas unchanged.
            throw RuntimeException(t.cause)
        }
    }
}

fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // FROM_HTML_MODE_LEGACY reproduces the parsing that the single-argument call performs on
        // releases before N.
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun Context.getPluralString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String {
    // The quantity chooses the plural form and is separate from formatArgs, so a count that also
    // appears in the text must be passed in both places.
    return this.resources.getQuantityString(resId, quantity, *formatArgs)
}

fun View.getStringFromView(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun View.getStringFromViewArgs(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return context.getString(resId, *formatArgs)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getStringFromContentArgs(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return contentView.context.getString(resId, *formatArgs)
}

fun View.getPluralStringFromView(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String {
    return this.resources.getQuantityString(resId, quantity, *formatArgs)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getDrawableFromContent(@DrawableRes resId: Int): Drawable? {
    return contentView.context.getDrawable(resId)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getPluralStringFromContent(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String {
    return contentView.resources.getQuantityString(resId, quantity, *formatArgs)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getStringFromContent(@StringRes resId: Int): String {
    return contentView.context.getString(resId)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getColorFromContent(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(contentView.context, resId)
}

fun eu.davidea.viewholders.FlexibleViewHolder.getDimensionFromContent(@DimenRes resId: Int): Float {
    return contentView.resources.getDimension(resId)
}

@JvmOverloads fun ViewGroup.inflateView(@LayoutRes id: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false, this group only supplies layout params and the inflated view is
    // returned unattached.
    return LayoutInflater.from(this.context).inflate(id, this, attachToRoot)
}

/**
 * DebouncedClickListener gets the delay in milliseconds, one second by default.
 */
@JvmOverloads fun View.setClickListenerWithDebounce(delay: Long = 1000L, onClick: () -> Unit) {
    setOnClickListener(DebouncedClickListener(delay, onClick))
}

fun getScreenWidthDp(context: Context, numberPerRow: Float): Int {
    // widthPixels divided by density gives the width in dp; dividing by numberPerRow and adding
    // 0.5 before truncation rounds to the nearest integer. A 1080 px screen at density 3 is 360
    // dp, and numberPerRow 7 gives 51.4 + 0.5, so 51.
    return with(context.resources.displayMetrics) {
        val actualWidth = widthPixels / density
        return@with (actualWidth / numberPerRow + 0.5).toInt()
    }
}

/**
 * Fills clientFieldNames with key to value from the JSON asset and clientFieldAliases with the
 * reverse, value to key; when two keys share a value, the alias map keeps the key iterated last.
 */
fun loadClientFieldsMapping() {

    try {
        var json: String? = null
        try {
            // appContext must already be assigned, or this lateinit access throws
            // UninitializedPropertyAccessException.
            val inputStream = appContext.assets.open("pxClientFieldsMapping.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // An IOException is printed and leaves json null, and the JSONObject built from it
            // below then fails instead of producing empty maps.
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        val obj = JSONObject(json)
        // Both maps are recreated on every call, so stale entries from an earlier load never
        // survive.
        clientFieldNames = HashMap()
        clientFieldAliases = HashMap()

        for (key in obj.keys()) {
            // Each value must be a JSON string; any other type raises ClassCastException, which
            // the JSONException handler does not catch.
            val value = obj.get(key) as String
            clientFieldNames!![key] = value
            clientFieldAliases!![value] = key
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    }

}

/**
 * Null until loadClientFieldsMapping succeeds; it and clientFieldAliases are always replaced
 * together.
 */
var clientFieldNames: HashMap<String, String>? = null

var clientFieldAliases: HashMap<String, String>? = null
/**
 * Must be assigned once before loadClientFieldsMapping or any other reader runs.
 */
lateinit var appContext: Context

fun TextView.clearText() {
    this.text = ""
}

fun AppCompatActivity.showDialog(fragment: DialogFragment) {
    // Passing a transaction means show() commits it; unlike showBottomSheet there is no fallback
    // if the state was already saved.
    fragment.show(this.supportFragmentManager.beginTransaction(), fragment.tag)
}

fun AppCompatActivity.showBottomSheet(fragment: BottomSheetDialogFragment) {
    try {
        // show() throws IllegalStateException once the activity has saved its state; the fallback
        // logs whether state was saved and then commits with state loss allowed.
        fragment.show(this.supportFragmentManager, fragment.tag)
    } catch (ex: Exception) {
        logError("AppCompatActivity.showBottomSheet", ex, "stateSaved: " + this.supportFragmentManager.isStateSaved)
        val ft = this.supportFragmentManager.beginTransaction()
        ft.add(fragment, fragment.tag)
        ft.commitAllowingStateLoss()
    }
}


/**
 * The sheet is treated as single-instance per uniqueTag: if a fragment with that tag is already a
 * BottomSheetDialogFragment, only an analytics event is logged.
 */
fun AppCompatActivity.showTripBottomSheet(bottomSheet: BaseBottomSheetDialogFragment, analyticsUtilsHelper: TripEventLogger?, trip: Trip) {

    // Any sheet that is not a LoadingProcessBottomSheet fails here with ClassCastException before
    // anything is shown.
    val bottomSheetTag = (bottomSheet as LoadingProcessBottomSheet).uniqueTag

    if (this.supportFragmentManager.findFragmentByTag(bottomSheetTag) is BottomSheetDialogFragment) {
        analyticsUtilsHelper?.logLoadingBottomSheetAlreadyAdded(trip, bottomSheetTag)
    } else {
        try {
            bottomSheet.show(this.supportFragmentManager, bottomSheetTag)
            analyticsUtilsHelper?.logBottomSheetShown(trip, bottomSheetTag)
        } catch (ex: Exception) {
            // The error event carries the exception, the trip as a map and the tag, and is sent
            // only when a logger was passed.
            analyticsUtilsHelper?.let { helper ->
                val errorView = helper.buildErrorEvent2(ex, "trip", "Error on trying to add loading process bottom sheet")
                errorView.putValue("trip", helper.tripToMap(trip))
                errorView.params.put("tag", bottomSheetTag)
                helper.sendEvent(errorView)
            }
            // If exception occurs, test add fragment with other method
            if (this.supportFragmentManager.findFragmentByTag(bottomSheetTag) == null) {
                // Adding through a transaction committed with state loss allowed still works after
                // state is saved, at the cost of the addition being dropped if the activity is
                // recreated.
                val ft = this.supportFragmentManager.beginTransaction()
                ft.add(bottomSheet, bottomSheetTag)
                ft.commitAllowingStateLoss()
            } else {
                analyticsUtilsHelper?.logLoadingBottomSheetAlreadyAdded(trip, bottomSheetTag)
            }
        }
    }

}

fun BottomSheetBehavior<View>.collapseSheet() {
    this.state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<View>.expandSheet() {
    this.state = BottomSheetBehavior.STATE_EXPANDED
}

fun toggleBottomSheetOnClick(layout: View, behavior: BottomSheetBehavior<View>) {
    layout.setOnClickListener {
        // Only the expanded and collapsed states are swapped; clicks while dragging, settling or
        // hidden change nothing.
        when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

fun AppCompatActivity.startActionViewIntent(url: String) {
    // startActivity throws ActivityNotFoundException if no installed app handles the URL.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
}

fun AppCompatActivity.showSnackBar(rootLayout: View, @StringRes id: Int) {
    Snackbar
        .make(rootLayout, id, Snackbar.LENGTH_LONG)
        .show()
}

fun AppCompatActivity.showSnackBarText(rootLayout: View, message: String) {
    Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG)
        .show()
}

/**
 * Also treats the literal text "null" as empty, which catches values that were converted from null
 * by string concatenation.
 */
fun isNullOrEmpty(value: String?) = value.isNullOrEmpty() || value == "null"

// logging
fun getTagName(instance: Any) = instance::class.java.simpleName

/**
 * Returns the text "null" for a null value instead of throwing, so it can be used in log messages.
 */
fun getSimpleClassName(value: Any?): String = if (value == null) "null" else value.javaClass.simpleName

fun logInfo(tag: String, message: String) {
    timber.log.Timber.tag(tag).i(message)
}

fun logError(tag: String, exception: Throwable?, additionalMessage: String?) {

    // A null additionalMessage is replaced by "EXCEPTION!", so every log line has a message.
    val message = additionalMessage ?: "EXCEPTION!"
    if (exception == null) timber.log.Timber.tag(tag).e(message)
    else {
        // UndeclaredThrowableException only wraps a checked exception thrown through a dynamic
        // proxy, so its cause is logged instead because that carries the real stack trace.
        if (exception is UndeclaredThrowableException) {
            timber.log.Timber.tag(tag).e(exception.cause, message)
        } else timber.log.Timber.tag(tag).e(exception, message)
    }

}

@JvmOverloads fun View.showSnack(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}

fun AppCompatActivity.isPermissionGranted(permission: String): Boolean {
    return hasPermission(this, permission)
}

fun Context.hasLocationPermission(): Boolean {
    val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
    val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    // Either location permission is enough; fine is tested first only because of the
    // short-circuit.
    return hasPermission(this, fineLocationPermission) || hasPermission(this, coarseLocationPermission)
}

fun hasPermission(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True while the lifecycle is STARTED or RESUMED, that is, while the activity is visible.
 */
fun AppCompatActivity.isAtLeastStarted() =
    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun ActionBar.setCustomActionbar() {
    this.setCustomView(R.layout.layout_fa_actionbar)
    this.setDisplayShowCustomEnabled(true)
    this.setHomeAsUpIndicator(R.drawable.ic_arrow_back_fa)
    // The color is read with the action bar's themed context so theme overlays apply.
    this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this.themedContext, R.color.colorPrimaryDark)))
}

const val EMPTY_STRING = ""

fun AvailabilityTimeType.getTimeTypeTitleResId(): Int {
    return when (this) {
        AvailabilityTimeType.MORNING -> R.string.availability_time_type_mornings
        AvailabilityTimeType.AFTERNOON -> R.string.availability_time_type_afternoons
        AvailabilityTimeType.EVENING -> R.string.availability_time_type_evenings
        AvailabilityTimeType.CUSTOM -> R.string.availability_time_type_custom
    }
}

fun DayOfWeek.getDayTitleResId() =
    when (this) {
        DayOfWeek.SUNDAY -> R.string.sundays
        DayOfWeek.MONDAY -> R.string.mondays
        DayOfWeek.TUESDAY -> R.string.tuesdays
        DayOfWeek.WEDNESDAY -> R.string.wednesdays
        DayOfWeek.THURSDAY -> R.string.thursdays
        DayOfWeek.FRIDAY -> R.string.fridays
        DayOfWeek.SATURDAY -> R.string.saturdays

    }

/**
 * A null collection is replaced by a new list, so the caller must store the returned list rather
 * than rely on the one passed in.
 */
fun <T> addIfAbsent(collection: ArrayList<T>?, value: T): ArrayList<T> {
    val target = collection ?: arrayListOf()
    if (!target.contains(value)) {
        target.add(value)
    }
    return target
}

/**
 * Removes only the first equal element; a list emptied by the removal comes back as null, while
 * the passed list itself is still mutated.
 */
fun <T> removeOrNullIfEmpty(collection: ArrayList<T>?, value: T): ArrayList<T>? {
    var target = collection
    if (target != null) {
        target.remove(value)
        if (target.isEmpty()) {
            target = null
        }
    }
    return target
}

fun filterChecked(availabilities: Collection<AvailabilityTime>?): List<AvailabilityTime> {
    val results = arrayListOf<AvailabilityTime>()
    // A null collection throws NullPointerException through the !! operator instead of returning
    // an empty list.
    availabilities!!.forEach { if (it.isAvailable()) results.add(it) }
    return results
}

fun AvailabilityTime.isAvailable(): Boolean = status == DayOfWeekAvailability.AVAILABLE

fun AvailabilityTime.isOverlapping(other: AvailabilityTime): Boolean {
    // The intervals are half-open: 9:00–12:00 and 12:00–15:00 do not overlap, because 12:00 is not
    // before 12:00.
    return startTime.isBefore(other.endTime) && other.startTime.isBefore(endTime)
}

@JvmOverloads fun setTaskFlagDefault(from: ReturnTaskListener, task: Task, value: Boolean = true) {
    from.onTaskReturnsChanged(task, value)
}

fun setFlagOrDefault(from: HomeFragmentListener, value: Boolean = false) {
    from.onOnlineStatusChanged(value)
}

fun checkArgument(b: Boolean, errorMessageTemplate: String) {
    if (!b) {
        // The message is used as is; it is not formatted with arguments despite the parameter
        // name.
        throw IllegalArgumentException(errorMessageTemplate)
    }
}

fun <T> requireSetValue(obj: T?, clazz: Class<T>) {
    if (obj == null) {
        // Only the nullity of obj is checked; clazz is used only to name the type in the message.
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

@JvmOverloads fun setDriverFlagOrDefault(from: SplashView, driver: Driver, value: Boolean = false) {
    from.navigateToHomeOrTerms(driver, value)
}

@JvmOverloads fun setDriverFlagDefault(from: LoginView, driver: Driver, value: Boolean = false) {
    from.navigateToDriver(driver, value)
}

/**
 * Returns the total quantity and total price of the substitutes still kept after rejections, and
 * writes each reduced quantity back into the substitute itself, so a second call on the same order
 * line subtracts the rejections again.
 */
fun computeSubstituteQuantity(orderLine: OrderItem, returnItems: List<ReturnItem>?): Pair<Int, Double> {

    var totalQuantity = 0
    var totalPrice = 0.0

    for (substitutedItem in orderLine.substitutedLines) {
        // returnItems is dereferenced only inside the loop, so a null list throws only when there
        // is at least one substituted line.
        val returnedItem = returnItems!!.firstOrNull { it.productId == substitutedItem.itemId }
        val rejectedQuantity = returnedItem?.rejectedQuantity ?: 0
        // With quantity 3, one rejected unit and a unit price of 2.5, the substitute drops to 2
        // and adds 5.0 to the price.
        substitutedItem.quantity -= rejectedQuantity
        totalQuantity += substitutedItem.quantity
        totalPrice += substitutedItem.unitPrice * substitutedItem.quantity
    }

    return Pair(totalQuantity, totalPrice)

}

fun computeReturnedQuantity(returnItems: List<ReturnItem>?, orderLine: OrderItem): Pair<Int, Double> {
    // Unlike computeSubstituteQuantity, a null returnItems always throws here, and the matching is
    // done by productId rather than itemId.
    val returnedOrderLine = returnItems!!.firstOrNull { it.productId == orderLine!!.productId }
    val rejectedQuantity = returnedOrderLine?.rejectedQuantity ?: 0

    // The order line is mutated in place, so its quantity stays reduced after the call.
    orderLine!!.quantity -= rejectedQuantity
    val totalPrice = orderLine.quantity * orderLine.unitPrice

    return Pair(orderLine.quantity, totalPrice)
}

/**
 * Checks, recursing into type arguments, whether the Jackson type to can stand for the reflected
 * type parent. For List<String> against List<Object>, the raw List matches, the one argument pair
 * String and Object is checked again, and the result is true, so type arguments are matched
 * covariantly.
 */
fun isAssignableType(from: com.fasterxml.jackson.databind.type.TypeFactory, to: JavaType, parent: Type): Boolean {

    val rawFrom = from.constructType(parent).rawClass

    if (!to.isTypeOrSubTypeOf(rawFrom)) {
        return false
    }

    val pType = asParameterizedType(parent)

    // Type arguments are compared only when both sides have the same raw class; a subclass with
    // its own parameters passes on the raw check alone.
    if (pType != null && to.rawClass == pType.rawType) {

        val realTypes = pType.actualTypeArguments
        val typeParameters = to.bindings

        // A differing argument count can only happen between raw and parameterized uses, and it is
        // treated as not assignable.
        if (typeParameters.size() != realTypes.size) {
            return false
        }

        for (i in 0 until typeParameters.size()) {
            if (!isAssignableType(from, typeParameters.getBoundType(i), realTypes[i])) {
                return false
            }
        }

    }

    return true

}

fun asParameterizedType(type: Type): ParameterizedType? {
    // Unwraps a "? extends X" wildcard with a single upper bound and recurses into X; "? super X"
    // wildcards, other wildcards and plain classes give null. An unbounded "?" has Object as its
    // bound and also ends in null.
    when (type) {
        is ParameterizedType -> return type
        is WildcardType -> {
            if (type.lowerBounds.isNotEmpty()) return null
            val bounds = type.upperBounds
            if (bounds.size == 1) return asParameterizedType(bounds[0])
        }
    }
    return null
}

fun asTypeVariable(type: Type): TypeVariable<*>? {
    // Same unwrapping rules as asParameterizedType, but looking for a type variable such as T
    // behind a wildcard.
    when (type) {
        is TypeVariable<*> -> return type
        is WildcardType -> {
            if (type.lowerBounds.isNotEmpty()) return null
            val bounds = type.upperBounds
            if (bounds.size == 1) return asTypeVariable(bounds[0])
        }
    }
    return null
}

fun isExcluded(objectToTest: Any, excludedProperties: Collection<String>?, includedProperties: Collection<String>?): Boolean {

    // With neither set given, every property is accepted.
    if (includedProperties == null && excludedProperties == null) {
        return false
    }

    // all get in except those to be excluded
    if (includedProperties == null) {
        return excludedProperties!!.contains(objectToTest)
    }

    // only included ones get in, but you can still exclude some
    return if (excludedProperties == null) {
        !includedProperties.contains(objectToTest)
    } else !includedProperties.contains(objectToTest) || excludedProperties.contains(objectToTest)

}

fun createPropertyChecker(excludedProperties: Set<String>?, includedProperties: Set<String>?): com.fasterxml.jackson.databind.util.IgnorePropertiesUtil.Checker? {
    // Null means no filtering is needed, so callers can skip property checks entirely when there
    // is no include set and no non-empty exclude set.
    if (includedProperties == null && (excludedProperties == null || excludedProperties.isEmpty())) {
        return null
    }
    return com.fasterxml.jackson.databind.util.IgnorePropertiesUtil.Checker.construct(excludedProperties, includedProperties)
}

fun JavaType.getJacksonModuleHint(): String? {

    val targetType = this.rawClass
    val module: String
    val messagePart: String

    // Only java.time and Joda types get a hint; any other unsupported type returns null so the
    // caller keeps its own message.
    if (targetType.name.startsWith("java.time.")) {
        module = "com.fasterxml.jackson.datatype:jackson-datatype-jsr310"
        messagePart = "Java 8 date/time"
    } else if (targetType.name.startsWith("org.joda.time.")) {
        module = "com.fasterxml.jackson.datatype:jackson-datatype-joda"
        messagePart = "Joda date/time"
    }
    else return null

    return String.format("%s type %s not supported by default: add Module \"%s\" to enable handling", messagePart,
        ClassUtil.getTypeDescription(this), module)

}

/**
 * Returns the zero value for a type that ClassUtil.primitiveType maps to a primitive, an empty
 * string, the epoch as a Date or Calendar, or null for other scalar types. For any container or
 * reference type, the marker JsonInclude.Include.NON_EMPTY is returned instead of a value.
 */
fun getDefaultValue(type: JavaType): Any? {
    val rawClass = type.rawClass
    val primitiveClass = ClassUtil.primitiveType(rawClass)
    if (primitiveClass != null) {
        return when (primitiveClass) {
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Boolean::class.javaPrimitiveType -> false
            Double::class.javaPrimitiveType -> 0.0
            Float::class.javaPrimitiveType -> 0.0f
            Byte::class.javaPrimitiveType -> 0.toByte()
            Short::class.javaPrimitiveType -> 0.toShort()
            Char::class.javaPrimitiveType -> '\u0000'
            else -> throw IllegalArgumentException("Class ${primitiveClass.name} is not a primitive type")
        }
    }
    if (!type.isContainerType() && !type.isReferenceType()) {
        if (rawClass == String::class.java) {
            return ""
        }
        if (type.isTypeOrSubTypeOf(Date::class.java)) {
            return Date(0L)
        }
        if (type.isTypeOrSubTypeOf(Calendar::class.java)) {
            // A GregorianCalendar in the default time zone set to 0 ms, so fields read from it
            // reflect that zone's offset from the epoch.
            val calendar = GregorianCalendar()
            calendar.timeInMillis = 0L
            return calendar
        }
        return null
    }
    return JsonInclude.Include.NON_EMPTY
}

fun groupAndSortTasks(tasks: List<Task>): SortedMap<TaskStatusType, List<Task>> {

    return tasks
        .groupBy { TaskStatusType.valueOf(it.effectiveStatus) }
        .toSortedMap()
        .also {
            // Partially delivered tasks are merged into the delivered group when one exists
            val partialTasks: List<Task>? = it.remove(TaskStatusType.PARTIAL_DELIVERY)
            if (partialTasks != null) {
                val deliveredTasks: List<Task>? = it[TaskStatusType.DELIVERED]
                if (deliveredTasks != null) {
                    // union returns the delivered tasks first, then the partial ones not already
                    // present, so a task found in both lists appears once.
                    it[TaskStatusType.DELIVERED] = deliveredTasks.union(partialTasks).toList()
                } else {
                    it[TaskStatusType.PARTIAL_DELIVERY] = partialTasks
                }
            }
        }
        .toSortedMap(Comparator { first, second -> compareValues(first, second) })

}

fun FlatBufferBuilder.putLongPair(key: Long, value: Long): Int {
  // prep aligns for the 8-byte long and reserves 16 bytes. FlatBuffers writes backwards, so the
  // stored layout is key, 4 bytes of padding, then value, and the key keeps only its low 32 bits.
  prep(8, 8 * 2);
  putLong(value);
  pad(4);
  putInt(key.toInt());
  return offset();
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // flags 0 hides the keyboard even if the user opened it explicitly, unlike closeKeyboard
    // below.
    imm.hideSoftInputFromWindow(windowToken, 0)

}

fun hideKeyboardIfPossible(context: Context?, view: View?) {
    // Does nothing when either argument is null, so it can be called from teardown code where the
    // view may be gone.
    if (context != null && view != null) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun EditText.closeKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // HIDE_NOT_ALWAYS leaves the keyboard up when it was shown explicitly rather than implicitly.
    manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun checkPlayServices(activity: Activity): Boolean {

    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(activity)

    if (result != ConnectionResult.SUCCESS) {

        // A dialog is shown only for errors the user can fix; any non-success result, resolvable
        // or not, returns false.
        if (googleAPI.isUserResolvableError(result)) {
            googleAPI.getErrorDialog(activity, result, 0)?.show()
        }

        return false
    }

    return true

}

fun getDisplayMetrics(context: Context): DisplayMetrics {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    return outMetrics
}

/**
 * The first byte needs no 0xff mask because shifting it left by 24 discards its sign-extension
 * bits. Bytes 01 02 03 04 read as 0x01020304, that is 16909060; a first byte of 0x80 or more gives
 * a negative result.
 */
fun ByteArray.readIntBigEndian(offset: Int) = (get(offset).toInt() shl 24) or
        ((get(offset + 1).toInt() and 0xff) shl 16) or
        ((get(offset + 2).toInt() and 0xff) shl 8) or
        (get(offset + 3).toInt() and 0xff)

fun broadcastIntent(context: Context, intent: Intent) {
    // When q.o.a.h.j.j().s is true the intent goes out as a global broadcast; otherwise it is
    // delivered only inside the process through LocalBroadcastManager.
    if (q.o.a.h.j.j().s) {
        context.sendBroadcast(intent)
    } else {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}

fun formatTimeLeft(offerExpirationTimeSecond: Long, context: Context): String {
    // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown through expires_in_hours with
    // minutes and seconds zero-padded to two digits.
    val hours = offerExpirationTimeSecond.toInt() / 3600
    val minutes = (offerExpirationTimeSecond % 3600 / 60).toInt()
    val seconds = (offerExpirationTimeSecond % 60).toInt()

    val secondsStr = String.format(Locale.getDefault(), "%02d", seconds)

    if (hours > 0) {
        val minutesStr = String.format(Locale.getDefault(), "%02d", minutes)
        return context.getString(R.string.expires_in_hours, hours, minutesStr, secondsStr)
    }

    // Below one hour the minutes are passed unpadded and only the seconds are padded, so 65
    // seconds gives 1 and "05".
    return context.getString(R.string.expires_in_mins, minutes, secondsStr)

}

fun BottomSheetDialogFragment.disableBottomSheetDraggable(view: View, params: CoordinatorLayout.LayoutParams) {
    val noDragBottomSheetBehavior = NoDragBottomSheetBehavior<View>()
    // requestLayout is asynchronous, so the peek height below is the view's height from its last
    // layout pass, which is 0 if it has never been laid out.
    view.requestLayout()
    noDragBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    noDragBottomSheetBehavior.peekHeight = view.height
    noDragBottomSheetBehavior.isHideable = false
    // Replacing the behavior in the layout params is what makes the sheet expanded, not hideable
    // and not draggable.
    params.behavior = noDragBottomSheetBehavior
}

fun getQueryParameter(link: String, paramName: String): String? {
    return link.replace("sparkdriver", "https").toHttpUrlOrNull()?.queryParameter(paramName)
}

fun nextPowerOfTwo(value: Int): Int {
    // The shift is by 32 minus the leading-zero count of value - 1, rounding up to a power of two:
    // 5 uses 4, which has 29 leading zeros, and gives 1 shl 3, that is 8, while an exact power
    // such as 8 stays 8.
    return 1 shl 32 - Integer.numberOfLeadingZeros(value -1)
}

fun CustomerInfo.getCustomerLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

/**
 * The integer codes are a fixed mapping that must stay in step with whatever stores them; any
 * other value throws.
 */
fun Int.toBackoffPolicy(): BackoffPolicy {
    return when (this) {
        0 -> BackoffPolicy.EXPONENTIAL
        1 -> BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
    }
}

/**
 * Codes 0 to 4 follow the order NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED; any
 * other value throws.
 */
fun Int.toNetworkType(): NetworkType {
    return when (this) {
        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED
        else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
    }
}

/**
 * Inverse of toStateInt: each state round-trips through its integer code.
 */
fun Int.toWorkState(): WorkInfo.State {
    return when (this) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $this to State")
    }
}

fun WorkInfo.State.toStateInt(): Int {
    // Codes must match toWorkState exactly, or stored work states read back as different states.
    return when (this) {
        WorkInfo.State.ENQUEUED -> 0
        WorkInfo.State.RUNNING -> 1
        WorkInfo.State.SUCCEEDED -> 2
        WorkInfo.State.FAILED -> 3
        WorkInfo.State.BLOCKED -> 4
        WorkInfo.State.CANCELLED -> 5
        else -> throw IllegalArgumentException("Could not convert $this to int")
    }
}

fun getOptionalString(name: String, obj: JSONObject): String? {
    // Returns null instead of throwing whenever getString fails, including when the key is
    // missing.
    return try {
        obj.getString(name)
    } catch (e: JSONException) {
        null
    }

}

fun getOptionalJSONArray(name: String, obj: JSONObject): JSONArray? {
    return try {
        obj.getJSONArray(name)
    } catch (e: JSONException) {
        null
    }
}

/**
 * Negative for a start time in the past; toSeconds truncates toward zero, so 1500 ms gives 1 and
 * -1500 ms gives -1.
 */
fun secondsUntil(startTimeInMillis: Long): Long {
    val cal = Calendar.getInstance(TimeZone.getDefault())
    val timeDifference = startTimeInMillis - cal.timeInMillis
    return TimeUnit.MILLISECONDS.toSeconds(timeDifference)
}

fun EditText.setAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is passed on as the text "null", because Kotlin's toString on null
            // returns that string.
            afterTextChanged(editable.toString())
        }

    })
}
fun ImageView.loadPlaceholderImage(src : String?) =
    loadUrl(src, R.drawable.placeholder, R.drawable.placeholder)

/**
 * Placeholder and error drawables are set only when given; the load runs asynchronously with no
 * callback.
 */
@JvmOverloads fun ImageView.loadUrl(url: String?, placeholderResId: Int? = null, errorResId: Int? = null) {
    val request = com.squareup.picasso.Picasso.get().load(url)
    if (placeholderResId != null) {
        request.placeholder(placeholderResId)
    }
    if (errorResId != null) {
        request.error(errorResId)
    }
    request.into(this, null)
}

/**
 * Reads the format written for content URI triggers: an int count, then for each trigger a UTF URI
 * string and a descendants flag. Null input gives an empty set, and an IOException part-way
 * returns the triggers read so far.
 */
fun deserializeRecords(bytes: ByteArray?): Set<Constraints.ContentUriTrigger> {

    val result = mutableSetOf<Constraints.ContentUriTrigger>()
    if (bytes == null)
        return result

    val inputStream = ByteArrayInputStream(bytes)
    var stream: ObjectInputStream? = null
    try {
        stream = ObjectInputStream(inputStream)
        // The count is read once when the range is built, before any record.
        for (i in 0 until stream.readInt()) {
            val uri = Uri.parse(stream.readUTF())
            val triggerForDescendants = stream.readBoolean()
            result.add(Constraints.ContentUriTrigger(uri, triggerForDescendants))
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Both streams are closed separately and each close failure is only printed, so a failure
        // on one still lets the other close.
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return result

}

fun String?.buildShoppingSearchUrl(): String? {
    return try {
        // A null receiver makes encode throw NullPointerException, which turns into a null result.
        // Spaces become "+" and "%" becomes "%25", so "milk 2%" yields q=milk+2%25.
        val searchQuery = URLEncoder.encode(this, "UTF-8")
        String.format("https://www.google.com/search?q=%s&tbm=shop", searchQuery)
    } catch (e: UnsupportedEncodingException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

fun createDatePicker(context: Context, listener: DatePickerDialog.OnDateSetListener, currentValue: Long? = null, maxDate: Long? = null): DatePickerDialog? {

    val systemTime = Calendar.getInstance()
    // Without currentValue the dialog opens on the current date; Calendar.MONTH is zero-based, the
    // same convention DatePickerDialog expects.
    currentValue?.let { systemTime.timeInMillis = it }
    val year = systemTime[Calendar.YEAR]
    val month = systemTime[Calendar.MONTH]
    val day = systemTime[Calendar.DAY_OF_MONTH]

    val datePickerDialog = DatePickerDialog(context, listener, year, month, day)

    maxDate?.let {
        datePickerDialog.datePicker.maxDate = it
    }

    return datePickerDialog

}

fun Response.peekBodyString(): String {
    // peekBody reads up to 1 MiB without consuming the response body, so the real body stays
    // readable; longer bodies are cut at that size.
    return peekBody(1024L * 1024).string()
}

fun Throwable.getErrorCode(): String {
    if (this is DefaultHttpException) {
        // Only DefaultHttpException carries a service error code; every other throwable, or a
        // missing code, gives "unknown".
        val code = this.serviceError?.firstErrorCode
        if (code != null) {
            return code
        }
    }
    return "unknown"
}

fun emptyDisposable(): Disposable {
    return Disposables.empty()
}

fun Completable.applySchedulersCompletable(): Completable {
    return compose(DefaultCompletable.applySchedulers())
}

fun <T> Observable<T>.applySchedulersObservable(): Observable<T> {
    return compose(DefaultSingle.applyObservableSchedulers())
}

fun <T> Single<T>.applySchedulersSingle(): Single<T> {
    return compose(DefaultSingle.applySchedulers())
}

/**
 * The listener always receives null as the fourth argument to showTaskDetails.
 */
fun notifyTripTask(listener: TripTaskListener, driver: Driver, trip: Trip, task: Task, sourcePage: String?=null) {
    listener.showTaskDetails(driver, trip, task, null)
}

fun Int.ordinalSuffix(): String {

    if(this <= 0) return ""

    // 11, 12 and 13 and any number ending in them, such as 112, take "th"; zero and negatives
    // return an empty string.
    if (this % 100 in 11..13) {
        return "th"
    }

    // After the teens check, the last digit decides: 21 gives "st", 22 "nd", 23 "rd", 24 "th".
    return when(this % 10) {

        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"

    }

}

/**
 * xOffset moves north-south and yOffset east-west, both in metres. With this radius one degree of
 * latitude is about 111,111 m, so 100 m north adds about 0.0009 degrees.
 */
fun LatLng.offsetLatLng(xOffset: Double, yOffset: Double): LatLng {

    // Earth’s radius, sphere
    val radius =  6366198.0

    //Coordinate offsets in radians
    val dLat =  xOffset/radius

    // Dividing by the cosine of the latitude makes the same east offset cover more degrees of
    // longitude farther from the equator.
    val dLng = yOffset/(radius * Math.cos(Math.toRadians(latitude)))

    //OffsetPosition, decimal degrees
    val lat = latitude +  Math.toDegrees(dLat)
    val lng = longitude + Math.toDegrees(dLng)

    return LatLng(lat,lng)

}

fun BelnerelTrip.isTripInProgress(): Boolean {
    return TripStatus.isStartedTrip(status)
}

fun BelnerelTrip.isDDUSCTrip(): Boolean {
    return TripType.DDU_SC == type
}
/**
 * A null DTO, or any null field in it, falls back to EMPTY_STRING for text and 0.0 for
 * coordinates, so the result is never null.
 */
fun BelnerelLocationDTO?.toBelnerelLocation(): BelnerelLocation {
    return BelnerelLocation(
        this?.addressLine1 ?: EMPTY_STRING,
        this?.addressLine2 ?: EMPTY_STRING,
        this?.externalId ?: EMPTY_STRING,
        this?.city ?: EMPTY_STRING,
        this?.state ?:EMPTY_STRING,
        this?.country ?: EMPTY_STRING,
        this?.postalCode ?: EMPTY_STRING,
        this?.latitude ?: 0.0,
        this?.longitude ?: 0.0,
        this?.loadingDockNumber ?: EMPTY_STRING,
        this?.primaryContactNo ?: EMPTY_STRING,
    )
}

/**
 * Lowercases the scheme only when the text has exactly one ":", so "HTTP//x"-style strings are
 * unchanged but "HTTP:x" becomes "http:x".
 */
fun String.lowercaseScheme(): String {

    // Splits like String.split(regex) in Java, which drops trailing empty parts
    val parts = split(":").dropLastWhile { it.isEmpty() }

    if (parts.size != 2)
        return this

    return "${parts[0].lowercase(Locale.getDefault())}:${parts[1]}"

}

fun Uri?.isMediaContentUri(): Boolean {
    // Matches only content URIs whose authority is the MediaStore one, "media".
    return this != null && ContentResolver.SCHEME_CONTENT == scheme && MediaStore.AUTHORITY == authority
}

fun <T> createPathAnimator(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator {
    // With a null converter, the path's points are passed straight to the PointF property at each
    // frame.
    return ObjectAnimator.ofObject(target, property, null, path)
}

/**
 * Each parser is tried in list order, so earlier parsers take priority; the first result that is
 * not UNKNOWN wins.
 */
@Throws(IOException::class)
fun getImageType(parsers: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ArrayPool): ImageHeaderParser.ImageType {
    if (inputStream == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    var stream: InputStream = inputStream
    // Parsers read ahead, so the stream must support mark and reset; other streams are wrapped in
    // a buffered stream backed by the shared array pool.
    if (!stream.markSupported()) {
        stream = RecyclableBufferedInputStream(stream, arrayPool)
    }
    // The mark limit is 5 MiB; a parser that reads past it leaves reset unable to return to the
    // start.
    stream.mark(5242880)
    for (i in 0 until parsers.size) {
        val parser = parsers[i]
        val type = try {
            parser.getType(stream)
        } catch (e: Throwable) {
            // The stream is rewound even when a parser throws, so a caller that catches the error
            // finds it at the start again.
            stream.reset()
            throw e
        }
        // Rewinding after every parser lets the next one read the header from the first byte.
        stream.reset()
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

@Throws(IOException::class)
fun getImageOrientation(parsers: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ArrayPool): Int {
    if (inputStream == null) {
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }
    var stream: InputStream = inputStream
    if (!stream.markSupported()) {
        stream = RecyclableBufferedInputStream(stream, arrayPool)
    }
    stream.mark(5242880)
    for (i in 0 until parsers.size) {
        val parser = parsers[i]
        val orientation = try {
            parser.getOrientation(stream, arrayPool)
        } catch (e: Throwable) {
            stream.reset()
            throw e
        }
        stream.reset()
        // UNKNOWN_ORIENTATION means none was found, both from the parsers and from this method.
        if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
            return orientation
        }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION
}

/**
 * Subtracts count from the outstanding request in a compare-and-set loop that retries when another
 * thread changes the value. Long.MAX_VALUE means unbounded and is never reduced. The new value is
 * returned.
 */
fun produced(requested: AtomicLong, count: Long): Long {
    while (true) {
        val current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        var update = current - count
        // Producing more than requested is reported to RxJavaPlugins.onError and the request is
        // clamped to 0 instead of going negative.
        if (update < 0L) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
            update = 0L
        }
        if (requested.compareAndSet(current, update)) {
            return update
        }
    }
}

/**
 * Adds count with addCap in a compare-and-set loop and returns the value from before the addition;
 * once the request reaches Long.MAX_VALUE it stays there.
 */
fun addRequested(requested: AtomicLong, count: Long): Long {
    while (true) {
        val current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        if (requested.compareAndSet(current, addCap(current, count))) {
            return current
        }
    }
}

// Adds two values, capping at Long.MAX_VALUE on overflow
fun addCap(first: Long, second: Long): Long {
    val sum = first + second
    // Overflow of two non-negative values wraps to a negative sum, which is why the sign test is
    // enough: Long.MAX_VALUE plus 1 caps at Long.MAX_VALUE.
    return if (sum < 0L) Long.MAX_VALUE else sum
}

fun Notification.hasExpirationDate(): Boolean {
    // -1 marks a notification without an expiration date.
    return expirationDate != -1L
}

fun Notification.hasImageToLoad(): Boolean {
    // The category check ignores case, so "image" matches; the URL must also be non-empty.
    return StringCaseKt.isNotNullOrEmpty(category) && category.equals("IMAGE", false) && StringCaseKt.isNotNullOrEmpty(url)
}

fun List<Tote>.findByBarcode(barcode: String): Tote? {
    // Barcodes match case-insensitively and the first match is returned.
    return firstOrNull { it.containerBarcode.equals(barcode, true) }
}

fun Tote.isScannedAtDropoff(): Boolean {
    return status == ToteStatus.DRIVER_SCANNED_AT_DROPOFF
}

fun Tote.isScannedAtPickup(): Boolean {
    return status == ToteStatus.DRIVER_SCANNED_AT_PICKUP
}

@Throws(IllegalStateException::class)
fun Cursor.getBooleanFromCursor(columnName: String): Boolean {
    // Only a stored 1 counts as true; 0, 2 or any other integer reads as false.
    return isStateOne(getInt(getColumnIndexOrThrow(columnName)))
}

@Throws(IllegalStateException::class)
fun Cursor.getDoubleFromCursor(columnName: String): Double {
    // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, as do the
    // other getters here.
    return getDouble(getColumnIndexOrThrow(columnName))
}

@Throws(IllegalStateException::class)
fun Cursor.getIntFromCursor(columnName: String): Int {
    return getInt(getColumnIndexOrThrow(columnName))
}

@Throws(IllegalStateException::class)
fun Cursor.getLongFromCursor(columnName: String): Long {
    return getLong(getColumnIndexOrThrow(columnName))
}

@Throws(IllegalStateException::class)
fun Cursor.getStringFromCursor(columnName: String): String? {
    // Returns null when the column holds SQL NULL.
    return getString(getColumnIndexOrThrow(columnName))
}

/**
 * Rethrows only errors that cannot be recovered from, such as OutOfMemoryError or
 * StackOverflowError under VirtualMachineError, ThreadDeath and LinkageError; every other
 * throwable returns normally so the caller can deliver or log it.
 */
fun throwIfFatal(throwable: Throwable) {
    if (throwable is VirtualMachineError) {
        throw throwable
    }
    if (throwable is ThreadDeath) {
        throw throwable
    }
    if (throwable is LinkageError) {
        throw throwable
    }
}

/**
 * A missing file, a read failure or invalid JSON returns null; valid JSON without the key returns
 * an empty string, because optString defaults to that.
 */
fun readKbVersion(filePath: String): String? {
    var kbVersion: String? = null
    try {
        val inputStream = FileInputStream(filePath)
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        val json = String(buffer, Charsets.UTF_8)
        kbVersion = JSONObject(json).optString("kbVersion")
    } catch (e: IOException) {
    } catch (e: JSONException) {
    }
    return kbVersion
}

fun Bitmap.toBase64(quality: Int, scale: Double, compressFormat: Bitmap.CompressFormat): String {
    // Scaling happens once before compressing; a scale of 0.5 halves both dimensions, and
    // filtering is on.
    val scaledBitmap = Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true)
    val outputStream = ByteArrayOutputStream()
    var currentQuality = quality
    scaledBitmap.compress(compressFormat, currentQuality, outputStream)
    var length = outputStream.toByteArray().size
    // Lower the quality until the encoded image is below 500 000 bytes
    while (length >= 512000 && currentQuality > 5) {
        outputStream.use {
            it.flush()
            it.reset()
        }
        // The quality drops by 10 on each pass, so starting at 90 it tries 80, 70 and onward until
        // the output is small enough or the quality is 5 or lower.
        currentQuality -= 10
        scaledBitmap.compress(compressFormat, currentQuality, outputStream)
        length = outputStream.toByteArray().size
    }
    // NO_WRAP keeps the encoded text on one line with no line breaks.
    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
}

// Left-pads with zeros or cuts from the start so the result has the given length
fun fitToLength(value: String, length: Int): String {
    // ("42", 5) gives "00042", and ("123456", 4) keeps the last four characters, "3456".
    val difference = length - value.length
    if (difference > 0) {
        val builder = StringBuilder(value)
        for (i in 0 until difference) {
            builder.insert(0, "0")
        }
        return builder.toString()
    }
    return if (difference < 0) value.substring(-difference) else value
}

fun View.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

/**
 * Each default reads the current state. This way update(second = true) keeps first unchanged.
 */
@JvmOverloads fun NonNullLiveData<DocumentReaderViewState>.update(
    first: Boolean = value!!.isCameraOn,
    second: Boolean = value!!.hasCameraPermission
) {
    // Any argument left out reads value!!, so the live data must already hold a state.
    value = DocumentReaderViewState(first, second)
}

/**
 * Converts a value to an org.json-compatible form: collections, arrays and maps become JSONArray
 * or JSONObject, and primitive wrappers and strings pass through. Other java.* objects become
 * their toString(); objects outside java.* become null, and null stays null rather than
 * JSONObject.NULL.
 */
fun toJsonValue(value: Any?): Any? {
    if (value == null) {
        return null
    }
    if (value !is JSONArray && value !is JSONObject) {
        try {
            if (value is Collection<*>) {
                val array = JSONArray()
                for (item in value) {
                    array.put(toJsonValue(item))
                }
                return array
            }
            if (value.javaClass.isArray) {
                return toJSONArray(value)
            }
            if (value is Map<*, *>) {
                return mapToJSONObject(value)
            }
            if (value !is Boolean && value !is Byte && value !is Char
                && value !is Double && value !is Float && value !is Int
                && value !is Long && value !is Short && value !is String) {
                if (!value.javaClass.getPackage().name.startsWith("java.")) {
                    return null
                }
                return value.toString()
            }
            return value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    return value
}

/**
 * Like toJsonValue, but null becomes JSONObject.NULL, which JSONArray and JSONObject keep as an
 * explicit JSON null. A failure anywhere, including a non-String or null map key, is swallowed and
 * gives null for the whole value.
 */
fun wrapJsonValue(value: Any?): Any? {
    if (value == null) {
        return JSONObject.NULL
    }
    if (value is JSONArray || value is JSONObject) {
        return value
    }
    if (value == JSONObject.NULL) {
        return value
    }
    try {
        if (value is Collection<*>) {
            val array = JSONArray()
            for (item in value) {
                array.put(wrapJsonValue(item))
            }
            return array
        }
        if (value.javaClass.isArray) {
            val array = JSONArray()
            val length = ReflectArray.getLength(value)
            for (i in 0 until length) {
                array.put(wrapJsonValue(ReflectArray.get(value, i)))
            }
            return array
        }
        if (value is Map<*, *>) {
            val obj = JSONObject()
            for (entry in value.entries) {
                val key = (entry.key as String?) ?: throw NullPointerException("key == null")
                try {
                    // A JSONException from put, such as one for a non-finite Double, drops only
                    // that entry.
                    obj.put(key, wrapJsonValue(entry.value))
                } catch (e: JSONException) {
                }
            }
            return obj
        }
        if (value is Boolean || value is Byte || value is Char || value is Double
            || value is Float || value is Int || value is Long || value is Short
            || value is String) {
            return value
        }
        if (value.javaClass.getPackage().name.startsWith("java.")) {
            return value.toString()
        }
    } catch (e: Exception) {
    }
    return null
}

@Throws(JSONException::class)
fun toJSONArray(array: Any): JSONArray {
    // Throws JSONException for any non-array input; arrays of primitives and of objects are both
    // read through reflection.
    if (!array.javaClass.isArray) {
        throw JSONException("Not a primitive data: ${array.javaClass}")
    }
    val length = ReflectArray.getLength(array)
    val jsonArray = JSONArray()
    for (i in 0 until length) {
        jsonArray.put(toJsonValue(ReflectArray.get(array, i)))
    }
    return jsonArray
}

fun mapToJSONObject(map: Map<*, *>): JSONObject {
    val obj = JSONObject()
    for (entry in map.entries) {
        // A null key throws NullPointerException and a non-String key throws ClassCastException,
        // which both end the conversion; only JSONException from put is caught per entry.
        val key = (entry.key as String?) ?: throw NullPointerException("key == null")
        try {
            obj.put(key, toJsonValue(entry.value))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    return obj
}

/**
 * Reaches a hidden system service named "gpio" by reflection and calls createGpio with pin and
 * mode, then setValue, then releaseGpio, in that order. Any failure, including the class or
 * service not existing on the device, is printed and ignored.
 */
fun setGpioValue(context: Context, value: Int, mode: Int, pin: Int) {
    try {
        val gpioManager = Class.forName("android.hardware.GpioManager").cast(context.getSystemService("gpio"))
        gpioManager.javaClass.methods
        val intClass = Integer.TYPE
        val gpio = gpioManager.javaClass.getMethod("createGpio", intClass, intClass).invoke(gpioManager, pin, mode)
        gpioManager.javaClass.getMethod("setValue", gpio.javaClass, intClass).invoke(gpioManager, gpio, value)
        gpioManager.javaClass.getMethod("releaseGpio", gpio.javaClass).invoke(gpioManager, gpio)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> MutableList<T>.addIfNotNull(value: T?) {
    if (value != null) {
        add(value)
    }
}

fun isToday(timeInMillis: Long): Boolean {
    // The timestamp is placed in the default zone before comparing with today's date.
    return net.danlew.android.joda.DateUtils.isToday(DateTime(timeInMillis).withZone(DateTimeZone.getDefault()))
}

/**
 * Copies a return line into a ReturnItem marked RETURNED; note the renames: quantity becomes the
 * rejected quantity, amount the unit price, price the total price and orderedQuantity the initial
 * quantity.
 */
fun ReturnLineItem.mapToReturnItem(): ReturnItem {
    val item = ReturnItem()
    item.setTripId(tripId)
    item.setItemId(itemId)
    item.setInitialQuantity(orderedQuantity)
    item.setProductId(productId)
    item.setDescription(description)
    item.setTotalPrice(price)
    item.setRejectedQuantity(quantity)
    item.setUnitPrice(amount)
    item.setTaskId(taskId)
    item.setProductImageURL(imageUrl)
    item.setRejectReasonCode(reasonCode)
    item.setUpc(upc)
    item.setReturnReason(reasonText)
    item.setProductType(OrderItemType.RETURNED)
    return item
}

fun <S> Single<RetrofitResponse<S>>.captcha(perimeterXAnalyticsManager: TripTracker): Single<S?> {
    // Each upstream error is passed to PerimeterXErrorFunction; the request is resubscribed when
    // that function emits, and it fails when the function errors. Successful responses are reduced
    // to their body.
    return this
        .retryWhen { errors -> errors.flatMap(PerimeterXErrorFunction<Any, Any>(perimeterXAnalyticsManager)) }
        .map { it.body() }
}

fun OrderItemType.getStringResId(): Int {
    // Mapped by ordinal, so the result depends on the enum's declaration order: ordinal 7 and any
    // ordinal above 9 show the miscellaneous label.
    return when (ordinal) {
        0 -> R.string.product_type_returned
        1, 2 -> R.string.product_type_not_available
        3 -> R.string.product_type_substitutes
        4 -> R.string.product_type_ambient
        5 -> R.string.product_type_chilled
        6 -> R.string.product_type_frozen
        8 -> R.string.product_type_pharmacy
        9 -> R.string.product_type_alcohol
        else -> R.string.product_type_miscellaneous
    }
}

fun OrderSize.getStringResId(): Int {
    // Ordinals 0 to 3 map to small, medium, large and extra large; any further constant throws
    // NoWhenBranchMatchedException.
    return when (ordinal) {
        0 -> R.string.small
        1 -> R.string.medium
        2 -> R.string.large
        3 -> R.string.xlarge
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Sets a row label in bold, over the value that it names. */
fun TextView.styleLabel() {
    setTypeface(typeface, android.graphics.Typeface.BOLD)
}
