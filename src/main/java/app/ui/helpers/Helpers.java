/*
 * Collects static helpers used by views, presenters and analytics code: building strings with
 * StringBuilder or concatenation, null checks through Kotlin's Intrinsics that throw
 * NullPointerException with a caller-supplied message, filling views from task and trip data,
 * writing preferences, sending analytics events and logging. The methods keep no state of their
 * own. Any state lives in the builders, lists, sets, views and events passed in, and several
 * methods change those. Builder helpers append to the caller's builder, so any text already in it
 * is part of the returned string.
 */
package app.ui.helpers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.HomeEmptyView;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.BelnerelTask;

import app.analytics.events.AnalyticsReporter;
import app.analytics.events.ArrivalTimeTracker;
import app.delivery.util.DeliveryExtensionsKt;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.instructions.adapter.HeaderInstructionItem;
import app.util.AppUtilsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import org.xmlpull.v1.XmlPullParser;

import anivia.tracker.core.AniviaTracker;
import anivia.tracker.core.AnalyticsEvent;


import kotlin.jvm.internal.Intrinsics;

public class Helpers {
    /**
     * Reads the presenter's resourceList field directly. get throws IndexOutOfBoundsException for
     * an index outside 0..size-1, and a null element throws NullPointerException carrying
     * methodName.
     */
    public static Object getResourceItem(NotificationDiagnosticsPresenter presenter, int index, String methodName) {
        ArrayList<String> list = presenter.resourceList;
        if (list != null) {
            Object item = list.get(index);
            Intrinsics.checkNotNullExpressionValue(item, methodName);
            return item;
        } else {
            // A null list means the property was never set, so this throws
            // UninitializedPropertyAccessException naming resourceList. The throw null only closes
            // the branch for Java's flow rules.
            Intrinsics.throwUninitializedPropertyAccessException("resourceList");
            throw null;
        }
    }

    /**
     * With sb holding "n=", value 3 and suffix "px", the result is "n=3px", and sb keeps that text
     * for later appends.
     */
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * append(Object) uses the list's toString, so an ArrayList of a and b adds "[a, b]" and a null
     * list adds "null".
     */
    public static String appendListAndString(StringBuilder sb, List list, String suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBooleanAndString(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * getPositionDescription reflects the parser's current position, so the text depends on where
     * parsing stands when this is called.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * initialCapacity only presizes the buffer, and longer text still grows it.
     */
    public static StringBuilder createBuilder(int initialCapacity, String label) {
        return new StringBuilder(initialCapacity).append(label);
    }

    public static StringBuilder createBuilderWithParts(int initialCapacity, String prefix, String middle, String part2, String suffix) {
        return new StringBuilder(initialCapacity).append(prefix).append(middle).append(part2).append(suffix);
    }

    public static StringBuilder createBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder createBuilderFromStringInt(String str, int value, String suffix) {
        return new StringBuilder().append(str).append(value).append(suffix);
    }

    public static StringBuilder createBuilderFromTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder createBuilderFromThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Only checks that list is not null, throwing NullPointerException with methodName if it is,
     * and returns a new empty ArrayList. The elements of list are not copied.
     */
    public static ArrayList createEmptyList(List list, String methodName) {
        Intrinsics.checkNotNullExpressionValue(list, methodName);
        return new ArrayList();
    }

    /**
     * Wraps value in a HeaderInstructionItem and adds it at the end of list.
     */
    public static void addIntItem(int value, ArrayList list) {
        list.add(new HeaderInstructionItem(value));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background without
     * reporting failure.
     */
    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A task without customer info throws NullPointerException with methodName before the TextView
     * is touched.
     */
    public static void setCustomerName(Task task, String methodName, TextView textView) {
        Customer customer = task.getCustomerInfo();
        Intrinsics.checkNotNullExpressionValue(customer, methodName);
        textView.setText(customer.getNormalizedFullName());
    }

    public static void setCustomerAddress(Task task, String methodName, TextView textView) {
        Customer customer = task.getCustomerInfo();
        Intrinsics.checkNotNullExpressionValue(customer, methodName);
        textView.setText(DeliveryExtensionsKt.displayAddress(customer));
    }

    /**
     * Does the same null check as setCustomerName, here on the trip's start point, and the view
     * then shows that point's store address.
     */
    public static void setDeliveryStartPoint(Trip trip, String methodName, TripDetailsBaseItemView view) {
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, methodName);
        view.setValueText(deliveryStartPoint.getStoreAddress());
    }

    /**
     * Appends the trip id and then arg1 to the caller's builder. It passes arg2 first and the
     * built text second to logInfo, the order logIntent uses for its tag.
     */
    public static void logTripDetails(Trip trip, StringBuilder builder, String arg1, String arg2) {
        builder.append(trip.getTripId());
        builder.append(arg1);
        AppUtilsKt.logInfo(arg2, builder.toString());
    }

    /**
     * A null result from findCachedView throws NullPointerException with methodName, and nothing
     * is hidden.
     */
    public static void hideEmptyViewChild(HomeEmptyView emptyView, int viewId, String methodName) {
        View fragmentView = emptyView.findCachedView(viewId);
        Intrinsics.checkNotNullExpressionValue(fragmentView, methodName);
        AppUtilsKt.setGone(fragmentView);
    }

    /**
     * With value 5, start 2, end 3 and baseline 1, the result is (5-2)*3+1 = 10. end acts as a
     * scale factor, not an upper bound.
     */
    public static float interpolate(float value, float start, float end, float baseline) {
        return (value - start) * end + baseline;
    }

    /**
     * The list is stored before the send, so if analyticsEvent and analyticsEventData are the same
     * object, the sent event carries the list. A null analyticsEventType throws before anything is
     * sent.
     */
    public static void dispatchListAndEntity(AnalyticsEvent analyticsEvent, String eventName, List list, AnalyticsEvent analyticsEventType, String entityName, AnalyticsReporter reporter, AnalyticsEvent analyticsEventData) {
        analyticsEvent.putValue(eventName, list);
        Intrinsics.checkNotNullExpressionValue(analyticsEventType, entityName);
        reporter.sendEvent(analyticsEventData);
    }

    /**
     * Multiplies before dividing, with integer division truncating toward zero: 7*3/2+1 is 21/2+1
     * = 10+1 = 11. value*multiplier can overflow int before the division, and a divisor of 0
     * throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int baseline) {
        return value * multiplier / divisor + baseline;
    }

    /**
     * Works in the same order as dispatchListAndEntity but stores a map and sends through the
     * arrival-time tracker.
     */
    public static void dispatchMapAndEntity(AnalyticsEvent analyticsEvent, String eventName, Map map, AnalyticsEvent analyticsEventType, String entityName, ArrivalTimeTracker arrivalTimeTracker, AnalyticsEvent analyticsEventData) {
        analyticsEvent.putValue(eventName, map);
        Intrinsics.checkNotNullExpressionValue(analyticsEventType, entityName);
        arrivalTimeTracker.sendEvent(analyticsEventData);
    }

    /**
     * Checks run in argument order and stop at the first null, throwing NullPointerException that
     * names the matching name argument.
     */
    public static void checkNonNullParams(AniviaTracker anivia, String aniviaName, DriverPreferences driverPrefs, String driverPrefsName, DevicePreferences devicePrefs, String devicePrefsName, NetworkStatus networkStatus, String networkStatusName, Resources resources, String resourcesName) {
        Intrinsics.checkNotNullParameter(anivia, aniviaName);
        Intrinsics.checkNotNullParameter(driverPrefs, driverPrefsName);
        Intrinsics.checkNotNullParameter(devicePrefs, devicePrefsName);
        Intrinsics.checkNotNullParameter(networkStatus, networkStatusName);
        Intrinsics.checkNotNullParameter(resources, resourcesName);
    }

    /**
     * Concatenation uses the intent's toString, or "null" for a null intent.
     */
    public static void logIntent(String prefix, Intent intent, String tag) {
        AppUtilsKt.logInfo(tag, prefix + intent);
    }

    /**
     * Appends a and then the int b, so capacity 8, "id" and 42 give "id42".
     */
    public static String concatIntStringInt(int capacity, String a, int b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * Reads one strong binder and wraps it as IObjectWrapper, then recycles the parcel. The caller
     * must not read from or reuse that parcel afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * "count=", 5 and "." give "count=5.".
     */
    public static String concatWithCapacity(int capacity, String a, int b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Appends value to whatever sb already holds and logs that text as the message alongside the
     * throwable.
     */
    public static void logThrowableWithInt(StringBuilder sb, int value, String tag, Throwable throwable) {
        sb.append(value);
        AppUtilsKt.logError(tag, throwable, sb.toString());
    }

    /**
     * Appends a, b, c and f in that order, so "x", 1, "y" and 2 give "x1y2".
     */
    public static String concatFive(int capacity, String a, int b, String c, int f) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(f).toString();
    }

    /**
     * Returns nothing, so the caller reads the result from sb.
     */
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Joins only a and b, and capacity just presizes the buffer.
     */
    public static String concatThreeWithCapacity(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * Duplicates, whether among the four or against existing entries, are skipped, so the set
     * grows by zero to four elements.
     */
    public static void addFourToSet(HashSet set, String a, String b, String c, String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    /**
     * Joins a, b and c in that order.
     */
    public static String concatFourWithCapacity(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * getName gives the binary name, for example java.util.Map$Entry for a nested class.
     */
    public static String appendClassName(Class klass, StringBuilder sb) {
        sb.append(klass.getName());
        return sb.toString();
    }

    /**
     * Boxes the order-line count into an Integer.
     */
    public static Integer getTaskSize(BelnerelTask belnerelTask) {
        return belnerelTask.getOrderLines().size();
    }

    public static String appendClassNameAndString(Class klass, StringBuilder sb, String suffix) {
        sb.append(klass.getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * String.valueOf turns a null str into "null", so null with 5 gives 9, and "abc" with 5 gives
     * 8.
     */
    public static int lengthPlusInt(String str, int value) {
        return String.valueOf(str).length() + value;
    }

    /**
     * Writes the simple name twice around middle, so String.class, " to " and "." give "String to
     * String.".
     */
    public static String appendSimpleClassNames(Class klass, StringBuilder sb, String middle, String suffix) {
        sb.append(klass.getSimpleName());
        sb.append(middle);
        sb.append(klass.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Uses the runtime class, so a subclass instance reports its own name. A null obj throws
     * NullPointerException.
     */
    public static String appendObjectClassName(Object obj, StringBuilder sb, String suffix) {
        sb.append(obj.getClass().getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatStringInt(String str, int value) {
        return str + value;
    }

    /**
     * substring throws IndexOutOfBoundsException unless 0 <= start <= end <= length, and
     * toLowerCase uses the default locale. For example, "Hello", 0 and 3 give "hel".
     */
    public static String lowercaseSubstring(String str, int start, int end) {
        return String.valueOf(str.substring(start, end).toLowerCase());
    }

    public static String concatStringIntString(String str, int value, String suffix) {
        return str + value + suffix;
    }

    /**
     * Joins left to right as text, so "a", 1, "b" and 2 give "a1b2", not a sum.
     */
    public static String concatStringIntStringInt(String str, int value, String mid, int finalValue) {
        return str + value + mid + finalValue;
    }

    public static String concatStringLong(String str, long value) {
        return str + value;
    }

    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatStringFragment(String str, Fragment fragment, String suffix) {
        return str + fragment + suffix;
    }

    public static String concatTwoStrings(String a, String b) {
        return a + b;
    }

    /**
     * A null textView throws with requiredOn, and a view without layout params throws with
     * typeName, both as NullPointerException.
     */
    public static ViewGroup.LayoutParams getRequiredLayoutParams(TextView textView, String requiredOn, String typeName) {
        Intrinsics.checkNotNullExpressionValue(textView, requiredOn);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        Objects.requireNonNull(params, typeName);
        return params;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Uses the Type's toString, for example "class java.lang.String" for String.class.
     */
    public static String concatStringType(String str, Type type) {
        return str + type;
    }
}
