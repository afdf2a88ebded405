/*
 * One-argument function that turns a Task into display text, resolving strings through the
 * TextView it holds. AssociateTripItem passes it to joinToString to format each delivery task.
 */
package app.trips.offerlist;

import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;

import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskOsnFormatter extends Lambda implements Function1 {

    public final TextView textView;

    public TaskOsnFormatter(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public Object invoke(Object o) {
        Task task = (Task) o;
        // A null task throws here before any string lookup.
        Intrinsics.checkNotNullParameter(task, "task");

        String osnText;
        String it2 = task.getPackageIdentifier();
        // A null package identifier falls back to the packageIdentifier_not_available string
        // instead of filling osn_format with null.
        if (it2 != null) {
            osnText = AppUtilsKt.getStringFromViewArgs(textView, R.string.osn_format, it2);
        } else {
            osnText = AppUtilsKt.getStringFromView(textView, R.string.packageIdentifier_not_available);
        }
        return osnText;
    }
}
